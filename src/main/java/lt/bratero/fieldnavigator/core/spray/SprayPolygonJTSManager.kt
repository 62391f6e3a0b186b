/*
 * Turns a stream of GPS track points into sprayed-area polygons on a map. Sprayed points are
 * grouped into short, roughly straight runs kept in resultList; each run is projected to Web
 * Mercator, buffered with JTS by half the implement width, and drawn through the attached
 * TrackDisplayManager interface. A point that is not sprayed closes the current run. Length and
 * area are added up segment by segment. When too many runs have been drawn, all runs but the last
 * are taken off the map and handed to flushPolygonsToTiles together with their totals. The public
 * entry points addPoint, setImplementWidth and clear run inside the same synchronized block.
 */
package lt.bratero.fieldnavigator.core.spray

import android.graphics.Color
import android.util.Log

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.SphericalUtil

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.tan

import lt.aldeto.libraries.map.utils.toMercator
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackDisplayManager
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.transform

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Polygon as JTSPolygon
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.operation.buffer.BufferOp
import org.locationtech.jts.operation.buffer.BufferParameters

class SprayPolygonJTSManager() {
    /**
     * Used only as the monitor object for synchronized blocks; its own lock() and unlock() are
     * never called here.
     */
    private val multiThreadLock: Lock = ReentrantLock()
    /**
     * Holds every point given to addPointInternal, sprayed or not, so setImplementWidth can replay
     * them after a width change.
     */
    var trackPoints: MutableList<TrackPointEntity> = mutableListOf()
    /**
     * Implement width in metres, as passed to SphericalUtil.computeOffset; it also sets the area
     * per metre driven and the width/20 merge distance.
     */
    private var width: Double = 0.0
    private val color = 0xB100FF00.toInt()
    private val color2 = 0xB10FFF00.toInt()
    val geometryFactory = GeometryFactory()
    /**
     * One entry per run, pairing its points with its buffered geometries; the last entry is the
     * run still growing, and an entry of two empty lists marks a spraying gap.
     */
    val resultList = mutableListOf<Pair<List<TrackPointEntity>, List<Geometry>>>()
    /**
     * Map polygons drawn for the resultList entry at the same index.
     */
    val polygons: MutableList<List<Polygon>> = mutableListOf()
    /**
     * Points of the run being built; after a split it starts with the previous run's last point,
     * so neighbouring runs share one point.
     */
    var subList: MutableList<TrackPointEntity> = mutableListOf()
    /**
     * Sprayed points added since the last flush.
     */
    var addedPoints: MutableList<TrackPointEntity> = mutableListOf()

    val listCircles: MutableList<Circle> = listOf<Circle>().toMutableList()

    /**
     * Flat caps make consecutive runs end square at their shared point; round joins use 4 segments
     * per quarter circle.
     */
    val bufferParamFlat: BufferParameters by lazy {
        BufferParameters().apply {
            endCapStyle = BufferParameters.CAP_FLAT
            joinStyle = BufferParameters.JOIN_ROUND
            quadrantSegments = 4
        }
    }

    val bufferParamRound: BufferParameters by lazy {
        BufferParameters().apply {
            endCapStyle = BufferParameters.CAP_ROUND
            joinStyle = BufferParameters.JOIN_ROUND
            quadrantSegments = 4
        }
    }


    /**
     * Index of the first resultList entry whose polygons are still redrawn on each sprayed point.
     */
    var lastRendered = 0

    /**
     * Last point accepted as a vertex; later points within width/20 of it are appended without any
     * heading checks.
     */
    var referenceCoordinate: TrackPointEntity? = null
    /**
     * Direction of the run at its start; previousHeadingEnd holds the direction of its newest
     * segment.
     */
    var previousHeading: Double? = null
    var previousHeadingEnd: Double? = null
    var length = 0.0
        private set
    var area = 0.0
        private set

    /**
     * Implement width in Mercator units, measured at the first sprayed point; Mercator scale grows
     * as 1/cos(latitude), so at 60 degrees a 20 m width becomes about 40 units.
     */
    var mercatorWidth: Double = 0.0

    private lateinit var mTrackDisplayManager: TrackDisplayManager.TrackDisplayManagerInterface

    companion object {
        /**
         * A run splits once it holds more than 30 points, and a flush starts once more than 30
         * polygon lists exist.
         */
        private const val MAX_POINTS_IN_POLY = 30
        private const val MAX_POLYGON_COUNT = 30
    }

    /**
     * Area is taken as segment length times width, so a 5 m segment at 20 m width adds 100 m².
     */
    private fun appendLengthAndArea(previous: LatLng, current: LatLng) {
        val distance = SphericalUtil.computeDistanceBetween(previous, current)
        length += distance
        area += distance * width
    }

    /**
     * Undoes the segment from the third-last to the second-last point of subList, which was
     * counted when that middle point arrived; subList needs at least 3 points.
     */
    private fun clearLastAdditionLengthAndArea() {
        val lastIndex = subList.lastIndex
        val prevP = subList[lastIndex - 2].point
        val curP = subList[lastIndex - 1].point
        val distance = SphericalUtil.computeDistanceBetween(prevP, curP)
        length -= distance
        area -= distance * width
    }


    /**
     * Runs after every point, but acts only when polygons holds more than 30 lists.
     */
    private fun manageAddCoordinate() {
        if (polygons.size > MAX_POLYGON_COUNT) {
            // remove all polygons except last
            for (i in 0 until polygons.size - 1) {
                for (poly in polygons[i]) {
                    poly.remove()
                }
            }

            val list = addedPoints.toMutableList()
            // Counts the points that are not in the kept run; toFlush reaches two points past them
            // into that run. With 100 added points and 10 in the last run, toCut is 90, toFlush is
            // points 0 to 91, and addedPoints keeps 90 to 99.
            val toCut = list.size - resultList.last().first.size
            val toFlush = mutableListOf<TrackPointEntity>().apply {
                addAll(list.subList(0, toCut + 2))
            }
            addedPoints = list.subList(toCut, list.size)

            val lastKnot = resultList.last()
            resultList.clear()
            resultList.add(lastKnot)

            val list2 = polygons.last()
            polygons.clear()
            polygons.add(list2)

            // Only one polygon list is left, so this sets lastRendered to 0.
            lastRendered = polygons.lastIndex

            val flushToKnot = resultList.first()
            // totals of the knot that stays on the map
            var centerPointsAreaDiff = 0.0
            var centerPointsLengthDiff = 0.0
            for (i in 1 until flushToKnot.first.size) {
                val cp1 = flushToKnot.first[i - 1].point
                val cp2 = flushToKnot.first[i].point
                val vDist = SphericalUtil.computeDistanceBetween(cp1, cp2)
                centerPointsAreaDiff += width * vDist
                centerPointsLengthDiff += vDist
            }
            // The flushed share is the running total minus what the kept run accounts for; the
            // kept run's totals then become the new running values.
            mTrackDisplayManager.flushPolygonsToTiles(toFlush, area - centerPointsAreaDiff, length - centerPointsLengthDiff)
            area = centerPointsAreaDiff
            length = centerPointsLengthDiff
        }
    }

    /**
     * Takes polygons off the map but leaves the lists as they are; clear empties them afterwards.
     */
    private fun removeFromMap() {
        for (list in polygons) {
            for (poly in list) {
                poly.remove()
            }
        }

        lastRendered = 0
        mercatorWidth = 0.0
    }

    private fun addPointInternal(newCoordinate: TrackPointEntity) {
        trackPoints.add(newCoordinate)
        val isSprayed = newCoordinate.sprayed
        // A non-sprayed point closes a non-empty run by appending an empty entry and resetting the
        // run state; repeated non-sprayed points add no more entries, because the last entry is
        // then empty.
        if (!isSprayed && resultList.lastOrNull()?.first?.isNotEmpty() == true) {
            resultList.add(Pair(listOf(), listOf()))
            subList = mutableListOf()
            referenceCoordinate = null
            previousHeading = null
            previousHeadingEnd = null
        } else if (isSprayed) {
            val point = newCoordinate.point
            if (mercatorWidth == 0.0) {
                // Offsets the point width metres due north and measures that span in Mercator
                // units.
                val b = SphericalUtil.computeOffset(point, width, 0.0)
                mercatorWidth = point.toMercator().distance(b.toMercator())
            }
            addNewCoordinate(newCoordinate)

            // Redraws every entry from lastRendered onward. The polygons drawn earlier at
            // lastRendered are removed from the map and from the list first, and lastRendered then
            // moves to the last entry.
            for (i in lastRendered until resultList.size) {
                polygons.getOrNull(lastRendered)?.forEach { it.remove() }
                if (polygons.getOrNull(lastRendered) != null) {
                    polygons.removeAt(lastRendered)
                }
                resultList[i].second.forEach {
                    // fill polygons list
                    while (i >= polygons.size) {
                        polygons.add(listOf())
                    }

                    renderGeometries(it, i)
                }
                lastRendered = resultList.size - 1
            }
            Log.e("TrackDisplayManager", "handleAddPointAction")
        }
        manageAddCoordinate()
    }

    fun addPoint(newCoordinate: TrackPointEntity) {
        synchronized(multiThreadLock) {
            addPointInternal(newCoordinate)
        }
    }

    /**
     * Sets implement width.
     */
    fun setImplementWidth(implement: Double) {
        synchronized(multiThreadLock) {
            // clear zeroes mercatorWidth with everything else, so the replay recomputes it for the
            // new width.
            val replay = ArrayList<TrackPointEntity>(trackPoints)
            // Calling clear here takes the same monitor a second time, which JVM monitors allow.
            clear()
            width = implement
            for (point in replay) {
                addPointInternal(point)
            }
        }
    }

    fun clear(){
        synchronized(multiThreadLock) {
            removeFromMap()

            // Width goes back to 0, so setImplementWidth must set it again before new points are
            // buffered.
            width = 0.0
            length = 0.0
            area = 0.0

            trackPoints.clear()
            addedPoints.clear()
            resultList.clear()
            polygons.clear()
            subList = mutableListOf()
            referenceCoordinate = null
            previousHeading = null
            previousHeadingEnd = null

            mercatorWidth = 0.0
        }
    }

    /**
     * Adds new Coordinate and runs buffer calculations
     */
    fun addNewCoordinate(coordinate: TrackPointEntity) {
        // Rebuffers the whole current run on each call and writes the result into the last
        // resultList entry.
        if (resultList.size == 0) {
            resultList.add(Pair(listOf(), listOf()))
        }

        addedPoints.add(coordinate)
        if (referenceCoordinate == null) {
            referenceCoordinate = coordinate
            subList.add(coordinate)
        } else {
            val lastCoord = subList.last().point
            // Points closer than width/20 to the reference point are simply appended; with a 20 m
            // width that distance is 1 m.
            if (MyGeoUtils.calculateDistance(
                    listOf(referenceCoordinate!!.point, coordinate.point)
                ) < (width / 20.0f).toDouble()
            ) {
                subList.add(coordinate)
            } else if (previousHeading != null) {
                val heading = SphericalUtil.computeHeading(subList.last().point, coordinate.point)
                // The run splits when the new segment turns more than 90 degrees from the run's
                // start or from its last segment, or when the run has grown past 30 points. The
                // closed run is buffered, and a new run starts with the old last point plus this
                // one.
                if (MyGeoUtils.getBearingDifference(previousHeading!!, heading) > 90 ||
                    MyGeoUtils.getBearingDifference(previousHeadingEnd!!, heading) > 90 ||
                    subList.size > MAX_POINTS_IN_POLY) {
                    resultList[resultList.lastIndex] = bufferCalculation(subList)
                    resultList.add(Pair(listOf(), listOf()))

                    val lastPoint = subList.last()
                    subList = mutableListOf()
                    referenceCoordinate = coordinate
                    subList.add(lastPoint)
                    subList.add(coordinate)
                    previousHeading = getGeneralDirection(subList)
                    previousHeadingEnd = getGeneralDirection(subList)
                } else {
                    previousHeadingEnd = getGeneralDirection(listOf(subList.last(), coordinate))
                    subList.add(coordinate)
                    referenceCoordinate = coordinate
                }
            } else {
                subList.add(coordinate)
                previousHeading = getGeneralDirection(subList)
                previousHeadingEnd = previousHeading
            }
            if (subList.size > 2) {
                // if 3 points on the same line then remove the one in middle
                val lastIndex = subList.lastIndex
                val prevPoint = subList[lastIndex - 2].point
                val lastPoint = subList[lastIndex].point
                val middlePoint = subList[lastIndex - 1].point
                val distToLine = MyGeoUtils.lineToPointDistance(prevPoint, lastPoint, middlePoint)
                // A middle point lying almost on the line between its neighbours is dropped. Its
                // earlier segment is subtracted first, and the step below then counts the segment
                // from the first neighbour to the new point.
                if (distToLine < 0.1) {
                    clearLastAdditionLengthAndArea()
                    subList.removeAt(lastIndex - 1)
                }
            }

            // The last two points of subList form the newest segment, whichever branch ran above.
            val curP = subList[subList.lastIndex - 1].point
            val newP = subList[subList.lastIndex].point
            appendLengthAndArea(curP, newP)
        }
        resultList[resultList.lastIndex] = bufferCalculation(subList)
    }


    fun bufferCalculation(points: List<TrackPointEntity>): Pair<List<TrackPointEntity>, List<Geometry>> {

        // A single point has no line to buffer, so it gets no geometry.
        if (points.size < 2) return Pair(points, listOf())

        val resultTr = mutableListOf<Geometry>()
        val lineRingM = LineString(CoordinateArraySequence(points.toMercatorTr().toTypedArray()), geometryFactory)

        // Half the width on each side of the line gives the full spray swath.
        val bufferR = BufferOp.bufferOp(lineRingM, mercatorWidth / 2, bufferParamFlat)

        // Reads the entry before the last one, so it relies on the run being buffered sitting in
        // the last slot, as it does at both call sites.
        resultList.getOrNull(resultList.lastIndex - 1)?.let {
            // draw connection between two buffers
            if (it.first.last() == points.first() && it.first.size > 1 && points.size > 1) {
                // These corner points use the imported LatLng.toMercator extension, while the
                // run's own line uses toMercatorTr below.
                val last1 = it.first[it.first.size - 2].point.toMercator()
                val last2 = it.first[it.first.size - 1].point.toMercator()
                val first1 = points[1].point.toMercator()
                val linRingConnect = LineString(
                    CoordinateArraySequence(arrayOf(last1, last2, first1)),
                    geometryFactory
                )

                resultTr.add(BufferOp.bufferOp(linRingConnect, mercatorWidth / 2, bufferParamFlat)
                    .difference(it.second.last())
                    .difference(bufferR)
                )
            }
        }


        resultTr.add(bufferR)

        return Pair(points, resultTr)
    }

    fun getGeneralDirection(curve: List<TrackPointEntity>): Double {
        var sumLengths = 0.0
        var multipliedSum = 0.0
        var multipliedCosSum = 0.0

        // Each consecutive pair adds its heading, in degrees clockwise from north as SphericalUtil
        // gives it, weighted by its length.
        curve.forEachIndexed { index, from ->
            if (index < curve.size - 1) {
                val c1 = curve[index + 1]
                val heading = SphericalUtil.computeHeading(from.point, c1.point)
                val length = SphericalUtil.computeDistanceBetween(from.point, c1.point)
                sumLengths += length
                multipliedSum += sin(Math.toRadians(heading)) * length
                multipliedCosSum += cos(Math.toRadians(heading)) * length
            }
        }
        // Length-weighted mean heading, averaged as unit vectors so headings either side of 180
        // do not cancel. Segments of 10 m at 0 degrees and 30 m at 90 degrees give about
        // 71.6. Fewer than two points, or all points coincident, give NaN (0/0).
        return Math.toDegrees(atan2(multipliedSum / sumLengths, multipliedCosSum / sumLengths))
    }


    /**
     * Must be called before any sprayed point is drawn or flushed; otherwise the lateinit
     * mTrackDisplayManager throws UninitializedPropertyAccessException.
     */
    fun attachToManager(trackDisplayManager: TrackDisplayManager.TrackDisplayManagerInterface) {
        mTrackDisplayManager = trackDisplayManager
    }



    fun renderGeometries(geometry: Geometry, index:Int) {

        // Difference operations can return multi-part results, so collections are unpacked
        // recursively and every part is drawn into the same index.
        if (geometry is GeometryCollection) {
            for (i in 0 until geometry.numGeometries) {
                renderGeometries(geometry.getGeometryN(i), index)
            }
        } else if (geometry is JTSPolygon) {

            // Only the exterior ring is drawn, so any holes in a polygon are not shown.
            if (geometry.exteriorRing.numPoints > 1) {
                val shape =
                    PolygonOptions()
                        .fillColor(
                            color
                        )
                        .strokeColor(
                            Color.TRANSPARENT
                        )
                        .strokeWidth(2f)
                        .zIndex(8f)
                        .geodesic(true)
                shape.addAll(geometry.exteriorRing.coordinates.asList().toLonLat())
                if (polygons.getOrNull(index) == null) {
                    polygons.add(listOf())
                }
                // The stored list is read-only, so it is copied, the new map polygon is added, and
                // the copy is stored back.
                polygons[index] = polygons[index].toMutableList().apply {
                    add(mTrackDisplayManager.addPolygon(shape))
                }
            }
        }
    }

    /**
     * Inverse of toMercator below: x = 20037508.34 maps to longitude 180, and y = 0 maps to
     * latitude 0.
     */
    fun toLonLat(given: Coordinate): LatLng {
        val lon = given.x
        val lat = given.y
        val rLon = 20037508.34
        val lon2 = (lon / rLon) * 180.0
        var lat2 = (lat / rLon) * 180.0
        lat2 = 180.0 / Math.PI * (2 * atan(exp(lat2 * Math.PI / 180.0)) - Math.PI / 2.0)
        return LatLng(lat2, lon2)
    }

    fun List<Coordinate>.toLonLat(): List<LatLng> {
        return this.transform {
            toLonLat(it)
        }
    }

    /**
     * Forward spherical Mercator projection: longitude 90 gives x = 10018754.17, and y grows
     * without bound as latitude nears ±90.
     */
    fun toMercator(given: LatLng): Coordinate {
        val lon = given.longitude
        val lat = given.latitude
        val rLon = 20037508.34
        val x: Double = rLon * lon / 180
        var y = ln(tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180)
        y = y * rLon / 180
        return Coordinate(x, y)
    }

    fun List<LatLng>.toMercator(): List<Coordinate> {
        return this.transform {
            toMercator(it)
        }
    }

    /**
     * Projects the points of a run for bufferCalculation.
     */
    fun List<TrackPointEntity>.toMercatorTr(): List<Coordinate> {
        return this.transform {
            toMercator(it.point)
        }
    }
}
