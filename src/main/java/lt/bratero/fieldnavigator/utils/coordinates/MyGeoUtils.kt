package lt.bratero.fieldnavigator.utils.coordinates

import android.graphics.PointF

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

import lt.bratero.fieldnavigator.utils.coordinates.geo.Geo
import lt.bratero.fieldnavigator.utils.coordinates.geo.Intersection
import lt.bratero.gpsfarmguide.sprayer.CCalcs

import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.operation.linemerge.LineMerger
import org.locationtech.jts.operation.polygonize.Polygonizer
import org.locationtech.jts.operation.union.UnaryUnionOp

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object MyGeoUtils {
    fun isPointInsidePolygon(point: LatLng, polygon: List<LatLng>): Boolean {
        // Fewer than three vertices enclose no area, so nothing can be inside.
        if (polygon.size < 3) {
            return false
        }
        // Close the ring when the caller did not, so the last vertex to first vertex edge is also
        // tested for crossings.
        val adjustedPolygonPrec = if (polygon.first() != polygon.last()) {
            val adjustedPolygon = polygon.toMutableList()
            adjustedPolygon.add(polygon.first())
            adjustedPolygon.toList()
        } else {
            polygon.toList()
        }


        // Check if the point is inside the bounding box of the polygon
        val boundingBox = computeBoundingBox(adjustedPolygonPrec)
        // The bounds cannot be null here because the list has at least three points.
        if (!boundingBox!!.contains(point)) {
            return false
        }

        // Create a far away point due north of the north-east corner, so the ray from an inside
        // point never runs through that corner
        val farPoint = LatLng(
            2 * boundingBox.northeast.latitude - boundingBox.southwest.latitude,
            boundingBox.northeast.longitude
        )

        // Count the number of edges that intersect with the line from the point to farPoint
        var intersections = 0
        // Each consecutive pair is one edge, and the closing point added above makes the final
        // pair the wrap-around edge.
        for (i in 1 until adjustedPolygonPrec.size) {
            val intersection = segmentIntersection(point, farPoint, adjustedPolygonPrec[i - 1], adjustedPolygonPrec[i])
            if (intersection != null) {
                intersections++
            }
        }

        // If the number of intersections is odd, the point is inside the polygon
        return intersections % 2 != 0
    }

    fun isPointInsidePolygon2(
        point: LatLng,
        polygon: List<LatLng>
    ): Boolean {
        val geomFactory = GeometryFactory()
        val calcs = CCalcs()

        // JTS predicates are planar, so coordinates are projected to Mercator first.
        val mercatorPolygon = polygon.transform { calcs.ToMercator(it) }

        // Create the geometry objects
        val polygonGeom = Polygon(
            LinearRing(
                CoordinateArraySequence(mercatorPolygon.toTypedArray()),
                geomFactory
            ),
            emptyArray(),
            geomFactory
        )
        val mercatorPoint = calcs.ToMercator(point)
        val pointGeom = Point(
            CoordinateArraySequence(
                arrayOf(
                    mercatorPoint
                )
            ), geomFactory
        )

        // Check if the point is in the polygon
        return polygonGeom.contains(pointGeom)
    }

    /**
     * Unfinished split of polygon by given split line, always returns empty list
     */
    @Deprecated("Unfinished, always returns an empty list")
    fun splitPolygon(splitLine: List<LatLng>, polygon: List<LatLng>): List<List<LatLng>> {
        val lineToPolyIntersections = mutableListOf<Pair<Pair<Int, Int>, LatLng>>()
        val polyIntersectedIndexes = mutableMapOf<Int, Int>()
        val lineIntersectedIndexes = mutableMapOf<Int, Int>()
        val visitedLinePoints = Array(polygon.size) { Array<LatLng?>(splitLine.size) { null } }
        val visitedPolyNodes = mutableListOf<LatLng>()
        val visitedSplitLine = mutableListOf<LatLng>()

        // go over split line segments
        for (lineIndex in 1 until splitLine.size) {

            //go over polygon lines
            for (polyIndex in 1 until polygon.size) {
                val intersectionPoint = segmentIntersection(
                    splitLine[lineIndex - 1],
                    splitLine[lineIndex],
                    polygon[polyIndex - 1],
                    polygon[polyIndex]
                )
                if (intersectionPoint != null) {
                    visitedLinePoints[polyIndex][lineIndex] = intersectionPoint
                    lineToPolyIntersections.add(
                        Pair(
                            Pair(polyIndex - 1, lineIndex - 1),
                            intersectionPoint
                        )
                    )
                    polyIntersectedIndexes[polyIndex] = lineIndex
                    lineIntersectedIndexes[lineIndex] = polyIndex
                }
            }
        }

        if (lineToPolyIntersections.isEmpty()) {
            return emptyList()
        }
        return emptyList()
    }

    /**
     * Unfinished, always returns empty list
     */
    fun followPolygon(
        splitLine: List<LatLng>,
        polygon: List<LatLng>,
        visitedPolyNodes: List<Int>,
        array: Array<Array<LatLng?>>,
        i: Int = 0,
        j: Int = 0,
    ): List<List<LatLng>> {
        val polygonNew = mutableListOf<LatLng>()
        return emptyList()
    }

    /**
     * Unfinished, always returns empty list
     */
    fun followSplitLine(
        splitLine: List<LatLng>,
        polygon: List<LatLng>,
        visitedPolyNodes: List<Int>,
        array: Array<Array<LatLng?>>,
        polygonNew: List<LatLng>,
        i: Int = 0,
        j: Int = 0,
    ): List<List<LatLng>> {
        return emptyList()
    }

    // find the intersection point between two line segments
    fun segmentIntersection(
        a1: LatLng,
        a2: LatLng,
        b1: LatLng,
        b2: LatLng
    ): LatLng? {
        // The result holds up to two points, which matters for overlapping collinear segments;
        // only the first non-null one is returned.
        val geo = Intersection.getSegIntersection(
            a1.toGeo(),
            a2.toGeo(),
            b1.toGeo(),
            b2.toGeo()
        )
        if (geo[0] != null) {
            return geo[0]!!.toLatLng()
        }
        if (geo[1] != null) {
            return geo[1]!!.toLatLng()
        }
        return null
    }

    /**
     * Clear points less than correction and remove heading abnormality
     */
    fun curveCorrection(
        curve: List<LatLng>,
        correction: Double,
        abnormalityCorrection: Double
    ): List<LatLng> {
        // Fewer than three points leave no middle point to test, so the input is returned as a
        // copy.
        if (curve.size < 3) return curve.toMutableList()
        val newSpray = ArrayList<LatLng>()
        // The first and last points are always kept; only interior points can be dropped or
        // merged.
        for ((i, pos) in curve.withIndex()) {
            if (i == 0) {
                newSpray.add(pos)
                continue
            }
            if (i == curve.size - 1) {
                newSpray.add(pos)
                continue
            }
            // try to detect abnormality
            val prevPos = curve.get(i - 1)
            val nextPos = curve.get(i + 1)
            val prevPrevAndPosDist = SphericalUtil.computeDistanceBetween(prevPos, pos)
            val prevAndNextPrevPosDist = SphericalUtil.computeDistanceBetween(prevPos, nextPos)
            // This flags pos when it lies farther from prev than next does and sits within
            // abnormalityCorrection of next, so pos has overshot past next.
            if (prevPrevAndPosDist > prevAndNextPrevPosDist && SphericalUtil.computeDistanceBetween(pos, nextPos) < abnormalityCorrection) {
                // we probably got abnormality point
                val generalDirection = getGeneralDirection(
                    curve.subList(
                        i,
                        if ((i + 10) < curve.size) {
                            i + 10
                        } else curve.size
                    )
                )
                val directionToNext = SphericalUtil.computeHeading(pos, nextPos)
                // Being flagged alone does not remove pos; it is dropped only when
                // headingDiffMin exceeds 90, whichever way it turns.
                if (headingDiffMin(
                        generalDirection,
                        directionToNext
                    ) > 90.0
                ) {
                    // we got fucked up here, ignore
                    continue
                }
            }
            // check if point is on line between prev and next, skip if so
            if (correction > lineToPointDistance(prevPos, nextPos, pos)) continue
            // check previous spray point in merged spray
            val spray = newSpray.lastOrNull()
            if (spray == null) {
                newSpray.add(pos)
                continue
            }
            // A point closer than correction to the last kept point replaces it with their
            // midpoint. A run of close points therefore collapses into one point that shifts with
            // each merge.
            if (SphericalUtil.computeDistanceBetween(spray, pos) < correction) {
                // cluster aka clear near by
                val middlePos = SphericalUtil.interpolate(spray, pos, 0.5)!!
                // we will swap last pos
                newSpray[newSpray.lastIndex] = middlePos
            } else {
                newSpray.add(pos)
            }
        }
        return newSpray
    }

    /**
     * Get absolute diff between bearing points
     */
    fun getBearingDifference(a1: Double, a2: Double): Double {
        // Result is the smaller angle between the bearings, in [0, 180]: 350 and 10 give
        // candidates 340 and 20, so 20. Inputs must be within 360 of each other.
        val candidate1 = a1 - a2
        val candidate2 = a2 - a1
        val v1: Double = if (candidate1 < 0.0) candidate1 + 360 else candidate1
        val v2: Double = if (candidate2 < 0.0) candidate2 + 360 else candidate2
        return min(v1, v2)
    }

    /**
     * @return total distance between points in linear line
     */
    fun calculateDistance(list: List<LatLng>): Double {
        var totalDistance = 0.0
        for (i in 1 until list.size) {
            totalDistance += SphericalUtil.computeDistanceBetween(list[i - 1], list[i])
        }
        return totalDistance
    }

    /**
     * Get direction that curve cover in one generality.
     * Differs from getGeneralHeading for it consider heading distances
     * between points
     */
    fun getGeneralDirection(curve: List<LatLng>): Double {
        // This is the distance-weighted mean of segment headings in (-180, 180], summed as
        // vectors so headings of 179 and -179 average to about 180. A curve with fewer than two
        // points gives 0.
        var heading = 0.0
        var distances = 0.0
        for (p in curve.indices) {
            val pos = curve[p]
            if (p < curve.lastIndex) {
                val nextPos = curve[p + 1]
                val posHeading = SphericalUtil.computeHeading(pos, nextPos)
                val posDist = SphericalUtil.computeDistanceBetween(pos, nextPos)
                heading += sin(posHeading.toRadians()) * posDist
                distances += cos(posHeading.toRadians()) * posDist
            }
        }
        return atan2(heading, distances).toDegrees()
    }

    /**
     * Get average direction of curve
     */
    fun getGeneralHeading(curve: List<LatLng>): Double {
        // Segment headings are summed as unit vectors, so 179 and -179 average to about 180.
        var heading = 0.0
        var headingCos = 0.0
        for (p in curve.indices) {
            val pos = curve[p]
            if (p < curve.lastIndex) {
                val nextPos = curve[p + 1]
                val posHeading: Double = SphericalUtil.computeHeading(pos, nextPos)
                heading += sin(posHeading.toRadians())
                headingCos += cos(posHeading.toRadians())
            }
        }
        return atan2(heading, headingCos).toDegrees()
    }

    /**
     * @return Minimum vertical distance between point and a line segment
     */
    fun lineToPointDistance(l1: LatLng, l2: LatLng, pt: LatLng): Double {
        // The perpendicular height is 2 * area / base, with the area in square metres and
        // distances in metres.
        val area = SphericalUtil.computeArea(listOf(l1, l2, pt))
        val baseDistance = SphericalUtil.computeDistanceBetween(l1, l2)
        val aDistance = SphericalUtil.computeDistanceBetween(l1, pt)
        val bDistance = SphericalUtil.computeDistanceBetween(l2, pt)
        // If pt is farther from l1 than this hypotenuse, the angle at l2 is obtuse and l2 itself
        // is nearest. The next branch mirrors this for l1.
        val aTriDistance = sqrt(baseDistance.pow(2) + bDistance.pow(2))
        val bTriDistance = sqrt(baseDistance.pow(2) + aDistance.pow(2))
        return if (aTriDistance < aDistance) {
            bDistance
        } else if (bTriDistance < bDistance) {
            aDistance
        } else {
            // When l1 equals l2 the base is zero and this yields NaN.
            2 * area / baseDistance
        }
    }

    /**
     * @return Shortest distance from point to polyline, null if polyline has fewer than two points
     */
    fun polylineToPointDistance(polyline: List<LatLng>, pt: LatLng): Double? {
        var dist: Double? = null
        // The result stays null when the polyline has fewer than two points.
        for (i in polyline.indices) {
            if (i > 0) {
                val posDist =
                    lineToPointDistance(polyline[i - 1], polyline[i], pt)
                if (dist == null) dist = posDist else if (dist > posDist) dist = posDist

            }
        }
        return dist
    }

    /**
     * Create bounds around given points
     * @throws IllegalArgumentException if fewer than two points given
     */
    fun getBoundary(boundary: List<LatLng>): LatLngBounds {
        if (boundary.size < 2) throw IllegalArgumentException("Illegal argument size expected 2 or more, actual: ${boundary.size}")
        val boundBuilder = LatLngBounds.builder()
        for (latLng in boundary) {
            boundBuilder.include(latLng)
        }
        return boundBuilder.build()
    }

    /**
     * Create bounds around given points, corners moved outwards by padding
     * @throws IllegalArgumentException if fewer than two points given
     */
    fun getPaddedBoundary(boundary: List<LatLng>, padding: Double): LatLngBounds {
        if (boundary.size < 2) throw IllegalArgumentException("Illegal argument size expected 2 or more, actual: ${boundary.size}")
        val boundBuilder = LatLngBounds.builder()
        for (latLng in boundary) {
            boundBuilder.include(latLng)
        }
        var bound = boundBuilder.build()
        // Offsets at -135 and 45 move each corner diagonally by padding metres, so each edge moves
        // about 0.707 * padding, e.g. about 71 m for padding 100.
        val southWest = SphericalUtil.computeOffset(bound.southwest, padding, -135.0)
        val northEast = SphericalUtil.computeOffset(bound.northeast, padding, 45.0)
        val newBoundsBuilder = LatLngBounds.builder().include(southWest).include(northEast)
        bound = newBoundsBuilder.build()
        return bound
    }

    /**
     * Compute rectangle around coordinates x,y
     */
    fun computeBoundingBox(coordinates: List<LatLng>): LatLngBounds? {
        // LatLngBounds.Builder.build throws on an empty builder, so empty input returns null
        // instead.
        if (coordinates.isEmpty()) {
            return null
        }
        val boundsBuilder = LatLngBounds.builder()
        for (coordinate in coordinates) {
            boundsBuilder.include(coordinate)
        }
        return boundsBuilder.build()
    }

    /**
     * This is the clockwise turn from a1 to a2 in (0, 360]. 350 to 10 gives 20 and 10 to 350 gives
     * 340. Equal headings give 360, not 0.
     */
    fun headingDifference(a1: Double, a2: Double): Double {
        val candidate = a1 - a2
        return 360 - if (candidate < 0) candidate + 360 else candidate
    }

    /**
     * Get smallest heading difference between two headings
     */
    fun headingDiffMin(a1: Double, a2: Double): Double {
       return MyGeoUtils.getBearingDifference(a1, a2)
    }

    /**
     * Get negative or positive diff between two headings
     */
    fun headingDiffSigned(a1: Double, a2: Double): Double {
        // v is the clockwise turn from a1 to a2 in (0, 360]. Above 180 it becomes negative, so a1
        // = 10, a2 = 350 gives 340, then -20. Equal headings give 0.
        val candidate = a1 - a2
        val v = 360 - if (candidate < 0) candidate + 360 else candidate
        return if (v > 180)
            v - 360
        else v
    }

    /**
     * @return Nearest point on line segment
     */
    fun nearestLinePointToPoint(l1: LatLng, l2: LatLng, pt: LatLng): LatLng? {
        val area = SphericalUtil.computeArea(listOf(l1, l2, pt))
        val baseDistance = SphericalUtil.computeDistanceBetween(l1, l2)
        val aDistance = SphericalUtil.computeDistanceBetween(l1, pt)
        val bDistance = SphericalUtil.computeDistanceBetween(l2, pt)
        val aTriDistance = sqrt(baseDistance.pow(2) + bDistance.pow(2))
        val bTriDistance = sqrt(baseDistance.pow(2) + aDistance.pow(2))
        var nearestLatLng: LatLng? = null
        val dist = 2 * area / baseDistance
        // The end-point tests match lineToPointDistance: an obtuse angle at either end makes that
        // end the answer.
        if (aTriDistance < aDistance) {
            nearestLatLng = l2
        } else if (bTriDistance < bDistance) {
            nearestLatLng = l1
        } else {
            val bearing = SphericalUtil.computeHeading(l1, l2)
            // call mid to edge
            val pointA = SphericalUtil.computeOffset(pt, dist + 100, bearing + 90)
            val pointB = SphericalUtil.computeOffset(pt, -dist - 100, bearing + 90)
            val checkA = segmentIntersection(pt, pointA, l1, l2)
            val checkB = segmentIntersection(pt, pointB, l1, l2)
            if (checkA != null && checkB == null) {
                nearestLatLng = SphericalUtil.computeOffset(pt, dist, bearing + 90)
            } else if (checkA == null && checkB != null) {
                nearestLatLng = SphericalUtil.computeOffset(pt, -dist, bearing + 90)
            }
        }

        // Null when both probes or neither probe crosses the segment, e.g. pt lying on it.
        return nearestLatLng
    }

    /**
     * @return Nearest point on polyline and heading of its nearest segment, null if none found
     */
    fun nearestPointAndHeadingOnPolyline(line: List<LatLng>, pt: LatLng): Pair<LatLng, Double>? {
        var minDistance = Double.MAX_VALUE
        var nearestSegment: Pair<LatLng, LatLng>? = null
        // Only a strictly smaller distance replaces the choice, so on ties the earlier segment
        // wins.
        line.forEachIndexed { i, _ ->
            if (i > 0) {
                val distance = lineToPointDistance(line[i - 1], line[i], pt)
                if (minDistance > distance) {
                    nearestSegment = Pair(line[i - 1], line[i])
                    minDistance = distance
                }
            }
        }
        val segment = nearestSegment
        if (segment != null) {
            val nearest = nearestLinePointToPoint(segment.first, segment.second, pt)
            val heading = SphericalUtil.computeHeading(segment.first, segment.second)
            // A segment can be found yet no point returned, because nearestLinePointToPoint may
            // give null.
            if (nearest != null) {
                return Pair(nearest, heading)
            }
        }
        return null
    }

    fun nearestPointOnLine(l1: LatLng, l2: LatLng, pt: LatLng): LatLng? {
        val geo = Intersection.segIntersection(l1.toGeo(), l2.toGeo(), pt.toGeo())
        return if (geo != null) geo.toLatLng() else null
    }

    /**
     * @return Nearest point on polyline, null if none found
     */
    fun nearestPointOnPolyline(line: List<LatLng>, pt: LatLng): LatLng? {
        var minDistance = Double.MAX_VALUE
        var nearestSegment: Pair<LatLng, LatLng>? = null
        line.forEachIndexed { i, _ ->
            if (i > 0) {
                val distance = lineToPointDistance(line[i - 1], line[i], pt)
                if (minDistance > distance) {
                    nearestSegment = Pair(line[i - 1], line[i])
                    minDistance = distance
                }
            }
        }
        val segment = nearestSegment
        if (segment != null) {
            return nearestLinePointToPoint(segment.first, segment.second, pt)
        }
        return null
    }

    /**
     * @param splitLine Split line
     * @param polygon Closed polygon
     */
    fun splitPolygonWithPolyline(splitLine: List<LatLng>, polygon: List<LatLng>): List<List<LatLng>> {
        val geomFactory = GeometryFactory()

        val calcs = CCalcs()
        // Create the line to be used for the split
        val mercatorLine = splitLine.transform { calcs.ToMercator(it) }

        val lineGeometry = LineString(CoordinateArraySequence(mercatorLine.toTypedArray()), geomFactory)

        // Create the polygon
        val mercatorPolygon = polygon.transform { calcs.ToMercator(it) }


        // As in isPointInsidePolygon2, polygon must be closed or the JTS ring is rejected.
        val polygonGeom = Polygon(
            LinearRing(
                CoordinateArraySequence(
                    mercatorPolygon.toTypedArray()
                ), geomFactory
            ),
            emptyArray(),
            geomFactory
        )

        // Create the line merger object
        val lineMerger = LineMerger()

        // Add the line to be used for the split to the line merger
        lineMerger.add(lineGeometry)

        // Add the polygon to the line merger
        lineMerger.add(polygonGeom)
        // LineMerger takes only linework, so the polygon contributes its boundary as lines here.
        val lrCollection = lineMerger.mergedLineStrings
        val union = UnaryUnionOp(lrCollection)
        // A union of linework is split into pieces where the lines cross, so the split line is cut
        // at the boundary.
        val unionGeom = union.union()

        // Faces formed by the noded linework; those inside the polygon are its parts.
        val polygonizer = Polygonizer()
        polygonizer.add(unionGeom)

        // Return the resulting parts of the polygon that are on either side of the line
        val result = mutableListOf<List<LatLng>>()
        // Each entry is the closed outer ring of one part, converted back to lat/lng.
        for (part in polygonizer.polygons) {
            val geom = part as Polygon
            if (!polygonGeom.contains(geom.interiorPoint)) continue
            val coords = geom.exteriorRing.coordinates
            val genGeom = coords.asList()
            result.add(genGeom.transform {
                calcs.ToLonLat(it)
            })
        }
        return result
    }

    /**
     * @param a1 Degrees of first angle, positive or negative
     * @param a2 Degrees of second angle, positive or negative
     * @return Angle in the middle of both, in degrees
     */
    fun middleAngle(a1: Double, a2: Double): Double {
        // Negative angles are mapped into [0, 360), so -90 becomes 270.
        val positiveA1 = if (a1 >= 0) a1 else 180 + (180 + a1)
        val positiveA2 = if (a2 >= 0) a2 else 180 + (180 + a2)

        val r1 = positiveA1.toRadians()
        val r2 = positiveA2.toRadians()

        val p1 = PointF(cos(r1).toFloat(), sin(r1).toFloat())
        val p2 = PointF(cos(r2).toFloat(), sin(r2).toFloat())

        // Summing unit vectors gives the bisector across the wrap: -10 and 10 give 0, where a
        // plain mean of 350 and 10 would give 180. Opposite angles such as 0 and 180 sum to zero
        // length, and the division then yields NaN.
        val pc = PointF(p1.x + p2.x, p1.y + p2.y)
        val len = pc.length()
        pc.x /= len
        pc.y /= len

        val ra3 = atan2(pc.y.toDouble(), pc.x.toDouble()).toFloat()

        val a3 = ra3.toDouble().toDegrees()
        return if (a3 > 180) {
            a3 - 360
        } else {
            a3
        }
    }

    fun Double.toRadians(): Double {
        return Math.toRadians(this)
    }

    fun Double.toDegrees(): Double {
        return Math.toDegrees(this)
    }

    fun LatLng.toGeo(): Geo {
        return Geo.makeGeoDegrees(latitude, longitude)
    }

    fun Geo.toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

    /**
     * Union prev and next degrees and get union side angle at mid
     *
     * @param prev Point before mid
     * @param mid Leg intersection point, aka center
     * @param next Point after mid
     * @return Union heading from low angle side to high angle side
     */
    fun calculateUnionPerpendicularHeading(
        prev: LatLng,
        mid: LatLng,
        next: LatLng
    ): Double {
        // The second azimuth runs from next back towards mid. Turning it -90 while prev-to-mid
        // turns +90 puts both offsets on the same side of the path.
        val azimuthPrevMid = SphericalUtil.computeHeading(prev, mid)
        val azimuthNextMid = SphericalUtil.computeHeading(next, mid)

        val azimuth90PrevMid = addHeadings(azimuthPrevMid, 90.0)
        val azimuth90NextMid = addHeadings(azimuthNextMid, -90.0)


        // The 15 m length only places the probe points; the returned heading is a direction from
        // mid.
        val visualLength = 15.0

        // Start point
        val start = SphericalUtil.computeOffset(mid, visualLength, azimuth90PrevMid)
        // Endpoint
        val end = SphericalUtil.computeOffset(mid, visualLength, azimuth90NextMid)

        //If points are same, heading is azimuth90PrevMid
        if (start == end) {
            return azimuth90PrevMid
        }

        //Center point of that segment
        val centrePoint = SphericalUtil.interpolate(start, end, 0.5)

        //If centerPoint is mid, heading is the one from prev to mid
        if (mid == centrePoint) {
            return azimuthPrevMid
        }
        return SphericalUtil.computeHeading(mid, centrePoint)
    }

    /**
     * Union start and end heading and get union heading side
     *
     * @param a1 Start of first segment
     * @param a2 End of first segment
     * @param b1 Start of second segment
     * @param b2 End of second segment
     * @return Union heading from low angle side to high angle side
     */
    fun calculateUnionPerpendicularHeading(
        a1: LatLng,
        a2: LatLng,
        b1: LatLng,
        b2: LatLng
    ): Double {
        // Same construction as the three-point version, with the first offset taken from a2 and
        // the second from b1, and the heading measured from a2.
        val azimuthA1A2 = SphericalUtil.computeHeading(a1, a2)
        val azimuthB2B1 = SphericalUtil.computeHeading(b2, b1)

        val azimuth90A1A2 = addHeadings(azimuthA1A2, 90.0)
        val azimuth90B2B1 = addHeadings(azimuthB2B1, -90.0)

        val visualLength = 15.0

        // Start point
        val start = SphericalUtil.computeOffset(a2, visualLength, azimuth90A1A2)
        // Endpoint
        val end = SphericalUtil.computeOffset(b1, visualLength, azimuth90B2B1)

        //If points are same, heading is azimuth90A1A2
        if (start == end) {
            return azimuth90A1A2
        }

        //Center point of that segment
        val centrePoint = SphericalUtil.interpolate(start, end, 0.5)

        //If centerPoint is a2, heading is the one from a1 to a2
        if (a2 == centrePoint) {
            return azimuthA1A2
        }
        return SphericalUtil.computeHeading(a2, centrePoint)
    }

    /**
     * The result is wrapped into [-180, 180]: 170 + 90 = 260 becomes -100, and -170 - 90 = -260
     * becomes 100.
     */
    fun addHeadings(baseHeading: Double, additionAngle: Double): Double {
        var heading = baseHeading
        heading = heading + additionAngle
        if (heading > 360) {
            heading = heading % 360
        }
        if (heading < -360) {
            heading = heading % -360
        }
        if (heading > 180) {
            heading = heading - 180 + -180
        }
        if (heading < -180) {
            heading += +180 + 180
        }
        return heading
    }

    /**
     * First knowable heading in path
     */
    fun bearing(baseline: List<LatLng>, index: Int): Double {
        // The last index falls back to the incoming segment. A one-point list throws at index 0.
        return if (index < baseline.lastIndex) {
            SphericalUtil.computeHeading(baseline[index], baseline[index + 1])
        } else {
            SphericalUtil.computeHeading(baseline[index - 1], baseline[index])
        }
    }

    fun bearingNext(baseline: List<Stripe>, index: Int): Double? {
        return if (index < baseline.lastIndex) {
            SphericalUtil.computeHeading(
                baseline[index].side,
                baseline[index + 1].side
            )
        } else {
            null
        }
    }

    fun bearingPrevious(baseline: List<Stripe>, index: Int): Double? {
        return if (index > 0) {
            SphericalUtil.computeHeading(
                baseline[index - 1].side,
                baseline[index].side
            )
        } else {
            null
        }
    }

    /**
     * @return true if edges of both bounds cross or one bounds contains a corner of the other
     */
    fun boundingBoxesIntersect(a1: LatLngBounds, a2: LatLngBounds): Boolean {
        val northWest1 = LatLng(a1.northeast.latitude, a1.southwest.longitude)
        val northEast1 = a1.northeast
        val southEast1 = LatLng(a1.southwest.latitude, a1.northeast.longitude)
        val southWest1 = a1.southwest
        val northWest2 = LatLng(a2.northeast.latitude, a2.southwest.longitude)
        val northEast2 = a2.northeast
        val southEast2 = LatLng(a2.southwest.latitude, a2.northeast.longitude)
        val southWest2 = a2.southwest

        val edges1 = mutableListOf<Pair<LatLng, LatLng>>()
        edges1.add(Pair(northWest1, northEast1))
        edges1.add(Pair(northEast1, southEast1))
        edges1.add(Pair(southEast1, southWest1))
        edges1.add(Pair(southWest1, northWest1))

        val edges2 = mutableListOf<Pair<LatLng, LatLng>>()
        edges2.add(Pair(northWest2, northEast2))
        edges2.add(Pair(northEast2, southEast2))
        edges2.add(Pair(southEast2, southWest2))
        edges2.add(Pair(southWest2, northWest2))

        // Edge crossings catch overlaps where no corner of either box lies inside the other, such
        // as a cross shape. The corner checks below catch one box fully inside the other.
        edges1.forEachIndexed { _, edge1 ->
            edges2.forEachIndexed { _, edge2 ->
                if (segmentIntersection(edge1.first, edge1.second, edge2.first, edge2.second) != null) {
                    return true
                }
            }
        }
        return a1.contains(northWest2) || a1.contains(northEast2) || a1.contains(southEast2) || a1.contains(southWest2)
                || a2.contains(northWest1) || a2.contains(northEast1) || a2.contains(southEast1) || a2.contains(southWest1)
    }

    fun addPaddingToBoundary(boundary: LatLngBounds, padding: Double): LatLngBounds {
        val southWest = SphericalUtil.computeOffset(boundary.southwest, padding, -135.0)
        val northEast = SphericalUtil.computeOffset(boundary.northeast, padding, 45.0)
        val newBoundsBuilder = LatLngBounds.builder().include(southWest).include(northEast)
        return newBoundsBuilder.build()
    }

    /**
     * Intersects the great-circle paths leaving p1 on brng1 and p2 on brng2, with bearings in
     * degrees. Null when the paths coincide or point apart.
     */
    fun vectorIntersection(p1: LatLng, brng1: Double, p2: LatLng, brng2: Double): LatLng? {
        val lat1 = p1.latitude.toRadians()
        val lon1 = p1.longitude.toRadians()
        val lat2 = p2.latitude.toRadians()
        val lon2 = p2.longitude.toRadians()
        val brng13: Double = brng1.toRadians()
        val brng23: Double = brng2.toRadians()
        val dLat = lat2 - lat1
        val dLon = lon2 - lon1

        // This is the haversine angular distance between p1 and p2, in radians.
        val dist12 = 2 * asin(
            sqrt(
                sin(dLat / 2) * sin(dLat / 2) +
                        cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
            )
        )
        // Coincident start points return p1 directly, since the bearing formulas below would
        // divide by sin(0).
        if (abs(dist12) < 1e-6) return LatLng(p1.latitude, p1.longitude)

        // initial/final bearings between points, clamped to protect against rounding
        val brngA = acos(min(max((sin(lat2) - sin(lat1) * cos(dist12)) / (sin(dist12) * cos(lat1)), -1.0), 1.0))
        val brngB = acos(min(max((sin(lat1) - sin(lat2) * cos(dist12)) / (sin(dist12) * cos(lat2)), -1.0), 1.0))

        val brng12: Double
        val brng21: Double
        // The bearing between the points depends on whether p2 lies east of p1, which picks brngA
        // or its complement to 2π.
        if (sin(lon2 - lon1) > 0) {
            brng12 = brngA
            brng21 = 2 * Math.PI - brngB
        } else {
            brng12 = 2 * Math.PI - brngA
            brng21 = brngB
        }
        val alpha1 = brng13 - brng12 // angle 2-1-3
        val alpha2 = brng21 - brng23 // angle 1-2-3

        if (sin(alpha1) == 0.0 && sin(alpha2) == 0.0) return null // infinite intersections
        // Opposite signs mean the paths diverge, and their crossing would lie behind one start
        // point.
        if (sin(alpha1) * sin(alpha2) < 0) return null // ambiguous intersection

        val cosAlpha3 =
            -cos(alpha1) * cos(alpha2) + sin(alpha1) * sin(alpha2) * cos(dist12)
        val dist13 = atan2(sin(dist12) * sin(alpha1) * sin(alpha2), cos(alpha2) + cos(alpha1) * cosAlpha3)
        val lat3 = asin(
            min(
                max(
                    sin(lat1) * cos(dist13) +
                            cos(lat1) * sin(dist13) * cos(brng13), -1.0
                ), 1.0
            )
        )
        val dLon13 = atan2(
            sin(brng13) * sin(dist13) * cos(lat1),
            cos(dist13) - sin(lat1) * sin(lat3)
        )
        // lon3 is not wrapped here; LatLng normalises longitude into [-180, 180).
        val lon3 = lon1 + dLon13

        val lat32 = lat3.toDegrees()
        val long32 = lon3.toDegrees()
        return LatLng(lat32, long32)
    }

    /**
     * @return Perpendicular distance from point to the line through l1 and l2
     */
    fun vectorToPointDistance(l1: LatLng, l2: LatLng, pt: LatLng): Double {
        // Unlike lineToPointDistance, this does not clamp to the segment ends, so it measures to
        // the infinite line.
        return 2 * SphericalUtil.computeArea(listOf(l1, l2, pt)) / SphericalUtil.computeDistanceBetween(l1, l2)
    }

    // does nothing
    fun addVectors(ax: Double, ay: Double, bx: Double, by: Double) {
    }

    @JvmName("transformList")
    fun <T, B> transform(list: List<T>, func: (T) -> B): List<B> = list.transform(func)

    fun <T, B> List<T>.transform(func: (T) -> B): List<B> {
        val result = mutableListOf<B>()
        for (item in this) {
            result.add(func(item))
        }
        return result
    }
}
