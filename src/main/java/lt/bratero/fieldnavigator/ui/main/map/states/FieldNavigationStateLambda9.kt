/*
 * No-argument callback that calls the navigation state's onPauseRequested on every invocation.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

// synthetic class
class FieldNavigationStateLambda9(private val state: FieldNavigationState) : Function0<Unit> {
	override fun invoke() {
		state.onPauseRequested()
	}

}
