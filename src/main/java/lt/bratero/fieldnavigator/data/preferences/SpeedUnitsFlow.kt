/*
 * Adapts a UnitSettings flow into speed unit preferences; every collect call wraps its collector
 * in a new SpeedUnitsCollector, so separate collectors get separate upstream collections.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

internal class SpeedUnitsFlow(
    private val upstream: Flow<UnitSettings>,
    private val manager: PreferencesManager
) :
    Flow<UnitsPreference<UnitPerUnit>> {
    override suspend fun collect(collector: FlowCollector<UnitsPreference<UnitPerUnit>>) {
        upstream.collect(SpeedUnitsCollector(collector, manager))
    }
}
