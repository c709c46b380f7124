/*
 * Logs a user in, sends a cart update and a product view through the analytics manager, then sets
 * a device height on the blocks page cache and prints its variables. It also prints whether the
 * web view cache is the same object before and after clear().
 */
package co.belvirex.example

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.blockspage.cache.BlocksPageCache

import com.android.ometriasdk.core.Ometria

import dagger.Lazy

/**
 * Sends a few events through the Ometria manager, which the stand-in SDK prints, then uses the
 * blocks page cache.
 */
fun main() {
    // The tests expect this prefix in front of customer and product ids, as in shop1-1001 and
    // shop1-42.
    val analytics = OmetriaAnalyticsManager(Lazy { Ometria() }, "shop1-")
    analytics.setupLoggedInUser("ada@example.com", "1001")
    analytics.trackEvent(
        AnalyticsEvents.CART_UPDATED,
        mapOf(
            "Cart Items" to listOf(
                CartItemAnalyticsModel("42", "7", "TEE-M", 2, 19.5),
                CartItemAnalyticsModel("43", "1", "CAP", 1, 12.0),
            ),
            "Cart Id" to "cart-9",
            "Currency Code" to "GBP",
        ),
    )
    analytics.trackEvent(AnalyticsEvents.PRODUCT_VIEWED, mapOf("Product Id" to "42"))

    val blocksPage = BlocksPageCache()
    blocksPage.setDeviceHeight(844f)
    println("variables: ${blocksPage.variables.value}")
    val cache = blocksPage.getWebViewCache()
    // The tests expect true here and false after clear(), when a new cache replaces the old one.
    println("same cache before clear: ${cache === blocksPage.getWebViewCache()}")
    blocksPage.clear()
    println("same cache after clear: ${cache === blocksPage.getWebViewCache()}")
    println("variables after clear: ${blocksPage.variables.value}")
}
