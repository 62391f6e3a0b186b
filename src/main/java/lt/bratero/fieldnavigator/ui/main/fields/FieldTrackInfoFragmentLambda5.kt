/*
 * Function object with no arguments whose call just runs the fragment's lambda5.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldTrackInfoFragmentLambda5(
  public val fragment: FieldTrackInfoFragment
) : () -> Unit {
  override fun invoke() {
    fragment.lambda5()
  }
}
