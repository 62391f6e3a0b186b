package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

/**
 * Cold flow: each collection collects source again and emits one language per stored user data
 * value.
 */
class UserLanguageFlow(
    private val source: Flow<GeneralUserData>,
) : Flow<GeneralUserData.Language> {
    override suspend fun collect(collector: FlowCollector<GeneralUserData.Language>) {
        // Maps each stored user data value to its language setting
        source.collect { userData -> collector.emit(userData.language) }
    }
}
