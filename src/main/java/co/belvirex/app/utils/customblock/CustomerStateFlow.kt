package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.CustomBlockStateFlow

/**
 * The customer's custom block variables.
 */
class CustomerStateFlow : CustomBlockStateFlow()
