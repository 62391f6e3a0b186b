/*
 * Declares a marker selection policy: how clicks and drags affect selection, and which markers
 * count as selected.
 */
package lt.aldeto.libraries.map.measure.measures.edit.gesture

import com.google.android.gms.maps.model.Marker

interface MarkerMovingFacadeRule {
    fun markerClicked(marker: Marker): Boolean
    fun markerDragged(marker: Marker)
    fun isMarkerSelected(marker: Marker): Boolean
    fun getSelectedMarker(): List<Marker>
}
