package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.CustomBlockStateFlow

/**
 * The cart's custom block variables.
 */
class CartStateFlow : CustomBlockStateFlow()
