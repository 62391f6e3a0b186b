/*
 * Emits one value into the given collector: true only when both countdown data and subscription
 * flags hold.
 */
package lt.bratero.fieldnavigator.core.billing

import kotlinx.coroutines.flow.FlowCollector

class CountdownCombiner {
    suspend fun invoke(
        collector: FlowCollector<Boolean>,
        subscribed: Boolean,
        hasCountdownData: Boolean
    ) {
        collector.emit(hasCountdownData && subscribed)
    }
}
