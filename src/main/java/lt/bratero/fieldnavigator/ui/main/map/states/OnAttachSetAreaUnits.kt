/*
 * Applies one given unit preference to the area renderer of the field edit state. Unlike the
 * collector, it does not switch dispatcher.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.CoroutineScope
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

internal class OnAttachSetAreaUnits(
    private val state: FieldEditState,
    private val preference: UnitsPreference<Unit>
) {

    suspend operator fun CoroutineScope.invoke() {
        state.mAreaVariableRenderer.units = preference.units
    }
}
