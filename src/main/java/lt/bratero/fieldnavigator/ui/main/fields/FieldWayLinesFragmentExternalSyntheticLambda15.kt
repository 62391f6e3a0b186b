/*
 * Captures a fragment and a WayLineWithUsage, then forwards both plus the call's single argument,
 * cast to a nullable String, to a static FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage

class FieldWayLinesFragmentExternalSyntheticLambda15(
    val fragment: FieldWayLinesFragment,
    val usage: WayLineWithUsage
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`onOptionsItemSelected$lambda$86`(
            fragment,
            usage,
            p0 as String?
        )
    }
}
