/*
 * Applies the pair to the GPS receiver dialog: second becomes its title, first its Bluetooth flag.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.aldeto.libraries.externalgps.transport.Status

internal fun FieldSelectedState.updateBluetoothState(pair: Pair<Boolean?, String>) {
    mGPSReceiverDialog.dialogTitle = pair.second
    mGPSReceiverDialog.isBluetooth = pair.first ?: true
    // On null, the dialog flag defaults to true and the indicator is set to INDETERMINE with value
    // 0.
    if(pair.first == null) {
        bluetoothIndicator.setState(
            0,
            Status.INDETERMINE
        )
    }
}
