/*
 * Forwards each FieldSortUiHelper.DirectionalFieldsSorter it receives to the fragment's
 * onSorterSelected and keeps no state besides the fragment reference.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.ui.main.fields.sorters.FieldSortUiHelper

public class FieldsListFragmentLambda7(private val fragment: FieldsListFragment) : Function1<FieldSortUiHelper.DirectionalFieldsSorter, Unit> {
  override fun invoke(sorter: FieldSortUiHelper.DirectionalFieldsSorter) {
    return fragment.onSorterSelected(sorter)
  }
}
