/*
 * Merges field outlines, given as LatLng rings, into combined polygons using JTS. Rings pass
 * through CCalcs.ToMercator into JTS polygons, with the first ring as the exterior and the rest as
 * holes. The polygons are unioned, and each resulting polygon is turned back into a ring list
 * through ToLonLat. The field-list merge grows every shape by a small buffer before the union and
 * shrinks the result by the same amount afterwards, so fields separated only by a narrow gap
 * become one shape. Each output group puts the exterior ring first, followed by its holes.
 */
package lt.bratero.fieldnavigator.utils.coordinates

import com.google.android.gms.maps.model.LatLng
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.transform
import lt.bratero.gpsfarmguide.sprayer.CCalcs
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.geom.util.LineStringExtracter
import org.locationtech.jts.operation.buffer.BufferOp
import org.locationtech.jts.operation.buffer.BufferParameters
import org.locationtech.jts.operation.polygonize.Polygonizer

class MyPolygonMerger {
    /**
     * Negative buffer that reverses inflate; run after the union, it pulls merged outlines back
     * toward the field edges while narrow gaps filled during the union stay closed. userData is
     * copied because BufferOp returns a new geometry.
     */
    private fun deflate(geom: Geometry): Geometry {
        val bufferDist = (-0.00010).toDouble()
        val bufParams = BufferParameters()
        bufParams.endCapStyle = BufferParameters.CAP_ROUND
        bufParams.joinStyle = BufferParameters.JOIN_MITRE
        val deflatedGeom = BufferOp.bufferOp(geom, bufferDist, bufParams)
        deflatedGeom.userData = geom.userData
        return deflatedGeom
    }

    private fun inflate(geom: Geometry): Geometry {
        // Same size as deflate's distance with the opposite sign; if the two differ, merged
        // outlines end up larger or smaller than the fields. The distance is in the coordinate
        // units that ToMercator produces.
        val bufferDist = 0.00010.toDouble()
        val bufParams = BufferParameters()
        bufParams.endCapStyle = BufferParameters.CAP_ROUND
        bufParams.joinStyle = BufferParameters.JOIN_MITRE
        val deflatedGeom = BufferOp.bufferOp(geom, bufferDist, bufParams)
        deflatedGeom.userData = geom.userData
        return deflatedGeom
    }

    /**
     * Returns null when there are no rings or the first ring is empty. JTS LinearRing expects each
     * ring to be closed, with the last point equal to the first.
     */
    protected fun coordinateSetToPolygon(polygon: List<List<LatLng>>): Polygon? {
        val cc = CCalcs()

        if (polygon.isEmpty()) {
            return null
        }
        if (polygon.first().isEmpty()) {
            return null
        }

        val transformedPolygon = polygon.transform { pointsGroup ->
            pointsGroup.transform { cc.ToMercator(it) }
        }

        val fc = GeometryFactory()

        val exteriorRing = LinearRing(CoordinateArraySequence(transformedPolygon.first().toTypedArray()), fc)

        // Every ring after the first becomes a hole, so a single-ring input yields a polygon
        // without holes.
        val interiorRings: Array<LinearRing> = if (transformedPolygon.size > 1) {
            transformedPolygon.subList(1, transformedPolygon.size).transform { pointsGroupPoly ->
                LinearRing(CoordinateArraySequence(pointsGroupPoly.toTypedArray()), fc)
            }.toTypedArray()
        } else {
            emptyArray()
        }
        return Polygon(exteriorRing, interiorRings, fc)
    }


    /**
     * Only an empty exterior gives null here; the holes are passed on without checks.
     */
    protected fun coordinateSetToPolygon(outerRing: List<LatLng>, holes: List<List<LatLng>>): Polygon? {
        val cc = CCalcs()

        if (outerRing.isEmpty()) {
            return null
        }

        val fc = GeometryFactory()

        val exteriorRing = LinearRing(CoordinateArraySequence(outerRing.transform { coordinate ->  cc.ToMercator(coordinate) }.toTypedArray()), fc)

        val interiorRings = holes.transform { hole ->
            LinearRing(CoordinateArraySequence(hole.transform { cc.ToMercator(it) }.toTypedArray()), fc)
        }

        return Polygon(exteriorRing, interiorRings.toTypedArray(), fc)
    }

    /**
     * Fields whose boundary is empty are skipped. Example: two fields whose edges lie closer than
     * roughly twice the buffer distance come out as one group, while fields farther apart stay as
     * separate groups.
     */
    fun mergePolygons(polygons: List<FieldWithGroup>): List<List<List<LatLng>>> {
        val cc = CCalcs()

        val geometries = ArrayList<Geometry>()

        polygons.forEachIndexed { index, polygon ->
            val p = coordinateSetToPolygon(polygon.boundryCoordinates, polygon.holes)
            if (p != null) {
                geometries.add(inflate(p))
            }
        }

        val fc = GeometryFactory()
        val geometryCollection: Geometry =
            GeometryCollection(geometries.toTypedArray(), fc)
        // A single union over the whole collection dissolves all overlaps at once rather than pair
        // by pair.
        val solution = geometryCollection.union()
        val deflated = deflate(solution)

        val result = ArrayList<List<List<LatLng>>>()

        // A Polygon result has one part and a MultiPolygon has one part per polygon; any other
        // part type still adds an empty group.
        for (currentPolygon in 0 until deflated.numGeometries) {
            val polygonGroup = ArrayList<List<LatLng>>()
            var geometryN = deflated.getGeometryN(currentPolygon)
            when (geometryN) {
                is Polygon -> {
                    val p = geometryN
                    val polygonPoints = p.exteriorRing.coordinates.toList().transform {
                        cc.ToLonLat(it)
                    }

                    val holes = ArrayList<List<LatLng>>()
                    for (i in 0 until p.numInteriorRing) {
                        val h = p.getInteriorRingN(i)
                        holes.add(h.coordinates.toList().transform { cc.ToLonLat(it) })
                    }

                    polygonGroup.add(polygonPoints)
                    polygonGroup.addAll(holes)
                }
            }

            result.add(polygonGroup)
        }

        return result
    }

    /**
     * Plain union with no inflate or deflate, so only overlapping or touching shapes merge.
     * Returns an empty list if either input yields no polygon.
     */
    fun mergePolygons(polygon1: List<List<LatLng>>, polygon2: List<List<LatLng>>): List<List<List<LatLng>>> {
        val cc = CCalcs()
        val p1 = coordinateSetToPolygon(polygon1)
        val p2 = coordinateSetToPolygon(polygon2)
        if (p1 != null && p2 != null) {
            val result = ArrayList<List<List<LatLng>>>()

            val solution = p1.union(p2)

            if (solution != null) {
                for (currentPolygon in 0 until solution.numGeometries) {
                    val polygonGroup = ArrayList<List<LatLng>>()
                    var geometryN = solution.getGeometryN(currentPolygon)
                    when (geometryN) {
                        is Polygon -> {
                            val p = geometryN
                            val polygonPoints = p.exteriorRing.coordinates.toList().transform {
                                cc.ToLonLat(it)
                            }

                            val holes = ArrayList<List<LatLng>>()
                            for (i in 0 until p.numInteriorRing) {
                                val h = p.getInteriorRingN(i)
                                holes.add(h.coordinates.toList().transform { cc.ToLonLat(it) })
                            }

                            polygonGroup.add(polygonPoints)
                            polygonGroup.addAll(holes)
                        }
                    }

                    result.add(polygonGroup)
                }
            }

            return result
        }
        return emptyList()
    }


    /**
     * Polygonization - find polygons in a set of other geometries
     */
    fun polygonize(geometry: Geometry): Geometry {
        // Collects every linear component, polygon boundaries included, so the faces are rebuilt
        // from line work alone.
        val lines: Collection<*> = LineStringExtracter.getLines(geometry)
        val polygonizer = Polygonizer()
        polygonizer.add(lines)
        val polygons: Collection<*> = polygonizer.getPolygons()
        val polyGeoms: Array<Polygon> = GeometryFactory.toPolygonArray(polygons)
        // Using the input geometry's factory keeps its precision model and SRID.
        return geometry.factory.createGeometryCollection(polyGeoms)
    }
}
