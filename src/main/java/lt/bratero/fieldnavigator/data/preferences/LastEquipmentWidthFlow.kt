/*
 * Exposes the last equipment width from the user data flow as a flow of doubles, collecting the
 * source again on every collect call.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class LastEquipmentWidthFlow(
    private val flow: Flow<GeneralUserData>
): Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        flow.collect(LastEquipmentWidthFlowCollector(collector))
    }
}
