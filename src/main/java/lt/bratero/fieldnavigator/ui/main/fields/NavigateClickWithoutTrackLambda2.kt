/*
 * Function object with no arguments that calls NavigateClickWithoutTrackCallback.lambda2 with its
 * held fragment.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class NavigateClickWithoutTrackLambda2(
  public val fragment: FieldTrackInfoFragment
) : () -> Unit {
  override fun invoke() {
    NavigateClickWithoutTrackCallback.lambda2(fragment)
  }
}
