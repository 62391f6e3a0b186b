/*
 * Observer that passes each GPS status pair, untyped and possibly null, straight to the navigation
 * state's onGpsStatusChanged.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer
import kotlin.Pair

// synthetic class
class FieldNavigationStateLambda41(private val state: FieldNavigationState) : Observer<Pair<*, *>> {
	override fun onChanged(value: Pair<*, *>?) {
		state.onGpsStatusChanged(value)
	}

}
