/*
 * A no-argument function object that returns the result of FieldEditState.action7 on the held
 * state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldEditStateExternalSyntheticLambda7(
    private val state: FieldEditState
) : () -> Any? {
    override fun invoke(): Any? {
        return state.action7()
    }
}
