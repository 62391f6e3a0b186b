/*
 * Each call to this no-argument function runs the fragment's loadState.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda15(val fragment: FieldInfoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadState()
    }
}
