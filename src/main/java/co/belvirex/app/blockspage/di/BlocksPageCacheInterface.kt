package co.belvirex.app.blockspage.di

import co.belvirex.commonui.helpers.CustomBlockWebViewCache

import kotlinx.coroutines.flow.StateFlow

/**
 * The blocks page's web view cache and the variables its custom blocks read.
 */
interface BlocksPageCacheInterface {

    val variables: StateFlow<Map<String, Any>>

    fun getWebViewCache(): CustomBlockWebViewCache

    fun clear()

    fun setDeviceHeight(height: Float)
}
