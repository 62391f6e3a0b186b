/*
 * View click listener that passes the held fragment and the clicked view, which may be null, to a
 * static FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.View

class FieldWayLinesFragmentExternalSyntheticLambda25(
    val fragment: FieldWayLinesFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        FieldWayLinesFragment.`onInitClick$lambda$168`(
            fragment,
            view
        )
    }
}
