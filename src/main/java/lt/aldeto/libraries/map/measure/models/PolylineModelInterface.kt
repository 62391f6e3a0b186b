/*
 * Polyline measure contract. Stroke colors cover normal, inactive and selected states, and stroke
 * widths cover normal and selected states.
 */
package lt.aldeto.libraries.map.measure.models

import com.google.android.gms.maps.model.LatLng

/**
 * Coordinates are a mutable list; distance is read-only.
 */
interface PolylineModelInterface : MapModelInterface {

    val distance: Double
    val strokeColor: Int

    var polylineCoordinates: MutableList<LatLng>

    val inactiveStrokeColor: Int

    val strokeWidth: Float

    val selectedStrokeWidth: Float

    val selectedStrokeColor: Int

}
