/*
 * Passes each FieldsListViewModel.FieldsSelection it is invoked with to the fragment's
 * onFieldsSelectionChanged, and keeps no state besides the fragment reference.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.viewmodel.field.FieldsListViewModel

public class FieldsListFragmentLambda13(private val fragment: FieldsListFragment) : Function1<FieldsListViewModel.FieldsSelection, Unit> {
  override fun invoke(selection: FieldsListViewModel.FieldsSelection) {
    return fragment.onFieldsSelectionChanged(selection)
  }
}
