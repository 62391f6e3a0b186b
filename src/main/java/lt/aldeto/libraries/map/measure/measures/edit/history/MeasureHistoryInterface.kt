/*
 * Contract for an undo/redo history of edit snapshots of type ITEM.
 */
package lt.aldeto.libraries.map.measure.measures.edit.history

interface MeasureHistoryInterface<ITEM> {

    fun addToHistory(item: ITEM)
    fun undo(): ITEM?
    fun redo(): ITEM?
    fun resetOriginal(): ITEM?
    fun setOriginal(item: ITEM)

}
