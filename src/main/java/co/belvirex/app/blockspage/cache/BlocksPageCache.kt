/*
 * Holds custom-block page state: a web view cache built on first request and reused, plus a
 * variable map fed by device, cart and customer state flows. Callers read the map through
 * variables and push device height in; clear resets the updater and discards the cache, so the
 * next request builds a new one.
 */
package co.belvirex.app.blockspage.cache

import co.belvirex.app.blockspage.di.BlocksPageCacheInterface
import co.belvirex.app.utils.customblock.CartStateFlow
import co.belvirex.app.utils.customblock.CustomerStateFlow
import co.belvirex.app.utils.customblock.DeviceStateFlow
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commonui.helpers.CustomBlockWebViewCache

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class BlocksPageCache @Inject constructor() : BlocksPageCacheInterface {

    /**
     * Null until the first getWebViewCache call, and again after clear.
     */
    private var mutableWebViewCache: CustomBlockWebViewCache? = null

    private val deviceStateFlow = DeviceStateFlow()
    private val cartStateFlow = CartStateFlow()
    private val customerStateFlow = CustomerStateFlow()

    /**
     * Built once and only cleared, never replaced, so these three flows remain its sources across
     * clear calls.
     */
    private val variableMapUpdater = VariableMapUpdater(
        listOf(
            deviceStateFlow,
            cartStateFlow,
            customerStateFlow,
        )
    )

    // region Public Functions

    override fun getWebViewCache(): CustomBlockWebViewCache {
        return mutableWebViewCache ?: createCache().also {
            mutableWebViewCache = it
        }
    }

    override fun clear() {
        variableMapUpdater.clear()
        mutableWebViewCache?.clear()
        mutableWebViewCache = null
    }

    // endregion

    // region Internal Values

    override val variables: StateFlow<Map<String, Any>> = variableMapUpdater.variableMapStateFlow

    // endregion

    // region Configuration Functions

    override fun setDeviceHeight(height: Float) {
        // Only the device flow gets a setter here.
        deviceStateFlow.setHeight(height)
    }

    // endregion

    // region Internal Functions

    private fun createCache(): CustomBlockWebViewCache = CustomBlockWebViewCache(AppConfigRepository)

    //endregion
}
