/*
 * Two-argument function that passes a result key and its Bundle, unchanged, to the fragment's
 * onFragmentResult.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.os.Bundle

public class FieldsListFragmentLambda11(private val fragment: FieldsListFragment) : Function2<String, Bundle, Unit> {
  override fun invoke(key: String, bundle: Bundle) {
    return fragment.onFragmentResult(key, bundle)
  }
}
