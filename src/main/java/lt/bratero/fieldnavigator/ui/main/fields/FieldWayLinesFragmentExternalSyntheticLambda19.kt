/*
 * Runs a static FieldWayLinesFragment method on the held fragment each time it is invoked without
 * arguments.
 */
package lt.bratero.fieldnavigator.ui.main.fields

class FieldWayLinesFragmentExternalSyntheticLambda19(
    val fragment: FieldWayLinesFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        return FieldWayLinesFragment.`exportAllLines$lambda$115`(fragment)
    }
}
