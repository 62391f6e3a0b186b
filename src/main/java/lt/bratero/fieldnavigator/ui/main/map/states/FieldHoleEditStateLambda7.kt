/*
 * Click listener that passes the clicked view straight to onUndoClicked of the held state and does
 * nothing else.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

// Lambda #7
class FieldHoleEditStateLambda7(
    @JvmField val state: FieldHoleEditState
) : View.OnClickListener {
    override fun onClick(view: View) {
        state.onUndoClicked(it = view)
    }
}
