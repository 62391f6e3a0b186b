/*
 * Touch listener that returns the result of the fragment's onListTouched, which tells the view
 * whether the touch event was consumed.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.MotionEvent
import android.view.View

public class FieldsListFragmentLambda22(private val fragment: FieldsListFragment) : View.OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent): Boolean {
    return fragment.onListTouched(view, event)
  }
}
