/*
 * Draws a track on a Google Map as tiled spray coverage and keeps its sprayed area and length.
 * When a track is replaced, its points go to a tile provider, which is shown through a tile
 * overlay. New points go to a JTS-based calculator that is attached to this manager. The
 * calculator can later call flushPolygonsToTiles to hand its finished points to the provider and
 * add to the totals. Map work runs on the main dispatcher, and most of it is queued as deferred
 * jobs that callers can await.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.core.spray.SprayPolygonJTSManager
import lt.bratero.fieldnavigator.core.spray.SprayTilePathProvider
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity

open class PathTilesTrackJTSDisplayManager(val provider: SprayTilePathProvider) : TrackDisplayManager(),
    TrackDisplayManager.TrackDisplayManagerInterface {

    /**
     * Sum of segment distance in meters times implement width, covering only points already handed
     * to the tile provider.
     */
    var accumulatedArea = 0.0
    var accumulatedDistance = 0.0
    val TAG = "PathTilesTrackJTSDisplayManager"

    private var polyline : Polyline? = null
    private var tileOverlay : TileOverlay? = null
    protected var displayedTrack : TrackWithWayLines? = null
    protected var pathTilesDynamicCalculator : SprayPolygonJTSManager = SprayPolygonJTSManager()

    override suspend fun handleAddPointAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<AddPointToTrackArgument>,
        scope: CoroutineScope
    ) {
        // The deferred is queued so the caller can await the point reaching the calculator before
        // it treats the action as done.
        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            val started = System.currentTimeMillis()
            pathTilesDynamicCalculator.addPoint(action.actionArg.point)
            Log.e(TAG, "Added point in ${System.currentTimeMillis() - started}ms")
        })

    }

    override suspend fun handleRemoveTrackAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<RemoveTrackArgument>,
        scope: CoroutineScope
    ) {
        // Cleared right away, before the queued job runs, so track returns null at once.
        displayedTrack = null
        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            pathTilesDynamicCalculator.clear()
            this@PathTilesTrackJTSDisplayManager.tileOverlay?.remove()
            this@PathTilesTrackJTSDisplayManager.tileOverlay = null
        })
    }

    override suspend fun handleReplaceAddTrackAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ReplaceTrackArgument>,
        scope: CoroutineScope
    ) {

        val track = action.actionArg.track!!
        displayedTrack = track

        // Launched rather than queued, so awaiting the job list does not wait for the calculator
        // reset and new width.
        scope.launch(Dispatchers.Main) {
            pathTilesDynamicCalculator.clear()
            pathTilesDynamicCalculator.setImplementWidth(track.track.implementWidth)
        }

        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            this@PathTilesTrackJTSDisplayManager.tileOverlay?.remove()
            this@PathTilesTrackJTSDisplayManager.tileOverlay = null
        })

        // Copied so the loop and the provider work on a fixed list, even if the track's own list
        // changes.
        val allTrackPoints = ArrayList<TrackPointEntity>(track.trackPoints)
        val lines = ArrayList<MutableList<LatLng>>()

        this@PathTilesTrackJTSDisplayManager.accumulatedArea = 0.0
        this@PathTilesTrackJTSDisplayManager.accumulatedDistance = 0.0

        // Split sprayed points into continuous segments, summing their length and covered area
        var lastPointIsSprayable = false;
        // Each run of sprayed points opens its own line. For example, flags true, true, false,
        // true give lines [p1,p2] and [p4]. Only p1 to p2 adds distance, and the gap across the
        // unsprayed point is never counted.
        for(point in allTrackPoints) {
            if(point.sprayed) {
                if(!lastPointIsSprayable) {
                    lines.add(ArrayList())
                }
            }
            if(point.sprayed) {
                // Never empty here, because lastPointIsSprayable starts false, so the first
                // sprayed point always opens a line.
                var lastLine = lines[lines.size - 1]
                lastLine.add(point.coordinate.point)
                if(lastLine.size > 1) {
                    val distance = SphericalUtil.computeDistanceBetween(lastLine[lastLine.size - 2], lastLine[lastLine.size - 1])
                    this@PathTilesTrackJTSDisplayManager.accumulatedArea += distance * track.track.implementWidth
                    this@PathTilesTrackJTSDisplayManager.accumulatedDistance += distance
                }
                lines[lines.size - 1] = lastLine
            }

            lastPointIsSprayable = point.sprayed
        }
        // Width is set and old lines are cleared before all points, sprayed or not, are handed
        // over.
        provider.width = track.track.implementWidth
        provider.clear()
        provider.addLinesToDisplay(allTrackPoints)

        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            // zIndex 10 keeps the tiles under circles and polygons at 11. If map is null, no
            // overlay is kept.
            this@PathTilesTrackJTSDisplayManager.tileOverlay = map?.addTileOverlay(TileOverlayOptions().tileProvider(provider).zIndex(10f))
        })
    }

    /**
     * zIndex 11 draws circles above the tile overlay at 10.
     */
    override fun addCircle(circleOptions: CircleOptions): Circle {
        circleOptions.zIndex(11f)
        return map!!.addCircle(circleOptions)
    }

    override fun addPolygon(polyOptions: PolygonOptions): Polygon {
        polyOptions!!.zIndex(11f)
        return map!!.addPolygon(polyOptions)
    }

    override fun attachCoroutinesContextMenu(scope: CoroutineScope, googleMap: GoogleMap) {
        super.attachCoroutinesContextMenu(scope, googleMap)
        // Attached after the base setup, so the calculator can call back into this manager, for
        // example through flushPolygonsToTiles.
        pathTilesDynamicCalculator.attachToManager(this)
    }

    override fun flushPolygonsToTiles(
        trackPoints: List<TrackPointEntity>,
        area: Double,
        length: Double
    ) {
        provider.addLinesToDisplay(trackPoints)
        accumulatedArea += area
        accumulatedDistance += length
        // Dropping cached tiles makes the map request them again, so the new lines show up.
        tileOverlay?.clearTileCache()

    }

    /**
     * Flushed totals plus the calculator's running part, so points still in the calculator are
     * counted too.
     */
    override val area: Double
        get() = accumulatedArea + pathTilesDynamicCalculator.area

    override val length: Double
        get() = accumulatedDistance + pathTilesDynamicCalculator.length

    override val track: TrackWithWayLines?
        get() = displayedTrack

    override fun isPolyline(): Boolean {
        return false
    }

    override fun onCameraIdle() {

    }

    override fun onCameraMove() {
    }

    override fun onDestroy() {
        // The calculator is cleared before the base class cleanup runs.
        pathTilesDynamicCalculator.clear()
        super.onDestroy()
    }

}
