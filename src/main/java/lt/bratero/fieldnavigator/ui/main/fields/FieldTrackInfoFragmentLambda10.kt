/*
 * Function object over Double that hands each new value to the fragment's lambda10.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldTrackInfoFragmentLambda10(
  public val fragment: FieldTrackInfoFragment
) : (Double) -> Unit {
  override fun invoke(newValue: Double) {
    fragment.lambda10(newValue)
  }
}
