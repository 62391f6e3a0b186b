/*
 * Forwards the held fragment and one argument, cast to a nullable String, to a static
 * FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

class FieldWayLinesFragmentExternalSyntheticLambda24(
    val fragment: FieldWayLinesFragment
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`exportAllLines$lambda$112`(
            fragment,
            p0 as String?
        )
    }
}
