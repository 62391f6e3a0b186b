/*
 * One-argument function that forwards its Boolean and the held state to `run$lambda$6`.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda6(val state: FieldSelectedState) :
	(Boolean) -> Any? {
	override fun invoke(p1: Boolean): Any? = FieldSelectedState.`run$lambda$6`(state, p1)
}
