/*
 * Click listener that forwards each click and its possibly null view to
 * FieldNavigationState.lambda4 with the held state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

class FieldNavigationStateLambda4(private val state: FieldNavigationState) : View.OnClickListener {
    final override fun onClick(view: View?) {
        return FieldNavigationState.lambda4(state, view)
    }

}
