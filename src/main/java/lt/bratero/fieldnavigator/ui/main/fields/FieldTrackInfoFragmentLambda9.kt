/*
 * Function object that receives a TrackFullInfo and forwards it unchanged to the fragment's
 * lambda9.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.TrackFullInfo

public class FieldTrackInfoFragmentLambda9(
  public val fragment: FieldTrackInfoFragment
) : (TrackFullInfo) -> Unit {
  override fun invoke(newValue: TrackFullInfo) {
    fragment.lambda9(newValue)
  }
}
