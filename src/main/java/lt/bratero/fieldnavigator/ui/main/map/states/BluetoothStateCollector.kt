/*
 * Launches updateBluetoothState in the caller's scope on the main dispatcher and returns at once,
 * so callers may run on any thread.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun FieldSelectedState.collectBluetoothState(scope: CoroutineScope, pair: Pair<Boolean?, String>) {
    scope.launch(Dispatchers.Main) {
        updateBluetoothState(pair)
    }
}
