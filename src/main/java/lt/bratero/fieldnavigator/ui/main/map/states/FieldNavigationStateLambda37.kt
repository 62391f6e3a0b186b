/*
 * LiveData observer that passes each NavigationStateViewModel.SprayState update, possibly null,
 * straight to FieldNavigationState.lambda37 with the held state; no filtering or null check
 * happens here.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer
import lt.bratero.fieldnavigator.viewmodel.map.state.NavigationStateViewModel

class FieldNavigationStateLambda37(private val state: FieldNavigationState) : Observer<NavigationStateViewModel.SprayState> {
    final override fun onChanged(it: NavigationStateViewModel.SprayState?) {
        return FieldNavigationState.lambda37(state, it)
    }

}
