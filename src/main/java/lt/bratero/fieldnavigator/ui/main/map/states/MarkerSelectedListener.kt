/*
 * Shows or hides the way-line creation controls when an editor marker is selected or deselected,
 * then stores that flag in the state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

internal class MarkerSelectedListener(private val state: FieldWayLineCreationState) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // A missing editor counts as zero points.
        val count = state.polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates?.size ?: 0

        // Tram-shift selection needs at least two points and no selected marker; with one point it
        // stays hidden.
        state.tramShiftSelection.visibility = if (selected || count < 2) View.GONE else View.VISIBLE
        // The shift display also needs a tramline already set on the entity.
        state.tramShift.visibility = if (selected || count < 2 || state.mAbPolylineWayLine?.wayLineEntity?.trampline == null) View.GONE else View.VISIBLE

        state.mMapUiEnterLocation.visibility = if (selected) View.VISIBLE else View.GONE
        state.mapUiSnapToCurrentLocation.visibility = if (selected) View.VISIBLE else View.GONE
        state.mapUiDeleteSelected.visibility = if (selected) View.VISIBLE else View.GONE

        state.selected = selected
    }
}
