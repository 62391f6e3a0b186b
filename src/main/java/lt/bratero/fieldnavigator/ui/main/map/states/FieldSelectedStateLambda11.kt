/*
 * No-argument function that passes the held state to `processFieldWayLines$lambda$0` and returns
 * its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda11(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`processFieldWayLines$lambda$0`(state)
}
