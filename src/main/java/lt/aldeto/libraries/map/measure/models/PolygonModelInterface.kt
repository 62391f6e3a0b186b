/*
 * Polygon measure contract with a mutable outer ring and holes and a read-only area. Stroke and
 * fill colors cover normal, inactive and selected states; widths cover normal and selected.
 */
package lt.aldeto.libraries.map.measure.models

import com.google.android.gms.maps.model.LatLng

/**
 * holes lists inner rings cut out of boundryCoordinates.
 */
interface PolygonModelInterface : MapModelInterface {

    val strokeColor: Int
    val inactiveStrokeColor: Int
    val selectedStrokeColor: Int
    val fillColor: Int
    val area: Double

    var boundryCoordinates: List<LatLng>
    var holes: List<List<LatLng>>
    val inactiveFillColor: Int
    val strokeWidth: Float
    val selectedStrokeWidth: Float
    val selectedFillColor: Int

}
