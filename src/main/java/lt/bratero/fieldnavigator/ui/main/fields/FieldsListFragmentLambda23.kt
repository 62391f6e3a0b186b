/*
 * Toolbar menu listener that returns the Boolean from onOptionsMenuItemClicked, telling the
 * toolbar whether the fragment handled the chosen item.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

public class FieldsListFragmentLambda23(private val fragment: FieldsListFragment) : Toolbar.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    return fragment.onOptionsMenuItemClicked(item)
  }
}
