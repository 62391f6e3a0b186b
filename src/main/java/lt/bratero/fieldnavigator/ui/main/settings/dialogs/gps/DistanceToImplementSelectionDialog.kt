/*
 * Collects the distance between the GPS antenna and the implement through the shared decimal input
 * dialog. It sets the title, illustration and a descriptive message. Once the number field is
 * refreshed, the message is rebuilt with the current unit appended in parentheses.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps

import android.content.Context

import java.text.DecimalFormat

import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.farmisfieldnavigator.free.R

class DistanceToImplementSelectionDialog(
    context: Context,
    decimalFormat: DecimalFormat,
    baseUnit: Unit
) : BaseDecimalInputDialog(context,decimalFormat,baseUnit){

    override fun onDialogCreated() {
        super.onDialogCreated()
        title.text = context.getString(R.string.implement_distance_from_gps)
        message.text = context.getString(R.string.distance_between_gps_antenna_and_implement)
        illustration.setImageResource(R.drawable.ic_implement_distance)
    }

    /**
     * Called from refreshNumberInput, including on start, so the plain text set in onDialogCreated
     * is soon replaced by the version with the unit.
     */
    override fun refreshMessageText() {
        message.text = context.getString(R.string.distance_between_gps_antenna_and_implement) + " ("+displayedDistance.unitString+")"
    }

}
