/*
 * Forwards each non-null string it receives to the fragment's onTextChanged, unchanged.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda21(val fragment: FieldInfoFragment) : Function1<String, Unit> {
    override fun invoke(value: String) {
        fragment.onTextChanged(value)
    }
}
