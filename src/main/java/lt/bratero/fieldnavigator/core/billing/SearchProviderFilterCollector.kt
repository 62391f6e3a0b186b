/*
 * Wraps a Boolean collector so each false emission is dropped and each true value passes through.
 */
package lt.bratero.fieldnavigator.core.billing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only `true` values downstream.
 */
class SearchProviderFilterCollector<T> (private val collector: FlowCollector<Boolean>): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
