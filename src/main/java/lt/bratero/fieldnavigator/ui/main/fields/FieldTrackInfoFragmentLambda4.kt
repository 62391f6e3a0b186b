/*
 * Function object over GeneralUserData.Language, and each call forwards the new language value
 * unchanged to the fragment's lambda4.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

public class FieldTrackInfoFragmentLambda4(
  public val fragment: FieldTrackInfoFragment
) : (GeneralUserData.Language) -> Unit {
  override fun invoke(newValue: GeneralUserData.Language) {
    fragment.lambda4(newValue)
  }
}
