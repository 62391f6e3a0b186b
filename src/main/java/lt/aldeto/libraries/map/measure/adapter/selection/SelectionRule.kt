/*
 * Common contract for selection policies: handling a click, clearing one or all measures, and
 * listing the selection.
 */
package lt.aldeto.libraries.map.measure.adapter.selection

import lt.aldeto.libraries.map.measure.measures.MapMeasure

internal interface  SelectionRule {
    fun mapEntityClicked(mapMeasure: MapMeasure<*>):Boolean
    fun deselectAll()
    fun deselectMeasure(mapMeasure: MapMeasure<*>):Boolean
    fun getSelectedMeasures():List<MapMeasure<*>>
}
