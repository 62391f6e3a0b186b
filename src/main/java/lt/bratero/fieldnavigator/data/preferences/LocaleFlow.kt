/*
 * Builds a Locale flow from user data, running the source through LocaleFlowCollector each time a
 * consumer collects it.
 */
package lt.bratero.fieldnavigator.data.preferences

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class LocaleFlow(
    private val flow: Flow<GeneralUserData>,
) : Flow<Locale> {
    override suspend fun collect(collector: FlowCollector<Locale>) {
        flow.collect(LocaleFlowCollector(collector))
    }
}
