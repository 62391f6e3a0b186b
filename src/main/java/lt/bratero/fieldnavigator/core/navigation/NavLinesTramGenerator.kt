/*
 * Generates parallel navigation lines across a field. The baseline and the field boundary are
 * given in LatLng and projected into spherical Mercator coordinates as JTS geometries. The
 * baseline can be stretched past the field, and buffers around it are widened one working width at
 * a time. Each buffer outline is cut into side lines, clipped to the field, projected back to
 * LatLng and wrapped as NavLineString, flagged when its index falls on a tramline by the Trampline
 * start and spacing. An invalid field polygon is first rebuilt through a Polygonizer fed by
 * addPolygon, then merged with toPolygonGeometry.
 */
package lt.bratero.fieldnavigator.core.navigation

import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import lt.aldeto.libraries.map.utils.toMercator
import lt.bratero.fieldnavigator.data.database.types.Trampline
import lt.bratero.fieldnavigator.ui.main.map.models.NavLineString
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.transform

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.math.Vector2D
import org.locationtech.jts.operation.buffer.BufferOp
import org.locationtech.jts.operation.buffer.BufferParameters
import org.locationtech.jts.operation.linemerge.LineMerger
import org.locationtech.jts.operation.polygonize.Polygonizer

import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.tan

class NavLinesTramGenerator {

    /**
     * When true, generateNavigationLines stretches the baseline beyond the field's bounding box
     * before clipping, so the lines span the whole field rather than only the drawn segment.
     */
    var extendedBaseLine = true

    /**
     * Feeds every ring of the polygon into the polygonizer as a separate noded line, so that a
     * self-intersecting field can be rebuilt into valid faces.
     */
    fun addPolygon(polygon: Polygon, polygonizer: Polygonizer) {
        val rings = ArrayList<LineString>()
        rings.add(polygon.getExteriorRing())
        // Interior rings are added from the last one to the first one
        for (i in polygon.getNumInteriorRing() - 1 downTo 0) {
            rings.add(polygon.getInteriorRingN(i))
        }
        for (line in rings) {
            addLineString(line, polygonizer)
        }
    }

    /**
     * Adds a [LineString] to the polygonizer.
     *
     * A [LinearRing] is first turned into a plain [LineString], and the line
     * is unioned with its first point so that it gets noded.
     */
    fun addLineString(lineString: LineString, polygonizer: Polygonizer) {
        var line = lineString
        if (line is LinearRing) {
            line = line.getFactory().createLineString(
                line.coordinateSequence
            )
        }
        val point = line.factory.createPoint(
            line.getCoordinateN(0)
        )
        // Unioning a line with a point on itself makes JTS node the line at its own crossings;
        // without this the polygonizer would not see the faces formed by a self-intersecting ring.
        polygonizer.add(line.union(point))
    }

    /**
     * Flattens any Polygon, MultiPolygon, collection or LineString into NavLineString objects in
     * LatLng, all tagged with the same trampline flag. Each polygon ring, exterior and holes
     * alike, becomes its own line. Points and other geometry types add nothing, so an empty list
     * is returned for them.
     */
    fun convertGeometryToLatLng(geometry: Geometry, trampline: Boolean): MutableList<NavLineString> {
        val lines = mutableListOf<NavLineString>()
        if (geometry is Polygon){
            if (geometry.numGeometries > 1){
                for (i in 0 until geometry.numGeometries){
                    lines.addAll(convertGeometryToLatLng(geometry.getGeometryN(i), trampline))
                }
            }else {
                var latList = geometry.exteriorRing.coordinates.asList().toLonLat()
                lines.add(NavLineString(
                    trampline,
                    latList
                ))
                for (i in 0 until geometry.numInteriorRing) {
                    latList = geometry.getInteriorRingN(i).coordinates.asList().toLonLat()
                    lines.add(NavLineString(
                        trampline,
                        latList
                    ))
                }
            }
        } else if (geometry is MultiPolygon){
            for (i in 0 until geometry.numGeometries){
                lines.addAll(convertGeometryToLatLng(geometry.getGeometryN(i), trampline))
            }
        } else if (geometry is GeometryCollection){
            for (i in 0 until geometry.numGeometries){
                lines.addAll(convertGeometryToLatLng(geometry.getGeometryN(i), trampline))
            }
        } else if (geometry is LineString){
            val latList = geometry.coordinates.toList().toLonLat()
            lines.add(NavLineString(
                trampline,
                latList
            ))
        }
        return lines
    }

    /**
     * Delegates each part of a Polygon or collection to convertGeometryToLatLng. Only a top-level
     * LineString is converted here directly. A MultiPolygon is a GeometryCollection in JTS, so it
     * takes the collection branch.
     */
    fun convertGeometryToLatLng2(geometry: Geometry, trampline: Boolean): MutableList<NavLineString> {
        val lines = mutableListOf<NavLineString>()
        if (geometry is Polygon){
            for (i in 0 until geometry.numGeometries){
                lines.addAll(convertGeometryToLatLng(geometry.getGeometryN(i), trampline))
            }

        } else if (geometry is GeometryCollection){
            for (i in 0 until geometry.numGeometries){
                lines.addAll(convertGeometryToLatLng(geometry.getGeometryN(i), trampline))
            }
        } else if (geometry is LineString){
            val latList = geometry.coordinates.asList().toLonLat()
            lines.add(NavLineString(
                trampline,
                latList
            ))
        }
        return lines
    }


    /**
     * Returns the baseline with one extra point before its start and one after its end, each
     * pushed out by the larger of the two opposite-corner distances between the field's outer-ring
     * bounds and the baseline bounds, so the ends clear the field. A baseline of fewer than two
     * points yields an empty list; field must hold at least one ring, or first() throws.
     */
    fun extendBaseLineOutside(
        baseline: List<LatLng>,
        field: List<List<LatLng>>
    ): List<LatLng> {
        val boundaryPadding = MyGeoUtils.getBoundary(field.first())
        val topsBoundary = MyGeoUtils.getBoundary(baseline)
        val dist: Double = max(
            SphericalUtil.computeDistanceBetween(boundaryPadding.southwest, topsBoundary.northeast),
            SphericalUtil.computeDistanceBetween(boundaryPadding.northeast, topsBoundary.southwest)
        )

        if (baseline.size > 1) {
            val bearingFromFirstPoint = SphericalUtil.computeHeading(baseline[0], baseline[1])
            val bearingFromLastPoint = SphericalUtil.computeHeading(baseline[baseline.lastIndex - 1], baseline[baseline.lastIndex])
            // A negative distance along the first segment's heading moves the new point backwards,
            // away from the second point.
            val newFirstPoint = SphericalUtil.computeOffset(baseline.first(), -dist, bearingFromFirstPoint)
            val newLastPoint = SphericalUtil.computeOffset(baseline.last(), dist, bearingFromLastPoint)
            return baseline.toMutableList().apply {
                add(0, newFirstPoint)
                add(newLastPoint)
            }
        }else{
            return emptyList()
        }
    }

    /**
     * Same as the two-argument version, but the extension distance is scaled by multiplier; for
     * example, a 500 m corner distance with multiplier 2.0 moves each end 1000 m out.
     */
    fun extendBaseLineOutside(
        baseline: List<LatLng>,
        field: List<List<LatLng>>,
        multiplier: Double
    ): List<LatLng> {
        val boundaryPadding = MyGeoUtils.getBoundary(field.first())
        val topsBoundary = MyGeoUtils.getBoundary(baseline)
        val dist: Double = max(
            SphericalUtil.computeDistanceBetween(boundaryPadding.southwest, topsBoundary.northeast),
            SphericalUtil.computeDistanceBetween(boundaryPadding.northeast, topsBoundary.southwest)
        ) * multiplier

        if (baseline.size > 1) {
            val bearingFromFirstPoint = SphericalUtil.computeHeading(baseline[0], baseline[1])
            val bearingFromLastPoint = SphericalUtil.computeHeading(baseline[baseline.lastIndex - 1], baseline[baseline.lastIndex])
            val newFirstPoint = SphericalUtil.computeOffset(baseline.first(), -dist, bearingFromFirstPoint)
            val newLastPoint = SphericalUtil.computeOffset(baseline.last(), dist, bearingFromLastPoint)
            return baseline.toMutableList().apply {
                add(0, newFirstPoint)
                add(newLastPoint)
            }
        }else{
            return emptyList()
        }
    }

    /**
     * Lengthens both ends of a planar line by extensionLength along the direction of its end
     * segments, working in coordinate units. For example, (0,0),(10,0) with length 5 becomes
     * (-5,0),(0,0),(10,0),(15,0).
     */
    fun extendLineString(lineString: LineString, extensionLength: Double): LineString {
        val factory: GeometryFactory = lineString.factory
        val coordinates: Array<Coordinate> = lineString.coordinates

        require(coordinates.size >= 2) { "LineString must have at least two points" }

        // Extend the first point
        val firstPoint = coordinates[0]
        val secondPoint = coordinates[1]
        // The vector points from the second point to the first, so adding it moves the start
        // outwards rather than back over the line.
        val direction1 = Vector2D(secondPoint, firstPoint).normalize()
        val extendedFirstPoint = Coordinate(
            firstPoint.x + direction1.x * extensionLength,
            firstPoint.y + direction1.y * extensionLength
        )

        // Extend the last point
        val lastPoint = coordinates[coordinates.size - 1]
        val secondLastPoint = coordinates[coordinates.size - 2]
        val direction2 = Vector2D(secondLastPoint, lastPoint).normalize()
        val extendedLastPoint = Coordinate(
            lastPoint.x + direction2.x * extensionLength,
            lastPoint.y + direction2.y * extensionLength
        )

        // Create a new array of coordinates
        val newCoordinates: Array<Coordinate?> = arrayOfNulls<Coordinate>(coordinates.size + 2)
        newCoordinates[0] = extendedFirstPoint
        // The original points fill indices 1..size, between the two new end points.
        System.arraycopy(coordinates, 0, newCoordinates, 1, coordinates.size)
        newCoordinates[newCoordinates.size - 1] = extendedLastPoint

        // Create the new LineString
        return factory.createLineString(newCoordinates)
    }

    // Helper function to extract LineStrings from any geometry
    fun extractLineStrings(geometry: Geometry): List<LineString> {
        val lineStrings = mutableListOf<LineString>()
        if (geometry is Polygon) {
            if (geometry.numGeometries == 1) {
                val exteriorRing = geometry.getExteriorRing()      // Extract exterior ring
                lineStrings.add(exteriorRing)

                // Extract interior rings (holes)
                for (i in 0 until geometry.getNumInteriorRing()) {
                    val interiorRing: LineString = geometry.getInteriorRingN(i)
                    lineStrings.add(interiorRing)
                }
            }else{
                for (i in 0 until geometry.numGeometries){
                    lineStrings.addAll(extractLineStrings(geometry.getGeometryN(i)))
                }
            }
        } else if (geometry is GeometryCollection) {
            for (i in 0 until geometry.numGeometries) {
                lineStrings.addAll(extractLineStrings(geometry.getGeometryN(i)))
            }
        } else if (geometry is LineString) {
            lineStrings.add(geometry)
        }
        return lineStrings
    }

    /**
     * Closes each LineString in the list by repeating its first point, treats the result as a
     * polygon shell, and returns the index of the last one that contains the given ring; entries
     * that are not LineStrings are skipped, and -2 is returned when none contains it.
     */
    fun isHoleInsidePolygon(pairOfLines: List<Any>, linearRing: LinearRing): Int {
        val geometryFactory = GeometryFactory()
        var index = -2

        for ((i, ls) in pairOfLines.withIndex()) {
            val polygonizer = Polygonizer()
            if (ls is LineString) {
                polygonizer.add(ls)

                val coordinates = ls.coordinates
                val coordList = coordinates.toMutableList()
                coordList.add(coordList.first())
                val ring = geometryFactory.createLinearRing(CoordinateArraySequence(coordList.toTypedArray()))
                val polygon = Polygon(ring, null, geometryFactory)

                // Check if the hole is inside this polygon
                if (polygon.contains(linearRing)) {
                    index = i
                }
            }


        }
        return index
    }

    /**
     * Combines polygonizer output into one geometry, returning null for none and the sole polygon
     * for one. With several, the symmetric difference removes overlaps: an outer face and a face
     * filling its hole combine into the outer face with that hole cut out.
     */
    fun toPolygonGeometry(
        polygons: Collection<Polygon>,
        factory: GeometryFactory?
    ): Geometry? {
        when (polygons.size) {
            0 -> {
                return null // No valid geometry found
            }

            1 -> {
                return polygons.iterator().next()
            }

            else -> {
                // Combine polygons by their symmetric difference
                val geomPolygons = polygons.iterator()
                var res = geomPolygons.next() as Geometry
                while (geomPolygons.hasNext()){
                    res = res.symDifference(geomPolygons.next())
                }
                return res
            }


        }
    }

    /**
     * Projects each boundary ring to Mercator and builds a polygon whose first ring is the shell
     * and whose remaining rings are holes. An empty boundary produces a polygon with an empty
     * shell.
     */
    fun fieldBoundaryToJTSPolygon(boundary: List<List<LatLng>>, geometryFactory: GeometryFactory): Polygon {
        val polyRings = boundary.transform{poly ->
            val coords = poly.toMercator().toTypedArray()
            val coordinateSequence = CoordinateArraySequence(coords)
            LinearRing(coordinateSequence, geometryFactory)
        }
        val exteriorRing = if (polyRings.isNotEmpty()) polyRings[0] else LinearRing(CoordinateArraySequence(emptyArray()), geometryFactory)
        val interiorRings = if (polyRings.size > 1) polyRings.subList(1,polyRings.size) else emptyList()


        return Polygon(exteriorRing, interiorRings.toTypedArray(), geometryFactory)
    }

    fun generateNavigationLines(
        baseline: List<LatLng>,
        widthPreferred: Double,
        boundary: List<List<LatLng>>,
        trampline: Trampline?
    ): MutableList<NavLineString> {
        if (baseline.size < 2) return mutableListOf()

        val extendedBaseline =
            if (extendedBaseLine) extendBaseLineOutside(baseline, boundary) else baseline
        val geometryFactory = GeometryFactory()
        val headPoint = baseline.first()
        val heading = SphericalUtil.computeHeading(headPoint, baseline[1])
        // The working width is measured in metres on the sphere at the first baseline point and
        // then re-measured in Mercator units. Mercator stretches distances by 1/cos(latitude), so
        // 24 m at 60° latitude gives a spacing of about 48 units.
        val pointRight = SphericalUtil.computeOffset(headPoint, widthPreferred / 2.0f, heading + 90)
        val pointLeft = SphericalUtil.computeOffset(headPoint, widthPreferred / 2.0f, heading - 90)
        val pointRightMerc = pointRight.toMercator()
        val pointLeftMerc = pointLeft.toMercator()
        val widthInMeters = pointRightMerc.distance(pointLeftMerc)

        val newLines = mutableListOf<NavLineString>()

        // Convert field boundary and baseline to JTS geometries
        val jtsFieldPolygon = fieldBoundaryToJTSPolygon(boundary, geometryFactory)
        val extendedBaselineMerc = LineString(
            CoordinateArraySequence(extendedBaseline.toMercator().toTypedArray()),
            geometryFactory
        )
        // JTS overlay operations can fail on invalid polygons, so an invalid boundary is rebuilt
        // from its noded rings into valid faces first.
        val validPolygonJTS = if (!jtsFieldPolygon.isValid){
            val linePolygonizer = Polygonizer()
            addPolygon(jtsFieldPolygon, linePolygonizer)
            toPolygonGeometry(linePolygonizer.getPolygons() as Collection<Polygon>,geometryFactory)
        } else jtsFieldPolygon


        if (validPolygonJTS == null) return mutableListOf()

        val completeRaw = ArrayList<Geometry>().apply {
            add(extendedBaselineMerc)
        }.toTypedArray()
        val completeMultiline = GeometryCollection(completeRaw, geometryFactory)

        // Buffer parameters are 6 segments per quarter circle and end cap style 1, which in JTS is
        // round. One BufferOp is reused so that each step only asks for a new distance.
        val bufferOp = BufferOp(completeMultiline, BufferParameters(6,1))

        var fullIntersection = extendedBaselineMerc.intersection(validPolygonJTS)

        if (trampline != null && trampline.start % trampline.spacing == 0) {
            newLines.addAll(convertGeometryToLatLng(fullIntersection, true))
        }else{
            newLines.addAll(convertGeometryToLatLng(fullIntersection, false))
        }


        // Grow buffers around the baseline one line width at a time
        val extendedBaseLineMerc = extendLineString(extendedBaselineMerc,1e9).buffer(widthInMeters * 0.9)
        for (i in 1..<100_000) {
            val buffer = bufferOp.getResultGeometry(i * widthInMeters)

            // Stop when the buffer covers the whole field
            if (buffer.contains(validPolygonJTS)) {
                break
            }

            buffer as Polygon

            val bufferMinusCenter = (buffer).exteriorRing.difference(extendedBaseLineMerc)
            val merger =  LineMerger()
            merger.add(bufferMinusCenter)
            // After the caps are cut away, the outline normally falls into two pieces, one for
            // each side of the baseline; missing pieces are simply skipped below.
            val merged = merger.mergedLineStrings.toList()
            val bufferLeft = merged.getOrNull(0) as? LineString
            val bufferRight = merged.getOrNull(1) as? LineString

            // Offsets on the first side count upward from start and those on the second side count
            // downward. For example, with start 1 and spacing 3, the first side flags i = 2, 5, …
            // and the second side flags i = 1, 4, …
            val leftTrampline = trampline != null && (trampline.start + i) % trampline.spacing == 0
            val rightTrampline = trampline != null && (-i + trampline.start) % trampline.spacing == 0

            if (bufferLeft != null){
                val bufferLeftIntersection = bufferLeft.intersection(validPolygonJTS)
                if (bufferLeftIntersection.numPoints > 0){
                    Log.i("TAG", "Intersection found after $i iterations")
                }

                val intersectionParts = extractLineStrings(bufferLeftIntersection).toMutableList()
                // Clipping a ring can split one continuous stretch at the ring's start point. When
                // the first part begins where the last part ends, the last part is prepended to
                // the first so that the stretch becomes a single line.
                if (intersectionParts.size > 1){
                    val c0 = intersectionParts[0]
                    val c1 = intersectionParts.last()
                    if (c0.coordinateSequence.size() > 0 && c1.coordinateSequence.size() > 0 && c0.coordinateSequence.getCoordinate(0) == c1.coordinateSequence.getCoordinate(c1.coordinateSequence.size() - 1)) {
                        intersectionParts.removeLast()
                        intersectionParts[0] = LineString(CoordinateArraySequence(c1.coordinates + c0.coordinates), c0.factory)
                    }
                }


                newLines.addAll(
                    convertGeometryToLatLng( GeometryCollection(intersectionParts.toTypedArray(), geometryFactory), leftTrampline)
                )
            }
            if (bufferRight != null){
                val bufferRightIntersection = bufferRight.intersection(validPolygonJTS)
                if (bufferRightIntersection.numPoints > 0){
                    Log.i("TAG", "Intersection found after $i iterations")
                }

                val intersectionParts = extractLineStrings(bufferRightIntersection).toMutableList()
                if (intersectionParts.size > 1){
                    val c0 = intersectionParts[0]
                    val c1 = intersectionParts.last()
                    if (c0.coordinateSequence.size() > 0 && c1.coordinateSequence.size() > 0 &&c0.coordinateSequence.getCoordinate(
                            0
                        ) == c1.coordinateSequence.getCoordinate(c1.coordinateSequence.size() -1)) {

                        intersectionParts.removeLast()
                        intersectionParts[0] = LineString(CoordinateArraySequence(c1.coordinates + c0.coordinates), c0.factory)
                    }
                }


                newLines.addAll(
                    convertGeometryToLatLng(GeometryCollection(intersectionParts.toTypedArray(), geometryFactory), rightTrampline)
                )
            }

            // Handle interior holes
            for (j in 0 until buffer.numInteriorRing) {
                val interior = buffer.getInteriorRingN(j)
                val intersection = interior.intersection(validPolygonJTS)
                if (intersection.numPoints > 0){
                    Log.i("TAG", "Intersection found after $i iterations")
                }
                val intersectionParts = extractLineStrings(intersection).toMutableList()
                if (intersectionParts.size > 1){
                    val c0 = intersectionParts[0]
                    val c1 = intersectionParts.last()
                    if (c0.coordinateSequence.size() > 0 && c1.coordinateSequence.size() > 0 && c0.coordinateSequence.getCoordinate(
                            0
                        ) == c1.coordinateSequence.getCoordinate(c1.coordinateSequence.size() -1)) {

                        intersectionParts.removeLast()
                        intersectionParts[0] = LineString(CoordinateArraySequence(c1.coordinates + c0.coordinates), c0.factory)
                    }
                }

                newLines.addAll(
                    convertGeometryToLatLng(GeometryCollection(intersectionParts.toTypedArray(), geometryFactory), rightTrampline)
                )
            }
        }


        return newLines
    }

    /**
     * Forward spherical Mercator projection. x scales longitude linearly, so ±180° maps to
     * ±mercatorOrigin, and y is ln(tan(45° + lat/2)) on the same scale. For example, (lat 0, lng
     * 90) becomes (mercatorOrigin/2, 0).
     */
    fun toMercator(given: LatLng): Coordinate {
        val mercatorOrigin = 20037508.34
        val x = given.longitude * mercatorOrigin / 180.0
        var y = ln(tan((90 + given.latitude) * Math.PI / 360.0)) / (Math.PI / 180.0)
        y = y * mercatorOrigin / 180.0
        return Coordinate(x, y)
    }

    /**
     * Member extension that passes each point to toMercator(LatLng) through transform; it is only
     * visible inside this class.
     */
    fun List<LatLng>.toMercator(): List<Coordinate> {
        return transform { toMercator(it) }
    }

    /**
     * Inverse of toMercator: latitude = 2·atan(exp(π·y/mercatorOrigin)) − 90° and longitude =
     * 180·x/mercatorOrigin. For example, y = 0 gives 2·atan(1) − π/2 = 0, which is the equator.
     */
    fun toLonLat(given: Coordinate): LatLng {
        val mercatorOrigin = 20037508.34
        val x = given.x
        val y = given.y
        return LatLng(180/Math.PI * (2 * atan( exp(y/mercatorOrigin * 180 * Math.PI / 180)) - Math.PI/2), x / mercatorOrigin * 180)
    }

    /**
     * Member extension that passes each coordinate to toLonLat(Coordinate) through transform, used
     * by the converters to return lines in LatLng.
     */
    fun List<Coordinate>.toLonLat(): List<LatLng> {
        return transform { toLonLat(it) }
    }

}
