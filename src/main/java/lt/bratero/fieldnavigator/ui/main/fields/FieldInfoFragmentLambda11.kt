/*
 * Each call to this no-argument function runs the fragment's loadResult.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda11(val fragment: FieldInfoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadResult()
    }
}
