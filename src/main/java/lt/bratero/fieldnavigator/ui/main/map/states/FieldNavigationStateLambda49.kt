/*
 * One-argument callback that passes each Double it receives to the navigation state's
 * onValueSelected.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

// synthetic class
class FieldNavigationStateLambda49(private val state: FieldNavigationState) : Function1<Double, Unit> {
	override fun invoke(value: Double) {
		state.onValueSelected(value)
	}

}
