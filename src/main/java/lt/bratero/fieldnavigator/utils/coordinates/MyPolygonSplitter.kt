/*
 * Splits a polygon given as LatLng vertices along a polyline, in three separate ways.
 * splitPolygon2 projects the shell and holes with CCalcs and builds JTS geometry. It hands that
 * geometry to the Geometry overload of splitPolygon, which nodes the boundary with the line,
 * polygonizes the result and keeps the faces inside the original, and then projects the pieces
 * back. The LatLng overload of splitPolygon finds the side crossings and walks the outline with
 * followPolygon and followSplitLine. Those two call each other and share one visited-vertex array
 * and two crossing maps. splitPolygon3 pairs the crossings in order along the line and builds the
 * two halves with circularSublist; the class itself keeps no fields.
 */
package lt.bratero.fieldnavigator.utils.coordinates

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.transform
import lt.bratero.gpsfarmguide.sprayer.CCalcs
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.geom.util.LineStringExtracter
import org.locationtech.jts.operation.polygonize.Polygonizer

class MyPolygonSplitter {
    /**
     * Returns the elements from start up to but not including end, wrapping past the last index
     * when start > end. For a 5-element list, start 3 and end 1 give items 3, 4, 0. Either index
     * above lastIndex throws IllegalArgumentException, and start == end gives an empty list.
     */
    fun <T> circularSublist(list: List<T>, start: Int, end: Int): List<T> = when {
        start > list.lastIndex -> throw IllegalArgumentException("out of bounds")
        end > list.lastIndex -> throw IllegalArgumentException("out of bounds")
        start > end -> list.subList(start, list.size) + list.subList(0, end)
        else -> list.subList(start, end)
    }

    /**
     * Builds faces from every line string in geometry with JTS Polygonizer, which expects linework
     * that is already noded. The faces are returned in a collection made by the input's own
     * factory.
     */
    fun polygonize(geometry: Geometry): Geometry {
        val lines = LineStringExtracter.getLines(geometry)
        val polygonizer = Polygonizer()
        polygonizer.add(lines)
        val polygons = polygonizer.polygons
        val polygonArray = GeometryFactory.toPolygonArray(polygons)
        return geometry.factory.createGeometryCollection(polygonArray)
    }

    /**
     * Records, for each crossed polygon side and split-line segment, the index of the other one
     * and the crossing point, then walks the outline from vertex 0. Both maps are keyed by
     * start-vertex index, so when one side is crossed more than once, only the last crossing found
     * stays.
     */
    fun splitPolygon(splitLine: List<LatLng>, polygon: List<LatLng>): List<List<LatLng>> {
        val polygonSidesIntersections: MutableMap<Int, Pair<Int, LatLng>> = mutableMapOf()
        val splitLineIntersections: MutableMap<Int, Pair<Int, LatLng>> = mutableMapOf()
        val visitedPolyNodes = Array(polygon.size){false}
        for (i in 1 until splitLine.size){
            for (j in 1 until polygon.size){
                val point = MyGeoUtils.segmentIntersection(splitLine[i-1], splitLine[i], polygon[j-1], polygon[j])
                if (point!=null){
                    polygonSidesIntersections[j-1] = Pair(i-1, point)
                    splitLineIntersections[i-1] = Pair(j-1, point)
                }
            }
        }
        // Both maps are filled together, so an empty one means no crossing at all; without this
        // guard, the search loop in followPolygon would never find a crossed side.
        if (splitLineIntersections.isEmpty()) return emptyList()
        return followPolygon(splitLine, polygon, visitedPolyNodes, ArrayList<LatLng>(), polygonSidesIntersections, splitLineIntersections)
    }

    /**
     * Copies polygon vertices into polygonNew from pIndex, wrapping around, until it reaches a
     * crossed side, then appends that side's start vertex and the crossing point. If this closes
     * the ring, the ring is emitted; otherwise the walk continues along the split line from the
     * segment after the crossing. Afterwards, unless the vertex after the crossed side has already
     * been visited, a new ring is started at the crossing point from that vertex. sIndex is not
     * read here.
     */
    fun followPolygon(
        splitLine: List<LatLng>,
        polygon: List<LatLng>,
        visitedPolyNodes: Array<Boolean>,
        polygonNew: MutableList<LatLng>,
        polygonSideIntersections: MutableMap<Int, Pair<Int, LatLng>>,
        splitSideIntersections: MutableMap<Int, Pair<Int, LatLng>>,
        pIndex: Int = 0,
        sIndex: Int = 0,
    ): List<List<LatLng>> {
        var pIdx = pIndex
        val outputList = mutableListOf<List<LatLng>>()

        // Each copied vertex is marked visited; the check after the split-line walk uses these
        // marks to decide whether another piece remains to be traced.
        while (polygonSideIntersections[pIdx] == null) {
            polygonNew.add(polygon[pIdx])
            visitedPolyNodes[pIdx] = true
            pIdx += 1
            pIdx %= polygon.size
        }

        val (splitLineIdx, polyIntersection) = polygonSideIntersections[pIdx]!!
        visitedPolyNodes[pIdx] = true
        polygonNew.add(polygon[pIdx])
        polygonNew.add(polyIntersection)
        val nextPolyInx = (pIdx + 1) % polygon.size
        // LatLng compares by latitude and longitude, so the ring counts as closed once the walk
        // comes back to the crossing point it started from.
        if (polygonNew.last() == polygonNew.first()) {
            outputList.add(polygonNew)
        } else {
            val s2List = followSplitLine(splitLine, polygon, visitedPolyNodes, polygonNew, polygonSideIntersections, splitSideIntersections, nextPolyInx, splitLineIdx + 1)
            outputList.addAll(s2List)
        }
        if (visitedPolyNodes[nextPolyInx]) return outputList

        val nextNew: MutableList<LatLng> = mutableListOf()
        nextNew.add(polyIntersection)
        val list = followPolygon(
            splitLine,
            polygon,
            visitedPolyNodes,
            nextNew,
            polygonSideIntersections,
            splitSideIntersections,
            nextPolyInx,
        )
        outputList.addAll(list)

        return outputList
    }

    /**
     * Does for the split line what followPolygon does for the outline. It copies split-line
     * vertices from sIndex, wrapping modulo their count, until it reaches a segment with a
     * recorded crossing, and appends that segment's start vertex and the crossing point. It then
     * either closes the ring or hands back to followPolygon at the vertex after the crossed side.
     */
    fun followSplitLine(
        splitLine: List<LatLng>,
        polygon: List<LatLng>,
        visitedPolyNodes: Array<Boolean>,
        polygonNew: MutableList<LatLng>,
        polygonSideIntersections: MutableMap<Int, Pair<Int, LatLng>>,
        splitSideIntersections: MutableMap<Int, Pair<Int, LatLng>>,
        pIndex: Int = 0,
        sIndex: Int = 0,
    ): List<List<LatLng>> {
        var sIdx = sIndex
        val outputList = mutableListOf<List<LatLng>>()

        // This search ends only because splitPolygon's non-empty check guarantees at least one
        // recorded crossing, and the modulo wrap reaches it from any start.
        while (splitSideIntersections[sIdx] == null) {
            polygonNew.add(splitLine[sIdx])
            sIdx += 1
            sIdx %= splitLine.size
        }

        val (pIdx,intersect) = splitSideIntersections[sIdx]!!
        polygonNew.add(splitLine[sIdx])
        polygonNew.add(intersect)
        if (polygonNew.last() == polygonNew.first()) {
            outputList.add(polygonNew)
        } else {
            val s2List = followPolygon(splitLine, polygon, visitedPolyNodes, polygonNew, polygonSideIntersections, splitSideIntersections, (pIdx + 1) % polygon.size, pIndex)
            outputList.addAll(s2List)
        }
        return outputList
    }

    /**
     * Unioning the boundary with the line nodes them, adding a vertex at every crossing, which
     * Polygonizer needs in order to close faces. The resulting faces cover every region bounded by
     * the linework, including holes.
     */
    fun splitPolygon(poly: Geometry, line: Geometry?): Geometry {
        val nodedLinework = poly.boundary.union(line)
        val polys = this.polygonize(nodedLinework)

        // Only keep polygons which are inside the input
        val output = mutableListOf<Polygon>()
        for (i in 0 until polys.numGeometries) {
            val candidate = polys.getGeometryN(i) as Polygon
            // The interior-point test drops faces that lie in holes or outside the shell; JTS
            // places the interior point inside the candidate even when it is concave.
            if (poly.contains(candidate.interiorPoint)) {
                output.add(candidate)
            }
        }

        return poly.factory.createGeometryCollection(GeometryFactory.toGeometryArray(output))
    }

    /**
     * Takes the polygon as rings, shell first and holes after, and returns each piece in the same
     * shell-then-holes form. An empty polygon or an empty first ring gives no pieces, and an empty
     * split line returns the input as its single piece.
     */
    fun splitPolygon2(splitLine: List<LatLng>, polygon: List<List<LatLng>>):List<List<List<LatLng>>> {
        val localTransform = CCalcs()
        if (polygon.isEmpty()) return emptyList()
        if (polygon.first().isEmpty()) return emptyList()
        if (splitLine.isEmpty()) return listOf(polygon)
        // Converting to Mercator first lets JTS, which computes in plane coordinates, intersect
        // and polygonize; the pieces are converted back with the same CCalcs object.
        val mercator = polygon.transform { poly ->
            poly.transform{position ->
                localTransform.ToMercator(position)
            }
        }
        val factory = GeometryFactory()
        // A JTS LinearRing must be closed, so each input ring has to repeat its first point at the
        // end or construction throws.
        val shell = LinearRing(CoordinateArraySequence(mercator.first().toTypedArray()), factory)
        val holes = if (mercator.size > 1) {
            mercator.subList(1, mercator.size).transform { hole ->
                LinearRing(CoordinateArraySequence(hole.toTypedArray()), factory)
            }.toTypedArray()
        }
        else{
            emptyArray()
        }
        val splitLineM = splitLine.transform { localTransform.ToMercator(it) }
        val mpoly = Polygon(shell, holes, factory)
        val msplitLine = LineString(CoordinateArraySequence(splitLineM.toTypedArray()), factory)





        val output = mutableListOf<List<List<LatLng>>>()
        val res = this.splitPolygon(mpoly, msplitLine)
        if (res != null) {
            for (i in 0 until res.numGeometries) {
                // Extract polygon
                val polyToAdd: MutableList<List<LatLng>> = mutableListOf()
                val poly = res.getGeometryN(i)
                if (poly is Polygon) {
                    // Pieces come back in Mercator, so every ring vertex is converted back to
                    // LatLng; JTS ring coordinates repeat the first point at the end.
                    val exterior = poly.exteriorRing.coordinates.toList().transform { localTransform.ToLonLat(it) }
                    val interiors: MutableList<List<LatLng>> = mutableListOf()


                    for (j in 0 until poly.numInteriorRing) {
                        val interior = poly.getInteriorRingN(j)
                        interiors.add(interior.coordinates.toList().transform { localTransform.ToLonLat(it) })
                    }
                    polyToAdd.add(exterior)
                    polyToAdd.addAll(interiors)
                }
                // Add to output
                output.add(polyToAdd)
            }
        }
        return output
    }

    /**
     * The part of the split line between two paired crossings, with the crossing points at both
     * ends and any split-line vertices between them.
     */
    class IntersectionSegment(val start: Intersection, val end: Intersection, val fullCoordinates: List<LatLng>)
    /**
     * polygonIndex and splitLineIndex are the start-vertex indices of the crossed polygon side and
     * the crossed split segment.
     */
    class Intersection(val polygonIndex:Int, val splitLineIndex: Int, val position: LatLng)

    /**
     * Collects the crossings in order along the split line and pairs them into stretches. For
     * exactly one stretch, it returns the two parts of the polygon on either side of it.
     */
    fun splitPolygon3(splitLine: List<LatLng>, polygon: List<LatLng>): List<List<LatLng>> {
        val allIntersections:MutableList<Intersection> = mutableListOf()
        val polygonSidesIntersections: MutableMap<Int, Pair<Int, LatLng>> = mutableMapOf()
        val splitLineIntersections: MutableMap<Int, Pair<Int, LatLng>> = mutableMapOf()

        for (i in 1 until splitLine.size){
            val intersectionsBetweenSides:MutableList<Intersection> = mutableListOf()
            for (j in 1 until polygon.size){
                val point = MyGeoUtils.segmentIntersection(splitLine[i-1], splitLine[i], polygon[j-1], polygon[j])
                if (point!=null){
                    polygonSidesIntersections[j-1] = Pair(i-1, point)
                    splitLineIntersections[i-1] = Pair(j-1, point)
                    intersectionsBetweenSides.add(
                        Intersection(j-1, i-1, point)
                    )
                }
            }
            // sort intersections by distance from splitLine[i-1]
            if (intersectionsBetweenSides.size > 1) {
                // Sorting several crossings on one segment by distance from its start keeps
                // allIntersections in order along the whole line, which the pairing below depends
                // on.
                intersectionsBetweenSides.sortBy {
                    SphericalUtil.computeDistanceBetween(
                        splitLine[i - 1],
                        it.position
                    )
                }
            }
            allIntersections.addAll(intersectionsBetweenSides)
        }
        if (allIntersections.isEmpty()) return emptyList()

        val splitSegments:MutableList<IntersectionSegment> = mutableListOf()
        var previousIntersection: Intersection? = null
        /**
         * Crossings are taken two at a time, the first with the second and the third with the
         * fourth, and each pair becomes one stretch; an odd last crossing is left unpaired.
         */
        for (intersection in allIntersections){
            if (previousIntersection != null) {
                val fullCoordinates: MutableList<LatLng> = mutableListOf()
                if (previousIntersection.splitLineIndex == intersection.splitLineIndex){
                    fullCoordinates.add(previousIntersection.position)
                    fullCoordinates.add(intersection.position)
                } else {
                    fullCoordinates.add(previousIntersection.position)
                    // Adds the split-line vertices between the two crossings; for crossings on
                    // segments 0 and 2, this takes splitLine[1] and splitLine[2].
                    fullCoordinates.addAll(splitLine.subList(previousIntersection.splitLineIndex + 1, intersection.splitLineIndex + 1))
                    fullCoordinates.add(intersection.position)
                }
                splitSegments.add(
                    IntersectionSegment(previousIntersection, intersection, fullCoordinates)
                )
                previousIntersection = null
            } else {
                previousIntersection = intersection
            }
        }
        val output: MutableList<List<LatLng>> = mutableListOf()
        /**
         * A takes the vertices after the entry side up to the start of the exit side, then the
         * stretch backwards; B takes the stretch forwards, then the remaining vertices. For a
         * square p0..p3 entered at s on side 0 and left at e on side 2, A is p1, p2, e, s. Neither
         * ring repeats its first point.
         */
        if (splitSegments.size == 1){
            val segment = splitSegments.first()
            val aH: MutableList<LatLng> = mutableListOf()
            val bH: MutableList<LatLng> = mutableListOf()

            // A poly
            aH.addAll(circularSublist(polygon, segment.start.polygonIndex + 1, segment.end.polygonIndex + 1))
            aH.addAll(segment.fullCoordinates.reversed())

            // B poly
            bH.addAll(segment.fullCoordinates)
            bH.addAll(circularSublist(polygon, segment.end.polygonIndex + 1, segment.start.polygonIndex + 1))
            output.add(aH)
            output.add(bH)

        }
        // TODO: split into mulplite segments
        else if (splitSegments.size > 1){
            val aH: MutableList<LatLng> = mutableListOf()
            for (segment in splitSegments) {
                val aH: MutableList<LatLng> = mutableListOf()
                val bH: MutableList<LatLng> = mutableListOf()
                aH.addAll(circularSublist(polygon, segment.start.polygonIndex + 1, segment.end.polygonIndex + 1))
                aH.addAll(segment.fullCoordinates.reversed())
                bH.addAll(segment.fullCoordinates)
                bH.addAll(circularSublist(polygon, segment.end.polygonIndex + 1, segment.start.polygonIndex + 1))


            }
        }

            /**
             * output holds the A and B rings from the single-stretch case.
             */
            return output
    }
}
