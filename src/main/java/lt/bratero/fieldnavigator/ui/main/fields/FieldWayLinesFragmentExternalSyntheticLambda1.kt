/*
 * Forwards a one-argument call to a static FieldWayLinesFragment method, putting the held fragment
 * first and casting the argument to a nullable GeneralUserData.Language.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class FieldWayLinesFragmentExternalSyntheticLambda1(
    val fragment: FieldWayLinesFragment
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`subscribeUI$lambda$6`(
            fragment,
            p0 as GeneralUserData.Language?
        )
    }
}
