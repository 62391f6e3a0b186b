/*
 * Observer that passes each distance value, which may be null, to the navigation state's
 * onDistanceChanged.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer

// synthetic class
class FieldNavigationStateLambda40(private val state: FieldNavigationState) : Observer<Double> {
	override fun onChanged(value: Double?) {
		state.onDistanceChanged(value)
	}

}
