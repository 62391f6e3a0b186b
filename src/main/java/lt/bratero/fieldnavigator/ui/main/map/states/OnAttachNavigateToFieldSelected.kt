/*
 * Saves the edited field to the repository and then switches the map to the field-selected state,
 * passing it the current measure.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class OnAttachNavigateToFieldSelected(private val state: FieldEditState) {

    suspend operator fun CoroutineScope.invoke() {
        // The save runs on the IO dispatcher and is awaited, so navigation starts only after it
        // finishes.
        async(Dispatchers.IO) {
            state.saveFieldToRepository()
        }.await()
        state.mMapStatesManager.navigateTo(
            MapStateType.FIELD_SELECTED_STATE,
            FieldSelectedState.bundleArguments(state.mMeasure)
        )
    }
}
