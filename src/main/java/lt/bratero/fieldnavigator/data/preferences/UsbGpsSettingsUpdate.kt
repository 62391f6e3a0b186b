/*
 * Replaces the whole USB settings message in GPS settings with the given one, without merging
 * earlier USB field values.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

class UsbGpsSettingsUpdate(private val usbSettings: GPSSettings.USBSettings) {

    fun update(settings: GPSSettings): GPSSettings {
        return settings.toBuilder().setUsbSettings(usbSettings).build()
    }
}
