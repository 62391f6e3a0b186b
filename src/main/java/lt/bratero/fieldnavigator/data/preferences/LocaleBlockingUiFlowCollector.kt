/*
 * Turns each user data value into a new Locale built from its language, country and variant
 * fields, then emits it downstream. Equal settings arriving twice produce two emissions.
 */
package lt.bratero.fieldnavigator.data.preferences

import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class LocaleBlockingUiFlowCollector(
    private val collector: FlowCollector<Locale>,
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
