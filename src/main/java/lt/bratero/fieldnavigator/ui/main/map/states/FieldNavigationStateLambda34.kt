/*
 * LiveData observer that passes each NavigationStateViewModel.NavigationState update, possibly
 * null, straight to FieldNavigationState.lambda34 with the held state; no filtering or null check
 * happens here.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer
import lt.bratero.fieldnavigator.viewmodel.map.state.NavigationStateViewModel

class FieldNavigationStateLambda34(private val state: FieldNavigationState) : Observer<NavigationStateViewModel.NavigationState> {
    final override fun onChanged(it: NavigationStateViewModel.NavigationState?) {
        return FieldNavigationState.lambda34(state, it)
    }

}
