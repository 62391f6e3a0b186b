/*
 * A click listener that hands the clicked view to FieldEditState.action3 on the held state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

class FieldEditStateExternalSyntheticLambda3(
    private val state: FieldEditState
) : View.OnClickListener {
    override fun onClick(view: View) {
        state.action3(view)
    }
}
