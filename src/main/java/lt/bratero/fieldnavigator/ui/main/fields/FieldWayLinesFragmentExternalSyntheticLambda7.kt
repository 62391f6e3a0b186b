/*
 * Passes the held fragment and one argument, cast to a nullable WayLineWithUsage, to a static
 * FieldWayLinesFragment method, returning whatever that method returns.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage

class FieldWayLinesFragmentExternalSyntheticLambda7(
    val fragment: FieldWayLinesFragment
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`onViewCreated$lambda$12`(
            fragment,
            p0 as WayLineWithUsage?
        )
    }
}
