/*
 * Function object with no arguments that calls NavigateClickWithoutTrackCallback.lambda1 with its
 * held fragment.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class NavigateClickWithoutTrackLambda1(
  public val fragment: FieldTrackInfoFragment
) : () -> Unit {
  override fun invoke() {
    NavigateClickWithoutTrackCallback.lambda1(fragment)
  }
}
