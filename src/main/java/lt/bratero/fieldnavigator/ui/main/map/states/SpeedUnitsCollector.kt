/*
 * Gives each emitted speed preference to the speed renderer after converting its UnitPerUnit list
 * with listToPair. When the renderer is null, the right-hand side is not evaluated, so nothing is
 * converted or stored.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

internal class SpeedUnitsCollector(val state: FieldNavigationState): FlowCollector<UnitsPreference<UnitPerUnit>> {

	override suspend fun emit(value: UnitsPreference<UnitPerUnit>) {
		state.navigationMetrics.speedRenderer?.units = UnitPerUnit.listToPair(value.units)
	}

}
