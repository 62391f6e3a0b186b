/*
 * No-argument function that passes the held state to `run$lambda$4` and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda3(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`run$lambda$4`(state)
}
