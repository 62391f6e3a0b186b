/*
 * LiveData observer for Pair values whose component types are not fixed here, so any Pair or null
 * reaches FieldNavigationState.lambda38 unchanged.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import androidx.lifecycle.Observer
import kotlin.Pair

class FieldNavigationStateLambda38(private val state: FieldNavigationState) : Observer<Pair<*, *>> {
    final override fun onChanged(it: Pair<*, *>?) {
        return FieldNavigationState.lambda38(state, it)
    }

}
