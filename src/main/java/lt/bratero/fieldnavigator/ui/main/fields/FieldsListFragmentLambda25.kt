/*
 * Passes each FieldsListViewModel.ListState it receives to the fragment's onListStateChanged, so
 * the fragment sees every delivered state.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.viewmodel.field.FieldsListViewModel

public class FieldsListFragmentLambda25(private val fragment: FieldsListFragment) : Function1<FieldsListViewModel.ListState, Unit> {
  override fun invoke(state: FieldsListViewModel.ListState) {
    return fragment.onListStateChanged(state)
  }
}
