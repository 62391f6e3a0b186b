/*
 * Menu item click listener that delegates to a static FieldWayLinesFragment method and returns its
 * Boolean, which tells the menu whether the click was consumed.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.MenuItem

class FieldWayLinesFragmentExternalSyntheticLambda23(
    val fragment: FieldWayLinesFragment
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return FieldWayLinesFragment.`onQueryTextChange$lambda$2`(
            fragment,
            menuItem
        )
    }
}
