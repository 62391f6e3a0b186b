/*
 * Wraps the fragment as a function taking a UnitVariable, so each call reaches
 * onUnitVariableSelected with that same value.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda1(val fragment: FieldInfoFragment) : Function1<lt.aldeto.libraries.unitslibrary.UnitVariable, Unit> {
    override fun invoke(unit: lt.aldeto.libraries.unitslibrary.UnitVariable) {
        fragment.onUnitVariableSelected(unit)
    }
}
