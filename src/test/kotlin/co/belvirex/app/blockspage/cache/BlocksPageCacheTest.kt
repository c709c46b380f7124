/*
 * Checks that BlocksPageCache returns the same web view cache until clear(), and that clear() also
 * empties its variables.
 */
package co.belvirex.app.blockspage.cache

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotSame
import kotlin.test.assertSame

class BlocksPageCacheTest {

    private val blocksPage = BlocksPageCache()

    @Test
    fun `web view cache is reused until cleared`() {
        val cache = blocksPage.getWebViewCache()
        assertSame(cache, blocksPage.getWebViewCache())

        blocksPage.clear()

        assertNotSame(cache, blocksPage.getWebViewCache())
    }

    @Test
    fun `device height shows in the variables until cleared`() {
        blocksPage.setDeviceHeight(800f)
        blocksPage.setDeviceHeight(600f)
        // The second height replaces the first under the same key.
        assertEquals(mapOf<String, Any>("deviceHeight" to 600f), blocksPage.variables.value)

        blocksPage.clear()

        assertEquals(emptyMap(), blocksPage.variables.value)
    }
}
