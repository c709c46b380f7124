package co.belvirex.app.analytics.managers

import co.belvirex.app.analytics.enums.AnalyticsEvents

/**
 * An analytics backend that receives the app's logged-in user and its analytics events.
 */
interface AnalyticsManagerInterface {

    fun setupLoggedInUser(userEmail: String, shopifyUserId: String)

    fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any?>)
}
