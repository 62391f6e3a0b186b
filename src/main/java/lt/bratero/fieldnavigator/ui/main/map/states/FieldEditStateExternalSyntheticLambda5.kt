/*
 * A no-argument function object that returns the result of FieldEditState.action5 on the held
 * state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldEditStateExternalSyntheticLambda5(
    private val state: FieldEditState
) : () -> Any? {
    override fun invoke(): Any? {
        return state.action5()
    }
}
