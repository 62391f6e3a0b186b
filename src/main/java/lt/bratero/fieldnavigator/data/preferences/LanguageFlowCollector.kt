/*
 * Forwards the language of each user data value to the wrapped collector, one emission per
 * upstream value and with no deduplication.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class LanguageFlowCollector(
    private val collector: FlowCollector<GeneralUserData.Language>
) : FlowCollector<GeneralUserData> {
    override suspend fun emit(value: GeneralUserData) {
        collector.emit(value.language)
    }
}
