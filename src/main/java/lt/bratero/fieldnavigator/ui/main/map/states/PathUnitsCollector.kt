/*
 * Pushes each emitted path units preference to the path renderer, if there is one. It also makes
 * the first unit the selected display unit of the track width and headland dialogs.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.flow.FlowCollector
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

internal class PathUnitsCollector(val state: FieldNavigationState): FlowCollector<UnitsPreference<Unit>> {

	override suspend fun emit(value: UnitsPreference<Unit>) {
		state.navigationMetrics.pathRenderer?.units = value.units
		// first() throws if the unit list is empty, so both dialogs need at least one unit.
		state.mTrackWidthSelectionDialog.currentlySelectedDisplayUnit = value.units.first()
		state.mHeadlandSelectionDialog.currentlySelectedDisplayUnit = value.units.first()
	}

}
