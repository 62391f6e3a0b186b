/*
 * Each metric given to this one-argument function goes unchanged to onFieldMetricUpdated of the
 * held state, and that call's result is returned.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.bratero.fieldnavigator.core.feature.metrics.FieldMetric

// Lambda #1
class FieldHoleEditStateLambda1(
    @JvmField val state: FieldHoleEditState
) : Function1<FieldMetric, Any> {
    override fun invoke(metric: FieldMetric): Any {
        return state.onFieldMetricUpdated(metric = metric)
    }
}
