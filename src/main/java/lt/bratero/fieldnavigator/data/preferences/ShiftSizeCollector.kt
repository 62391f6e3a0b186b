/*
 * Forwards the last wayline shift step from each GeneralUserData value as a Double, emitting once
 * per upstream value without skipping repeats.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal class ShiftSizeCollector(private val downstream: FlowCollector<Double>) :
    FlowCollector<GeneralUserData> {
    override suspend fun emit(value: GeneralUserData) {
        downstream.emit(value.lastWaylineShiftStep)
    }
}
