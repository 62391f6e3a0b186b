/*
 * Passes the added, updated and removed measure maps, keyed by string, to the onAdapterUpdated
 * listener on the main thread; nothing happens when no listener is set.
 */
package lt.aldeto.libraries.map.measure.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lt.aldeto.libraries.map.measure.models.MapModelInterface

internal suspend fun MapMeasuresAdapter.notifyUpdate(toAdd: Map<String, MapModelInterface>, toBeUpdated: Map<String, MapModelInterface>, toBeRemoved: Map<String, MapModelInterface>) = withContext(Dispatchers.Main) {
    onAdapterUpdated?.onUpdate(toAdd, toBeUpdated, toBeRemoved)
    // Makes the block's result Unit rather than the nullable safe-call value.
    Unit
}
