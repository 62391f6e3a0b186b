/*
 * No-argument function that passes the held state to `trackInfoFilter$lambda$17` and returns its
 * result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda19(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`trackInfoFilter$lambda$17`(state)
}
