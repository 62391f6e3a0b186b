/*
 * Runs the whole settings flow through a GpsDeviceNameCollector, so transform suspends until that
 * flow completes or the caller is cancelled.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

class GpsDeviceNameTransform(
    private val flow: Flow<GPSSettings>
) {
    suspend fun transform(collector: FlowCollector<Pair<Boolean?, String?>>) {
        flow.collect(GpsDeviceNameCollector(collector))
    }
}
