/*
 * Function value that passes the FieldWithGroup it receives to the fragment's
 * onFieldOptionsClicked and keeps no other state.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup

public class FieldsListFragmentLambda2(private val fragment: FieldsListFragment) : Function1<FieldWithGroup, Unit> {
  override fun invoke(field: FieldWithGroup) {
    return fragment.onFieldOptionsClicked(field)
  }
}
