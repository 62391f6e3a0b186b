/*
 * Filters an upstream Boolean flow down to its true values by collecting it through
 * CountdownFilterCollector.
 */
package lt.bratero.fieldnavigator.core.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountdownFilterFlow(private val upstream : Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CountdownFilterCollector<Boolean>(collector))
    }
}
