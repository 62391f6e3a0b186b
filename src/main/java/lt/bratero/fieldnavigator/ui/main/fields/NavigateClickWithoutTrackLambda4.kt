/*
 * Function object with no arguments that calls NavigateClickWithoutTrackCallback.lambda4 with its
 * held fragment.
 */
package lt.bratero.fieldnavigator.ui.main.fields

public class NavigateClickWithoutTrackLambda4(
  public val fragment: FieldTrackInfoFragment
) : () -> Unit {
  override fun invoke() {
    NavigateClickWithoutTrackCallback.lambda4(fragment)
  }
}
