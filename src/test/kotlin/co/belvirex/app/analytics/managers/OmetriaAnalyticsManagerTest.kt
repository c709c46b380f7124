/*
 * Checks which Ometria calls OmetriaAnalyticsManager makes for each AnalyticsEvents value, through
 * a relaxed mock that records every call. The shared fixtures hold cart parameters and the basket
 * the manager should build from them, with the shop1- prefix on ids. Tests that end with
 * confirmVerified fail if the manager makes any unverified Ometria call.
 */
package co.belvirex.app.analytics.managers

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.models.CartItemAnalyticsModel

import com.android.ometriasdk.core.Ometria
import com.android.ometriasdk.core.event.OmetriaBasket
import com.android.ometriasdk.core.event.OmetriaBasketItem

import dagger.Lazy

import io.mockk.confirmVerified
import io.mockk.mockk
import io.mockk.verify
import io.mockk.verifyOrder

import kotlin.test.Test

class OmetriaAnalyticsManagerTest {

    private val ometria = mockk<Ometria>(relaxed = true)
    /**
     * The Lazy returns the mock, so every SDK call the manager makes lands on it.
     */
    private val manager = OmetriaAnalyticsManager(Lazy { ometria }, "shop1-")

    private val cartParameters = mapOf(
        "Cart Items" to listOf(
            CartItemAnalyticsModel("42", "7", "TEE", 2, 10.0),
            CartItemAnalyticsModel("43", null, null, 1, null),
        ),
        "Cart Id" to "cart-9",
        "Currency Code" to "GBP",
        "Url" to "https://shop.example/cart",
    )

    /**
     * In the expected basket the ids carry the prefix and each variant id joins product and
     * variant with an underscore. A null variant gives shop1-43_, a null price becomes 0f, a null
     * sku stays null, and Url becomes the link.
     */
    private val basket = OmetriaBasket(
        "cart-9",
        10f,
        "GBP",
        listOf(
            OmetriaBasketItem("shop1-42", "TEE", 2, 10f, "shop1-42_7"),
            OmetriaBasketItem("shop1-43", null, 1, 0f, "shop1-43_"),
        ),
        "https://shop.example/cart",
    )

    @Test
    fun `logged in user is identified by email and namespaced customer id`() {
        manager.setupLoggedInUser("ada@example.com", "1001")

        verifyOrder {
            ometria.trackProfileIdentifiedByEmailEvent("ada@example.com")
            // The email comes first, then the prefixed customer id.
            ometria.trackProfileIdentifiedByCustomerIdEvent("shop1-1001")
        }
    }

    @Test
    fun `logout, checkouts and opened cart send their events without parameters`() {
        // Logout ignores its parameters, and opened cart below ignores the full cart parameters.
        manager.trackEvent(AnalyticsEvents.LOGGED_OUT, mapOf("Cart Id" to "cart-9"))
        manager.trackEvent(AnalyticsEvents.CHECKOUT_CREATED, emptyMap())
        manager.trackEvent(AnalyticsEvents.CHECKOUT_CREATED_V2, emptyMap())
        manager.trackEvent(AnalyticsEvents.OPENED_CART, cartParameters)

        verify(exactly = 1) { ometria.trackProfileDeidentifiedEvent() }
        // Both checkout events count here, each with an empty order id.
        verify(exactly = 2) { ometria.trackCheckoutStartedEvent("") }
        verify(exactly = 1) { ometria.trackBasketViewedEvent() }
        confirmVerified(ometria)
    }

    @Test
    fun `cart update sends the basket, and nothing without cart items`() {
        manager.trackEvent(AnalyticsEvents.CART_UPDATED, cartParameters)
        // Without Cart Items no basket update is expected, so only one call is verified.
        manager.trackEvent(AnalyticsEvents.CART_UPDATED, cartParameters - "Cart Items")

        verify(exactly = 1) { ometria.trackBasketUpdatedEvent(basket) }
        confirmVerified(ometria)
    }

    @Test
    fun `search and collection views send the listing title and its known attributes`() {
        manager.trackEvent(AnalyticsEvents.PRODUCT_SEARCH, mapOf("Search Term" to "tee", "Product Id" to "42"))
        manager.trackEvent(
            AnalyticsEvents.COLLECTION_VIEWED,
            mapOf("Collection Id" to "c1", "Collection Title" to null, "Url" to "u"),
        )

        verifyOrder {
            // The listing type is the event's title. Only known keys with non-null values are
            // kept, so Product Id, the null Collection Title and Url are dropped.
            ometria.trackProductListingViewedEvent("Product Search", mapOf("Search Term" to "tee"))
            ometria.trackProductListingViewedEvent("Collection Viewed", mapOf("Collection Id" to "c1"))
        }
    }

    @Test
    fun `product view sends the namespaced product id`() {
        manager.trackEvent(AnalyticsEvents.PRODUCT_VIEWED, mapOf("Product Id" to "42"))

        // Product id 42 is expected to arrive as shop1-42.
        verify { ometria.trackProductViewedEvent("shop1-42") }
    }

    @Test
    fun `purchase sends the completed order with the basket`() {
        manager.trackEvent(AnalyticsEvents.PURCHASE_COMPLETED, cartParameters)

        // The order id is empty, and the basket is the same one a cart update sends.
        verify { ometria.trackOrderCompletedEvent("", basket) }
    }
}
