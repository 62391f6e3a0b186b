/*
 * Runs setMeasures with the given list on the Default dispatcher, off the main thread, and
 * suspends until it returns.
 */
package lt.aldeto.libraries.map.measure.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lt.aldeto.libraries.map.measure.models.MapModelInterface

internal suspend fun MapMeasuresAdapter.reloadMeasures(list: List<MapModelInterface>) = withContext(Dispatchers.Default) {
    setMeasures(list)
}
