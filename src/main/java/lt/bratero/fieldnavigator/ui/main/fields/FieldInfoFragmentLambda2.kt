/*
 * Forwards each UnitVariable it receives to the fragment's onUnitVariableChanged; it reads no
 * fragment state itself.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda2(val fragment: FieldInfoFragment) : Function1<lt.aldeto.libraries.unitslibrary.UnitVariable, Unit> {
    override fun invoke(unit: lt.aldeto.libraries.unitslibrary.UnitVariable) {
        fragment.onUnitVariableChanged(unit)
    }
}
