// Stand-in for the Ometria Android SDK, which no registry reachable here serves and which needs
// Android: each track call prints one line with the event's name and values in place of sending it.
package com.android.ometriasdk.core

import com.android.ometriasdk.core.event.OmetriaBasket

/**
 * Prints the events the app would send to Ometria.
 */
class Ometria {

    fun trackProfileIdentifiedByEmailEvent(email: String) = log("profileIdentifiedByEmail", email)

    fun trackProfileIdentifiedByCustomerIdEvent(customerId: String) = log("profileIdentifiedByCustomerId", customerId)

    fun trackProfileDeidentifiedEvent() = log("profileDeidentified")

    fun trackBasketUpdatedEvent(basket: OmetriaBasket) = log("basketUpdated", basket)

    fun trackBasketViewedEvent() = log("basketViewed")

    fun trackCheckoutStartedEvent(orderId: String) = log("checkoutStarted", orderId)

    fun trackProductListingViewedEvent(listingType: String, listingAttributes: Map<String, Any>) =
        log("productListingViewed", listingType, listingAttributes)

    fun trackProductViewedEvent(productId: String) = log("productViewed", productId)

    fun trackOrderCompletedEvent(orderId: String, basket: OmetriaBasket) = log("orderCompleted", orderId, basket)

    private fun log(event: String, vararg values: Any) =
        println("Ometria $event ${values.joinToString()}".trimEnd())
}
