/*
 * Hands a list of FieldWithGroup entries, which may be empty, to the fragment's onFieldsLoaded
 * without copying or filtering it.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup

public class FieldsListFragmentLambda4(private val fragment: FieldsListFragment) : Function1<List<FieldWithGroup>, Unit> {
  override fun invoke(fields: List<FieldWithGroup>) {
    return fragment.onFieldsLoaded(fields)
  }
}
