/*
 * Function object taking a UnitVariable, and each call forwards it unchanged to the fragment's
 * lambda20.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.aldeto.libraries.unitslibrary.UnitVariable

public class FieldTrackInfoFragmentLambda20(
  public val fragment: FieldTrackInfoFragment
) : (UnitVariable) -> Unit {
  override fun invoke(newValue: UnitVariable) {
    fragment.lambda20(newValue)
  }
}
