/*
 * Function object taking a language and two dates, and each call passes all three to the
 * fragment's lambda23 in the same order: language, minDate, then maxDate.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import java.util.Date
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

public class FieldTrackInfoFragmentLambda23(
  public val fragment: FieldTrackInfoFragment
) : (GeneralUserData.Language, Date, Date) -> Unit {
  override fun invoke(
    newValue: GeneralUserData.Language,
    minDate: Date,
    maxDate: Date
  ) {
    fragment.lambda23(newValue, minDate, maxDate)
  }
}
