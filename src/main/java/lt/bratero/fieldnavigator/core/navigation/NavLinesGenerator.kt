/*
 * Generates parallel guidance lines across a field. The field boundary (outer ring plus holes) and
 * the baseline are projected from LatLng into spherical Mercator meters, and the boundary becomes
 * a JTS polygon, rebuilt through polygonization when it is invalid. The baseline is then buffered
 * at growing multiples of the line spacing, and each buffer outline is clipped to the field and
 * converted back to LatLng. Each pass therefore yields the lines at one offset on both sides of
 * the baseline. The other methods flatten geometries into line strings, convert coordinates in
 * both directions and merge polygonizer output.
 */
package lt.bratero.fieldnavigator.core.navigation

import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil.computeDistanceBetween
import com.google.maps.android.SphericalUtil.computeHeading
import com.google.maps.android.SphericalUtil.computeOffset

import lt.aldeto.libraries.map.utils.toMercator
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.transform

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.MultiLineString
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.operation.buffer.BufferOp
import org.locationtech.jts.operation.buffer.BufferParameters
import org.locationtech.jts.operation.polygonize.Polygonizer

import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.tan

class NavLinesGenerator {
    /**
     * if true, the baseline is extended outside the field boundary
     */
    var extendedBaseLine = true

    /**
     * Inverse spherical Mercator: x scales linearly to longitude, and y passes through
     * 2·atan(exp(y·π/R)) − π/2. For example, x = 20037508.34 gives longitude 180, and y = 0 gives
     * latitude 0.
     */
    fun toLonLat(given: Coordinate): LatLng {
        val e = given.x
        val n = given.y
        val lon = e / 20037508.34 * 180
        val lat = (2 * atan(exp(n / 20037508.34 * 180 * Math.PI / 180)) - Math.PI / 2) * (180 / Math.PI)
        return LatLng(lat, lon)
    }

    /**
     * Member extension, so it is callable only inside this class; each point is projected on its
     * own.
     */
    fun List<LatLng>.toMercator(): List<Coordinate> = this.transform { toMercator(it) }

    /**
     * Forward spherical Mercator: latitude 0 gives ln(tan(π/4)) = 0, so n = 0. As latitude
     * approaches ±90, n grows without bound.
     */
    fun toMercator(given: LatLng): Coordinate {
        val lon = given.longitude
        val lat = given.latitude
        val e = lon * 20037508.34 / 180
        val n = ln(tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180) * 20037508.34 / 180
        return Coordinate(e, n)
    }

    fun List<Coordinate>.toLonLat(): List<LatLng> = this.transform { toLonLat(it) }

    /**
     * Flattens a geometry into its line strings. Rings count as line strings, and a polygon
     * contributes its exterior ring first, then its holes in index order. Collections are walked
     * recursively, and an empty collection yields an empty list.
     */
    fun extractLineStrings(geometry: Geometry): List<LineString> {
        val lineStrings = mutableListOf<LineString>()
        when (geometry) {
            is Polygon -> {
                if (geometry.numGeometries == 1) {
                    val exteriorRing = geometry.exteriorRing
                    lineStrings.add(exteriorRing)

                    // Extract interior rings (holes)
                    for (i in 0 until geometry.numInteriorRing) {
                        val interiorRing = geometry.getInteriorRingN(i)
                        lineStrings.add(interiorRing)
                    }
                } else {
                    for (i in 0 until geometry.numGeometries) {
                        val subGeometry = geometry.getGeometryN(i)
                        lineStrings.addAll(extractLineStrings(subGeometry))
                    }
                }
            }
            is GeometryCollection -> {
                for (i in 0 until geometry.numGeometries) {
                    val subGeometry = geometry.getGeometryN(i)
                    lineStrings.addAll(extractLineStrings(subGeometry))
                }
            }
            is LineString -> {
                lineStrings.add(geometry)
            }
            else -> {
                // Other geometry types (Point, etc.) are ignored
            }
        }
        return lineStrings
    }

    /**
     * Feeds the exterior ring first, then the holes from the highest index down, into the same
     * polygonizer.
     */
    fun addPolygon(polygon: Polygon, polygonizer: Polygonizer) {
        addLineString(polygon.exteriorRing, polygonizer)
        for (i in polygon.numInteriorRing - 1 downTo 0) {
            addLineString(polygon.getInteriorRingN(i), polygonizer)
        }
    }

    /**
     * A ring is copied into a plain LineString. Unioning it with its own first point makes JTS
     * node the line wherever it crosses itself. The polygonizer therefore receives segments split
     * at self-intersections and can form faces from a self-crossing boundary.
     */
    fun addLineString(lineString: LineString, polygonizer: Polygonizer) {
        val line = if (lineString is LinearRing) {
            lineString.factory.createLineString(lineString.coordinateSequence)
        } else {
            lineString
        }

        val point: Point = line.factory.createPoint(line.getCoordinateN(0))
        val nodedLineStrings: Geometry = line.union(point)
        polygonizer.add(nodedLineStrings)
    }

    /**
     * The first ring becomes the shell and any further rings become holes. An empty list gives an
     * empty shell. JTS requires each ring to be closed, with first and last points equal, when it
     * builds a LinearRing.
     */
    fun fieldBoundaryToJTSPolygon(
        boundary: List<List<LatLng>>,
        geometryFactory: GeometryFactory
    ): Polygon {
        val rings = boundary.transform { LinearRing(
            CoordinateArraySequence(
                it.toMercator().toTypedArray()
            ), geometryFactory) }
        val outer = if (rings.size > 0) rings[0] else LinearRing(CoordinateArraySequence(emptyArray()), geometryFactory)
        val inner: List<LinearRing> = if (rings.size > 1) rings.subList(1, rings.size) else emptyList()

        return Polygon(outer, inner.toTypedArray(), geometryFactory)
    }

    /**
     * Only the first (outer) ring is used for the field bounds. The extension length is the larger
     * of the two cross-diagonals between the field box and the baseline box, so it spans both
     * boxes. For example, with a first segment heading 90° and a length of 500 m, the new start
     * lies 500 m west of the first point. The new end lies 500 m further along the heading of the
     * last segment.
     */
    fun extendBaseLineOutside(baseline: List<LatLng>, field: List<List<LatLng>>): List<LatLng> {
        val boundary = MyGeoUtils.getBoundary(field.first())
        val boundsBaseLine = MyGeoUtils.getBoundary(baseline)
        val distance = max(
            computeDistanceBetween(boundary.southwest, boundsBaseLine.northeast),
            computeDistanceBetween(boundary.northeast, boundsBaseLine.southwest)
        )
        if (baseline.size > 1) {
            val startAngle = computeHeading(baseline[0], baseline[1])
            val endAngle = computeHeading(baseline[baseline.lastIndex - 1], baseline[baseline.lastIndex])
            val new_b1 = computeOffset(baseline[0], -distance, startAngle)
            val new_b2 = computeOffset(baseline[baseline.lastIndex], distance, endAngle)

            val baseLine = baseline.toMutableList()
            baseLine.add(0, new_b1)
            baseLine.add(new_b2)
            return baseLine
        }
        return listOf()
    }

    fun generateNavigationLines(
        baseline: List<LatLng>,
        widthPreferred: Double,
        boundary: List<List<LatLng>>
    ): List<List<LatLng>> {
        if(baseline.size < 2 || boundary.isEmpty()) return emptyList()
        val fittedBaseline: List<LatLng> = if (extendedBaseLine) extendBaseLineOutside(baseline, boundary) else baseline
        // The spacing is measured in Mercator units: two points widthPreferred/2 to either side of
        // the first baseline point are projected and their distance is taken. Mercator stretches
        // lengths by about 1/cos(latitude), so at 60° a 10 m width becomes about 20 units.
        val side = baseline.first()
        val angle = computeHeading(side, baseline[1])
        val sidePoint1 = computeOffset(side, widthPreferred/2f, angle+90.0).toMercator()
        val sidePoint2 = computeOffset(side, widthPreferred/2f, angle-90.0).toMercator()
        val distance = sidePoint1.distance(sidePoint2)
        val geometryFactory = GeometryFactory()
        val navigationLines = mutableListOf<List<LatLng>>()

        // Convert LatLng boundary (with holes) to JTS Polygon in Mercator projection
        val jtsBoundary = fieldBoundaryToJTSPolygon(boundary, geometryFactory)
        val baseLine: LineString = LineString(CoordinateArraySequence(fittedBaseline.toMercator().toTypedArray()), geometryFactory)
        // make polygon valid if it is not
        val polygon = if (jtsBoundary.isValid)  {
            jtsBoundary
        } else {
            val polygonizer = Polygonizer()
            addPolygon(jtsBoundary, polygonizer)
            val polygons = polygonizer.polygons as Collection<Polygon>
            this.toPolygonGeometry(polygons, geometryFactory)
        }
        // If no polygons are formed, return an empty list
        if(polygon == null) return listOf()

        // Wrap base line geometry in a collection for buffering
        val basePolygon = GeometryCollection(arrayOf(baseLine), geometryFactory)
        // Prepare buffer parameters
        val params = BufferParameters(6, 1)
        val bufferOp = BufferOp(basePolygon, params)
        // find intersection of the base line with the polygon
        val baseLineIntersection = baseLine.intersection(polygon)
        navigationLines.addAll(convertGeometryToLatLng(baseLineIntersection))

        // Generate the navigation lines
        for(i in 0 until 100_000){
            val result = bufferOp.getResultGeometry(i*distance)
            // The outline rings of the buffer result are collected into one multi-line so they can
            // be clipped together.
            val multiLineString = MultiLineString(extractLineStrings(result).toTypedArray(), geometryFactory)
            // check if buffer polygon fully contains the mercator field boundary
            if (result.contains(polygon)) { break }
            val intersection = multiLineString.intersection(polygon)
            if (intersection.numPoints > 0) {
                Log.i("TAG", "Intersection found after $i iterations")
            }

            // Clipping a closed outline can cut one continuous pass at the ring's start point.
            // When the first piece starts where the last piece ends, the two are joined with the
            // last piece's points followed by the first piece's points.
            val intersections = extractLineStrings(intersection).toMutableList()
            if(intersections.size>1){
                val first = intersections[0]
                val last = intersections.last()
                // if the first line starts where the last one ends, join them into one line string
                if (first.coordinateSequence.size() > 0 && last.coordinateSequence.size() > 0 && first.coordinateSequence.getCoordinate(0) == last.coordinateSequence.getCoordinate(last.coordinateSequence.size()-1)) {
                    intersections.removeAt(intersections.lastIndex)
                    intersections[0] = LineString(CoordinateArraySequence(last.coordinates+first.coordinates), first.factory)
                }
            }
            // Lines are appended pass by pass, so the output is grouped by offset, with the
            // nearest offsets first.
            navigationLines.addAll(convertGeometryToLatLng(GeometryCollection(intersections.toTypedArray(), geometryFactory)))
        }
        return navigationLines
    }

    // Helper function to convert JTS Geometry to LatLng
    fun convertGeometryToLatLng(geometry: Geometry): List<List<LatLng>> {
        val latLngList = mutableListOf<List<LatLng>>()

        when (geometry) {
            is Polygon -> {
                // Recursively convert each sub-geometry
                for (i in 0 until geometry.numGeometries) {
                    val subGeometry = geometry.getGeometryN(i)
                    latLngList.addAll(convertGeometryToLatLng(subGeometry))
                }
            }
            is GeometryCollection -> {
                // Recursively convert each sub-geometry
                for (i in 0 until geometry.numGeometries) {
                    val subGeometry = geometry.getGeometryN(i)
                    latLngList.addAll(convertGeometryToLatLng(subGeometry))
                }
            }
            is LineString -> {
                val mercatorCoords = geometry.coordinates.asList()
                val lonLatCoords = mercatorCoords.toLonLat()
                latLngList.add(lonLatCoords)
            }
            else -> {
                // Other geometry types are ignored
            }
        }

        return latLngList
    }

    /**
     * Returns null for no faces and the face itself for one. Several faces are folded with
     * symmetric difference, so overlapping areas cancel. For example, a shell face plus a face
     * nested inside it leaves the shell with a hole.
     */
    fun toPolygonGeometry(polygons: Collection<Polygon>, geometryFactory: GeometryFactory?): Geometry? {
        return when (polygons.size) {
            0 -> null // No polygons were extracted
            1 -> polygons.iterator().next()
            else -> {
                // If there are multiple polygons, combine them via symmetric difference
                val iterator = polygons.iterator()
                var symDifferenceAccum: Geometry = iterator.next()
                while (iterator.hasNext()) {
                    symDifferenceAccum = symDifferenceAccum.symDifference(iterator.next())
                }
                symDifferenceAccum
            }
        }
    }
}
