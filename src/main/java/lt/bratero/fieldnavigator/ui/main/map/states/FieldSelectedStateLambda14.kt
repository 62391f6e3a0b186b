/*
 * No-argument function that passes the held state to `initializeFieldInfoDrawer$lambda$13` and
 * returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda14(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`initializeFieldInfoDrawer$lambda$13`(state)
}
