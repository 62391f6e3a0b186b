/*
 * Observer that passes each message string, which may be null, to the navigation state's
 * onMessageChanged.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer

// synthetic class
class FieldNavigationStateLambda45(private val state: FieldNavigationState) : Observer<String> {
	override fun onChanged(value: String?) {
		state.onMessageChanged(value)
	}

}
