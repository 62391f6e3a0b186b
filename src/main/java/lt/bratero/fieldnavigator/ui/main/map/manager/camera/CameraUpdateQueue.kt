/*
 * Holds pending camera updates up to capacity; when full, a new update replaces the last queued
 * one if its importance is equal or higher, otherwise offer returns false.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import java.util.LinkedList

class CameraUpdateQueue(val capacity: Int) : LinkedList<MapCameraUpdate>() {

    override fun offer(e: MapCameraUpdate): Boolean {
        val canInsert = capacity - size > 0
        return if (canInsert) {
            super.offer(e)
        } else {
            if ((peekLast()?.importance ?: Int.MIN_VALUE) <= e.importance) {
                removeLast()
                super.offer(e)
            } else false
        }
    }
}
