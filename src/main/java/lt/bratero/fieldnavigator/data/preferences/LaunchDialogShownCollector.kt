/*
 * Adapts a Boolean collector so it can receive stored user data, passing on only whether the
 * first-launch dialog was shown.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class LaunchDialogShownCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<GeneralUserData> {
    override suspend fun emit(value: GeneralUserData) {
        // An uninitialised flag counts as "not shown"
        if (value.isFirstLaunchDialogShown.inited.not()) {
            collector.emit(false)
        } else {
            // Once inited, the stored value goes through as is, whether true or false.
            collector.emit(value.isFirstLaunchDialogShown.value)
        }
    }

}
