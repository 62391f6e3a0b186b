/*
 * One-argument function that takes a UnitVariable and passes it, together with the held state, to
 * `initializeFieldInfoDrawer$lambda$24$lambda$23`, returning that call's result unchanged.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.aldeto.libraries.unitslibrary.UnitVariable

class FieldSelectedStateLambda16(val state: FieldSelectedState) :
	(UnitVariable) -> Any? {
	override fun invoke(variable: UnitVariable): Any? = FieldSelectedState.`initializeFieldInfoDrawer$lambda$24$lambda$23`(state,
	                                                                                                                      variable)
}
