/*
 * Function object over Double that hands each new value to the fragment's lambda12.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldTrackInfoFragmentLambda12(
  public val fragment: FieldTrackInfoFragment
) : (Double) -> Unit {
  override fun invoke(newValue: Double) {
    fragment.lambda12(newValue)
  }
}
