/*
 * Observer that passes each bearing value, which may be null, to the navigation state's
 * onBearingChanged.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer

// synthetic class
class FieldNavigationStateLambda42(private val state: FieldNavigationState) : Observer<Float> {
	override fun onChanged(value: Float?) {
		state.onBearingChanged(value)
	}

}
