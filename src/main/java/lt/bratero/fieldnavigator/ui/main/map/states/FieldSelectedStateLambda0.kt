/*
 * No-argument function that passes the held state to FieldSelectedState.`run$lambda$0$lambda$0`
 * and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda0(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`run$lambda$0$lambda$0`(state)
}
