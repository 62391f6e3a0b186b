/*
 * For each entry, finds the adapter's measure by the same key and removes that measure's model
 * from the map; missing keys are only logged.
 */
package lt.aldeto.libraries.map.measure.adapter

import android.util.Log

import lt.aldeto.libraries.map.measure.models.MapModelInterface

internal fun removeMeasuresFromMap(toBeRemoved: Map<String, MapModelInterface>, adapter: MapMeasuresAdapter) {
    for ((key, value) in toBeRemoved) {
        val mapMeasure = adapter.mMapMeasures[key]
        if (mapMeasure != null) {
            adapter.removeFromMap(mapMeasure.mMapModel)
        } else {
            Log.e(
                "MapMeasuresAdapter",
                "measure ${value.idKey}  ${value.labelName} not found for removal from map"
            )
        }
    }
}
