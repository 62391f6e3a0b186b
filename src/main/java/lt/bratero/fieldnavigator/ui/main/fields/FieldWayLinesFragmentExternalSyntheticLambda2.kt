/*
 * Holds no state and forwards its argument, cast to a nullable UnitsPreference, to a static
 * FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

class FieldWayLinesFragmentExternalSyntheticLambda2 : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`subscribeUI$lambda$7`(p0 as UnitsPreference?)
    }
}
