/*
 * Pulls the chosen language out of each GeneralUserData value and emits it downstream, and
 * upstream stays suspended until that downstream emit returns.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal class UserLanguageCollector(private val downstream: FlowCollector<GeneralUserData.Language>) :
    FlowCollector<GeneralUserData> {
    override suspend fun emit(value: GeneralUserData) {
        downstream.emit(value.language)
    }
}
