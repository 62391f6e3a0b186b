/*
 * Passes each user data value's last equipment width straight to the wrapped collector, so
 * repeated equal widths are emitted again.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class LastEquipmentWidthFlowCollector(
    private val collector: FlowCollector<Double>
): FlowCollector<GeneralUserData> {
    override suspend fun emit(value: GeneralUserData) {
        collector.emit(value.lastEquipmentWidth)
    }
}
