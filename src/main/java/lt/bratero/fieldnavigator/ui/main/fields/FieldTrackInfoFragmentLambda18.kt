/*
 * Toolbar menu listener that hands the clicked item to the fragment's lambda18 and returns
 * lambda18's Boolean as the handled flag.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class FieldTrackInfoFragmentLambda18(val fragment: FieldTrackInfoFragment):
    Toolbar.OnMenuItemClickListener
{
  override fun onMenuItemClick(item: MenuItem): Boolean = fragment.lambda18(item)

}
