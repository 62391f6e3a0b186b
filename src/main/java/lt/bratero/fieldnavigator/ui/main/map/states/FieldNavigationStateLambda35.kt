/*
 * LiveData observer that forwards each Location update, possibly null, unchanged to
 * FieldNavigationState.lambda35 with the held state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.location.Location
import androidx.lifecycle.Observer

class FieldNavigationStateLambda35(private val state: FieldNavigationState) : Observer<Location> {
    final override fun onChanged(it: Location?) {
        return FieldNavigationState.lambda35(state, it)
    }

}
