/*
 * Dialog dismiss listener that passes the held state and the dismissed dialog to
 * `injectChainSelectionDialog$lambda$4$lambda$3`.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.content.DialogInterface

class FieldSelectedStateLambda20(val state: FieldSelectedState) :
	DialogInterface.OnDismissListener {
	override fun onDismiss(di: DialogInterface) {
		FieldSelectedState.`injectChainSelectionDialog$lambda$4$lambda$3`(state, di)
	}
}
