/*
 * A cold Flow of navigation unit preferences: each collect creates a fresh
 * NavigationUnitsCollector that shares the given PreferencesManager, and it suspends until the
 * upstream UnitSettings flow completes or fails.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

internal class NavigationUnitsFlow(
    private val upstream: Flow<UnitSettings>,
    private val manager: PreferencesManager
) : Flow<UnitsPreference<Unit>> {
    override suspend fun collect(collector: FlowCollector<UnitsPreference<Unit>>) {
        upstream.collect(NavigationUnitsCollector(collector, manager))
    }

}
