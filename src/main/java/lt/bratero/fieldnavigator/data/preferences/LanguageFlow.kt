/*
 * Exposes only the language field of the user data flow. Each call to collect starts a new
 * collection of the source flow through LanguageFlowCollector.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class LanguageFlow(
    private val flow: Flow<GeneralUserData>,
) : Flow<GeneralUserData.Language> {
    override suspend fun collect(collector: FlowCollector<GeneralUserData.Language>) {
        flow.collect(LanguageFlowCollector(collector))
    }
}
