/*
 * Stores the given distance as the last wayline shift step in user data and returns a rebuilt
 * copy.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class WaylineShiftStepUpdate(private val distance: Double) {

    fun update(data: GeneralUserData): GeneralUserData {
        return data.toBuilder().setLastWaylineShiftStep(distance).build()
    }
}
