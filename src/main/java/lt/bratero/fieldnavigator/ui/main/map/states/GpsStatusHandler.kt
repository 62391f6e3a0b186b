/*
 * Writes a GPS status pair into the receiver dialog and Bluetooth indicator on the main
 * dispatcher. handle only launches this work in the given scope and does not wait for it to
 * finish.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.aldeto.libraries.externalgps.transport.Status

internal class GpsStatusHandler(private val scope: CoroutineScope, private val state: FieldNavigationState) {

	suspend fun handle(gpsStatus: Pair<Boolean?, String>) {
		scope.launch(Dispatchers.Main) {
			state.mGPSReceiverDialog.dialogTitle = gpsStatus.second
			// A null first element counts as Bluetooth, and it also sets the indicator to
			// INDETERMINE below.
			state.mGPSReceiverDialog.isBluetooth = gpsStatus.first ?: true
			if (gpsStatus.first == null) {
				state.bluetoothIndicator.setState(0, Status.INDETERMINE)
			}
		}
	}

}
