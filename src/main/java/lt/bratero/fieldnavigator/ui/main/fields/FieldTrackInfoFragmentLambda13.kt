/*
 * Function object over String that passes each new value straight to the fragment's lambda13.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldTrackInfoFragmentLambda13(
  public val fragment: FieldTrackInfoFragment
) : (String) -> Unit {
  override fun invoke(newValue: String) {
    fragment.lambda13(newValue)
  }
}
