/*
 * No-argument function that passes the held state to `processWayLineEditing$lambda$7` and returns
 * its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda12(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`processWayLineEditing$lambda$7`(state)
}
