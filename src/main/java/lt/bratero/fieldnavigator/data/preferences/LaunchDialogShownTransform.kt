/*
 * Turns a stream of user data into dialog-shown flags by collecting it through
 * LaunchDialogShownCollector.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

suspend fun Flow<GeneralUserData>.collectLaunchDialogShown(
    collector: FlowCollector<Boolean>,
) {
    // Suspends until the source flow ends.
    this.collect(LaunchDialogShownCollector(collector))
}
