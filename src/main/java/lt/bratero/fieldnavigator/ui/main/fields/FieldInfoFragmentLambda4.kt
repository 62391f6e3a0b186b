/*
 * Same shape as the onUnitsPreferenceChanged adapter, but each UnitsPreference received here goes
 * to onUnitsPreferenceSelected.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda4(val fragment: FieldInfoFragment) : Function1<lt.bratero.fieldnavigator.data.preferences.UnitsPreference, Unit> {
    override fun invoke(pref: lt.bratero.fieldnavigator.data.preferences.UnitsPreference) {
        fragment.onUnitsPreferenceSelected(pref)
    }
}
