/*
 * Two-argument function that forwards its Int and Boolean, together with the held state, to
 * `run$lambda$5`.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda5(val state: FieldSelectedState) :
	(Int, Boolean) -> Any? {
	override fun invoke(p1: Int, p2: Boolean): Any? = FieldSelectedState.`run$lambda$5`(state, p1, p2
	)
}
