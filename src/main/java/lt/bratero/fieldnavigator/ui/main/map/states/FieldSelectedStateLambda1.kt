/*
 * Click listener that hands the held state and the clicked view to
 * `initializeFieldInfoDrawer$lambda$18$lambda$17`.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

class FieldSelectedStateLambda1(val state: FieldSelectedState) :
	View.OnClickListener {
	override fun onClick(view: View) {
		FieldSelectedState.`initializeFieldInfoDrawer$lambda$18$lambda$17`(state, view
		)
	}
}
