/*
 * Shows a spray track on a Google Map as a tile overlay, with live polygons drawn on top while the
 * track grows. Replacing the track splits its sprayed points into continuous runs, sums their
 * length and covered area, and hands the points to the tile provider before a tile overlay is
 * added at z-index 10. New points go to a SprayPolygonManager, which draws through addPolygon at
 * z-index 11 and hands finished work back through flushPolygonsToTiles. Map changes run on the
 * Main dispatcher, and each Deferred is added to the caller's job list so the caller can wait for
 * it.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import com.google.android.gms.maps.GoogleMap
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
import lt.bratero.fieldnavigator.core.spray.SprayPolygonManager
import lt.bratero.fieldnavigator.core.spray.SprayTilePathProvider
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.gpsfarmguide.sprayer.CCalcs

open class PathTilesTrackDisplayManager(
    val provider: SprayTilePathProvider
) : TrackDisplayManager(), SprayPolygonManager.TrackDisplayManagerInterface {

    /**
     * Set by the replace action, cleared by the remove action, and exposed through track.
     */
    protected var displayedTrack: TrackWithWayLines? = null
    private var polyline: Polyline? = null
    /**
     * Area of sprayed segments already in the tiles. Each segment adds implement width × segment
     * distance, so a 12 m width and a 50 m segment add 600.
     */
    var accumulatedArea: Double = 0.0
    var accumulatedDistance: Double = 0.0
    internal var tileOverlay: TileOverlay? = null

    /**
     * Holds the live part of the track. Its own area and length are added on top of the
     * accumulated values in area and length.
     */
    protected var pathTilesDynamicCalculator: SprayPolygonManager = SprayPolygonManager(CCalcs())

    override fun onCameraMove() {
    }

    override fun onCameraIdle() {
    }

    override val track: TrackWithWayLines?
        get() = displayedTrack

    override suspend fun handleAddPointAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<AddPointToTrackArgument>, scope: CoroutineScope
    ) {
        // This runs on Main because the calculator may draw polygons on the map.
        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            pathTilesDynamicCalculator.addPoint(action.actionArg.point)
        })
    }

    override suspend fun handleRemoveTrackAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<RemoveTrackArgument>, scope: CoroutineScope
    ) {
        // Cleared at once, before the queued map work runs.
        displayedTrack = null
        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            pathTilesDynamicCalculator.clear()
            tileOverlay?.remove()
            tileOverlay = null
        })
    }

    override suspend fun handleReplaceAddTrackAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ReplaceTrackArgument>,
        scope: CoroutineScope
    ) {

        val argument = action.actionArg.track!!
        displayedTrack = argument

        // This job is launched but not added to jobsToCompleteAction, so callers waiting on that
        // list do not wait for this reset.
        scope.launch(Dispatchers.Main) {
            pathTilesDynamicCalculator.clear()
            pathTilesDynamicCalculator.setImplementWidth(argument.track.implementWidth)
        }
        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            if (tileOverlay != null) {
                tileOverlay?.remove()
                tileOverlay = null
            }
        })

        val trackPoints: MutableList<TrackPointEntity> = ArrayList(argument.trackPoints)
        val lines: MutableList<MutableList<LatLng>> = ArrayList()
        var wasSprayed = false
        accumulatedArea = 0.0
        accumulatedDistance = 0.0
        // Split sprayed points into continuous lines and sum their length and covered area
        for (trackPoint in trackPoints) {
            // A new line starts on the first sprayed point and on every sprayed point that follows
            // an unsprayed one. For example, sprayed flags T,T,F,T give two lines, the first with
            // two points.
            if (trackPoint.sprayed && !wasSprayed) {
                lines.add(ArrayList())
            }
            if (trackPoint.sprayed) {
                val actualLine = lines[lines.size - 1]
                actualLine.add(trackPoint.coordinate.point)
                // Distance is measured only between consecutive sprayed points of the same run, so
                // unsprayed gaps add neither length nor area.
                if (actualLine.size > 1) {
                    val calculatedDistance = SphericalUtil.computeDistanceBetween(
                        actualLine[actualLine.size - 2],
                        actualLine[actualLine.size - 1]
                    )
                    accumulatedArea += argument.track.implementWidth * calculatedDistance
                    accumulatedDistance += calculatedDistance
                }

                lines[lines.size - 1] = actualLine
            }
            wasSprayed = trackPoint.sprayed
        }

        // The new track's width is set before its points are added.
        provider.width = argument.track.implementWidth
        provider.clear()
        provider.addLinesToDisplay(trackPoints)

        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            // The overlay is added after the provider already holds the points. If map is null, no
            // overlay is set.
            tileOverlay = map?.addTileOverlay(TileOverlayOptions().tileProvider(provider)
                .zIndex(10f))
        })
    }

    override fun addPolygon(polyOptions: PolygonOptions?): Polygon {
        // The z-index is above the tile overlay's 10, so live polygons draw over finished tiles. A
        // null polyOptions or map throws.
        polyOptions!!.zIndex(11f)
        return map!!.addPolygon(polyOptions)
    }

    override fun attachCoroutinesContextMenu(scope: CoroutineScope, googleMap: GoogleMap) {
        super.attachCoroutinesContextMenu(scope, googleMap)

        // Gives the calculator this instance as its target for addPolygon and
        // flushPolygonsToTiles. This call comes after super, which receives the map.
        pathTilesDynamicCalculator.attachToManager(this)
    }

    override val area: Double
        get() = accumulatedArea + pathTilesDynamicCalculator.area

    override fun isPolyline(): Boolean {
        return false
    }

    override val length: Double
        get() = accumulatedDistance + pathTilesDynamicCalculator.length

    override fun flushPolygonsToTiles(
        trackPoints: MutableList<TrackPointEntity>?,
        area: Double,
        length: Double
    ) {
        // Adds finished points to the tiles and the given area and length to the running totals.
        provider.addLinesToDisplay(trackPoints)
        accumulatedArea += area
        accumulatedDistance += length

        // Cached tiles are dropped so that redrawn tiles include the newly added lines.
        tileOverlay?.clearTileCache()
    }

    override fun onDestroy() {
        pathTilesDynamicCalculator.clear()
        super.onDestroy()
    }

}
