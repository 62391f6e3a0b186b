/*
 * Geometry helpers for map work: pixel distance and hit-box tests between screen Points,
 * dp-to-pixel conversion, rough overlap tests between LatLngBounds, on-screen size of bounds,
 * spherical midpoints and exact coordinate equality. The methods keep no state, so they can be
 * called in any order.
 */
package lt.bratero.fieldnavigator.utils.coordinates

import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.SphericalUtil
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class CalculationsHelper {

    fun distanceToPoint(hit: Point, hitable: Point): Double {
        return Math.sqrt((hit.x.toDouble() - hitable.x).pow(2) + (hit.y.toDouble() - hitable.y).pow(2))
    }

    /**
     * The hit box spans hittable.x ± paddingX horizontally and is centred vertically at hittable.y
     * + dy * paddingY with half-height paddingY, all bounds strict; e.g. hittable (100,100),
     * paddingX 10, paddingY 20, dy 0.5 accepts x in (90,110) and y in (90,130), and a hit exactly
     * on an edge does not count.
     */
    fun isPointsCollide(hit: Point, hittable: Point, paddingX: Int, paddingY: Int, dy: Float): Boolean {
        return (hit.x < hittable.x + paddingX
                && hit.x > hittable.x - paddingX
                && hit.y < hittable.y + ((dy * paddingY) + paddingY)
                && hit.y > hittable.y + ((dy * paddingY) - paddingY))
    }

    fun convertDpToPixel(dp: Float): Int {
        // System display metrics are used, not those of an app context, and the result is rounded
        // to the nearest pixel; 10 dp at density 2.0 gives 20 px.
        val metrics = Resources.getSystem().displayMetrics
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
        return px.roundToInt()
    }

    /**
     * Each bounds is treated as a circle around its center with radius reaching its northeast
     * corner, and they overlap when the centers are closer than the two radii summed, so
     * rectangles that miss near their corners can still count as overlapping.
     */
    fun boundsIntersectsVisibleRegion(visibleRegion: LatLngBounds, bounds: LatLngBounds): Boolean {
        val distance1 = SphericalUtil.computeDistanceBetween(visibleRegion.center, bounds.center)

        val distance2 = SphericalUtil.computeDistanceBetween(
            visibleRegion.center,
            visibleRegion.northeast
        ) + SphericalUtil.computeDistanceBetween(bounds.center, bounds.northeast)

        return distance1 < distance2
    }

    /**
     * Same circle test, taking the circle from the visible region's latLngBounds.
     */
    fun boundsIntersectsVisibleRegion(visibleRegion: VisibleRegion, bounds: LatLngBounds): Boolean {
        val distance1 = SphericalUtil.computeDistanceBetween(visibleRegion.latLngBounds.center, bounds.center)

        val distance2 = SphericalUtil.computeDistanceBetween(
            visibleRegion.latLngBounds.center,
            visibleRegion.latLngBounds.northeast
        ) + SphericalUtil.computeDistanceBetween(bounds.center, bounds.northeast)

        return distance1 < distance2
    }

    /**
     * Length in screen pixels of the diagonal between the southwest and northeast corners under
     * the current projection.
     */
    fun boundsPixelSize(projection: Projection, bounds: LatLngBounds): Double {

        val southWestPoint = projection.toScreenLocation(bounds.southwest)
        val northEastPoint = projection.toScreenLocation(bounds.northeast)

        val a = (southWestPoint.x - northEastPoint.x).toDouble().pow(2)
        val b = (southWestPoint.y - northEastPoint.y).toDouble().pow(2)

        return sqrt(a + b)
    }

    /**
     * Walks half the great-circle distance from startPoint along the initial heading toward
     * endPoint.
     */
    fun calculateMidPoint(startPoint: LatLng, endPoint: LatLng): LatLng =
        SphericalUtil.computeOffset(
            startPoint,
            SphericalUtil.computeDistanceBetween(startPoint, endPoint) / 2,
            SphericalUtil.computeHeading(startPoint, endPoint)
        )

    /**
     * Exact double comparison with no tolerance.
     */
    fun compareCoordinates(first: LatLng, second: LatLng): Boolean {
        if (first.latitude == second.latitude && first.longitude == second.longitude) {
            return true
        }
        return false
    }
}
