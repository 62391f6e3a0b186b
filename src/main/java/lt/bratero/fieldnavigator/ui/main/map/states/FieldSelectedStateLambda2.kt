/*
 * Long-click listener whose Boolean comes from `initializeFieldInfoDrawer$lambda$19`, and that
 * value tells Android whether the long click was consumed.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View

class FieldSelectedStateLambda2(val state: FieldSelectedState) :
	View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean =
		FieldSelectedState.`initializeFieldInfoDrawer$lambda$19`(state, view
		)
}
