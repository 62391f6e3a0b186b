/*
 * Each call to this no-argument function runs the fragment's loadDefault.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda17(val fragment: FieldInfoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadDefault()
    }
}
