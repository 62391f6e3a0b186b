/*
 * Checks a generic undo/redo history fed with strings: undo and redo walk through the recorded
 * states, and a new entry after an undo drops the redo steps.
 */
package lt.aldeto.libraries.map.measure.measures.edit.history

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BaseMeasureHistoryTest {

    @Test
    fun undoAndRedoWalkTheStatesAndANewEditDropsTheRedoSteps() {
        val history = BaseMeasureHistory<String>()
        history.addToHistory("start")
        // With only one state recorded there is nothing earlier to return, so undo gives null.
        assertNull(history.undo())
        history.addToHistory("moved")
        history.addToHistory("added")
        assertEquals("moved", history.undo())
        assertEquals("start", history.undo())
        assertNull(history.undo())
        assertEquals("moved", history.redo())
        history.addToHistory("deleted")
        assertNull(history.redo())
        assertEquals(listOf("start", "moved"), history.undoList.toList())
    }
}
