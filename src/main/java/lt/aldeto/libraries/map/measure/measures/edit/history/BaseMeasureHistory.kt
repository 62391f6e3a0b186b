/*
 * Keeps an undo/redo history of edit snapshots. currentState is the live snapshot, undoList holds
 * older snapshots oldest first, and redoList holds undone ones. Each call moves a snapshot between
 * these three.
 */
package lt.aldeto.libraries.map.measure.measures.edit.history

import java.util.LinkedList

open class BaseMeasureHistory<ITEM> : MeasureHistoryInterface<ITEM> {

    var currentState: ITEM? = null
    var defaultState: ITEM? = null

    val undoList = LinkedList<ITEM>()
    val redoList = LinkedList<ITEM>()

    /**
     * Adding after an undo discards redoList. The very first snapshot only sets currentState.
     * Example: add A, add B, undo gives A with redo [B]; adding C then clears redo.
     */
    override fun addToHistory(item: ITEM) {
        currentState?.let {
            undoList.addLast(it)
            redoList.clear()
        }
        currentState = item
    }

    override fun redo(): ITEM? {
        if (redoList.isEmpty()) {
            return null
        }
        currentState?.let { undoList.addLast(it) }
        currentState = redoList.pollLast()
        return currentState!!
    }

    /**
     * Keeps only the oldest undo entry and returns it. Throws NoSuchElementException when undoList
     * is empty.
     */
    override fun resetOriginal(): ITEM? {
        val current = undoList.first
        undoList.clear()
        redoList.clear()
        undoList.add(current)
        currentState = null
        return current
    }

    override fun setOriginal(item: ITEM) {
        defaultState = item
    }

    override fun undo(): ITEM? {
        if (undoList.isEmpty()) {
            return null
        }
        currentState?.let { redoList.addLast(it) }
        currentState = undoList.pollLast()
        return currentState!!
    }
}
