/*
 * Forwards one untyped argument, cast to a nullable String, with the held fragment to a static
 * FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

class FieldWayLinesFragmentExternalSyntheticLambda13(
    val fragment: FieldWayLinesFragment
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`onGroupSelected$lambda$17`(
            fragment,
            p0 as String?
        )
    }
}
