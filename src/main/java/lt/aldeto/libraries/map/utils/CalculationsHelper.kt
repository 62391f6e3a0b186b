/*
 * Stateless geometry helpers for map measures. They project coordinates to Web Mercator pixels,
 * size bounds on screen or in tile pixels, test whether bounds overlap, sum geodesic lengths,
 * detect circle-like polygons and hit-test screen points. Geodesic distances and areas come from
 * SphericalUtil, so they are in meters and square meters. getCircle and calculateCircleMatchRatio
 * both use getPerimeter, which closes the ring.
 */
package lt.aldeto.libraries.map.utils

import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.SphericalUtil
import com.google.maps.android.SphericalUtil.computeDistanceBetween

import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class CalculationsHelper {

    // Web Mercator projection of latitude onto a pixel row of a map of the given size
    fun acLatitudeToPixelY(latitude: Double, mapSize: Double): Double {
        // Latitude 0 gives y 0.5, the middle row. At ±90° the log becomes infinite, and the clamp
        // caps the result to 0 or mapSize.
        val xSin: Double = sin(latitude * (Math.PI / 180))
        val y: Double = 0.5 - ln((1 + xSin) / (1 - xSin)) / (4 * Math.PI)
        return min(max(0.0, y * mapSize), mapSize)
    }

    /**
     * Linear mapping: -180 goes to 0 and 180 to mapSize, so 0° on a 512 map gives 256.
     */
    fun acLongitudeToPixelX(longitude: Double, mapSize: Double): Double {
        return (longitude + 180.0) / 360 * mapSize
    }

    /**
     * calculates if bounds of map and bounds of measure has intersection
     * (approximation: compares distance between centers with the sum of both half diagonals)
     */
    fun boundsIntersectsVisibleRegion(visibleRegion: LatLngBounds, bounds: LatLngBounds): Boolean {
        // Example: half diagonals of 3 km and 1 km count as intersecting while the centers are
        // less than 4 km apart.
        return computeDistanceBetween(
            visibleRegion.center,
            bounds.center
        ) < computeDistanceBetween(
            visibleRegion.center,
            visibleRegion.northeast
        ) + computeDistanceBetween(bounds.center, bounds.northeast)
    }



    /**
     * returns on-screen pixel distance between the corners of bounds
     */
    @Deprecated("use boundsPixelSize instead.")
    fun boundsPixelSize(
        projection: Projection,
        bounds: LatLngBounds
    ): Double {
        // Returns the diagonal in screen pixels between the projected corners; corners at (0,300)
        // and (400,0) give 500.
        val screenPointSouthwest: Point =
            projection.toScreenLocation(bounds.southwest)
        val visibleRegionGoogle: VisibleRegion = projection.getVisibleRegion()
        val screenPointNorthEast: Point =
            projection.toScreenLocation(bounds.northeast)
        return sqrt(
            (screenPointSouthwest.x - screenPointNorthEast.x).toDouble().pow(2.0)
                    + (screenPointSouthwest.y - screenPointNorthEast.y).toDouble().pow(2.0)
        )
    }

    /**
     * Calculates bounds of list of coordinates
     */
    fun getBounds(
        list: List<LatLng?>,
    ): LatLngBounds {
        // Empty input fails with IllegalArgumentException, and a single point gives zero-size
        // bounds.
        require(list.isNotEmpty()) { "list can't be empty" }
        val latLngBuilder = LatLngBounds.builder()
        for (latLng in list) {
            latLngBuilder.include(latLng)
        }
        return latLngBuilder.build()
    }

    /**
     * Computes the ratio 4πA/P², which is 1 for a perfect circle and about 0.785 for a square
     * (4π·1/16). Fewer than three points give 0.
     */
    fun calculateCircleMatchRatio(list: List<LatLng>) : Double {
        if(list.size < 3) {
            return 0.0
        }
        val polygonArea = SphericalUtil.computeArea(list)
        val polygonPerimeter = getPerimeter(list)
        return (polygonArea / polygonPerimeter.pow(2)) * (4 * Math.PI)
    }

    /**
     * returns in pixels mapped value of bounds (measure size)
     */
    fun getBoundsByTilePixels(bounds : LatLngBounds, zoom: Float, tileSize: Int = 512): Double {
        // World width in pixels at this zoom is 2^zoom × tileSize; zoom 2 with 512 gives 2048.
        val totalTileCount: Double = 2.0.pow((zoom).toDouble()) * tileSize
        val yPixelMax: Double = acLatitudeToPixelY(bounds.northeast.latitude, totalTileCount)
        val xPixelMax: Double = acLongitudeToPixelX(bounds.northeast.longitude, totalTileCount)
        val yPixelMin: Double = acLatitudeToPixelY(bounds.southwest.latitude, totalTileCount)
        val xPixelMin: Double = acLongitudeToPixelX(bounds.southwest.longitude, totalTileCount)
        val width: Double = xPixelMax - xPixelMin
        // Pixel y grows southward, so height is negative for normal bounds, and the squaring below
        // removes the sign.
        val height: Double = yPixelMax - yPixelMin
        return sqrt((width.pow(2)) + (height.pow(2)))
    }

    /**
     * converts details to Pair of LatLng core and radius
     *
     * @param list      of polygon LatLon details
     * @param passRatio minimal circle match ratio for the polygon to count as a circle
     * @return center and radius, or null when polygon doesn't match a circle
     */
    fun getCircle(
        list: List<LatLng>,
        passRatio: Double,
    ): Pair<LatLng, Double>? {
        if (list.size < 3) {
            return null
        }
        val bounds = getBounds(list)
        val polygonArea = SphericalUtil.computeArea(list)
        val polygonPerimeter = getPerimeter(list)
        // Uses the same ratio as calculateCircleMatchRatio; only shapes scoring strictly above
        // passRatio yield a circle.
        val radiusToResults = (polygonArea / polygonPerimeter.pow(2)) * (4 * Math.PI)
        // The center is the bounds' center rather than a vertex centroid, and the radius is the
        // distance to the farthest vertex from it.
        val centerLatLng = bounds.center
        var maxDistance = -1.0
        for (latLng in list) {
            val length = SphericalUtil.computeDistanceBetween(centerLatLng, latLng)
            if (maxDistance < length) {
                maxDistance = length
            }
        }
        return if (radiusToResults > passRatio) {
            Pair(centerLatLng, maxDistance)
        } else {
            null
        }
    }

    /**
     * gets total distance of list
     */
    fun getDistance(list: List<LatLng>): Double {
        if (list.size < 2) {
            return 0.0
        }
        var distance = 0.0
        // Sums consecutive segments only and leaves the path open, unlike getPerimeter.
        for (i in 0 until list.size - 1) {
            distance += SphericalUtil.computeDistanceBetween(list[i], list[i + 1])
        }
        return distance
    }

    /**
     * calculates midpoint between two coordinates along the geodesic
     */
    fun calculateMidPoint(startPoint: LatLng, endPoint: LatLng): LatLng {
        // Moves from the start by half the great-circle distance along the initial heading.
        return SphericalUtil.computeOffset(
            startPoint,
            SphericalUtil.computeDistanceBetween(startPoint, endPoint) / 2,
            SphericalUtil.computeHeading(startPoint, endPoint)
        )
    }

    fun getPerimeter(list: List<LatLng>): Double {
        if (list.size < 2) {
            return 0.0
        }
        var distance = 0.0
        for (i in 0 until list.size - 1) {
            distance += SphericalUtil.computeDistanceBetween(list[i], list[i + 1])
        }
        // Adds the closing edge unless the last point repeats the first; a square given as four
        // corners gets its fourth side here.
        if (list.isNotEmpty() && list.first() != list.last()) {
            distance += SphericalUtil.computeDistanceBetween(list.first(), list.last())
        }
        return distance
    }

    fun convertDpToPixel(dp: Float): Int {
        // Uses the system display metrics; 10dp at density 2.0 gives 20.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    fun distanceToPoint(hit: Point, hitable: Point): Double {
        // Euclidean distance in pixels; (0,0) to (3,4) gives 5.
        return sqrt((hit.x.toDouble() - hitable.x).pow(2.0) + (hit.y.toDouble() - hitable.y).pow(2.0))
    }

    fun isPointsCollide(
        hit: Point,
        hittable: Point,
        paddingX: Int,
        paddingY: Int,
        dy: Float,
    ): Boolean {
        // vertical hit area is shifted by dy paddings
        val offsetY = dy * paddingY
        // Bounds are strict, so a point exactly paddingX away is a miss. Example: paddingY 10 and
        // dy -1 give offsetY -10, so y must lie between hittable.y-20 and hittable.y.
        return hit.x < hittable.x + paddingX
                && hit.x > hittable.x - paddingX
                && hit.y < hittable.y + (offsetY + paddingY)
                && hit.y > hittable.y + (offsetY - paddingY)
    }

    fun boundsIntersectsVisibleRegion(visibleRegion: VisibleRegion, bounds: LatLngBounds): Boolean {
        // Uses the same center-distance test as the LatLngBounds overload, applied to the region's
        // latLngBounds.
        return computeDistanceBetween(
            visibleRegion.latLngBounds.center,
            bounds.center
        ) < computeDistanceBetween(
            visibleRegion.latLngBounds.center,
            visibleRegion.latLngBounds.northeast
        ) + computeDistanceBetween(bounds.center, bounds.northeast)
    }

    fun compareCoordinates(first: LatLng, second: LatLng): Boolean {
        // Compares both axes with exact double equality and no tolerance.
        return first.latitude == second.latitude && first.longitude == second.longitude
    }
}
