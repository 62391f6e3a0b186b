/*
 * Each call to this no-argument function runs the fragment's loadTitle.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda16(val fragment: FieldInfoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadTitle()
    }
}
