/*
 * Forwards each GroupsSpinnerAdapter.GroupSpinnerItem it receives to the fragment's
 * onGroupSpinnerItemSelected and keeps no state besides the fragment reference.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.ui.main.fields.adapters.GroupsSpinnerAdapter

public class FieldsListFragmentLambda6(private val fragment: FieldsListFragment) : Function1<GroupsSpinnerAdapter.GroupSpinnerItem, Unit> {
  override fun invoke(item: GroupsSpinnerAdapter.GroupSpinnerItem) {
    return fragment.onGroupSpinnerItemSelected(item)
  }
}
