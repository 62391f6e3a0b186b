/*
 * Bridges Google Map callbacks, MapMeasuresAdapter cluster and selection events, and raw touches
 * from MapWrapperLayout to one MapEventListener. attach must run first: it registers this object
 * on the adapter and the map and stores the map, which later camera and projection lookups need.
 * Each touch is copied into lastMotionEvent, so when the listener does not handle a shape or
 * marker click, that click can be reported again as a plain map click at the touched spot. The
 * camera callbacks share cameraMoveByUserData to detect zoom changes made by user gestures.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.graphics.Point
import android.view.MotionEvent

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline

import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapter
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.utils.MapWrapperLayout
import lt.bratero.fieldnavigator.ui.main.map.states.MapEventListener
import lt.bratero.gpsfarmguide.utils.UtilsK

class MapEventManager : GoogleMap.OnMapClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnPolylineClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnCircleClickListener, MapMeasuresAdapter.OnClusterClickListener, MapMeasuresAdapter.OnSelectionChanged, MapWrapperLayout.OnMapTouchListener, GoogleMap.OnMapLongClickListener {

    private var mMap: GoogleMap? = null
    private var mAdapter: MapMeasuresAdapter? = null

    var mapEventsListener: MapEventListener? = null

    /**
     * Copy of the most recent touch, owned here: the previous copy is recycled before it is
     * replaced.
     */
    private var lastMotionEvent: MotionEvent? = null

    /**
     * Turns the last touch into a LatLng through the map projection, with y reduced by
     * UtilsK.getPx(30), and reports it as a map click. Does nothing when no touch was recorded or
     * attach has not run.
     */
    private fun notifyLastMapEventAsClick() {
        lastMotionEvent?.let { event ->
            mMap?.projection?.fromScreenLocation(Point(event.x.toInt(), event.y.toInt() - UtilsK.getPx(30)))?.let {
                mapEventsListener?.onMapClicked(it)
            }
        }
    }

    fun attach(adapter: MapMeasuresAdapter, map: GoogleMap) {
        mAdapter = adapter
        adapter.clusterClickListener = this
        adapter.mOnSelectionChanged = this

        mMap = map
        map.setOnPolygonClickListener(this)
        map.setOnPolylineClickListener(this)
        map.setOnMarkerClickListener(this)
        map.setOnCircleClickListener(this)
        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveStartedListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnCameraMoveCanceledListener(this)
        map.setOnMapClickListener(this)
        map.setOnMapLongClickListener(this)
    }

    override fun onCameraIdle() {
        mapEventsListener?.onMapCameraIdle()
        // Example: a pinch that starts at zoom 12.0 and reaches 13.5 sets zoomChanged in
        // onCameraMove, so this fires once and resets. A pure pan leaves the zoom unchanged and
        // fires nothing.
        if (cameraMoveByUserData.zoomChanged) {
            cameraMoveByUserData.lastZoom = null
            cameraMoveByUserData.zoomChanged = false
            mapEventsListener?.mapZoomedByUserGesture()
        }
    }

    override fun onCameraMove() {
        mapEventsListener?.onMapCameraMoved()
        // lastZoom is set only for moves started by a gesture, so programmatic camera moves never
        // set zoomChanged.
        cameraMoveByUserData.lastZoom?.let { lastZoom ->
            if (lastZoom != mMap?.cameraPosition?.zoom) {
                cameraMoveByUserData.zoomChanged = true
            }
        }
    }

    override fun onCameraMoveCanceled() {
        mapEventsListener?.onMapCameraMoveCanceled()
    }

    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            mapEventsListener?.onMapCameraMoveStartedFromUser()
            cameraMoveByUserData.lastZoom = mMap?.cameraPosition?.zoom
        } else {
            mapEventsListener?.onMapCameraMoveStartedFromDeveloper()
            cameraMoveByUserData.lastZoom = null
        }
    }

    override fun onCircleClick(circle: Circle) {
        // Falls back to a map click only when the listener returns false. With no listener set,
        // nothing is reported.
        mapEventsListener?.let {
            if (!it.onMapCircleClick(circle)) {
                notifyLastMapEventAsClick()
            }
        }
    }

    override fun onClusterClicked(bounds: LatLngBounds) {
        mapEventsListener?.onMapClusterClicked(bounds)
    }

    override fun onClusterItemClicked(measure: MapMeasure<*>) {
        mapEventsListener?.onMapClusterItemClicked(measure)
    }

    override fun onMapClick(point: LatLng) {
        mapEventsListener?.onMapClicked(point)
    }

    override fun onMapLongClick(point: LatLng) {
        mapEventsListener?.onMapLongClick(point)

    }

    class CameraMoveByUser(var zoomChanged: Boolean, var lastZoom: Float?)

    var cameraMoveByUserData = CameraMoveByUser(false, null)

    //MapWrapperLayout.OnMapTouchListener
    override fun onMapTouch(motionEvent: MotionEvent): Boolean {
        return onMapViewTouched(motionEvent)
    }

    fun onMapViewTouched(ev: MotionEvent): Boolean {
        // MotionEvent.obtain makes a copy because the framework may reuse ev after this call. The
        // old copy is recycled first so it goes back to the pool.
        lastMotionEvent?.recycle()
        lastMotionEvent = MotionEvent.obtain(ev)
        mapEventsListener?.onMapMotionEvent(ev)
        return false
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        mapEventsListener?.let {
            if (!it.onMapMarkerClick(marker)) {
                notifyLastMapEventAsClick()
            }
        } ?: run {
            notifyLastMapEventAsClick()
        }
        // Returning true consumes the marker click, so the map's default camera move and info
        // window do not happen.
        return true
    }

    override fun onPolygonClick(polygon: Polygon) {
        mapEventsListener?.let {
            if (!it.onMapPolygonClick(polygon)) {
                notifyLastMapEventAsClick()
            }
        }
    }

    override fun onPolylineClick(polyline: Polyline) {
        mapEventsListener?.let {
            if (!it.onMapPolylineClick(polyline)) {
                notifyLastMapEventAsClick()
            }
        }
    }

    override fun onSelectionChanged(selectedMeasure: List<MapMeasure<*>>) {
        mapEventsListener?.onSelectionChanged(selectedMeasure)
    }
}
