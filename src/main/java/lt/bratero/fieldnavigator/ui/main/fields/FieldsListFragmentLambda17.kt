/*
 * One-argument function that hands changed text directly to the fragment's onQueryTextChanged.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldsListFragmentLambda17(private val fragment: FieldsListFragment) : Function1<String, Unit> {
  override fun invoke(newText: String) {
    return fragment.onQueryTextChanged(newText)
  }
}
