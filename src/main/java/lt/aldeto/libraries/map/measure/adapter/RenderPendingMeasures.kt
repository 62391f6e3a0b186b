/*
 * Renders only those measures that are not yet rendered, using each measure's own model and the
 * selected-key check. Clustering and idle handling then run even when nothing was rendered.
 */
package lt.aldeto.libraries.map.measure.adapter

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.VisibleRegion

import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.models.MapModelInterface

internal fun renderPendingMeasures(
    list: List<Map.Entry<String, MapMeasure<*>>>,
    adapter: MapMeasuresAdapter,
    projection: Projection,
    region: VisibleRegion,
    cameraZoom: Float,
    selected: MutableMap<String, MapModelInterface>
) {
    for (measure in list) {
        // Measures that report themselves as rendered are skipped.
        if (!measure.value.isRendered()) {
            adapter.renderMeasure(
                projection,
                region,
                cameraZoom,
                measure.value.mMapModel,
                selected[measure.key] != null
            )
        }
    }
    adapter.manager?.cluster()
    adapter.onCameraIdle()
}
