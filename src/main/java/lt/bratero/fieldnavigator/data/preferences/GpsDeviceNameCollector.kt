/*
 * Emits one pair for each GPS settings value to the wrapped collector. The Bluetooth device name
 * takes priority over the last USB device name. The Boolean is true when the Bluetooth name is
 * chosen and false when the USB name is.
 */
package lt.bratero.fieldnavigator.data.preferences

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

class GpsDeviceNameCollector(
    private val collector: FlowCollector<Pair<Boolean?, String?>>,
) : FlowCollector<GPSSettings> {
    override suspend fun emit(value: GPSSettings) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
        // falls through to the USB check.
        if (!TextUtils.isEmpty(value.bluetoothSettings.deviceName)) {
            collector.emit(
                Pair(
                    true,
                    value.bluetoothSettings.deviceName
                )
            )
        } else if (!TextUtils.isEmpty(value.usbSettings.lastConnectedDeviceName)) {
            collector.emit(
                Pair(
                    false,
                    value.usbSettings.lastConnectedDeviceName
                )
            )
        } else {
            // When neither name is set, the flag is null and the name is an empty string, not
            // null.
            collector.emit(Pair(null, ""))
        }
    }

}
