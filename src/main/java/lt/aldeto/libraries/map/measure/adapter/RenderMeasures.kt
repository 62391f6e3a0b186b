/*
 * Renders every given model, flagging it as selected when its key is in the selected map, then
 * runs clustering and idle handling.
 */
package lt.aldeto.libraries.map.measure.adapter

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.VisibleRegion

import lt.aldeto.libraries.map.measure.models.MapModelInterface

internal fun renderMeasures(
    list: List<Map.Entry<String, MapModelInterface>>,
    adapter: MapMeasuresAdapter,
    projection: Projection,
    region: VisibleRegion,
    cameraZoom: Float,
    selected: MutableMap<String, MapModelInterface>
) {
    for (measure in list) {
        adapter.renderMeasure(projection, region, cameraZoom, measure.value, selected[measure.key] != null)
    }
    // Clustering runs once after the loop, not once per measure.
    adapter.manager?.cluster()
    adapter.onCameraIdle()
}
