/*
 * Maps upstream GeneralUserData to shift step Doubles lazily: nothing is read until collect runs,
 * and each collect starts its own upstream collection through ShiftSizeCollector.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal class ShiftSizeFlow(private val upstream: Flow<GeneralUserData>) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(ShiftSizeCollector(collector))
    }
}
