/*
 * Provides geometry helpers for map drawing and touch handling: rough overlap tests between
 * lat/lng boxes, great-circle midpoints, screen-space sizes and distances, dp-to-pixel conversion
 * and a segment-versus-box crossing test. The methods keep no state and do not call each other.
 * The caller supplies the projection and the visible region, and the crossing test hands each edge
 * check to CCalcs.isLinesIntersect.
 */
package lt.bratero.gpsfarmguide.sprayer.spray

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
import lt.bratero.gpsfarmguide.sprayer.CCalcs

class CalculationsHelper {

    /**
     * Latitude alone decides the result: it is false only when bounds lie wholly north or wholly
     * south of the visible region, otherwise true. For example, visible latitudes 54.0..55.0 with
     * bounds starting at 55.2 give false, while boxes separated only by longitude give true.
     */
    fun boundsIntersectsVisibleRegion(visibleRegion: LatLngBounds, bounds: LatLngBounds): Boolean {
        var result = true
        if (bounds.southwest.latitude > visibleRegion.northeast.latitude) {
            result = false
        }
        else if (bounds.northeast.latitude < visibleRegion.southwest.latitude) {
            result = false
        }
        else if (!visibleRegion.contains(bounds.northeast) &&
            !visibleRegion.contains(bounds.southwest) &&
            !bounds.contains(visibleRegion.northeast) &&
            !bounds.contains(visibleRegion.southwest) &&
            !visibleRegion.contains(LatLng(bounds.northeast.latitude, bounds.southwest.longitude)) &&
            !visibleRegion.contains(LatLng(bounds.southwest.latitude, bounds.northeast.longitude)) &&
            !bounds.contains(LatLng(visibleRegion.northeast.latitude, visibleRegion.southwest.longitude)) &&
            !bounds.contains(LatLng(visibleRegion.southwest.latitude, visibleRegion.northeast.longitude))
        ) {
            // corner containment does not change the result
        }

        return result
    }

    fun boundsIntersectsVisibleRegion(visibleRegion: VisibleRegion, bounds: LatLngBounds): Boolean {


        // Treats each box as a circle around its center, with the center-to-northeast distance as
        // radius, and reports overlap when the centers are closer than the summed radii. For
        // example, radii of 500 m and 100 m with centers 550 m apart give true, and 650 m apart
        // give false.
        val d1 = SphericalUtil.computeDistanceBetween(visibleRegion.latLngBounds.center, bounds.center)
        val d2 = SphericalUtil.computeDistanceBetween(visibleRegion.latLngBounds.center, visibleRegion.latLngBounds.northeast)
        val d3 = SphericalUtil.computeDistanceBetween(bounds.center, bounds.northeast)

        return d1 < (d2 + d3)
    }

    fun boundsPixelSize(projection: Projection, bounds: LatLngBounds): Double {
        val sw = projection.toScreenLocation(bounds.southwest)
        val ne = projection.toScreenLocation(bounds.northeast)

        // Measures the length in pixels of the box's screen diagonal; the sign of each difference
        // is lost once squared. For example, dx 30 and dy 40 give 50.0.
        val x = sw.x - ne.x
        val y = sw.y - ne.y

        return sqrt(Math.pow(x.toDouble(), 2.0) + Math.pow(y.toDouble(), 2.0))
    }

    fun calculateMidPoint(startPoint: LatLng, endPoint: LatLng): LatLng {
        // Walks half the great-circle distance from startPoint along the initial heading toward
        // endPoint, which gives the geodesic midpoint rather than an average of coordinates.
        val point = SphericalUtil.computeOffset(startPoint, SphericalUtil.computeDistanceBetween(startPoint, endPoint) / 2.0, SphericalUtil.computeHeading(startPoint, endPoint))
        return point
    }

    fun convertDpToPixel(dp: Float): Int {
        // Uses the system display metrics rather than an app context and rounds to the nearest
        // pixel; at density 2.0, 8 dp gives 16.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)).roundToInt()
    }

    fun distanceToPoint(hit: Point, hitable: Point): Double {
        // Returns the plain Euclidean distance between two screen points, in pixels.
        return sqrt((hit.x.toDouble() - hitable.x).pow(2.0) + (hit.y.toDouble() - hitable.y).pow(2.0))
    }

    fun isPointsCollide(hit: Point, hittable: Point, paddingX: Int, paddingY: Int, dy: Float): Boolean {
        // All bounds are strict. hit.x must lie within paddingX of hittable.x, and the vertical
        // window has half-height paddingY and is shifted by dy * paddingY. For example, hittable
        // (100,100) with both paddings 10 and dy 1 accepts y strictly between 100 and 120 and x
        // strictly between 90 and 110.
        return hit.x < hittable.x + paddingX && hit.x > hittable.x - paddingX && hit.y < hittable.y + (dy * paddingY + paddingY) && hit.y > hittable.y + (dy * paddingY - paddingY)
    }


    fun islineCrossBounds(latLngs: List<LatLng>, bounds: LatLngBounds): Boolean {
        // A new CCalcs is built on each call, and the four corners below give the west, north,
        // east and south edges in that order.
        val ccalc = CCalcs()
        val sw = bounds.southwest
        val nw = LatLng( bounds.northeast.latitude,  bounds.southwest.longitude)
        val se = LatLng (bounds.southwest.latitude, bounds.northeast.longitude)
        val ne = bounds.northeast

        latLngs.forEachIndexed { i, it ->
            if (i < latLngs.size - 1) {
                if (ccalc.isLinesIntersect(arrayOf(latLngs[i], latLngs[i+1]), arrayOf(sw, nw))
                    || ccalc.isLinesIntersect(arrayOf(latLngs[i], latLngs[i+1]), arrayOf(nw, ne))
                    || ccalc.isLinesIntersect(arrayOf(latLngs[i], latLngs[i+1]), arrayOf(ne, se))
                    || ccalc.isLinesIntersect(arrayOf(latLngs[i], latLngs[i+1]), arrayOf(se, sw))
                ) {
                    // Returns on the first segment that isLinesIntersect reports against any edge;
                    // containment inside the box is never checked, only edge crossings.
                    return true
                }
            }
        }

        return false
    }
}
