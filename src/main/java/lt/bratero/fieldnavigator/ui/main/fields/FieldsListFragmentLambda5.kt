/*
 * Passes a list whose element type is not checked here to the fragment's onGroupsLoaded.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldsListFragmentLambda5(private val fragment: FieldsListFragment) : Function1<List<*>, Unit> {
  override fun invoke(groups: List<*>) {
    return fragment.onGroupsLoaded(groups)
  }
}
