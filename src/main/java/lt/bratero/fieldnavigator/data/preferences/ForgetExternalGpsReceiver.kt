/*
 * Returns GPS settings where the remembered USB device name and the Bluetooth device name and MAC
 * are set to empty strings and the Bluetooth type is set to NONE. All other settings are copied
 * unchanged.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

suspend fun forgetExternalGpsReceiver(settings: GPSSettings): GPSSettings {
    return settings.toBuilder()
        .setUsbSettings(
            settings.usbSettings.toBuilder()
                .setLastConnectedDeviceName("")
                .build()
        )
        .setBluetoothSettings(
            settings.bluetoothSettings.toBuilder()
                .setDeviceName("")
                .setLastConnectedDeviceMac("")
                .setType(GPSSettings.BTSettings.BTDeviceType.NONE)
                .build()
        )
        .build()
}
