/*
 * Observer that passes each Android Location update, including null, unchanged to the navigation
 * state's onLocationChanged.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.location.Location
import androidx.lifecycle.Observer

// synthetic class
class FieldNavigationStateLambda46(private val state: FieldNavigationState) : Observer<Location> {
	override fun onChanged(value: Location?) {
		state.onLocationChanged(value)
	}

}
