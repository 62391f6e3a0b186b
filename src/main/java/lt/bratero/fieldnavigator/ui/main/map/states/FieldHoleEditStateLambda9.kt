/*
 * Click listener that passes the clicked view straight to onSaveClicked of the held state and does
 * nothing else.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

// Lambda #9
class FieldHoleEditStateLambda9(
    @JvmField val state: FieldHoleEditState
) : View.OnClickListener {
    override fun onClick(view: View) {
        state.onSaveClicked(it = view)
    }
}
