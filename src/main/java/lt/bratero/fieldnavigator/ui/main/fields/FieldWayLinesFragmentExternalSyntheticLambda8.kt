/*
 * Global layout listener that calls a static FieldWayLinesFragment method with the held fragment
 * whenever the observed view tree's global layout changes.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.ViewTreeObserver

class FieldWayLinesFragmentExternalSyntheticLambda8(
    val fragment: FieldWayLinesFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        FieldWayLinesFragment.`onLayoutChanged$lambda$21`(fragment)
    }
}
