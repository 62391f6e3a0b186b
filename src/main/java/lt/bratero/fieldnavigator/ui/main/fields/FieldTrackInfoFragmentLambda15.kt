/*
 * Function object with no arguments whose call just runs the fragment's lambda15.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldTrackInfoFragmentLambda15(
  public val fragment: FieldTrackInfoFragment
) : () -> Unit {
  override fun invoke() {
    fragment.lambda15()
  }
}
