/*
 * Turns touch events into marker selection and finger dragging on the map. A drag starts in one of
 * two ways: in down, when the touch lands on the selected marker's icon, or 80 ms later through a
 * posted runnable that grabs the nearest marker under the first touch. Move cancels that delayed
 * start if the finger drifts. While dragging, move places the marker under the finger minus the
 * grab offset, unless the MapScroller is moving the map, in which case its callback places the
 * marker. Up reports whether the marker moved and resets the drag state these calls share.
 */
package lt.aldeto.libraries.map.measure.measures.edit.gesture

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import kotlin.math.abs
import kotlin.math.roundToInt
import lt.aldeto.libraries.map.measure.measures.edit.MapScroller
import lt.aldeto.libraries.map.utils.CalculationsHelper

open class MarkerMovingFacade(map: GoogleMap) : MapTouchInterface {

    /**
     * Each pair holds an icon size in dp and a dy value, which is passed unchanged to the
     * collision check.
     */
    interface MarkerListProvider {
        fun getMarkers(): List<Marker>
        fun getSelectedMarkerIconSize(): Pair<Point, Float> // <size(dp), dy>
        fun getMarkerIconSize(marker: Marker, inedx: Int): Pair<Point, Float> // <size(dp), dy>
    }

    interface OnMarkerSelectedListener {
        fun onMarkerSelectionChanged(marker: Marker, selected: Boolean)
    }

    interface OnMarkerMovedListener {
        fun onMarkerDown(marker: Marker)
        fun onMarkerUp(marker: Marker, positionChanged: Boolean)
        fun onMarkerMoved(marker: Marker)
    }

    /**
     * Must be set before clicks or drag attempts arrive, because the code dereferences it with !!.
     */
    var markersProvider: MarkerListProvider? = null

    var onMarkerSelectedListener: OnMarkerSelectedListener? = null
    var onMarkerMovedListener: OnMarkerMovedListener? = null

    var selectedMarker: Marker? = null

    var mCalculationsHelper: CalculationsHelper = CalculationsHelper()

    /**
     * Converts the dp icon size to pixels, then asks the helper whether the touch point collides
     * with the icon at the marker's screen point.
     */
    open fun checkIfHitsMarker(marker: Point, point: Point, size: Point, dy: Float): Boolean {
        return mCalculationsHelper.isPointsCollide(
            point,
            marker,
            mCalculationsHelper.convertDpToPixel(size.x.toFloat()),
            mCalculationsHelper.convertDpToPixel(size.y.toFloat()),
            dy
        )
    }

    protected var mMap: GoogleMap = map

    /**
     * Holds the touch point minus the marker's screen point at grab time. For example, a touch at
     * (110, 200) on a marker at (100, 180) gives (10, 20), so the marker keeps its place under the
     * finger.
     */
    private var mOffset = Point(0, 0)

    private var dragging = false

    /**
     * The screen point of the last single-finger down, and the marker's LatLng when a drag began,
     * which up measures against.
     */
    private var mReferencePoint: Point? = null
    private var mReferencePosition: LatLng? = null

    /**
     * Bound to the constructing thread's Looper, so constructing this class on a thread without
     * one throws.
     */
    private val mHandler: Handler = Handler(Looper.myLooper()!!)

    /**
     * Replacing the scroller moves the scroll callback onto the new instance, as init does for the
     * default scroller.
     */
    var mMapScroller = MapScroller(mMap, mCalculationsHelper)
        set(value) {
            field = value
            value.scrollChangeListener = { onMapScrollerChanged(it) }
        }

    /**
     * While dragging, the scroller's screen point becomes the marker position with latitude
     * clamped, and onMarkerMoved fires; otherwise nothing happens.
     */
    protected open fun onMapScrollerChanged(point: Point) {
        selectedMarker?.let { marker ->
            if (dragging) {
                val projection = mMap.projection
                var location = projection.fromScreenLocation(point)
                location = clipLocationWGS85(location)
                marker.position = location
                onMarkerMovedListener?.onMarkerMoved(marker)
            }
        }
    }

    init {
        mMapScroller.scrollChangeListener = { onMapScrollerChanged(it) }
    }

    /**
     * The old selection is always reported as deselected first, even if it is the same marker.
     * Passing selected = false clears the selection whichever marker is given.
     */
    fun onMarkerSelectionForce(marker: Marker, selected: Boolean) {
        selectedMarker?.let {
            onMarkerSelectedListener?.onMarkerSelectionChanged(it, false)
        }

        selectedMarker = if (selected) marker else null
        onMarkerSelectedListener?.onMarkerSelectionChanged(marker, selected)
    }

    /**
     * Selects the marker and returns true only when the provider lists it.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val markerListProvider = markersProvider!!
        val markers = markerListProvider.getMarkers()
        return if (markers.contains(marker)) {
            onMarkerSelectionForce(marker, true)
            true
        } else {
            false
        }
    }

    override fun down(event: MotionEvent) {
        // One pointer records the touch and schedules the delayed grab; a second pointer cancels
        // it, so a pinch does not start a grab.
        if (event.pointerCount < 2) {
            mReferencePoint = Point(event.x.roundToInt(), event.y.roundToInt())
            mHandler.postDelayed(mAutomatedSetDraggingRunnable, MEGA_CLICK_INTERVAL_MILLIS)
        } else {
            mHandler.removeCallbacks(mAutomatedSetDraggingRunnable)
        }

        // Grabs the selected marker immediately, but only when no drag is running. Map scroll and
        // zoom are disabled so the finger moves the marker, not the map.
        if (selectedMarker != null && !dragging) {

            val point = Point(event.x.toInt(), event.y.toInt())
            val projection = mMap.projection

            selectedMarker!!.let { selectedMarker ->
                val markerPoint = projection.toScreenLocation(selectedMarker.position)
                val iconSize = markersProvider!!.getSelectedMarkerIconSize()
                if (checkIfHitsMarker(markerPoint, point, iconSize.first, iconSize.second)) {
                    mReferencePosition = selectedMarker.position
                    mOffset = Point(point.x - markerPoint.x, point.y - markerPoint.y)
                    dragging = true
                    onMarkerSelectionForce(selectedMarker, true)
                    setMapGesturesEnabled(false)
                    onMarkerMovedListener?.onMarkerDown(selectedMarker)
                }
            }
        }
    }

    override fun move(event: MotionEvent) {
        // Cancels the delayed grab once the finger drifts more than 20 on either axis, e.g. from
        // (100, 100) to (125, 100). With no reference point it cancels at once.
        if (mReferencePoint != null) {
            if (abs(mReferencePoint!!.x - event.x) > MEGA_CLICK_ALLOWANCE_DP ||
                abs(mReferencePoint!!.y - event.y) > MEGA_CLICK_ALLOWANCE_DP
            ) {
                mHandler.removeCallbacks(mAutomatedSetDraggingRunnable)
            }
        } else {
            mHandler.removeCallbacks(mAutomatedSetDraggingRunnable)
        }

        selectedMarker?.let { marker ->
            if (dragging) {
                val point = Point(
                    event.x.toInt() - mOffset.x,
                    event.y.toInt() - mOffset.y
                )
                val projection = mMap.projection
                // If the scroller reports movingMap after this call, onMapScrollerChanged
                // positions the marker instead.
                mMapScroller.onMarkerMoved(projection, point)

                if (!mMapScroller.movingMap) {
                    var location = projection.fromScreenLocation(point)
                    location = clipLocationWGS85(location)
                    marker.position = location
                    onMarkerMovedListener?.onMarkerMoved(marker)
                }
            }
        }
    }

    override fun up(event: MotionEvent) {
        mHandler.removeCallbacks(mAutomatedSetDraggingRunnable)

        if (selectedMarker != null) {
            // Meters between the current and grab-time positions, or 0 without a grab position.
            // positionChanged is true only above 0.5 m, and onMarkerUp fires only for an active
            // drag.
            var dif = 0.0
            if (mReferencePosition != null) {
                dif = SphericalUtil.computeDistanceBetween(selectedMarker!!.position, mReferencePosition!!)
            }

            if (dragging) {
                onMarkerMovedListener?.onMarkerUp(selectedMarker!!, dif > 0.5)
            }
        }
        dragging = false
        mReferencePosition = null

        setMapGesturesEnabled(true)
        mMapScroller.endScroll()
    }

    /**
     * Clamps latitude into [-85, 85] and leaves longitude unchanged; e.g. 89.3 becomes 85.0.
     */
    fun clipLocationWGS85(location: LatLng): LatLng {
        return LatLng(
            location.latitude.coerceIn(-85.0, 85.0),
            location.longitude
        )
    }

    fun setMapGesturesEnabled(enabled: Boolean) {
        mMap.uiSettings.setScrollGesturesEnabled(enabled)
        mMap.uiSettings.setZoomGesturesEnabled(enabled)
    }

    fun deselectSelectedMarker() {
        selectedMarker?.let { onMarkerSelectionForce(it, false) }
    }

    fun isMarkerSelected(): Boolean = (selectedMarker != null)

    private val mAutomatedSetDraggingRunnable = Runnable { triggerAutomatedSetDragging() }

    /**
     * Scans every provider marker, keeps those whose icon covers the reference point and picks the
     * one nearest to it; ties keep the earlier index because the comparison is strict. If no
     * marker is hit, nothing changes; otherwise the drag is set up as in down's immediate path.
     */
    open fun triggerAutomatedSetDragging() {
        if (dragging) return
        if (mReferencePoint == null) return
        val projection = mMap.projection
        val point = Point(mReferencePoint!!.x, mReferencePoint!!.y)

        var closestMarker: Marker? = null
        var closestMarkerPoint: Point? = null
        var closestMarkerDistance: Double? = null

        markersProvider!!.let {
            for ((index, marker: Marker) in it.getMarkers().withIndex()) {
                val markerPoint = projection.toScreenLocation(marker.position)
                val iconSize = it.getMarkerIconSize(marker, index)
                val width = mCalculationsHelper.convertDpToPixel(iconSize.first.x.toFloat())
                val height = mCalculationsHelper.convertDpToPixel(iconSize.first.y.toFloat())
                val collides = mCalculationsHelper.isPointsCollide(
                    mReferencePoint!!,
                    markerPoint,
                    width,
                    height,
                    iconSize.second
                )

                if (collides) {
                    val currentDistance = mCalculationsHelper.distanceToPoint(
                        mReferencePoint!!,
                        markerPoint
                    )
                    if (closestMarkerDistance == null || currentDistance < closestMarkerDistance!!) {
                        closestMarkerPoint = markerPoint
                        closestMarkerDistance = currentDistance
                        closestMarker = marker
                    }
                }
            }
        }

        val markerPoint = closestMarkerPoint ?: return
        mReferencePosition = closestMarker?.position
        mOffset = Point(
            point.x - markerPoint.x,
            point.y - markerPoint.y
        )
        dragging = true
        val marker = closestMarker!!
        onMarkerSelectionForce(marker, true)
        onMarkerMovedListener?.onMarkerDown(marker)
        setMapGesturesEnabled(false)
    }

    /**
     * The delay before the automatic grab, and the per-axis drift that cancels it.
     */
    private val MEGA_CLICK_INTERVAL_MILLIS = 80L
    private val MEGA_CLICK_ALLOWANCE_DP = 20f
}
