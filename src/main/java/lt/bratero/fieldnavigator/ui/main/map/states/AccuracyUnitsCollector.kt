/*
 * Copies each emitted accuracy units preference onto the shared navigation state: the accuracy and
 * deflection renderers get the whole unit list, and the wayline shift dialog gets its first entry.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.FlowCollector
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

internal class AccuracyUnitsCollector(private val state: FieldNavigationState): FlowCollector<UnitsPreference<Unit>> {

	override suspend fun emit(value: UnitsPreference<Unit>) {
		// A null renderer is skipped.
		state.navigationMetrics.accuracyRenderer?.units = value.units
		state.navigationMessageBar.deflectionRenderer?.units = value.units
		// first() throws if the preference carries an empty unit list.
		state.mSelectWaylineShiftDialog.currentlySelectedDisplayUnit = value.units.first()
	}

}
