package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

/**
 * Cold flow: each collect creates a fresh collector, so every subscriber collects the upstream
 * user data again.
 */
class EquipmentUnitFlow(
    private val flow: Flow<GeneralUserData>,
    private val manager: PreferencesManager,
) : Flow<UnitsPreference<Unit>> {
    override suspend fun collect(collector: FlowCollector<UnitsPreference<Unit>>) {
        flow.collect(EquipmentUnitFlowCollector(collector, manager))
    }
}
