/*
 * No-argument function that only calls the fragment's onDataReset.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldsListFragmentLambda18(private val fragment: FieldsListFragment) : Function0<Unit> {
  override fun invoke() {
    return fragment.onDataReset()
  }
}
