/*
 * Wraps the fragment's onFieldSelected as a function value that takes one FieldWithGroup and holds
 * only the fragment reference.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup

public class FieldsListFragmentLambda1(private val fragment: FieldsListFragment) : Function1<FieldWithGroup, Unit> {
  override fun invoke(field: FieldWithGroup) {
    return fragment.onFieldSelected(field)
  }
}
