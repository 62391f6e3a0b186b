/*
 * Adapts a two-argument function call into a call on FieldWayLinesFragment, passing the held
 * fragment first and the two untyped arguments cast to a nullable WayLineWithUsage and
 * GeneralUserData.Language.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class FieldWayLinesFragmentExternalSyntheticLambda0(
    val fragment: FieldWayLinesFragment
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return FieldWayLinesFragment.`onViewCreated$lambda$0`(
            fragment,
            p0 as WayLineWithUsage?,
            p1 as GeneralUserData.Language?
        )
    }
}
