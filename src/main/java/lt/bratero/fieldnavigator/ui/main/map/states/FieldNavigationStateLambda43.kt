/*
 * Observer that passes each deflection value, which may be null, to the navigation state's
 * onDeflectionChanged.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer

// synthetic class
class FieldNavigationStateLambda43(private val state: FieldNavigationState) : Observer<Double> {
	override fun onChanged(value: Double?) {
		state.onDeflectionChanged(value)
	}

}
