/*
 * A click listener that hands the clicked view to FieldEditState.action4 on the held state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

class FieldEditStateExternalSyntheticLambda4(
    private val state: FieldEditState
) : View.OnClickListener {
    override fun onClick(view: View) {
        state.action4(view)
    }
}
