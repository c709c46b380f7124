/*
 * Stores the device height under deviceHeight, each call replacing the last and then calling
 * onChange.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.CustomBlockStateFlow

/**
 * The device's custom block variables.
 */
class DeviceStateFlow : CustomBlockStateFlow() {

    fun setHeight(height: Float) = setVariable("deviceHeight", height)
}
