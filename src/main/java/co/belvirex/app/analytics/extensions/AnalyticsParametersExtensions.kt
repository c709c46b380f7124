package co.belvirex.app.analytics.extensions

import co.belvirex.app.analytics.models.CartItemAnalyticsModel

/**
 * Reads the value of [key] as [T], or null when it is missing or of another type.
 */
inline fun <reified T> Map<String, Any?>.getAs(key: String): T? = this[key] as? T

fun Map<String, Any?>.getCartItems(): List<CartItemAnalyticsModel>? =
    getAs<List<*>>("Cart Items")?.filterIsInstance<CartItemAnalyticsModel>()

fun Map<String, Any?>.getCurrencyCode(): String? = getAs("Currency Code")

fun Map<String, Any?>.getProductId(): String? = getAs("Product Id")

fun Map<String, Any?>.getUrl(): String? = getAs("Url")
