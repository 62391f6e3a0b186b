/*
 * A decimal input dialog for equipment width in a base unit that the caller supplies. It hides the
 * title and shows the front-view implement illustration.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps

import android.content.Context
import android.view.View
import java.text.DecimalFormat
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.farmisfieldnavigator.free.R

class TrackWidthSelectionDialog(context: Context, decimalFormat: DecimalFormat, baseUnit: Unit) :
    BaseDecimalInputDialog(context, decimalFormat, baseUnit) {
    override fun onDialogCreated() {
        super.onDialogCreated()
        message.text = context.getString(R.string.equipment_width_with_unit)
        title.visibility = View.GONE
        illustration.setImageResource(R.drawable.illustration_implement_width_front)
    }

    /**
     * Fills the unit string of displayedDistance into the message, replacing the unfilled text set
     * in onDialogCreated.
     */
    override fun refreshMessageText() {
        message.text = context.getString(R.string.equipment_width_with_unit, displayedDistance.unitString)
    }
}
