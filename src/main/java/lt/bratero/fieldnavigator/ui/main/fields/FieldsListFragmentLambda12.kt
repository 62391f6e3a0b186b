/*
 * Toolbar menu listener that returns the Boolean from the fragment's onToolbarMenuItemClicked,
 * which tells the toolbar whether the click was handled.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

public class FieldsListFragmentLambda12(private val fragment: FieldsListFragment) : Toolbar.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    return fragment.onToolbarMenuItemClicked(item)
  }
}
