/*
 * No-argument function that passes the held state to `initializeStyleManager$lambda$9` and returns
 * its result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class FieldSelectedStateLambda13(val state: FieldSelectedState) :
	() -> Any? {
	override fun invoke(): Any? = FieldSelectedState.`initializeStyleManager$lambda$9`(state)
}
