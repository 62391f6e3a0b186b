/*
 * A function object that passes a UnitVariable to FieldEditState.action1 and returns whatever that
 * call returns.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.aldeto.libraries.unitslibrary.UnitVariable

class FieldEditStateExternalSyntheticLambda1(
    private val state: FieldEditState
) : (UnitVariable) -> Any? {
    override fun invoke(variable: UnitVariable): Any? {
        return state.action1(variable)
    }
}
