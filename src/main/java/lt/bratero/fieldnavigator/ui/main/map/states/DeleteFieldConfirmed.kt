/*
 * Deletes the selected field on the IO dispatcher, suspends until that finishes, then switches the
 * map to the idle state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun FieldSelectedState.deleteFieldConfirmed(scope: CoroutineScope) {
    val taskDeleteField = scope.async(Dispatchers.IO) {
        deleteField()
    }
        // An exception from deleteField is rethrown here, so navigation is skipped.
        taskDeleteField.await()

        mMapStatesManager.navigateTo(
            MapStateType.IDLE_MAP_STATE,
            null
        )
}
