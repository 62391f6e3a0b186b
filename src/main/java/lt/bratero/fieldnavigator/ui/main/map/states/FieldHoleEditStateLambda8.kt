/*
 * Click listener that passes the clicked view straight to onCancelClicked of the held state and
 * does nothing else.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

// Lambda #8
class FieldHoleEditStateLambda8(
    @JvmField val state: FieldHoleEditState
) : View.OnClickListener {
    override fun onClick(view: View) {
        state.onCancelClicked(it = view)
    }
}
