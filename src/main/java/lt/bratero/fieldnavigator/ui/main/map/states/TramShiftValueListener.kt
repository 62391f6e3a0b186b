/*
 * Applies a chosen tram-shift value to the way line being built and shows or hides the shift
 * display. It runs point selection again once the line has two points.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

import lt.bratero.fieldnavigator.data.database.types.Trampline

internal class TramShiftValueListener(private val state: FieldWayLineCreationState) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // A value of 1 or less clears the tramline: 3 stores Trampline(0, 3), while 1 stores null.
        if (value > 1) {
            state.mAbPolylineWayLine?.wayLineEntity?.apply {
                trampline = Trampline(0, value)
            }
            state.tramShift.visibility = View.VISIBLE
        } else {
            state.tramShift.visibility = View.GONE
            state.mAbPolylineWayLine?.wayLineEntity?.apply {
                trampline = null
            }
        }

        val count = state.polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates?.size ?: 0
        // Skipped with fewer than two points, the same limit used for showing these controls.
        if (count > 1) {
            state.navigationPointSelected()
        }
    }
}
