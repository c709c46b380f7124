package co.belvirex.utilities.extensions.kotlin.numbers

/**
 * Returns the value, or 0 when it is null.
 */
fun Float?.orZero(): Float = this ?: 0f
