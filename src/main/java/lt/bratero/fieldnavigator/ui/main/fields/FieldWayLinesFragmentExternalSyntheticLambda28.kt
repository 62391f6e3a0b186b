/*
 * Forwards the held fragment and one argument, cast to a nullable Boolean, to a static
 * FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

class FieldWayLinesFragmentExternalSyntheticLambda28(
    val fragment: FieldWayLinesFragment
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`setWaysVisibility$lambda$142`(
            fragment,
            p0 as Boolean?
        )
    }
}
