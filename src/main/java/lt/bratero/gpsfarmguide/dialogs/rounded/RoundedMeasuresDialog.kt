/*
 * Asks a yes/no question before deleting measures and runs confimed only when the positive button
 * is pressed.
 */
package lt.bratero.gpsfarmguide.dialogs.rounded

import android.content.Context
import lt.bratero.farmisfieldnavigator.free.R

object RoundedMeasuresDialog {

    fun deleteMeasuresConfirmation(context : Context, count : Int, confimed : () -> Unit){
        val dialog = YesNoDialog(context)
        dialog.positiveClicked = {
            confimed()
        }
        dialog.prepareAndShow(
                if(count > 1){
                    context.getString(R.string.delete_measures)
                }else{
                    context.getString(R.string.delete_measure)
                },
                "",
                context.getString(R.string.g_yes_btn),
                context.getString(R.string.g_no_btn))
    }

}
