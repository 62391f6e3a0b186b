/*
 * Sets up the shared decimal-input dialog for entering a track shift. After the base setup, it
 * hides the title, sets the shift label and picks an illustration. When the message is refreshed,
 * it adds the unit string of the displayed distance.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps

import android.content.Context
import android.view.View

import java.text.DecimalFormat

import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.farmisfieldnavigator.free.R

class WaylineShiftSizeSelectionDialog(context: Context, decimalFormat: DecimalFormat, baseUnit: Unit): BaseDecimalInputDialog(context, decimalFormat, baseUnit) {
    override fun onDialogCreated() {
        super.onDialogCreated()
        message.text = context.getString(R.string.track_shift)
        title.visibility = View.GONE
        illustration.setImageResource(R.drawable.illustration_landing_2)
    }

    override fun refreshMessageText() {
        message.text = context.getString(R.string.track_shift) + " (${displayedDistance.unitString})"
    }
}
