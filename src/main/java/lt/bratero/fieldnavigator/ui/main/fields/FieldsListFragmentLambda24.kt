/*
 * No-argument function that only calls the fragment's onSwipeRefreshed.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldsListFragmentLambda24(private val fragment: FieldsListFragment) : Function0<Unit> {
  override fun invoke() {
    return fragment.onSwipeRefreshed()
  }
}
