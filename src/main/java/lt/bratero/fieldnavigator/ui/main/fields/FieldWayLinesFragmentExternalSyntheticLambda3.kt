/*
 * View click listener that hands the held fragment and the clicked view to a static
 * FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.View

class FieldWayLinesFragmentExternalSyntheticLambda3(
    val fragment: FieldWayLinesFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        FieldWayLinesFragment.`onBtnCreateManuallyClick$lambda$13`(
            fragment,
            view
        )
    }
}
