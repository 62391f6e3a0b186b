/*
 * No-argument function that passes the held state to `run$lambda$11` and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda8(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`run$lambda$11`(state)
}
