/*
 * No-argument function that passes the held state to `setupProductUi$lambda$0` and returns its
 * result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda10(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`setupProductUi$lambda$0`(state)
}
