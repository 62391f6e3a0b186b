/*
 * Forwards a checked state, as a Boolean, to the fragment's onBooleanChanged.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda5(val fragment: FieldInfoFragment) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        fragment.onBooleanChanged(checked)
    }
}
