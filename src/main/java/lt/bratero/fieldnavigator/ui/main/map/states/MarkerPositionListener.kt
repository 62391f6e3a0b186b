/*
 * Places a marker at a given map coordinate, tells the editor and the state about the move, and
 * refits the camera around the current line.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

internal class MarkerPositionListener(private val marker: Marker, private val state: FieldWayLineCreationState) :
    (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        marker.position = latLng
        state.polylineEditor?.onMarkerMoved(marker)
        state.onNavigationPointMove()
        val points = state.polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates
        // Skipped when the editor or its line is missing or has no points, so the camera stays
        // where it is.
        if (!points.isNullOrEmpty()) {
            state.mCameraManager.focusCoordinateBounds(state.getCameraSizeConstraint(), points)
        }
    }
}
