package co.belvirex.app.analytics.enums

/**
 * The app's analytics events.
 *
 * @property title The event's name as analytics backends receive it.
 */
enum class AnalyticsEvents(val title: String) {
    LOGGED_OUT("Logged Out"),
    CART_UPDATED("Cart Updated"),
    CHECKOUT_CREATED("Checkout Created"),
    CHECKOUT_CREATED_V2("Checkout Created V2"),
    OPENED_CART("Opened Cart"),
    PRODUCT_SEARCH("Product Search"),
    COLLECTION_VIEWED("Collection Viewed"),
    PRODUCT_VIEWED("Product Viewed"),
    PURCHASE_COMPLETED("Purchase Completed"),
}
