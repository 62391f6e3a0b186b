/*
 * Click listener that hands the held state and the clicked view to
 * `initializeTrackInfoPanel$lambda$10$lambda$9`.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

class FieldSelectedStateLambda17(val state: FieldSelectedState) :
	View.OnClickListener {
	override fun onClick(view: View) {
		FieldSelectedState.`initializeTrackInfoPanel$lambda$10$lambda$9`(state, view
		)
	}
}
