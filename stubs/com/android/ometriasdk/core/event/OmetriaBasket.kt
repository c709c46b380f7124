// Stand-in for the Ometria Android SDK's basket, which no registry reachable here serves.
package com.android.ometriasdk.core.event

/**
 * A basket as sent with basket and order events.
 */
data class OmetriaBasket(
    val id: String,
    val totalPrice: Float,
    val currency: String,
    val items: List<OmetriaBasketItem>,
    val link: String?,
)
