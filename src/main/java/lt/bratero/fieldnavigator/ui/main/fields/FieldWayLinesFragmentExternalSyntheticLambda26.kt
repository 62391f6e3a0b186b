/*
 * Toolbar menu click listener that delegates to a static FieldWayLinesFragment method with the
 * held fragment; the returned Boolean reports whether the click was consumed.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class FieldWayLinesFragmentExternalSyntheticLambda26(
    val fragment: FieldWayLinesFragment
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        return FieldWayLinesFragment.`setJustifyToolbar$lambda$6`(
            fragment,
            menuItem
        )
    }
}
