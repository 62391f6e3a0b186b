/*
 * Draws the sprayed coverage of a field track on a Google Map as filled polygons, built as JTS
 * buffers in spherical Mercator metres. Sprayed points are either streamed one at a time through
 * handleAddPointAction or replayed from a loaded track in handleReplaceAddTrackAction. Both paths
 * pass them to addNewCoordinate, which groups them into areas split at sharp turns and stores each
 * area's points and buffer geometries in resultList. Map changes are queued as Main-dispatcher
 * jobs: polygons keeps the drawn map polygons at the same index as their resultList entry, and
 * lastRendered marks the first entry to redraw. Replacing a track resets this shared state and
 * recomputes sprayed area and length.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.graphics.Color
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import lt.aldeto.libraries.map.utils.toMercator
import lt.bratero.fieldnavigator.core.spray.SprayPolygonManager
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.operation.buffer.BufferOp
import org.locationtech.jts.operation.buffer.BufferParameters

open class JTSTileTrackDisplayManagerDEV:TrackDisplayManager(), SprayPolygonManager.TrackDisplayManagerInterface{
    protected var displayedTrack: TrackWithWayLines? = null
    /**
     * Red centre lines, one per sprayed section of a loaded track; only
     * handleReplaceAddTrackAction adds to this list.
     */
    private var polylines = mutableListOf<Polyline>()
    var trackPoints = mutableListOf<TrackPointEntity>()
    /**
     * Buffer distance in Mercator units; 0.0 means it has not yet been computed for the current
     * track.
     */
    var mercatorWidth: Double = 0.0
    val geometryFactory = GeometryFactory()
    /**
     * Point from which the distance to the next coordinate is measured in addNewCoordinate; null
     * means the current area has no points yet.
     */
    var referenceCoordinate: LatLng? = null
    /**
     * Heading taken when the current area got its second distinct point; it stays fixed until the
     * area is split or reset.
     */
    var previousHeading: Double? = null
    var previousHeadingEnd: Double? = null
    /**
     * One entry per coverage area: the area's points and its buffer geometries in Mercator
     * coordinates. The last entry is the area still being extended.
     */
    val resultList: MutableList<Pair<List<LatLng>,List<Geometry>>> = mutableListOf()
    /**
     * Index of the first resultList entry whose polygons may be stale and must be redrawn.
     */
    var lastRendered = 0
    /**
     * Map polygons drawn for each resultList entry, at the same index.
     */
    val polygons = mutableListOf<List<Polygon>>()


    override suspend fun handleAddPointAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<AddPointToTrackArgument>,
        scope: CoroutineScope
    ) {
        Log.e("TrackDisplayManager", "handleAddPointAction")

        val dTrack = displayedTrack
        if (dTrack != null) {
            var isSpraying = action.actionArg.point.sprayed
            val last = resultList.lastOrNull()
            // An unsprayed point after a non-empty area closes that area, so the next sprayed
            // point starts a fresh entry with no heading history. Repeated unsprayed points add
            // nothing more, because the new last entry is empty.
            if (isSpraying == false && last != null && last.first.isNotEmpty()) {
                resultList.add(Pair(emptyList(),emptyList()))
                subList = mutableListOf()
                referenceCoordinate = null
                previousHeading = null
                previousHeadingEnd = null
            } else if (isSpraying) {
                val trackPointLatLng = action.actionArg.point.point
                // Computed once per track from the first point, as the distance between the point
                // and a point offset half the implement width east. For a 10 m implement these are
                // 5 m apart on the ground before Mercator stretching. It is used as the
                // buffer distance on each side of the line.
                if (mercatorWidth == 0.0) {
                    val centerPointOffset = SphericalUtil.computeOffset(
                        trackPointLatLng,
                        dTrack.track.implementWidth / 2f,
                        90.0
                    )
                    var secondPoint = SphericalUtil.computeOffset(
                        trackPointLatLng,
                        dTrack.track.implementWidth / 2f,
                        180.0
                    )
                    // A single LatLng's toMercator() resolves to the imported library extension,
                    // not to this class's member, which takes the point as an argument. At
                    // latitude 60° the Mercator scale is 1/cos 60° = 2, so a 5 m half width
                    // becomes about 10 Mercator units.
                    val mercator1 = centerPointOffset.toMercator()
                    val mercator2 = trackPointLatLng.toMercator()
                    mercatorWidth = mercator1.distance(mercator2)
                }

                addNewCoordinate(trackPointLatLng, mercatorWidth)
                // The block reads resultList when it runs on Main, not when it is queued.
                jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
                    // Only entries from lastRendered onward can have changed, because
                    // addNewCoordinate rewrites just the last entry and may append one more. Their
                    // old map polygons are removed before redrawing.
                    for (i in lastRendered until resultList.size) {
                        polygons.getOrNull(lastRendered)?.forEach { it.remove() }
                        polygons.getOrNull(lastRendered)?.let { polygons.removeAt(lastRendered) }
                        resultList[i].second.forEach { geometry ->
                            // Ensure the polygons list is initialized for this index
                            while (i >= polygons.size) {
                                polygons.add(emptyList())
                            }
                            renderGeometries(geometry, i)
                        }
                        // Leaves lastRendered on the final entry, so the area that is still
                        // growing is redrawn on the next point.
                        lastRendered = resultList.size - 1
                    }

                    Log.e("TrackDisplayManager", "handleAddPointAction")
                })

            }
        }

    }

    override suspend fun handleRemoveTrackAction(jobsToCompleteAction: MutableList<Deferred<*>>, action: Action<RemoveTrackArgument>, scope: CoroutineScope) {
        displayedTrack = null
        // Map objects may only be touched on the main thread, so removal is queued rather than
        // done here.
        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            polygons.forEach { it.forEach { it.remove() } }
            polygons.clear()
            polylines.forEach { it.remove() }
            polylines.clear()
        })
    }

    override suspend fun handleReplaceAddTrackAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ReplaceTrackArgument>,
        scope: CoroutineScope
    ) {
        Log.e("TrackDisplayManager", "handleReplaceAddTrackAction")

        mercatorWidth = 0.0
        val trackWithWay = action.actionArg.track!!
        displayedTrack = trackWithWay
        // polygons is cleared a few lines below, so the queued removal works on this copy of the
        // inner lists.
        val polysToRemove = polygons.toList()

        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            polysToRemove.forEach { it.forEach { it.remove() } }
            polylines.forEach { it.remove() }
            polylines.clear()
        })
        resultList.clear()
        polygons.clear()
        lastRendered = 0
        this.trackPoints.clear()

        val trackPoints = trackWithWay.trackPoints.toMutableList()
        val sprayingSections = mutableListOf<MutableList<LatLng>>()
        accumulatedArea = 0.0
        accumulatedDistance = 0.0
        // Starts as false, so a track whose first point is sprayed opens a section at once.
        var isPreviousSpraying = false
        trackPoints.forEach { trackPoint ->
            if (mercatorWidth == 0.0) {
                val offsetLatLng = SphericalUtil.computeOffset(trackPoint.coordinate.point, trackWithWay.track.implementWidth / 2f, 90.0)
                val centerLatLng = SphericalUtil.computeOffset(trackPoint.coordinate.point, trackWithWay.track.implementWidth / 2f, 180.0)
                val mercator1 = offsetLatLng.toMercator()
                val mercator2 = trackPoint.coordinate.point.toMercator()
                mercatorWidth = mercator1.distance(mercator2)
            }
            this.trackPoints.add(trackPoint)
            // A section opens at each change from unsprayed to sprayed. For example, flags T,T,F,T
            // give sections [p0,p1] and [p3].
            if (trackPoint.sprayed && !isPreviousSpraying) {
                sprayingSections.add(mutableListOf())
            }
            if (trackPoint.sprayed) {
                // Add to currently tracked section (last section)
                var section = sprayingSections[sprayingSections.size - 1]
                section.add(trackPoint.coordinate.point)
                if (section.size > 1) {
                    val distance =
                        SphericalUtil.computeDistanceBetween(
                            section[section.size - 2],
                            section[section.size - 1]
                        )
                    // Each consecutive sprayed pair adds width times distance: a 10 m implement
                    // and points 3 m apart add 30 m² and 3 m.
                    accumulatedArea += trackWithWay.track.implementWidth * distance
                    accumulatedDistance += distance
                }
                sprayingSections[sprayingSections.size - 1] = section
            }
            isPreviousSpraying = trackPoint.sprayed

        }
        var flatBufferParams = BufferParameters().apply {
            setEndCapStyle(BufferParameters.CAP_FLAT)
            setJoinStyle(BufferParameters.JOIN_ROUND)
            setSimplifyFactor(1e-4)
        }
        // Each section starts from a cleared heading and reference state with its own empty entry,
        // so areas never join across an unsprayed gap.
        for (section in sprayingSections) {
            subList = mutableListOf()
            referenceCoordinate = null
            previousHeading = null
            previousHeadingEnd = null
            resultList.add(Pair(emptyList(),emptyList()))
            for(i in 0..section.size-1) {
                val pointWithInSection = section[i]
                addNewCoordinate(pointWithInSection, mercatorWidth)
            }

        }
        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {

            sprayingSections.forEach { section ->
                val polyline = map!!.addPolyline(PolylineOptions().addAll(section).color(Color.RED).width(5f).zIndex(101f))
                polylines.add(polyline)
            }


            for (i in lastRendered until resultList.size) {
                polygons.getOrNull(lastRendered)?.forEach { it.remove() }
                polygons.getOrNull(lastRendered)?.let { polygons.removeAt(lastRendered) }
                resultList[i].second.forEach { geometry ->
                    // Ensure the polygons list is initialized for this index
                    while (i >= polygons.size) {
                        polygons.add(emptyList())
                    }
                    renderGeometries(geometry, i)
                }
                lastRendered = resultList.size - 1

                Log.e("TrackDisplayManager", "handleReplaceAddTrackAction - jobsToCompleteAction - END")
            }
        })
        Log.e("TrackDisplayManager", "handleReplaceAddTrackAction - END")



    }

    /**
     * Renders one geometry into the map polygons for resultList entry index. Collections,
     * including multi-polygons, are flattened recursively. Only the exterior ring of each polygon
     * is drawn, and other geometry types are skipped.
     */
    fun renderGeometries(geometry: Geometry, index: Int) {
        when (geometry) {
            is GeometryCollection -> {
                for (i in 0 until geometry.numGeometries) {
                    val geometryN = geometry.getGeometryN(i)
                    renderGeometries(geometryN, index)
                }
            }

            is org.locationtech.jts.geom.Polygon -> {
                if (geometry.exteriorRing.numPoints > 1) {
                    val colorModel = ColorModel.initializeColorModel(Color.GREEN)
                    val polyOptions = PolygonOptions()
                        .fillColor(colorModel.fill)
                        .strokeColor(Color.RED)
                        .strokeWidth(2f)
                        .zIndex(5f)
                        .geodesic(true)
                    // Buffer coordinates are Mercator metres, so they are converted back to
                    // latitude and longitude for the map.
                    polyOptions.addAll(geometry.exteriorRing.coordinates.toList().toLonLat())
                    val googleMap = map
                    if (googleMap != null) {
                        // Callers pad polygons past index before calling, so this only matters for
                        // a direct call whose index equals the list size.
                        if(polygons.getOrNull(index) == null) {
                            polygons.add(emptyList())
                        }
                        // Entries are read-only lists, so a copy with the new polygon replaces the
                        // entry.
                        val polyList = polygons[index].toMutableList()
                        polyList.add(googleMap.addPolygon(polyOptions))
                        polygons[index] = polyList
                    }

                }
            }
        }
    }

    /**
     * Extends the current coverage area with one coordinate and rebuffers it into the last
     * resultList entry. When the track turns too sharply, it starts a new entry instead.
     */
    fun addNewCoordinate(coordinate: LatLng, width: Double) {

        if (resultList.size == 0) {
            resultList.add(Pair(emptyList(), emptyList()))
        }
        if(this.referenceCoordinate == null) {
            referenceCoordinate = coordinate
            subList.add(coordinate)
        } else {
            val referenceCoordinate = referenceCoordinate!!
            val distanceToCenter = MyGeoUtils.calculateDistance(listOf(referenceCoordinate, coordinate))
            // Points within width/20 of the reference, for example 0.5 for a width of 10, are kept
            // but move neither the reference nor the headings.
            if(distanceToCenter < width / 20f) {
                subList.add(coordinate)
            } else {
                // The first point far enough from the reference fixes both the start heading and
                // the end heading of the area.
                if(previousHeading == null) {
                    subList.add(coordinate)
                    previousHeading = MyGeoUtils.getGeneralDirection(subList)
                    previousHeadingEnd = MyGeoUtils.getGeneralDirection(subList)
                } else {
                    val heading = SphericalUtil.computeHeading(subList.last(), coordinate)
                    // Splits when the latest step differs by more than 90 from either the start
                    // heading or the previous step. Because previousHeading stays fixed, a gradual
                    // U-turn also splits once a step points more than 90 away from where the area
                    // began.
                    if(MyGeoUtils.getBearingDifference(previousHeading!!, heading) > 90 || (MyGeoUtils.getBearingDifference(previousHeadingEnd!!, heading) > 90)) {
                        //get previous buffer situation
                        resultList[resultList.lastIndex] = bufferCalculation(width, subList)
                        //create new buffer area starting from the end of previous
                        resultList.add(Pair(emptyList(), emptyList()))
                        //get last point from previous area
                        val previousReference = subList.last()
                        subList = mutableListOf()
                        this.referenceCoordinate = coordinate
                        // The new area starts at the old area's last point, which is what lets
                        // bufferCalculation detect the shared point and add a round joint there.
                        subList.add(previousReference)
                        subList.add(coordinate)
                        previousHeading = MyGeoUtils.getGeneralDirection(subList)
                        previousHeadingEnd = MyGeoUtils.getGeneralDirection(subList)
                    } else {
                        // Only the end heading follows the track; the start heading stays as it
                        // was.
                        previousHeadingEnd = MyGeoUtils.getGeneralDirection(listOf(subList.last(), coordinate))
                        subList.add(coordinate)
                        this.referenceCoordinate = coordinate
                        resultList[resultList.lastIndex] = bufferCalculation(width, subList)
                        // Returns early because the area was already rebuffered; the other
                        // branches rely on the rebuffer at the end of the method.
                        return
                    }

                }
            }
        }
        resultList[resultList.lastIndex] = bufferCalculation(width, subList)
    }

    /**
     * Points of the area currently being built, in the order they were accepted.
     */
    var subList = mutableListOf<LatLng>()


    override fun addPolygon(polyOptions: PolygonOptions?): Polygon {
        // zIndex 11 draws these above the coverage polygons at 5. A null option set or an absent
        // map throws here.
        polyOptions!!.zIndex(11f)
        return map!!.addPolygon(polyOptions)
    }

    override val track: TrackWithWayLines?
        get() = displayedTrack

    override fun isPolyline(): Boolean {
        return false
    }

    override fun onCameraIdle() {
    }

    override fun onCameraMove() {
    }

    /**
     * Flat caps end the band squarely at the first and last points, and round joins smooth the
     * bends. Each quarter circle is approximated by 4 segments.
     */
    val bufferParamFlat by lazy {
        BufferParameters().apply {
            setEndCapStyle(BufferParameters.CAP_FLAT)
            setJoinStyle(BufferParameters.JOIN_ROUND)
            setQuadrantSegments(4)
        }
    }
    /**
     * Buffering a single point with round caps and 4 segments per quadrant gives a 16-sided disk,
     * which is used for turn joints.
     */
    val bufferParamRound by lazy {
        BufferParameters().apply {
            setEndCapStyle(BufferParameters.CAP_ROUND)
            setJoinStyle(BufferParameters.JOIN_ROUND)
            setQuadrantSegments(4)
        }
    }


    /**
     * Buffers points into a band extending width on each side in Mercator space. Fewer than 2
     * points give no geometry, but the points are still returned so the entry records where the
     * area ends.
     */
    fun bufferCalculation(width: Double, points: List<LatLng>): Pair<List<LatLng>,List<Geometry>> {
        if (points.size < 2) return Pair(points,emptyList())
        val results = mutableListOf<Geometry>()
        val lineBuffer = BufferOp.bufferOp(
            LineString(
                CoordinateArraySequence(points.toMercator().toTypedArray()),
                geometryFactory
            ), width, bufferParamFlat
        )

        // Round joint with the previous area, excluding what both areas already cover
        val lastGroupOrNull = resultList.getOrNull(resultList.lastIndex - 1)?.let {

            // Equal first and last points mean this area continues the previous one after a split
            // in addNewCoordinate.
            if (it.first.last() == points.first()) {
                val referencePoint = BufferOp.bufferOp(
                    Point(
                        CoordinateArraySequence(arrayOf(points[0].toMercator())),
                        geometryFactory
                    ),
                    width, bufferParamRound
                )
                // The previous area's last geometry is always its line buffer, since it is added
                // after any joint. Subtracting it and this area's band leaves only the wedge at
                // the turn that neither band covers.
                referencePoint.difference(it.second.last()).difference(lineBuffer)
            } else null
        }

        if (lastGroupOrNull != null) {
            results.add(lastGroupOrNull)
        }
        results.add(lineBuffer)


        return Pair(points,results)
    }


    var accumulatedArea = 0.0
    override val area: Double
        get() = accumulatedArea + 0
    var accumulatedDistance = 0.0
    override val length: Double
        get() = accumulatedDistance + 0



    /**
     * Adds area and length reported from outside onto the totals that handleReplaceAddTrackAction
     * computed.
     */
    override fun flushPolygonsToTiles(trackPoints: List<TrackPointEntity>, area: Double, length: Double) {
        accumulatedArea += area
        accumulatedDistance += length
    }


    // Inverse spherical Mercator: EPSG:3857 metres to EPSG:4326 degrees
    fun toLonLat(given: Coordinate): LatLng {
        // x equal to shift maps to longitude 180°.
        var shift = 2.003750834E7
        var longitude = given.x/shift*180
        var latitude = given.y/shift*180
        // For y = 0: exp(0) = 1 and atan(1) = π/4, so 2·π/4 − π/2 = 0 and the latitude is 0°.
        latitude = 180/Math.PI*(2*Math.atan( Math.exp(latitude*Math.PI/180.0))- Math.PI/2.0);
        return LatLng(latitude, longitude)
    }

    fun List<Coordinate>.toLonLat(): List<LatLng> {
        // Passes toLonLat to MyGeoUtils.transform as the conversion for each coordinate.
        return MyGeoUtils.transform(this) { toLonLat(it) }
    }

    fun List<LatLng>.toMercator(): List<Coordinate> {
        return MyGeoUtils.transform(this) { coord -> toMercator(coord) }
    }

    // Spherical Mercator: EPSG:4326 degrees to EPSG:3857 metres
    fun toMercator(given: LatLng): Coordinate {
        var shift = 2.003750834E7;
        // At latitude 0, tan(π/4) = 1 and log 1 = 0, so y = 0. A longitude of 90 gives x =
        // shift/2, about 1.0019E7.
        var y = Math.log( Math.tan((90 + given.latitude)*Math.PI /360.0))/ (Math.PI /180.0)
        y = y * shift/180.0
        return Coordinate(
            given.longitude*shift/180,
            y
        )
    }

}
