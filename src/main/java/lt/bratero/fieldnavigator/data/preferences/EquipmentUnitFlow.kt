/*
 * Wraps an untyped flow so that each collection passes the source through EquipmentUnitCollector,
 * producing equipment-width UnitsPreference values; each collect call collects the source anew.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import lt.aldeto.libraries.unitslibrary.Unit

class EquipmentUnitFlow(
    private val source: Flow<Any?>,
    private val manager: PreferencesManager
) : Flow<UnitsPreference<Unit>> {
    override suspend fun collect(collector: FlowCollector<UnitsPreference<Unit>>) {
        source.collect(EquipmentUnitCollector(collector, manager))
    }
}
