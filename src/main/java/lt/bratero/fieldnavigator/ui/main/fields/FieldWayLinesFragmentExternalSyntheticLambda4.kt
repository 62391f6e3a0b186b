/*
 * Click listener that forwards the held fragment and the clicked view, possibly null, to a static
 * FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.View

class FieldWayLinesFragmentExternalSyntheticLambda4(
    val fragment: FieldWayLinesFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        FieldWayLinesFragment.`onViewCreated$lambda$4`(
            fragment,
            view
        )
    }
}
