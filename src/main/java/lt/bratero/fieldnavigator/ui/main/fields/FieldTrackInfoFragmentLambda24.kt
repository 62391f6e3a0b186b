/*
 * Function object over Boolean that hands each new value to the fragment's lambda24.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldTrackInfoFragmentLambda24(
  public val fragment: FieldTrackInfoFragment
) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    fragment.lambda24(newValue)
  }
}
