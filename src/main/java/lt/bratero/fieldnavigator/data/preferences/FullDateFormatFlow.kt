/*
 * Wraps an untyped flow so that each collection turns its user-data values into full-date
 * formatters through FullDateFormatCollector.
 */
package lt.bratero.fieldnavigator.data.preferences

import java.text.SimpleDateFormat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FullDateFormatFlow(private val source: Flow<Any?>) : Flow<SimpleDateFormat> {
    override suspend fun collect(collector: FlowCollector<SimpleDateFormat>) {
        source.collect(FullDateFormatCollector(collector))
    }
}
