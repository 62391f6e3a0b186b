/*
 * Captures a fragment and one WayLineWithUsage when constructed, and on each no-argument call
 * passes both to a static FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage

class FieldWayLinesFragmentExternalSyntheticLambda14(
    val fragment: FieldWayLinesFragment,
    val usage: WayLineWithUsage
) : Function0<Any?> {
    override fun invoke(): Any? {
        return FieldWayLinesFragment.`onOptionsItemSelected$lambda$82`(
            fragment,
            usage
        )
    }
}
