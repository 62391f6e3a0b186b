/*
 * Wraps an untyped flow so that each collection runs the source through AreaUnitsCollector and
 * yields area UnitsPreference values; every collect call collects the source again.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import lt.aldeto.libraries.unitslibrary.Unit

class AreaUnitsFlow(
    private val source: Flow<Any?>,
    private val manager: PreferencesManager
) : Flow<UnitsPreference<Unit>> {
    override suspend fun collect(collector: FlowCollector<UnitsPreference<Unit>>) {
        source.collect(AreaUnitsCollector(collector, manager))
    }
}
