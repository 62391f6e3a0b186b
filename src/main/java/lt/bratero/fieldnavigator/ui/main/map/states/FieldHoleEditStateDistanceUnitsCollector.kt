/*
 * Each units preference emitted by the flow has its units copied onto the distance renderer of the
 * edit state passed in, with each emit call suspending until that copy is done.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

// Applies changed distance units to the distance renderer on the main thread
internal class FieldHoleEditStateDistanceUnitsCollector(
    @JvmField val state: FieldHoleEditState
) : FlowCollector<UnitsPreference<Unit>> {
    override suspend fun emit(value: UnitsPreference<Unit>) {
        // The write goes through the Main dispatcher whatever dispatcher the flow is collected on.
        withContext(Dispatchers.Main) {
            state.mDistanceVariableRenderer.units = value.units
        }
    }
}
