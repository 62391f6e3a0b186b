/*
 * A function object that passes a FieldMetric to FieldEditState.action13 and returns whatever that
 * call returns.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.bratero.fieldnavigator.core.feature.metrics.FieldMetric

class FieldEditStateExternalSyntheticLambda13(
    private val state: FieldEditState
) : (FieldMetric) -> Any? {
    override fun invoke(metric: FieldMetric): Any? {
        return state.action13(metric)
    }
}
