/*
 * Click listener that hands the clicked view to the fragment's onToolbarNavigationClicked and does
 * nothing else.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.View

public class FieldsListFragmentLambda10(private val fragment: FieldsListFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    return fragment.onToolbarNavigationClicked(view)
  }
}
