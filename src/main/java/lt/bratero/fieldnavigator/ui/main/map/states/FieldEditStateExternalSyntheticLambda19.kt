/*
 * A no-argument function object that returns the result of FieldEditState.action19 on the held
 * state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldEditStateExternalSyntheticLambda19(
    private val state: FieldEditState
) : () -> Any? {
    override fun invoke(): Any? {
        return state.action19()
    }
}
