/*
 * Builds a Locale flow from user data by running the source through LocaleBlockingUiFlowCollector
 * each time a consumer collects it.
 */
package lt.bratero.fieldnavigator.data.preferences

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class LocaleBlockingUiFlow(
    private val flow: Flow<GeneralUserData>,
) : Flow<Locale> {
    override suspend fun collect(collector: FlowCollector<Locale>) {
        flow.collect(LocaleBlockingUiFlowCollector(collector))
    }
}
