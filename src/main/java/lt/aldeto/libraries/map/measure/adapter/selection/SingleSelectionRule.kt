/*
 * Keeps at most one measure selected. Clicking another measure clears the previous one's flag and
 * moves the selection, while clicking the current one again changes nothing.
 */
package lt.aldeto.libraries.map.measure.adapter.selection

import lt.aldeto.libraries.map.measure.measures.MapMeasure

internal class SingleSelectionRule : SelectionRule {
    var selectedMeasure: MapMeasure<*>? = null

    override fun mapEntityClicked(mapMeasure: MapMeasure<*>): Boolean {
        // A repeat click returns false and leaves the measure selected, rather than toggling it
        // off.
        if(mapMeasure == selectedMeasure) return false

        selectedMeasure?.isSelected = false
        selectedMeasure = mapMeasure
        mapMeasure.isSelected = true

        return true
    }

    override fun deselectAll() {
        selectedMeasure?.isSelected = false
        selectedMeasure = null
    }

    /**
     * Returns true only when the given measure was the selected one and has now been cleared.
     */
    override fun deselectMeasure(mapMeasure: MapMeasure<*>): Boolean {
        return if (selectedMeasure == mapMeasure) {
            selectedMeasure?.isSelected = false
            selectedMeasure = null
            true
        } else {
            false
        }
    }

    override fun getSelectedMeasures(): List<MapMeasure<*>> {
        // Gives a one-element list for the selection, or an empty list when nothing is selected.
        return when (val selected = selectedMeasure) {
            null -> emptyList()
            else -> listOf(selected)
        }
    }

}
