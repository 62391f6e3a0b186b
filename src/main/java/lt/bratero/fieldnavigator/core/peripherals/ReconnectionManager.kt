/*
 * Restarts an external GPS link from saved preferences. attemptReconnection launches a coroutine
 * that reads the stored GPS settings once. It then tries classic Bluetooth if that is configured
 * and the adapter is on, otherwise USB if a last device name is stored, otherwise resets the GPS
 * state. A reconnect is attempted only while the shared ExternalGPS instance reports a failed,
 * disconnected or indeterminate state, so other states are left alone.
 */
package lt.bratero.fieldnavigator.core.peripherals

import android.content.Context
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceManagerConfigs
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

class ReconnectionManager(
    val context: Context,
    val mPreferencesManager: PreferencesManager,
    val mAppBluetoothManger: AppBluetoothManger,
    val mAppUsbManager: AppUsbManager
) {
    /**
     * Returns at once; the work runs in the caller's scope, so cancelling that scope before the
     * settings read finishes skips the reconnect.
     */
    fun attemptReconnection(scope: CoroutineScope) {
        scope.launch {
            // first() takes the current settings snapshot and stops collecting, so this runs once
            // per call rather than on every settings change.
            val gpsSettings = mPreferencesManager.gpsSettings.data.first()
            // If classic Bluetooth is set but the adapter is off, control falls through to the USB
            // check. A Bluetooth type other than CLASSIC or NONE with no stored USB name matches
            // no branch.
            if (gpsSettings.bluetoothSettings.type == GPSSettings.BTSettings.BTDeviceType.CLASSIC
                && mAppBluetoothManger.isBluetoothAdapterEnabled()
            ) {
                if (ExternalGPS.instance.externalGPSState == Status.CONNECTING_FAILED
                    || ExternalGPS.instance.externalGPSState == Status.DISCONNECTED
                    || ExternalGPS.instance.externalGPSState == Status.INDETERMINE
                ) {
                    if (mAppBluetoothManger.isBluetoothConnectPermissionGiven()) {
                        val mac = gpsSettings.bluetoothSettings.lastConnectedDeviceMac
                        // A MAC that getDevice cannot resolve yields null, and nothing is started.
                        mAppBluetoothManger.getDevice(mac)?.let { device ->
                            ExternalGPS.instance.startBluetooth(context, device)
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(gpsSettings.usbSettings.lastConnectedDeviceName)) {
                if (ExternalGPS.instance.externalGPSState == Status.CONNECTING_FAILED
                    || ExternalGPS.instance.externalGPSState == Status.DISCONNECTED
                    || ExternalGPS.instance.externalGPSState == Status.INDETERMINE
                ) {
                    val deviceSerial = gpsSettings.usbSettings.lastConnectedDeviceName
                    // If permission is missing, only the permission request is made, and no
                    // connection starts in this call.
                    mAppUsbManager.getDevice(deviceSerial)?.let { device ->
                        if (mAppUsbManager.hasPermission(device)) {
                            // The serial parameters come from the saved USB settings in the order
                            // baud rate, data bits, stop bits, flow control, parity.
                            val configs = USBDeviceManagerConfigs.createCustom(
                                gpsSettings.usbSettings.baudRate,
                                gpsSettings.usbSettings.dataBits,
                                gpsSettings.usbSettings.stopBits,
                                gpsSettings.usbSettings.flowControl,
                                gpsSettings.usbSettings.parity
                            )
                            ExternalGPS.instance.startUSBNMEA(
                                device, mAppUsbManager.usbManager, configs
                            )
                        } else {
                            mAppUsbManager.requestPermissionToConnectToDevice(device)
                        }
                    }
                }
            } else if (TextUtils.isEmpty(gpsSettings.usbSettings.lastConnectedDeviceName)
                && gpsSettings.bluetoothSettings.type == GPSSettings.BTSettings.BTDeviceType.NONE
            ) {
                // No device configured at all: reset the GPS state
                ExternalGPS.instance.gpsThread = null
                // INDETERMINE is one of the states the checks above treat as reconnectable, so a
                // later call can still start a connection once a device is configured.
                ExternalGPS.instance.onStatusChanged(Status.INDETERMINE)
            }
        }
    }
}
