package co.belvirex.commondomain.customblock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Merges the variables of [stateFlows] into one map, a later source winning on a shared key. The
 * map is rebuilt whenever a source changes.
 */
class VariableMapUpdater(private val stateFlows: List<CustomBlockStateFlow>) {

    private val mutableVariableMap = MutableStateFlow(merge())

    val variableMapStateFlow: StateFlow<Map<String, Any>> = mutableVariableMap.asStateFlow()

    init {
        stateFlows.forEach { it.onChange = { mutableVariableMap.value = merge() } }
    }

    /**
     * Empties every source.
     */
    fun clear() = stateFlows.forEach { it.clear() }

    private fun merge(): Map<String, Any> =
        stateFlows.fold(emptyMap()) { merged, stateFlow -> merged + stateFlow.variables.value }
}
