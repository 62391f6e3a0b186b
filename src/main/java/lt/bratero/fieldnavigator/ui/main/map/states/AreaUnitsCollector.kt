/*
 * Forwards each emitted area units preference to the shared navigation state's area renderer; if
 * that renderer is null, the emission changes nothing.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.FlowCollector
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

internal class AreaUnitsCollector(private val state: FieldNavigationState): FlowCollector<UnitsPreference<Unit>> {

	override suspend fun emit(value: UnitsPreference<Unit>) {
		state.navigationMetrics.areaRenderer?.units = value.units
	}

}
