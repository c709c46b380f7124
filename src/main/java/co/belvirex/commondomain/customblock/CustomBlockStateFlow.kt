package co.belvirex.commondomain.customblock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * One source of custom block variables, merged with the others by [VariableMapUpdater].
 */
abstract class CustomBlockStateFlow {

    private val mutableVariables = MutableStateFlow<Map<String, Any>>(emptyMap())

    val variables: StateFlow<Map<String, Any>> = mutableVariables.asStateFlow()

    /**
     * Called after each change; set by the [VariableMapUpdater] that merges this source.
     */
    internal var onChange: () -> Unit = {}

    protected fun setVariable(key: String, value: Any) {
        mutableVariables.update { it + (key to value) }
        onChange()
    }

    internal fun clear() {
        mutableVariables.value = emptyMap()
        onChange()
    }
}
