package co.belvirex.commonui.helpers

import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository

/**
 * Keeps the custom blocks' web views by block id.
 */
class CustomBlockWebViewCache(private val appConfigRepository: AppConfigRepository) {

    private val webViews = mutableMapOf<String, Any>()

    fun clear() = webViews.clear()
}
