/*
 * For each entry, takes the old measure off the map and out of the adapter's map before rendering
 * the new model, then clusters and runs idle handling once.
 */
package lt.aldeto.libraries.map.measure.adapter

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.VisibleRegion

import lt.aldeto.libraries.map.measure.models.MapModelInterface

internal fun replaceAndRenderMeasures(
    list: List<Map.Entry<String, MapModelInterface>>,
    adapter: MapMeasuresAdapter,
    projection: Projection,
    region: VisibleRegion,
    cameraZoom: Float,
    selected: MutableMap<String, MapModelInterface>
) {
    for (measure in list) {
        adapter.mMapMeasures[measure.key]?.removeFromMap()
        adapter.mMapMeasures.remove(measure.key)
        adapter.renderMeasure(projection, region, cameraZoom, measure.value, selected[measure.key] != null)
    }
    adapter.manager?.cluster()
    adapter.onCameraIdle()
}
