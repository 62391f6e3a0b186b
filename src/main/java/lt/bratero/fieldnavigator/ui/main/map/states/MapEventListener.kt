/*
 * Declares the callbacks a map state receives for camera movement, clicks on markers, polylines,
 * polygons, circles and clusters, plain and long clicks, selection changes, map type changes, zoom
 * gestures and raw touch events.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.MotionEvent
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import lt.aldeto.libraries.map.measure.measures.MapMeasure

interface MapEventListener {
    /**
     * Camera start is reported by origin: one callback for a user gesture and one for a move
     * started from code.
     */
    fun onMapCameraMoveStartedFromUser(): Boolean
    fun onMapCameraMoveStartedFromDeveloper(): Boolean
    fun onMapCameraMoveCanceled(): Boolean
    fun onMapCameraMoved(): Boolean
    fun onMapCameraIdle(): Boolean

    fun onMapMarkerClick(marker: Marker?): Boolean

    fun onMapPolylineClick(polyline: Polyline): Boolean

    fun onMapPolygonClick(polygon: Polygon): Boolean

    fun onMapCircleClick(circle: Circle): Boolean

    /**
     * A single clustered item arrives as its measure, while a whole cluster arrives only as its
     * bounds.
     */
    fun onMapClusterItemClicked(measure: MapMeasure<*>): Boolean

    fun onMapClusterClicked(bounds: LatLngBounds): Boolean

    fun onMapLongClick(point: LatLng): Boolean

    /**
     * This callback and the next two return Unit; every other callback returns a Boolean.
     */
    fun onSelectionChanged(selectedMeasure: List<MapMeasure<*>>)

    fun onMapTypeChangedFromDeveloper(type: Int)

    fun mapZoomedByUserGesture()

    fun onMapMotionEvent(event: MotionEvent): Boolean

    fun onMapClicked(point: LatLng): Boolean
}
