/*
 * Click listener that hands the held state and the clicked view to `setupProductUi$lambda$7`.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

class FieldSelectedStateLambda9(val state: FieldSelectedState) :
	View.OnClickListener {
	override fun onClick(view: View) {
		FieldSelectedState.`setupProductUi$lambda$7`(state, view
		)
	}
}
