/*
 * Writes the given mac string into the last connected device name of the USB settings. It rebuilds
 * both the nested USB message and the outer GPS settings copy, so all other fields keep their
 * values.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

class LastConnectedUsbDeviceUpdate(private val mac: String) {

    fun update(settings: GPSSettings): GPSSettings {
        return settings
            .toBuilder()
            .setUsbSettings(
                settings.usbSettings.toBuilder().setLastConnectedDeviceName(mac).build()
            ).build()
    }
}
