/*
 * Converts each user data value into a Locale from its language, country and variant fields and
 * emits it. The conversion is the same as in LocaleBlockingUiFlowCollector.
 */
package lt.bratero.fieldnavigator.data.preferences

import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class LocaleFlowCollector(
    private val collector: FlowCollector<Locale>
) : FlowCollector<GeneralUserData> {
    override suspend fun emit(value: GeneralUserData) {
        val locale = Locale(
            value.language.language,
            value.language.country,
            value.language.variant,
        )
        collector.emit(locale)
    }
}
