/*
 * Circle measure contract with a mutable center and radius. Fill and stroke colors cover normal,
 * inactive and selected states; widths cover normal and selected.
 */
package lt.aldeto.libraries.map.measure.models

import com.google.android.gms.maps.model.LatLng

interface CircleModelInterface : MapModelInterface {

    var radius: Double?
    var centerCoordinates: LatLng?
    val fillColor: Int
    val strokeColor: Int
    val inactiveStrokeColor: Int
    val inactiveFillColor: Int

    val strokeWidth: Float
    val selectedStrokeWidth: Float

    val selectedStrokeColor: Int
    val selectedFillColor: Int

}
