// Stand-in for the Ometria Android SDK's basket line, which no registry reachable here serves.
package com.android.ometriasdk.core.event

/**
 * One basket line.
 */
data class OmetriaBasketItem(
    val productId: String,
    val sku: String?,
    val quantity: Int,
    val price: Float,
    val variantId: String?,
)
