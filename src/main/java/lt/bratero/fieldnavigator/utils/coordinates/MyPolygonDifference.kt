/*
 * Cuts other fields' areas out of a target field using JTS. Each field's outer boundary and holes
 * are projected with CCalcs.ToMercator into a Polygon, the subtraction shapes are merged by a
 * union, and the result is projected back with ToLonLat into a PolygonWktModel. The ±0.0001
 * buffers grow the subtracted shapes before the union and shrink the union before it is used.
 * isSubtractionAvailable runs the overlap check only and changes nothing, while
 * subtractFromPolygon rewrites the target's coordinates.
 */
package lt.bratero.fieldnavigator.utils.coordinates

import com.google.android.gms.maps.model.LatLng
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.transform
import lt.bratero.gpsfarmguide.sprayer.CCalcs
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.operation.buffer.BufferOp
import org.locationtech.jts.operation.buffer.BufferParameters

class MyPolygonDifference() {

    // Shrinks the geometry by a tiny buffer
    private fun deflate(geom: Geometry): Geometry {
        val params = BufferParameters()
        params.setEndCapStyle(BufferParameters.CAP_ROUND)
        params.setJoinStyle(BufferParameters.JOIN_MITRE)
        // A negative distance shrinks the shape, in the units of the Mercator coordinates;
        // userData is copied because the buffer returns a new geometry.
        var deflatedGeom = BufferOp.bufferOp(geom, -0.0001, params)
        deflatedGeom.userData = geom.userData
        return deflatedGeom
    }

    // Grows the geometry by a tiny buffer
    private fun inflate(geom: Geometry): Geometry {
        val params = BufferParameters()
        params.setEndCapStyle(BufferParameters.CAP_ROUND)
        params.setJoinStyle(BufferParameters.JOIN_MITRE)
        var inflatedGeom = BufferOp.bufferOp(geom, 0.0001, params)
        inflatedGeom.userData = geom.userData
        return inflatedGeom
    }


    /**
     * Returns null for an empty outer ring; otherwise each ring must already be closed, or the JTS
     * LinearRing constructor throws.
     */
    protected fun coordinateSetToPolygon(
        outerRing: List<LatLng>,
        holes: List<List<LatLng>>
    ): Polygon? {
        val cCalcs = CCalcs()
        if (outerRing.isEmpty()) {
            return null
        }
        val geometryFactory = GeometryFactory()
        val outerCoordinates =
            outerRing.transform { cCalcs.ToMercator(it) }.toTypedArray()
        val shell =
            LinearRing(CoordinateArraySequence(outerCoordinates), geometryFactory)
        val holesRings = holes.transform { innerRing ->
            val coordinates =
                innerRing.transform { cCalcs.ToMercator(it) }
                    .toTypedArray()
            LinearRing(CoordinateArraySequence(coordinates), geometryFactory)
        }
        return Polygon(shell, holesRings.toTypedArray(), geometryFactory)
    }

    fun isSubtractionAvailable(target: FieldEntity, subtractions: List<FieldEntity>): Boolean {
        val cCalcs = CCalcs()

        // The !! throws a NullPointerException when the target's outer boundary is empty.
        val polygon = coordinateSetToPolygon(
            target.coordinates.getOuterBoundary(),
            target.coordinates.getInnerBoundaries()
        )!!
        val subtractionPolygons = mutableListOf<Geometry>()

        // Subtractions with an empty outer boundary are skipped.
        subtractions.forEach {
            val subPolygon = coordinateSetToPolygon(it.coordinates.getOuterBoundary(), it.coordinates.getInnerBoundaries())
            if(subPolygon!= null) {
                subtractionPolygons += subPolygon
            }
        }
        val intersectingSubPolygons = mutableListOf<Geometry>()
        subtractionPolygons.forEach { subPolygon->
            if(subPolygon.intersects(polygon)) {
                intersectingSubPolygons += subPolygon
            }
        }
        val fieldUnion = GeometryCollection(subtractionPolygons.toTypedArray(), GeometryFactory()).union()

        // Because the union is shrunk first, a subtraction that only shares an edge with the
        // target no longer intersects it, so this returns false.
        return polygon.intersects(deflate(fieldUnion))
    }

    fun subtractFromPolygon(target: FieldEntity, subtractions: List<FieldEntity>,): FieldEntity {
        val cCalcs = CCalcs()
        val allNewPolygons = mutableListOf<MutableList<List<LatLng>>>()

        val polygon = coordinateSetToPolygon(
            target.coordinates.getOuterBoundary(),
            target.coordinates.getInnerBoundaries()
        )!!
        val subtractionPolygons = mutableListOf<Geometry>()

        subtractions.forEach {
            val subPolygon = coordinateSetToPolygon(it.coordinates.getOuterBoundary(), it.coordinates.getInnerBoundaries())
            if(subPolygon!= null) {
                // Growing each shape before the union lets neighbours separated by tiny gaps
                // merge; the later deflate shrinks the union by the same amount.
                subtractionPolygons += inflate(subPolygon)
            }
        }

        val intersectingSubPolygons = mutableListOf<Geometry>()
        subtractionPolygons.forEach { subPolygon->
            if(subPolygon.intersects(polygon)) {
                intersectingSubPolygons += subPolygon
            }
        }

        val fieldUnion = GeometryCollection(subtractionPolygons.toTypedArray(), GeometryFactory()).union()

        // The difference can be a Polygon, a MultiPolygon or empty, and every piece is visited
        // below.
        val subtractedGeom = polygon.difference(deflate(fieldUnion))
        for (i in 0 until if (subtractedGeom.isEmpty) 0 else subtractedGeom.numGeometries) {
            val innerRings = mutableListOf<List<LatLng>>()
            val geomN = subtractedGeom.getGeometryN(i)
            // Pieces that are not Polygons still add an empty ring list, which sorts last.
            if (geomN is Polygon) {
                // The exterior ring goes first and holes follow, the layout PolygonWktModel
                // receives; JTS rings repeat their first point at the end.
                val outerRing: MutableList<LatLng> = geomN.exteriorRing.coordinates.toList()
                    .transform { cCalcs.ToLonLat(it) }.toMutableList()
                val holesRings = mutableListOf<List<LatLng>>()
                for (setInd in 0 until geomN.numInteriorRing) {
                    val holeN: List<LatLng> =
                        geomN.getInteriorRingN(setInd).coordinates.toList()
                            .transform { cCalcs.ToLonLat(it) }

                    holesRings.add(holeN.toMutableList())
                }
                innerRings.add(outerRing)
                innerRings.addAll(holesRings)

            }
            allNewPolygons.add(innerRings)
        }
        if (allNewPolygons.size > 0) {
            // The piece with the most rings is kept
            if(allNewPolygons.size>1) allNewPolygons.sortByDescending { it.size }

            // The target is changed in place and the other pieces are dropped; when nothing
            // remains after the difference, the target keeps its old coordinates.
            target.coordinates = PolygonWktModel(allNewPolygons.first().map { it.toMutableList() }.toMutableList())
        }

        return target
    }

}
