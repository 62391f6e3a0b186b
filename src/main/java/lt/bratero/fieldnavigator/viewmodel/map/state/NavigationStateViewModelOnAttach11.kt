/*
 * Collects GPSSettings and copies the general antenna offset and implement distance into the
 * model, overwriting both on every emission so the latest settings win.
 */
package lt.bratero.fieldnavigator.viewmodel.map.state

import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

class NavigationStateViewModelOnAttach11(
    private val model: NavigationStateViewModel,
): FlowCollector<GPSSettings> {
    override suspend fun emit(value: GPSSettings) {
        model.antennaOffset = value.generalSettings.antennaOffset
        model.implementDistance = value.generalSettings.implementDistance
    }
}
