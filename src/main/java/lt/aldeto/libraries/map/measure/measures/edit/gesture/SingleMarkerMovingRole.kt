/*
 * Keeps at most one selected marker, toggled by clicks; drags leave the selection unchanged.
 */
package lt.aldeto.libraries.map.measure.measures.edit.gesture

import com.google.android.gms.maps.model.Marker

class SingleMarkerMovingRole : MarkerMovingFacadeRule {
    // Getter renamed on the JVM to avoid clashing with getSelectedMarker(): List<Marker>
    @get:JvmName("getSelectedMarker_2")
    var selectedMarker: Marker? = null

    /**
     * Clicking the selected marker clears it, and any other marker replaces it; the result says
     * whether a marker is now selected.
     */
    override fun markerClicked(marker: Marker): Boolean {
        selectedMarker = if (selectedMarker == marker) {
            null
        } else {
            marker
        }
        return selectedMarker != null
    }

    override fun markerDragged(marker: Marker) {
        return
    }

    override fun isMarkerSelected(marker: Marker): Boolean {
        return selectedMarker == marker
    }

    /**
     * Returns a new list holding zero or one marker.
     */
    override fun getSelectedMarker(): List<Marker> {
        return selectedMarker?.let { arrayListOf<Marker>(it) } ?: arrayListOf()
    }
}
