/*
 * Moves an editing marker to a reported location, then tells the polyline editor and the state
 * about the move and refits the camera around the line.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

internal class MarkerLocationUpdater(private val marker: Marker, private val state: FieldWayLineCreationState) :
    (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A null location is ignored, so the marker stays where it was.
        location?.also { loc ->
            marker.position = LatLng(loc.latitude, loc.longitude)
            state.polylineEditor?.onMarkerMoved(marker)
            state.onNavigationPointMove()
            val points = state.polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates
            // The camera is refit only when the line has at least one point.
            if (!points.isNullOrEmpty()) {
                state.mCameraManager.focusCoordinateBounds(state.getCameraSizeConstraint(), points)
            }
        }
    }
}
