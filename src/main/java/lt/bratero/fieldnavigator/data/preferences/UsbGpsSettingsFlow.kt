/*
 * A Flow of USB GPS settings built on the full GPSSettings flow; collection goes upstream through
 * UsbGpsSettingsCollector, and upstream errors or cancellation reach the caller of collect.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

internal class UsbGpsSettingsFlow(private val upstream: Flow<GPSSettings>) :
    Flow<GPSSettings.USBSettings> {
    override suspend fun collect(collector: FlowCollector<GPSSettings.USBSettings>) {
        upstream.collect(UsbGpsSettingsCollector(collector))
    }
}
