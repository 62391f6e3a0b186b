/*
 * Toggles measures in and out of a list-backed multi-selection. A click on an unselected measure
 * adds it and sets its flag; a click on a selected one clears the flag and removes it. Each
 * measure's isSelected flag stays in step with list membership.
 */
package lt.aldeto.libraries.map.measure.adapter.selection

import lt.aldeto.libraries.map.measure.measures.MapMeasure

internal class MultiSelectionRule : SelectionRule {
    val mSelectedMeasures = mutableListOf<MapMeasure<*>>()

    override fun mapEntityClicked(mapMeasure: MapMeasure<*>): Boolean {
        // indexOf compares with equals, so a measure equal to a stored one toggles the stored
        // instance off.
        val index = mSelectedMeasures.indexOf(mapMeasure)
        if (index > -1) {
            mSelectedMeasures[index].isSelected = false
            mSelectedMeasures.removeAt(index)
        } else {
            mapMeasure.isSelected = true
            mSelectedMeasures.add(mapMeasure)
        }
        // Always reports the click as handled, whether it selected or deselected.
        return true
    }

    override fun deselectAll() {
        mSelectedMeasures.forEach {
            it.isSelected = false
        }
        mSelectedMeasures.clear()
    }

    override fun deselectMeasure(mapMeasure: MapMeasure<*>): Boolean {
        val index = mSelectedMeasures.indexOf(mapMeasure)
        if (index > -1) {
            mSelectedMeasures[index].isSelected = false
            mSelectedMeasures.removeAt(index)
            return true
        } else {
            return false
        }
    }

    override fun getSelectedMeasures(): List<MapMeasure<*>> {
        // Returns the backing list itself, not a copy, so it reflects later clicks and clears.
        return mSelectedMeasures
    }

}
