/*
 * Maps each user-data value from an upstream flow to a new SimpleDateFormat built from the
 * language's full time-format pattern and locale, then emits it downstream.
 */
package lt.bratero.fieldnavigator.data.preferences

import java.text.SimpleDateFormat

import kotlinx.coroutines.flow.FlowCollector

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class FullDateFormatCollector<T>(private val collector: FlowCollector<SimpleDateFormat>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val userData = value as GeneralUserData
        val format = userData.getLanguage().timeFormat.full
        val locale = userData.getLanguage().toLocale()
        val dateFormat = SimpleDateFormat(format, locale)
        collector.emit(dateFormat)
    }
}
