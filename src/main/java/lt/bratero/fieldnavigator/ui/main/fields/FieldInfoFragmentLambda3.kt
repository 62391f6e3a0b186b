/*
 * Delivers a UnitsPreference to the fragment's onUnitsPreferenceChanged; its twin, which takes the
 * same parameter type, calls onUnitsPreferenceSelected instead.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda3(val fragment: FieldInfoFragment) : Function1<lt.bratero.fieldnavigator.data.preferences.UnitsPreference, Unit> {
    override fun invoke(pref: lt.bratero.fieldnavigator.data.preferences.UnitsPreference) {
        fragment.onUnitsPreferenceChanged(pref)
    }
}
