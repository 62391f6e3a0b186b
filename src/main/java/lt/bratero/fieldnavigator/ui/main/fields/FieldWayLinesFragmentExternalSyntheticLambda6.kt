/*
 * Forwards the held fragment and the single argument, cast to a nullable WayLineWithUsage, to a
 * static FieldWayLinesFragment method and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage

class FieldWayLinesFragmentExternalSyntheticLambda6(
    val fragment: FieldWayLinesFragment
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`onViewCreated$lambda$5`(
            fragment,
            p0 as WayLineWithUsage?
        )
    }
}
