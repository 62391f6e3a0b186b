/*
 * Records a Bluetooth device as the last connected GPS source by storing its name, MAC and type
 * and clearing the stored USB device name, so the two sources are not both set.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

internal fun GPSSettings.onLastConnectedBluetooth(
    deviceName: String,
    lastConnectedAddress: String,
    deviceType: GPSSettings.BTSettings.BTDeviceType,

    ): GPSSettings =
    toBuilder()
        .setUsbSettings(
            usbSettings.toBuilder()
                .setLastConnectedDeviceName("")
        )
        .setBluetoothSettings(
            bluetoothSettings.toBuilder()
                .setDeviceName(deviceName)
                .setLastConnectedDeviceMac(lastConnectedAddress)
                .setType(deviceType)
        )
        .build()
