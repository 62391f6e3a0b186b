/*
 * Function object taking an index and a string, and it passes both to the fragment's lambda7 in
 * that order.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class FieldTrackInfoFragmentLambda7(
  public val fragment: FieldTrackInfoFragment
) : (Int, String) -> Unit {
  override fun invoke(index: Int, newValue: String) {
    fragment.lambda7(index, newValue)
  }
}
