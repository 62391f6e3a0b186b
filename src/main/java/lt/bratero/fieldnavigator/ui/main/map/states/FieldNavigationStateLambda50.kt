/*
 * One-argument callback that passes each Boolean it receives to the navigation state's onToggled.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

// synthetic class
class FieldNavigationStateLambda50(private val state: FieldNavigationState) : Function1<Boolean, Unit> {
	override fun invoke(enabled: Boolean) {
		state.onToggled(enabled)
	}

}
