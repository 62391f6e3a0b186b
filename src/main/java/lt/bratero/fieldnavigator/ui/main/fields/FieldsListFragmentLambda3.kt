/*
 * One-argument function that forwards a UnitsPreference value to the fragment's
 * onUnitsPreferenceChanged without inspecting or storing it.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

public class FieldsListFragmentLambda3(private val fragment: FieldsListFragment) : Function1<UnitsPreference, Unit> {
  override fun invoke(preference: UnitsPreference) {
    return fragment.onUnitsPreferenceChanged(preference)
  }
}
