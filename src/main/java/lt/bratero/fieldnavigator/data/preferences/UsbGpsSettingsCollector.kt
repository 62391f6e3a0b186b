/*
 * Takes the USB settings section from each GPSSettings value and passes it downstream unchanged,
 * emitting once for every upstream value received.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

internal class UsbGpsSettingsCollector(private val downstream: FlowCollector<GPSSettings.USBSettings>) :
    FlowCollector<GPSSettings> {
    override suspend fun emit(value: GPSSettings) {
        downstream.emit(value.usbSettings)
    }
}
