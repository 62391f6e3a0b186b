/*
 * Click listener that passes the clicked view, possibly null, to the navigation state's
 * onIndicatorClick.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

// synthetic class
class FieldNavigationStateLambda48(private val state: FieldNavigationState) : View.OnClickListener {
	override fun onClick(view: View?) {
		state.onIndicatorClick(view)
	}

}
