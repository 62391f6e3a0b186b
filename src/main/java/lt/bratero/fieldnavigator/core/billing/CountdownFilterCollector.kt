/*
 * Forwards a value to the wrapped collector only when it is true; false emissions are dropped.
 */
package lt.bratero.fieldnavigator.core.billing

import kotlinx.coroutines.flow.FlowCollector

class CountdownFilterCollector<T> (private val collector: FlowCollector<Boolean>): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
