/*
 * Forwards a field and its new checked flag, in that order, to the fragment's
 * onFieldCheckedChanged without filtering repeated values.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup

public class FieldsListFragmentLambda14(private val fragment: FieldsListFragment) : Function2<FieldWithGroup, Boolean, Unit> {
  override fun invoke(field: FieldWithGroup, isChecked: Boolean) {
    return fragment.onFieldCheckedChanged(field, isChecked)
  }
}
