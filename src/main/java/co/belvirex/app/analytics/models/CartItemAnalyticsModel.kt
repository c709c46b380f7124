package co.belvirex.app.analytics.models

/**
 * One cart line as sent with cart and purchase events.
 */
data class CartItemAnalyticsModel(
    val id: String?,
    val variantId: String?,
    val sku: String?,
    val count: Int,
    val price: Double?,
)
