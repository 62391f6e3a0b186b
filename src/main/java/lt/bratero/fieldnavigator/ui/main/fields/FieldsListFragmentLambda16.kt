/*
 * Passes a field id and the new name to the fragment's onFieldRenamed without validating either.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldsListFragmentLambda16(private val fragment: FieldsListFragment) : Function2<Int, String, Unit> {
  override fun invoke(fieldId: Int, newName: String) {
    return fragment.onFieldRenamed(fieldId, newName)
  }
}
