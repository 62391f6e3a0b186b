/*
 * Passes an integer key code and a nullable string value straight to the fragment's onKeyChanged.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda18(val fragment: FieldInfoFragment) : Function2<Int, String?, Unit> {
    override fun invoke(keyCode: Int, value: String?) {
        fragment.onKeyChanged(keyCode, value)
    }
}
