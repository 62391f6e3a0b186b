/*
 * Each call to this no-argument function runs the fragment's loadProvider.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda13(val fragment: FieldInfoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadProvider()
    }
}
