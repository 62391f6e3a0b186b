/*
 * Offers the ways to create a hole (manual marking, GPS marking and, optionally, importing fields)
 * as a titled option list, forwarding each choice to a nullable callback.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import lt.bratero.farmisfieldnavigator.free.R

class HoleModeSelectionDialog(context: Context) : MultiOptionalDialog(context) {

    /**
     * Checked only while onDialogCreated builds the list, so set it beforehand; false leaves two
     * entries.
     */
    var importFieldsVisible: Boolean = true

    var manualClicked: (() -> Unit)? = null
    var gpsClicked: (() -> Unit)? = null
    var importClicked: (() -> Unit)? = null

    override fun onDialogCreated() {
        val items = ArrayList<OptionItem>()
        items.add(OptionItem(name = context.getString(R.string.manual_marking), icon = R.drawable.ict_action_manual,
            onClicked = { manualClicked?.invoke() }))
        items.add(OptionItem(name = context.getString(R.string.gps_marking), icon = R.drawable.ict_my_location,
            onClicked = { gpsClicked?.invoke() }))
        if (importFieldsVisible) {
            items.add(OptionItem(name = context.getString(R.string.import_fields), icon = R.drawable.ict_import,
                onClicked = { importClicked?.invoke() }))
        }
        // The list and title are both assigned before super.onDialogCreated() runs.
        optionsList = items
        dialogTitle = context.getString(R.string.create_hole)
        super.onDialogCreated()
    }
}
