/*
 * Exposes an upstream Boolean flow filtered to true values by wrapping each caller's collector in
 * SearchProviderFilterCollector.
 */
package lt.bratero.fieldnavigator.core.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchProviderFilterFlow(private val upstream : Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SearchProviderFilterCollector<Boolean>(collector))
    }
}
