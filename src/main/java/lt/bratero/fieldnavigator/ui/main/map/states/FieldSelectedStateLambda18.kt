/*
 * No-argument function that passes the held state to `initializeTrackInfoPanel$lambda$12` and
 * returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda18(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`initializeTrackInfoPanel$lambda$12`(state)
}
