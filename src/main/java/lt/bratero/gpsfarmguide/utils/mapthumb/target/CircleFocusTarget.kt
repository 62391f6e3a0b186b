/*
 * Describes a circle that can be drawn on a Google Map and report the area it covers. Its centre,
 * radius and colours come either from ready CircleOptions or from a centre, radius and ColorModel.
 * addToMap draws the stored options and keeps the returned Circle in cicle.
 */
package lt.bratero.gpsfarmguide.utils.mapthumb.target

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import lt.bratero.fieldnavigator.data.database.types.ColorModel

class CircleFocusTarget : FocusTarget {
    val circleOptions: CircleOptions
    var cicle: Circle? = null

    val center: LatLng
    val radius: Double
    val fillColor: Int
    val strokeColor: Int


    constructor(circleOptions: CircleOptions){
        this.circleOptions = circleOptions
        // The !! throws a NullPointerException if the given options have no centre, so callers
        // must set one first.
        this.center = circleOptions.center!!
        this.radius = circleOptions.radius
        this.fillColor = circleOptions.fillColor
        this.strokeColor = circleOptions.strokeColor
    }

    constructor(center: LatLng, radius: Double, color: ColorModel){
        this.center = center
        this.radius = radius
        this.fillColor = color.fill
        this.strokeColor = color.stroke

        circleOptions = CircleOptions()
        circleOptions.center(center)
        // Stroke width is always 4 here, whatever the ColorModel holds.
        circleOptions.strokeWidth(4f)
        circleOptions.radius(radius)
        circleOptions.strokeColor(strokeColor)
        circleOptions.fillColor(fillColor)
    }

    override fun addToMap(googleMap: GoogleMap) {
        // A second call draws another circle and overwrites cicle without removing the first one.
        cicle = googleMap.addCircle(circleOptions)
    }

    override fun getBounds(): LatLngBounds {
        val boundsBuilder = LatLngBounds.builder()
        // Headings 90, 270, 0 and 180 degrees point east, west, north and south, and each offset
        // is radius metres from center, so the box just encloses the circle; radius 100 gives a
        // box about 200 m across each way.
        boundsBuilder.include(SphericalUtil.computeOffset(center, radius, 90.0))
        boundsBuilder.include(SphericalUtil.computeOffset(center, radius, 270.0))
        boundsBuilder.include(SphericalUtil.computeOffset(center, radius, 0.0))
        boundsBuilder.include(SphericalUtil.computeOffset(center, radius, 180.0))
        return boundsBuilder.build()
    }
}
