/*
 * No-argument function that only calls the fragment's onEmptyStateShown.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldsListFragmentLambda20(private val fragment: FieldsListFragment) : Function0<Unit> {
  override fun invoke() {
    return fragment.onEmptyStateShown()
  }
}
