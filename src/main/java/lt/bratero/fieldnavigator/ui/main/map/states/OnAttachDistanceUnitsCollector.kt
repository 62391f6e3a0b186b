/*
 * Collects a flow of unit preferences and applies each emitted preference's units to the distance
 * renderer of the field edit state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

internal class OnAttachDistanceUnitsCollector<T>(private val state: FieldEditState) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Because of type erasure, this cast checks only the UnitsPreference class at runtime, so
        // any other value throws ClassCastException.
        emit(value as UnitsPreference<Unit>)
    }

    suspend fun emit(preference: UnitsPreference<Unit>) {
        // The renderer is updated on the main thread, whatever dispatcher the flow is collected
        // on.
        withContext(Dispatchers.Main) {
            state.mDistanceVariableRenderer.units = preference.units
        }
    }

}
