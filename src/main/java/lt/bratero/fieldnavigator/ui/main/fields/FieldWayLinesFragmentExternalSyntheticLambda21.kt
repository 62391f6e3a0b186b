/*
 * Forwards the held fragment and one argument, cast to a nullable WayLineWithUsage, to a static
 * FieldWayLinesFragment method and returns what that method returns.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage

class FieldWayLinesFragmentExternalSyntheticLambda21(
    val fragment: FieldWayLinesFragment
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`onInitClick$lambda$157`(
            fragment,
            p0 as WayLineWithUsage?
        )
    }
}
