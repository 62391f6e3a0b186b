/*
 * No-argument function that passes the held state to `initializeFieldInfoHandlers$lambda$0` and
 * returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda4(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`initializeFieldInfoHandlers$lambda$0`(state)
}
