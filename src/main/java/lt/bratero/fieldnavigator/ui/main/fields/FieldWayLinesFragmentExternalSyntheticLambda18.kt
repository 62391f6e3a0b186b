/*
 * Dialog dismiss listener bound to one fragment and one WayLineWithUsage; when the dialog is
 * dismissed it passes both, plus the dismissed dialog, to a static FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.content.DialogInterface
import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage

class FieldWayLinesFragmentExternalSyntheticLambda18(
    val fragment: FieldWayLinesFragment,
    val usage: WayLineWithUsage
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        FieldWayLinesFragment.`createEmptyDialog$lambda$59`(
            fragment,
            usage,
            dialogInterface
        )
    }
}
