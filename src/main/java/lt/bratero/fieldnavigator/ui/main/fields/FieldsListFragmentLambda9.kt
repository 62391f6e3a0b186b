/*
 * Click listener that hands the clicked view to the fragment's onFabClicked and does nothing more.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.View

public class FieldsListFragmentLambda9(private val fragment: FieldsListFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    return fragment.onFabClicked(view)
  }
}
