package co.belvirex.app.analytics.managers

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.getAs
import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.extensions.getProductId
import co.belvirex.app.analytics.extensions.getUrl
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.propertyproviders.OmetriaAnalyticsPropertyProvider
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.android.ometriasdk.core.Ometria
import com.android.ometriasdk.core.event.OmetriaBasket
import com.android.ometriasdk.core.event.OmetriaBasketItem

import dagger.Lazy

import javax.inject.Inject

/**
 * Manages analytics events and provides methods to track these events and set up user information using Ometria SDK.
 *
 * @property namespace Prefix to differentiate products/customers with ids from different shops.
 */
class OmetriaAnalyticsManager @Inject constructor(
    private val ometriaApi: Lazy<Ometria?>,
    private val namespace: String
): AnalyticsManagerInterface {

    /**
     * Analytics property provider for managing analytics-related property information.
     */
    private val analyticsPropertyProvider: OmetriaAnalyticsPropertyProvider by lazy {
        // Built on first use, so cart, checkout and logout events never create the provider.
        OmetriaAnalyticsPropertyProvider()
    }

    /**
     * Returns whether Ometria is enabled or not.
     */
    private val enabled: Boolean
        get() = ometriaApi.get() != null

    /**
     * Sets up the Ometria SDK for the specified customer with the Shopify customer ID and email address.
     *
     * @param userEmail The email address of the customer.
     * @param shopifyUserId The Shopify customer ID of the customer.
     */
    override fun setupLoggedInUser(userEmail: String, shopifyUserId: String) {
        // If Ometria SDK is not enabled, return early.
        if (!enabled) return

        // Track the profile identified by email event.
        ometriaApi.get()?.trackProfileIdentifiedByEmailEvent(userEmail)

        // Track the profile identified by customer ID event.
        ometriaApi.get()?.trackProfileIdentifiedByCustomerIdEvent("$namespace$shopifyUserId")
    }


    /**
     * Tracks an analytics event with the provided event type and properties.
     *
     * @param event The type of event to track.
     * @param parameters The properties associated with the event.
     */
    override fun trackEvent(
        event: AnalyticsEvents,
        parameters: Map<String, Any?>,
    ) {
        // If Ometria SDK is not enabled, return early.
        if (!enabled) return

        // Events not listed here are dropped silently. The enabled check above has already
        // returned when the SDK is absent.
        when (event) {
            // Track an account logged out event.
            AnalyticsEvents.LOGGED_OUT -> trackAccountLoggedOut()
            // Track a cart updated event.
            AnalyticsEvents.CART_UPDATED -> trackCartUpdated(parameters)
            // Both checkout event versions map to the same Ometria event, and no event parameters
            // are sent with it.
            AnalyticsEvents.CHECKOUT_CREATED_V2, AnalyticsEvents.CHECKOUT_CREATED-> trackCheckoutCreated()
            // Track an opened cart event.
            AnalyticsEvents.OPENED_CART -> trackCartViewed()
            // Track a product listing viewed event.
            AnalyticsEvents.PRODUCT_SEARCH, AnalyticsEvents.COLLECTION_VIEWED -> trackProductListingViewed(
                event,
                parameters
            )
            // Track a product viewed event.
            AnalyticsEvents.PRODUCT_VIEWED -> trackProductViewed(parameters)
            // Track a purchase completed event.
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchaseCompleted(parameters)

            // For other event types, do nothing.
            else -> {}
        }
    }

    /**
     *  Method to track logged-out account event in analytics.
     */
    private fun trackAccountLoggedOut(){
        // Track Account Logged Out event if Ometria API is available
        ometriaApi.get()?.trackProfileDeidentifiedEvent()
    }

    /**
     * Shared by the checkout-started and order-completed events, and by the variant id built in
     * createOmetriaBasket.
     */
    companion object {
        // Default value to use when the order ID is missing
        const val missingOrderId = ""
        // Separator between product id and variant id
        const val productVariantDelimiter = "_"
    }

    /**
     * Tracks an event when a cart is updated.
     *
     * @param parametersMap The parameters associated with the event containing cart information.
     */
    private fun trackCartUpdated(parametersMap: Map<String, Any?>?) {
        // Create an instance of the OmetriaBasket from parameters
        val basket = createOmetriaBasket(parametersMap) ?: return
        // Track the BasketUpdatedEvent
        ometriaApi.get()?.trackBasketUpdatedEvent(basket)
    }

    /**
     * Tracks an event when the cart is viewed.
     */
    private fun trackCartViewed() {
        // Sent with no cart details, so any event parameters are ignored.
        ometriaApi.get()?.trackBasketViewedEvent()
    }

    /**
     * Tracks an event when a checkout is created.
     */
    private fun trackCheckoutCreated() {
        // track CheckoutStartedEvent with missingOrderId
        ometriaApi.get()?.trackCheckoutStartedEvent(missingOrderId)
    }

    /**
     * Tracks an event for viewing a product listing, either for a search or a collection view.
     *
     * @param event The type of event, either PRODUCT_SEARCH or COLLECTION_VIEWED.
     * @param customAttributes The custom attributes associated with the event.
     */
    private fun trackProductListingViewed(event: AnalyticsEvents, customAttributes: Map<String, Any?>?) {
        // Determine the event name and properties based on the event type
        val (eventName, properties) = when (event) {
            // The event title becomes the listing event name sent to Ometria, so renaming the
            // title changes what Ometria receives.
            AnalyticsEvents.PRODUCT_SEARCH ->
                AnalyticsEvents.PRODUCT_SEARCH.title to
                        analyticsPropertyProvider.buildProductSearchedParams(customAttributes)

            // A null property map from the provider is sent as an empty map by the orEmpty call
            // below.
            AnalyticsEvents.COLLECTION_VIEWED ->
                AnalyticsEvents.COLLECTION_VIEWED.title to
                        analyticsPropertyProvider.buildCollectionViewedParams(customAttributes)

            else -> return
        }
        // Track the ProductListingViewedEvent with the determined event name and properties
        ometriaApi.get()?.trackProductListingViewedEvent(eventName, properties.orEmpty())
    }

    /**
     * Tracks an event when a product is viewed.
     *
     * @param customAttributes The custom attributes associated with the event.
     */
    private fun trackProductViewed(customAttributes: Map<String, Any?>?) {
        // Build the product viewed parameters from custom attributes
        val productViewedParams = analyticsPropertyProvider.buildProductViewedParams(customAttributes)
        // Track the ProductViewedEvent with the product ID
        ometriaApi.get()?.trackProductViewedEvent("$namespace${productViewedParams?.getProductId().orEmpty()}")}


    /**
     * Tracks an event when a purchase is completed.
     *
     * @param parametersMap The parameters associated with the event containing cart information.
     */
    private fun trackPurchaseCompleted(parametersMap: Map<String, Any?>?) {
        // Create an instance of the OmetriaBasket from parameters
        val basket = createOmetriaBasket(parametersMap) ?: return
        // Track the OrderCompletedEvent with missing order ID and the basket details
        ometriaApi.get()?.trackOrderCompletedEvent(missingOrderId, basket)
    }

    /**
     * Creates an instance of the OmetriaBasket from the given parameters.
     *
     * @param parametersMap The parameters containing cart information.
     * @return An instance of OmetriaBasket or null if cart items are not available.
     */
    private fun createOmetriaBasket(parametersMap: Map<String, Any?>?): OmetriaBasket? {
        // A null map or missing cart items produce no basket, and both callers then skip tracking.
        // An empty item list still yields a basket, with a total of 0.
        parametersMap?.let { parameter ->
            // Get cart items as a list of CartItemAnalyticsModel
            val shoppingCart: List<CartItemAnalyticsModel>? = parameter.getCartItems()
            // Check if cart items exist
            if (shoppingCart != null) {
                // Get cart ID and currency code or use "" as default
                val cartId = parameter.getAs<String?>("Cart Id") ?: ""
                // A missing cart id or currency does not stop the basket from being sent.
                val currencyCode = parameter.getCurrencyCode() ?: ""
                // Sums each line's price, with a null price counted as 0. For example, lines
                // priced 10.0, 5.5 and null give 15.5.
                val cartAmount: Float = shoppingCart.map { it.price?.toFloat().orZero() }.sum()
                // The url may be null and is passed through unchanged. Item ids are the namespace
                // plus the product id, and variant ids add the delimiter and the variant id. For
                // example, namespace "shop1-", id "42" and variant "7" give "shop1-42" and
                // "shop1-42_7".
                val url = parameter.getUrl()
                // Map cart items to OmetriaBasketItems
                val itemsList = shoppingCart.map { cartItem ->
                    OmetriaBasketItem(
                        "$namespace${cartItem.id.orEmpty()}",
                        cartItem.sku,
                        cartItem.count,
                        cartItem.price?.toFloat().orZero(),
                        "$namespace${cartItem.id.orEmpty()}$productVariantDelimiter${cartItem.variantId.orEmpty()}"
                    )
                }

                // Create and return an instance of OmetriaBasket
                return OmetriaBasket(
                    cartId,
                    cartAmount,
                    currencyCode,
                    itemsList,
                    url
                )
            }
        }
        // Reached when the map is null or has no cart items.
        return null
    }
}
