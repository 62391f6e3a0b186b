/*
 * Each unit variable given to this one-argument function goes to formatAreaVariable of the held
 * state, and whatever that produces is returned.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.aldeto.libraries.unitslibrary.UnitVariable

// Lambda #6
class FieldHoleEditStateLambda6(
    @JvmField val state: FieldHoleEditState
) : Function1<UnitVariable, Any> {
    override fun invoke(variable: UnitVariable): Any {
        return state.formatAreaVariable(variable = variable)
    }
}
