/*
 * Wraps a downstream Boolean collector and drops every false emission, so only true values reach
 * it.
 */
package lt.bratero.fieldnavigator.core.billing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only `true` values downstream.
 */
class AvailableTrackCountFilterCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
