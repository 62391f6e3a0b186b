/*
 * LiveData observer that forwards each Boolean value, nullable because it arrives boxed, to
 * FieldNavigationState.lambda36 with the held state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer

class FieldNavigationStateLambda36(private val state: FieldNavigationState) : Observer<Boolean> {
    final override fun onChanged(it: Boolean?) {
        return FieldNavigationState.lambda36(state, it)
    }

}
