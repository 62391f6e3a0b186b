/*
 * Generates curved navigation lines from a baseline and field boundary and shows them on a Google
 * Map. The lines are served through a tile overlay, one chosen line is highlighted as a red
 * polyline, and an offset headland ring is drawn in yellow. The suspend handlers update fields
 * directly but queue every map change as a Main-dispatcher deferred in jobsToCompleteAction.
 * Position actions track whether the point has crossed the headland ring and fire
 * headlandCrossCallback on each change. Replacing the lines clears the selection and, if an
 * earlier position exists, reruns navigate on a single-thread dispatcher.
 */
package lt.bratero.gpsfarmguide.sprayer.navigation

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.core.navigation.NavLinesGenerator
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.calculateDistance
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.computeBoundingBox
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.isPointInsidePolygon2
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.polylineToPointDistance
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils.transform
import lt.bratero.gpsfarmguide.sprayer.CCalcs
import lt.bratero.gpsfarmguide.sprayer.NavigationTileOverlay
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.CoordinateArraySequenceFactory
import org.locationtech.jts.operation.buffer.OffsetCurve

/**
 * A fresh CCalcs goes to the base class, and curveGenerator builds the navigation lines on every
 * replace action.
 */
class TiledCurvedNavigationManager(
    val curveGenerator: NavLinesGenerator,
) : NavigationManager(
    CCalcs()
) {
    /**
     * Tile overlay backed by navProvider; it is removed and added again on every replace.
     */
    var navOverlay: TileOverlay? = null
    var headlandLine: Polyline? = null
    var polyline: Polyline? = null
    /**
     * Index into navigationLines of the highlighted line, or null when none is selected.
     */
    var selectedNavKLine: Int? = null
    /**
     * Set only when the headland offset gives more than one point; null turns off crossing
     * tracking in handleNavigation.
     */
    var headlandPoints: List<LatLng>? = null
    var headlandDistance: Double? = null
    var headlandDistanceMeasurePoint: LatLng? = null
    /**
     * Last inside/outside result for the headland ring; only a change from this value fires the
     * callback.
     */
    var lastInsideField: Boolean? = null
    var lastNavigationAction: Action<ArgumentNavigation>? = null
    var navProvider = NavigationTileOverlay()
    val selectedLineIndex: Int?
        get() = selectedNavKLine
    val selectedLine: List<LatLng>?
        get() = polyline?.points

    /**
     * Runs on Main with true when the position has just moved inside the headland ring, false when
     * outside.
     */
    var headlandCrossCallback: ((Boolean)->Unit)? = null

    override fun onCameraIdle() {

    }

    override fun onCameraMove() {

    }

    override fun onDestroy() {
        navOverlay?.remove()
        navOverlay = null
        polyline?.remove()
        polyline = null
        headlandLine?.remove()
        headlandLine = null
        lastindx = 0
        super.onDestroy()
    }

    /**
     * A non-negative index is stored and reported before navigationLines is checked, so with no
     * lines the index changes but nothing is drawn. An existing polyline is reused by swapping its
     * points.
     */
    override fun selectCurrentNavigationLine(navigationLineIndex: Int?) {
        if(navigationLineIndex!=null && navigationLineIndex>=0) {
            selectedNavKLine = navigationLineIndex
            navigationIndexChanged?.invoke(navigationLineIndex)
            val lin = navigationLines?:return
            if (polyline==null){
                polyline = map?.addPolyline(
                    PolylineOptions()
                        .addAll(lin[navigationLineIndex])
                        .color(Color.RED)
                        .width(6f)
                        .zIndex(5f)
                )
            } else {
                polyline!!.points = lin[navigationLineIndex]
            }
        } else {
            // A null or negative index clears the highlight and passes that value on to the
            // listener.
            polyline?.remove()
            polyline = null
            selectedNavKLine = navigationLineIndex
            navigationIndexChanged?.invoke(navigationLineIndex)
        }
    }

    /**
     * Receives the new selected index, or null when cleared.
     */
    var navigationIndexChanged: ((Int?)->Unit)? = null

    override fun updateNavigationGui(maxDistance: Double, side: Side) {
        // Appends the current techWidth to the distance and side values.
        navigationUpdateCallback?.invoke(maxDistance, side, techWidth)
    }

    override suspend fun handleNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentNavigation>,
        coroutineScope: CoroutineScope
    ) {
        //track boundary inside states
        headlandPoints?.let {
            // The first fix after a headland is set only records the distance and inside state as
            // a baseline, without notifying.
            if (headlandDistanceMeasurePoint == null){
                headlandDistance = polylineToPointDistance(it,action.actionArg.point)
                lastInsideField = isPointInsidePolygon2(action.actionArg.point,it)
                headlandDistanceMeasurePoint = action.actionArg.point
            } else {
                // The position is rechecked only after it moves more than half the last distance
                // to the headland. For example, 40 m from the line gives a recheck after 20 m. A
                // null distance makes the threshold 0, so any movement rechecks.
                val distance = calculateDistance(listOf(action.actionArg.point, headlandDistanceMeasurePoint!!))
                if(distance > (headlandDistance?:0.0)*0.5){
                    val insidePoly = isPointInsidePolygon2(action.actionArg.point,it)
                    if (insidePoly!=lastInsideField){
                        lastInsideField = insidePoly
                        notifyCrossedTheLine(jobsToCompleteAction, coroutineScope, insidePoly)
                    }
                    headlandDistanceMeasurePoint = action.actionArg.point
                    headlandDistance = polylineToPointDistance(it,action.actionArg.point)
                }
            }
        }
        // Kept so handleReplaceNavigation can rerun navigate from this position after new lines
        // arrive.
        lastNavigationAction = action
        super.handleNavigation(jobsToCompleteAction, action, coroutineScope)
    }

    private fun notifyCrossedTheLine(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        coroutineScope: CoroutineScope,
        insidePoly: Boolean
    ) {
        // The callback runs on Main inside a deferred added to the caller's job list.
        jobsToCompleteAction.add(coroutineScope.async(Dispatchers.Main) {
            headlandCrossCallback?.invoke(insidePoly)
        })
    }

    override suspend fun handleRemoveNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentVoid>,
        coroutineScope: CoroutineScope
    ) {
        //clear old data
        navigationLines = null
        // Data fields are cleared at once in the calling context, while map objects are removed
        // later on Main.
        baseLine = null
        headlandPoints = null
        jobsToCompleteAction.add(coroutineScope.async(Dispatchers.Main) {
            navOverlay?.remove()
            navOverlay = null
            headlandLine?.remove()
            headlandLine = null
            polyline?.remove()
            polyline = null
            lastindx = 0
        })
    }

    override suspend fun handleReplaceNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentSetNavigationLines>,
        coroutineScope: CoroutineScope
    ) {
        // A baseline needs at least two points to define a line, so anything shorter removes
        // navigation instead.
        if (action.actionArg.baseline!!.size < 2) {
            removeNavigation()
        } else {
            //calculate new data
            techWidth = action.actionArg.techWidth
            baseLine = action.actionArg.baseline
            computeBoundingBox(action.actionArg.boundary.first())
            // The generator receives every boundary ring, but the headland offset below uses only
            // the first ring.
            navigationLines = curveGenerator.generateNavigationLines(action.actionArg.baseline, techWidth, action.actionArg.boundary)
            navProvider.setNavigationLines(navigationLines?: emptyList())
            var polygon = emptyList<LatLng>()
            action.actionArg.headland?.let {
                // headland line is the boundary shifted inwards by the headland width, in Mercator space
                val offset = - it.toDouble()
                val cCalcs = CCalcs()
                val merc =  action.actionArg.boundary.first().transform { point ->
                    cCalcs.ToMercator(
                        point
                    )
                }
                // The first boundary ring, in Mercator metres, becomes a hole-free JTS polygon.
                // JTS LinearRing expects the ring to be closed, with the first point equal to the
                // last.
                val coordinatesMerc = CoordinateArraySequenceFactory.instance()
                    .create(merc.toTypedArray<Coordinate>())
                val linearRingMerc = LinearRing(coordinatesMerc, GeometryFactory())
                val polygonMerc = Polygon(linearRingMerc, arrayOf<LinearRing>(), GeometryFactory())

                val offsetCurve: Geometry = OffsetCurve.getCurve(polygonMerc, offset)
                // The offset curve's coordinates are converted back to lon/lat to draw as the
                // headland polyline.
                polygon = offsetCurve.coordinates.toList().transform { point ->
                    cCalcs.ToLonLat(
                        point
                    )
                }
            }
            jobsToCompleteAction.add(coroutineScope.async(Dispatchers.Main) {
                if(navOverlay!=null)
                    navOverlay!!.remove()
                headlandLine?.remove()
                // Resetting the measure point makes the next handleNavigation take a fresh
                // inside/outside baseline against the new ring.
                headlandPoints = null
                headlandDistanceMeasurePoint = null
                // The polygon stays empty when the action has no headland, so no headland line is
                // drawn and tracking stays off.
                if (polygon.size > 1) {
                    headlandLine = map?.addPolyline(
                        PolylineOptions()
                            .color(Color.YELLOW)
                            .addAll(polygon)
                            .zIndex(10f)
                            .width(5f)
                    )
                    headlandPoints = polygon
                }
                navOverlay = map?.addTileOverlay(
                    TileOverlayOptions()
                        .tileProvider(navProvider)
                        .zIndex(4f)
                )
                // The selection is cleared because old indices refer to the replaced line set.
                polyline?.remove()
                polyline = null
                selectedNavKLine = null
                lastindx = 0
                lastNavigationAction?.let {
                    // Each replace creates its own single-thread executor, and the dispatcher is
                    // closed when navigate completes.
                    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
                    launch(dispatcher) {
                        navigate(
                            it.actionArg.point,
                            it.actionArg.lastPoint
                        )
                    }.invokeOnCompletion { dispatcher.close() }
                }
            })
        }
    }

    /**
     * Receives the max distance, side and techWidth from updateNavigationGui.
     */
    var navigationUpdateCallback: ((Double, Side, Double) -> Unit)? = null

}
