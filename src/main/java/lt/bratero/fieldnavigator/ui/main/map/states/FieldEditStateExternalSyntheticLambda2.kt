/*
 * A function object that passes a UnitVariable to FieldEditState.action2 and returns whatever that
 * call returns.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.aldeto.libraries.unitslibrary.UnitVariable

class FieldEditStateExternalSyntheticLambda2(
    private val state: FieldEditState
) : (UnitVariable) -> Any? {
    override fun invoke(variable: UnitVariable): Any? {
        return state.action2(variable)
    }
}
