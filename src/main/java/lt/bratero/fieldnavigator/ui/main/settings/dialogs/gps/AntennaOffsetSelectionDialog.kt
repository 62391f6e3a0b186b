/*
 * Collects a GPS antenna offset through the shared decimal input dialog. It supplies the title,
 * illustration and message text. The message holds only the current unit in parentheses, and it is
 * rewritten whenever the base dialog refreshes the number.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps

import android.content.Context

import java.text.DecimalFormat

import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.farmisfieldnavigator.free.R

class AntennaOffsetSelectionDialog(context: Context,
                                   decimalFormat: DecimalFormat,
                                   baseUnit: Unit) :
        BaseDecimalInputDialog(context,decimalFormat,baseUnit) {

    override fun onDialogCreated() {
        super.onDialogCreated()
        title.text = context.getString(R.string.gps_antenna_location)
        message.text = "("+displayedDistance.unitString+")"
        illustration.setImageResource(R.drawable.ic_antenna_displacement)
    }

    /**
     * Runs after each number refresh, so the label follows the unit of displayedDistance, e.g.
     * "(m)".
     */
    override fun refreshMessageText() {
        message.text = "("+displayedDistance.unitString+")"
    }
}
