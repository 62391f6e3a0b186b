/*
 * On each click, passes the held fragment and the clicked view to a static FieldWayLinesFragment
 * method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.View

class FieldWayLinesFragmentExternalSyntheticLambda5(
    val fragment: FieldWayLinesFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        FieldWayLinesFragment.`showAddWayLineOptions$lambda$0`(
            fragment,
            view
        )
    }
}
