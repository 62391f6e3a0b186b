/*
 * Narrows each GeneralUserData value to the map type of its last saved camera and forwards that
 * Int downstream, once per upstream value.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal class MapTypeCollector(private val downstream: FlowCollector<Int>) :
    FlowCollector<GeneralUserData> {
    override suspend fun emit(value: GeneralUserData) {
        downstream.emit(value.lastCamera.mapType)
    }
}
