/*
 * Manages curved tram navigation lines on a Google map: it generates lines from a baseline and
 * field boundary with the curve generator, draws them through a tile overlay, highlights the
 * selected line as a red polyline, and draws an inward headland offset as a yellow line. The
 * suspend handlers do calculations on the calling coroutine and queue every map change as a
 * Deferred on Dispatchers.Main in jobsToCompleteAction. Position updates also track whether the
 * vehicle crossed the headland line. The headland tracking fields are cleared whenever lines are
 * replaced, and the last position action is replayed afterwards.
 */
package lt.bratero.gpsfarmguide.sprayer.navigation

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.core.navigation.NavLinesTramGenerator
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.gpsfarmguide.sprayer.CCalcs
import lt.bratero.gpsfarmguide.sprayer.NavigationTrampTileOverlay
import org.locationtech.jts.geom.CoordinateSequence
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.CoordinateArraySequenceFactory
import org.locationtech.jts.operation.buffer.OffsetCurve

class TiledCurvedTramNavigationManager(
    val curveGenerator: NavLinesTramGenerator
) : NavigationManager(CCalcs()) {

    var navOverlay: TileOverlay? = null
    var polyline: Polyline? = null
    var headlandLine: Polyline? = null
    /**
     * Index into navigationLines of the highlighted line, or null when nothing is highlighted.
     */
    var selectedNavKLine: Int? = null

    var navigationUpdateCallback: ((Double, Side, Double) -> Unit)? = null

    /**
     * Inset boundary used for the inside test and distance checks; set only when the offset curve
     * has more than one point.
     */
    var headlandPoints: List<LatLng>? = null
    var headlandCrossCallback: ((Boolean) -> Unit)? = null
    /**
     * Position where headlandDistance was last measured; it is used to throttle the polygon test.
     */
    var headlandDistanceMeasurePoint: LatLng? = null
    var headlandDistance: Double? = null
    /**
     * Last inside/outside result; null until the first position after a headland is set.
     */
    var lastInsideField: Boolean? = null

    var navigationIndexChanged: ((Int?) -> Unit?)? = null
    /**
     * Latest position action, kept so it can be replayed after the lines are replaced.
     */
    var lastNavigationAction: Action<ArgumentNavigation>? = null

    /**
     * Tile provider that renders every generated line; it is reused by each new overlay.
     */
    var navProvider: NavigationTrampTileOverlay = NavigationTrampTileOverlay()

    override fun onCameraIdle() {}
    override fun onCameraMove() {}

    override fun onDestroy() {
        navOverlay?.remove()
        navOverlay = null
        polyline?.remove()
        polyline = null
        headlandLine?.remove()
        headlandLine = null
        // Resetting lastindx forces the next position to pick a line again rather than keep an
        // index from the removed set.
        lastindx = -1
        super.onDestroy()
    }

    override fun selectCurrentNavigationLine(index: Int?) {
       // A non-negative index draws or moves the red highlight; null or a negative index removes
       // it, but the value is still stored and reported.
       if(index != null && index>=0){
           selectedNavKLine = index
           navigationIndexChanged?.invoke(index)
           navigationLines?.let {
               if(polyline == null){
                   polyline = map?.addPolyline(PolylineOptions().addAll(it[index]).color(Color.RED).width(6f).zIndex(5f))
               } else {
                   // Reuses the existing polyline by replacing its points instead of adding
                   // another map object.
                   polyline!!.points = it[index]
               }
           }
       } else {
           polyline?.remove()
           polyline = null
           selectedNavKLine = index
           navigationIndexChanged?.invoke(index)
       }
    }

    override fun updateNavigationGui(distance: Double, side: Side) {
        // Passes the current techWidth so the GUI can relate the offset distance to the working
        // width.
        navigationUpdateCallback?.invoke(distance, side, techWidth)
    }

    override suspend fun handleNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentNavigation>,
        scope: CoroutineScope
    ) {
        if (headlandPoints != null) {
            if(headlandDistanceMeasurePoint != null) {
                val d = MyGeoUtils.calculateDistance(listOf(action.actionArg.point, headlandDistanceMeasurePoint!!))
                // Reaching the line needs travel of at least headlandDistance, so moving less than
                // half of it cannot cross. For example, with 20 m to the line, the test reruns
                // only after moving more than 10 m. If the distance is null, any movement triggers
                // a check.
                if(d > (headlandDistance?: 0.0 )*0.5) {
                    val inside = MyGeoUtils.isPointInsidePolygon2(action.actionArg.point, headlandPoints!!)
                    if(inside != lastInsideField){
                        lastInsideField = inside
                        notifyCrossedTheLine(jobsToCompleteAction, scope, inside)
                    }
                    headlandDistanceMeasurePoint = action.actionArg.point
                    headlandDistance = MyGeoUtils.polylineToPointDistance(headlandPoints!!, action.actionArg.point)
                }

            } else {
                // The first position after a headland is set records a baseline state without
                // reporting a crossing.
                headlandDistance = MyGeoUtils.polylineToPointDistance(headlandPoints!!, action.actionArg.point)
                lastInsideField = MyGeoUtils.isPointInsidePolygon2(action.actionArg.point, headlandPoints!!)
                headlandDistanceMeasurePoint = action.actionArg.point
            }
        }

        // Stored before delegating so that handleReplaceNavigation can replay it.
        lastNavigationAction = action
        super.handleNavigation(jobsToCompleteAction, action, scope)
    }

    private fun notifyCrossedTheLine(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        scope: CoroutineScope,
        inside: Boolean
    ) {
        jobsToCompleteAction.add(
            scope.async(Dispatchers.Main) {
                // True means the new position is inside the headland polygon.
                headlandCrossCallback?.invoke(inside)
            }
        )
    }

    override suspend fun handleRemoveNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentVoid>,
        scope: CoroutineScope
    ) {
        // Data is cleared right away, while map objects are only removed in the queued main-thread
        // job.
        navigationLines = null
        baseLine = null
        headlandPoints = null

        jobsToCompleteAction.add(
            scope.async(Dispatchers.Main) {
                navOverlay?.remove()
                navOverlay = null
                headlandLine?.remove()
                headlandLine = null
                polyline?.remove()
                polyline = null
                lastindx = -1
            }
        )
    }

    // Generates the navigation lines and the headland line from the baseline and field boundary
    override suspend fun handleReplaceNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentSetNavigationLines>,
        scope: CoroutineScope
    ) {
        // A baseline needs at least two points; otherwise navigation is removed
        if(action.actionArg.baseline!!.size>=2) {

            techWidth = action.actionArg.techWidth
            baseLine = action.actionArg.baseline

            //Generate nav lines
            MyGeoUtils.computeBoundingBox(action.actionArg.boundary.first())
            val navLines = curveGenerator.generateNavigationLines(
                action.actionArg.baseline!!,
                techWidth,
                action.actionArg.boundary,
                action.actionArg.tramLine
            )
            // Each generated line becomes a LatLng list, and these list indices are the ones used
            // by selectCurrentNavigationLine.
            navigationLines =
                MyGeoUtils.transform(
                    navLines
                ) { it.lineString }
            navProvider.setNavigationLines(navLines)

            // Stays empty when no headland is given, so no headland line or crossing tracking is
            // set up.
            var offsetPoly = emptyList<LatLng>()
            if(action.actionArg.headland!=null){
                val headLandMeters = action.actionArg.headland!!
                val coor = CCalcs()
                // The outer boundary ring is projected with CCalcs so the offset is computed in
                // projected units. JTS requires the ring to be closed, and the negative distance
                // places the curve inside the polygon.
                val jtsCoordinates  = MyGeoUtils.transform(action.actionArg.boundary.first()) { coor.ToMercator(it) }
                val cs: CoordinateSequence = CoordinateArraySequenceFactory.instance().create(jtsCoordinates.toTypedArray())
                val ring = LinearRing(cs, GeometryFactory())
                val offsetCurve = OffsetCurve.getCurve(Polygon(ring, arrayOf<LinearRing>(), GeometryFactory()),(-headLandMeters))
                offsetPoly = MyGeoUtils.transform(offsetCurve.coordinates.toList() ){ coor.ToLonLat(it)}
            }

            jobsToCompleteAction.add(
                scope.async(Dispatchers.Main) {
                    // Add to map (UI thread)
                    if (navOverlay != null) {
                        navOverlay?.remove()
                    }
                    headlandLine?.remove()
                    // Tracking is reset so the first position after replacement sets a new
                    // baseline instead of reporting a crossing against stale state.
                    headlandPoints = null
                    headlandDistanceMeasurePoint = null
                    headlandDistance = null
                    lastInsideField = null
                    // A polyline needs at least two points.
                    if (offsetPoly.size > 1) {
                        headlandLine = map?.addPolyline(
                            PolylineOptions()
                                .color(Color.YELLOW)
                                .addAll(offsetPoly)
                                .zIndex(10f)
                                .width(5f)
                        )
                        headlandPoints =  offsetPoly
                    }

                    // A new overlay is added over the same provider, which now holds the new
                    // lines.
                    navOverlay = map?.addTileOverlay(
                        TileOverlayOptions()
                            .tileProvider(navProvider)
                            .zIndex(4f)
                    )

                    // The old highlight and index refer to the previous line set, so they are
                    // discarded.
                    polyline?.remove()
                    polyline = null

                    selectedNavKLine = null
                    lastindx = -1
                    lastNavigationAction?.let {
                        // Launched inside the async block, so the queued Deferred completes only
                        // after navigation has been recomputed against the new lines with the last
                        // known position.
                        launch(Dispatchers.Default) {
                            navigate(
                                it.actionArg.point,
                                it.actionArg.lastPoint
                            )
                        }
                    }

                }
            )

        } else {
            removeNavigation()
        }
    }

    val selectedLineIndex: Int?
    get() = selectedNavKLine

    /**
     * Points of the red highlight currently on the map, or null when none is drawn.
     */
    val selectedLine: List<LatLng>?
        get() = polyline?.points

}
