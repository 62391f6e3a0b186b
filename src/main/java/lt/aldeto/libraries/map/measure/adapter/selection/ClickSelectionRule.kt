/*
 * Treats a click as a momentary highlight. Each click marks the measure selected and schedules a
 * reset on the main looper 150 ms later, which clears the flag and the reference. deselectAll and
 * deselectMeasure clear it at once, and getSelectedMeasures reports the one measure still
 * highlighted, if any.
 */
package lt.aldeto.libraries.map.measure.adapter.selection

import android.os.Handler
import android.os.Looper

import lt.aldeto.libraries.map.measure.measures.MapMeasure

internal class ClickSelectionRule : SelectionRule {

    var selectedMeasure: MapMeasure<*>? = null
    /**
     * Bound to the main looper, so resetRunnable always runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun mapEntityClicked(mapMeasure: MapMeasure<*>): Boolean {
        // Cancels a pending reset so that a quick second click is not cut short by the first
        // click's timer.
        handler.removeCallbacks(resetRunnable)
        selectedMeasure?.isSelected = false
        selectedMeasure = mapMeasure
        selectedMeasure?.isSelected = true
        // For example, a click at t=0 stays selected until t=150 ms unless another click restarts
        // the timer.
        handler.postDelayed(resetRunnable, 150)
        return true
    }

    // Clears the click selection shortly after it was made
    val resetRunnable = Runnable {
        selectedMeasure?.isSelected = false
        selectedMeasure = null
    }

    override fun deselectAll() {
        selectedMeasure?.isSelected = false
        selectedMeasure = null
    }

    /**
     * Only the currently highlighted measure can be deselected; any other measure returns false.
     */
    override fun deselectMeasure(mapMeasure: MapMeasure<*>): Boolean {
        if (selectedMeasure == mapMeasure) {
            selectedMeasure?.isSelected = false
            selectedMeasure = null
            return true
        } else {
            return false
        }
    }

    override fun getSelectedMeasures(): List<MapMeasure<*>> {
        return when (val selected = selectedMeasure) {
            null -> emptyList()
            else -> listOf(selected)
        }
    }


}
