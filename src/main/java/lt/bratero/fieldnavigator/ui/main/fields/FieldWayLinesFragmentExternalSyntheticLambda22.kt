/*
 * Forwards the held fragment and two arguments, cast to a nullable WayLineWithUsage and a nullable
 * Boolean, to a static FieldWayLinesFragment method and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage

class FieldWayLinesFragmentExternalSyntheticLambda22(
    val fragment: FieldWayLinesFragment
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return FieldWayLinesFragment.`onInitClick$lambda$172`(
            fragment,
            p0 as WayLineWithUsage?,
            p1 as Boolean?
        )
    }
}
