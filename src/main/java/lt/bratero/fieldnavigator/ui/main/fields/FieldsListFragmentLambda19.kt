/*
 * Hands a position index to the fragment's onPositionSelected without checking its range.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldsListFragmentLambda19(private val fragment: FieldsListFragment) : Function1<Int, Unit> {
  override fun invoke(position: Int) {
    return fragment.onPositionSelected(position)
  }
}
