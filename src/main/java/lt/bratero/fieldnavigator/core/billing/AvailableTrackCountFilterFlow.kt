/*
 * Filters an upstream Boolean flow to its true values by collecting it through
 * AvailableTrackCountFilterCollector.
 */
package lt.bratero.fieldnavigator.core.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailableTrackCountFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new wrapper is made for each collect call.
        upstream.collect(AvailableTrackCountFilterCollector<Boolean>(collector))
    }
}
