/*
 * No-argument function that only calls the fragment's onDialogDismissed.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldsListFragmentLambda21(private val fragment: FieldsListFragment) : Function0<Unit> {
  override fun invoke() {
    return fragment.onDialogDismissed()
  }
}
