/*
 * Describes a polygon, possibly with holes, that can be drawn on a Google Map and report the area
 * it covers. Its data comes either from ready PolygonOptions or from raw outer points, holes and
 * colours. addToMap draws the stored options and keeps the returned Polygon.
 */
package lt.bratero.gpsfarmguide.utils.mapthumb.target

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

class PolygonFocusTarget : FocusTarget {
    val polygonOptions: PolygonOptions
    var polygon: Polygon? = null

    val points : List<LatLng>
    val holes: List<List<LatLng>>
    val fillColor: Int
    val strokeColor: Int


    constructor(polygonOptions: PolygonOptions){
        this.polygonOptions = polygonOptions
        // Points and holes are read from the options here, so later changes to the options are not
        // reflected in these fields.
        this.points = polygonOptions.points
        this.holes = polygonOptions.holes
        this.fillColor = polygonOptions.fillColor
        this.strokeColor = polygonOptions.strokeColor
    }

    constructor(points: List<LatLng>, holes: List<List<LatLng>>, fillColor: Int, strokeColor: Int){
        this.points = points
        this.holes = holes
        this.fillColor = fillColor
        this.strokeColor = strokeColor

        polygonOptions = PolygonOptions()
        polygonOptions.addAll(points)

        // Holes are added in list order; an empty list gives a plain polygon.
        for (hole in holes){
            polygonOptions.addHole(hole)
        }
        polygonOptions.fillColor(fillColor)
        polygonOptions.strokeColor(strokeColor)
    }

    override fun addToMap(googleMap: GoogleMap) {
        // A repeat call draws a second polygon and replaces the stored reference.
        polygon = googleMap.addPolygon(polygonOptions)
    }

    override fun getBounds(): LatLngBounds {
        val boundsBuilder = LatLngBounds.builder()
        // Only the outer points count toward the bounds, and holes are not included. With an empty
        // points list, build() throws IllegalStateException.
        for (point in points){
            boundsBuilder.include(point)
        }
        return boundsBuilder.build()
    }
}
