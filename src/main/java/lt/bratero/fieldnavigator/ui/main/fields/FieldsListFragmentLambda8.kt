/*
 * Captures two SearchView instances when it is built, then on each call passes both, followed by
 * the new query, to the fragment's onSearchQueryChanged.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.appcompat.widget.SearchView

public class FieldsListFragmentLambda8(
  private val fragment: FieldsListFragment,
  private val popupSearchView: SearchView,
  private val contextualToolbarSearchView: SearchView
) : Function1<String, Unit> {
  override fun invoke(query: String) {
    return fragment.onSearchQueryChanged(popupSearchView, contextualToolbarSearchView, query)
  }
}
