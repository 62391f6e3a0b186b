/*
 * Function object taking a UnitsPreference, and each call forwards the new value unchanged to the
 * fragment's lambda1.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

public class FieldTrackInfoFragmentLambda1(
  public val fragment: FieldTrackInfoFragment
) : (UnitsPreference) -> Unit {
  override fun invoke(newValue: UnitsPreference) {
    fragment.lambda1(newValue)
  }
}
