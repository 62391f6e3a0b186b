/*
 * Adapts a back-press handler into a one-argument function that passes the OnBackPressedCallback
 * straight to the fragment's handleBackPressed.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.activity.OnBackPressedCallback

public class FieldsListFragmentLambda0(private val fragment: FieldsListFragment) : Function1<OnBackPressedCallback, Unit> {
  override fun invoke(callback: OnBackPressedCallback) {
    return fragment.handleBackPressed(callback)
  }
}
