/*
 * No-argument function that only calls the fragment's onRefreshRequested.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldsListFragmentLambda15(private val fragment: FieldsListFragment) : Function0<Unit> {
  override fun invoke() {
    return fragment.onRefreshRequested()
  }
}
