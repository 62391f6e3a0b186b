/*
 * Supplies the field-creation dialog with its options: manual marking, GPS marking and, when
 * importFieldsVisible is true, field import. Each option's tap forwards to a nullable callback
 * that the caller assigns and that is looked up only on click.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import lt.bratero.farmisfieldnavigator.free.R

class ModeSelectionDialog(context: Context): MultiOptionalDialog(context) {
    var gpsClicked:(() -> Unit)? = null
    var manualClicked:(() -> Unit)? = null
    var importClicked: (() -> Unit)? = null

    var importFieldsVisible = true

    override fun onDialogCreated() {
        optionsList = mutableListOf<OptionItem>().apply {
            add(OptionItem(context.getString(R.string.manual_marking),
                R.drawable.ict_action_manual){
                    manualClicked?.invoke()
            })

            add(OptionItem(context.getString(R.string.gps_marking),
                R.drawable.ict_my_location){
                    gpsClicked?.invoke()
            })

            // Checked once while the list is built, so it must be set before onDialogCreated runs.
            if (importFieldsVisible) {
                add(OptionItem(
                    context.getString(R.string.import_fields),
                    R.drawable.ict_import
                ) {
                    importClicked?.invoke()
                })
            }
        }

        dialogTitle = context.getString(R.string.create_field)

        // Called last so the base class sees the filled optionsList and dialogTitle.
        super.onDialogCreated()
    }
}
