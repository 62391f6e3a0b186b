/*
 * A decimal input dialog for the GPS refresh rate, built on BaseDecimalInputDialog with Units
 * METER as its base unit. After the base setup it sets the title and message, hides the
 * illustration, and keeps the displayed unit fixed to the base unit.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps

import android.content.Context
import android.view.View
import java.text.DecimalFormat
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R

class RefreshRateSelectionDialog(context: Context, decimalFormat: DecimalFormat) : BaseDecimalInputDialog(context, decimalFormat, Units.getInstance().METER) {
    override fun refreshMessageText() {
        // nothing to do
    }

    override fun onDialogCreated() {
        super.onDialogCreated()
        displayedSelectedDisplayUnit = baseUnit
        title.text = context.getString(R.string.gps_refresh_rate)
        message.text = context.getString(R.string.gps_refresh_rate_description)
        illustration.visibility = View.GONE
    }

    /**
     * Stores the value and marks its unit as the base unit. Call this before the dialog is shown.
     */
    fun setCurrentlySelectedRefreshRate(refreshRate: Double){
        currentlySelectedDistance = refreshRate
        currentlySelectedDisplayUnit = baseUnit
    }
}
