/*
 * Function object with no arguments that calls NavigateClickWithoutTrackCallback.lambda3 with its
 * held fragment.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class NavigateClickWithoutTrackLambda3(
  public val fragment: FieldTrackInfoFragment
) : () -> Unit {
  override fun invoke() {
    NavigateClickWithoutTrackCallback.lambda3(fragment)
  }
}
