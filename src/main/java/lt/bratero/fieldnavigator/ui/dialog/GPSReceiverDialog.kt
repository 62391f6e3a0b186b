/*
 * Builds a three-entry option list for a GPS receiver (connect, settings, forget) and assigns it
 * to optionsList. Each entry's click calls a caller-set callback, and a null callback makes that
 * tap do nothing.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import lt.bratero.farmisfieldnavigator.free.R

class GPSReceiverDialog(context: Context) : MultiOptionalDialog(context) {
    /**
     * Read when the settings entry is tapped, not when the list is built, so a change made after
     * onDialogCreated still reaches the callback.
     */
    var isBluetooth: Boolean = true

    var onConnect: (() -> Unit)? = null
    var onGpsReceiverSettingsClicked: ((Boolean) -> Unit)? = null
    var onDeleteClick: (() -> Unit)? = null

    override fun onDialogCreated() {
        super.onDialogCreated()
        val optionItems = ArrayList<OptionItem>()
        optionItems.add(OptionItem(name = context.getString(R.string.connect), icon = null,
                onClicked = { onConnect?.invoke() }))
        optionItems.add(OptionItem(name = context.getString(R.string.settings), icon = null,
                onClicked = { onGpsReceiverSettingsClicked?.invoke( isBluetooth ) }))
        optionItems.add(OptionItem(name = context.getString(R.string.g_forget_btn), icon = null, delete = true,
                onClicked = { onDeleteClick?.invoke() }))
        optionsList = optionItems

    }

    override fun onStart() {
        super.onStart()

    }
}
