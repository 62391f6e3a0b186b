/*
 * Click listener that forwards each click and its possibly null view to
 * FieldNavigationState.lambda17 with the held state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

class FieldNavigationStateLambda17(private val state: FieldNavigationState) : View.OnClickListener {
    final override fun onClick(view: View?) {
        return FieldNavigationState.lambda17(state, view)
    }

}
