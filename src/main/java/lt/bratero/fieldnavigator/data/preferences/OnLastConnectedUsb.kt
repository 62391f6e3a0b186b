/*
 * Records a USB device as the last connected GPS source and clears the Bluetooth name and MAC,
 * with type NONE; this mirrors onLastConnectedBluetooth, so only one source stays set.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

internal fun GPSSettings.onLastConnectedUsb(
    deviceName: String,
): GPSSettings =
    toBuilder()
        .setUsbSettings(
            usbSettings.toBuilder()
                .setLastConnectedDeviceName(deviceName)
        )
        .setBluetoothSettings(
            bluetoothSettings.toBuilder()
                .setDeviceName("")
                .setLastConnectedDeviceMac("")
                .setType(GPSSettings.BTSettings.BTDeviceType.NONE)
        )
        .build()
