/*
 * Callback that keeps a Double fixed at construction and hands it to onValueConfirmed on each
 * call.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

// synthetic class
class FieldNavigationStateLambda47 (
		private val state: FieldNavigationState,
		private val value: Double
) : Function0<Unit> {
	override fun invoke() {
		state.onValueConfirmed(this.value)
	}

}
