/*
 * LiveData observer that forwards each Long value, possibly null, to FieldNavigationState.lambda39
 * with the held state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer

class FieldNavigationStateLambda39(private val state: FieldNavigationState) : Observer<Long> {
    final override fun onChanged(it: Long?) {
        return FieldNavigationState.lambda39(state, it)
    }

}
