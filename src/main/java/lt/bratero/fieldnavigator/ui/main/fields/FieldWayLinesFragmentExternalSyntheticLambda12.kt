/*
 * Forwards two untyped arguments, cast to a nullable Int and a nullable String, together with the
 * held fragment to a static FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

class FieldWayLinesFragmentExternalSyntheticLambda12(
    val fragment: FieldWayLinesFragment
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return FieldWayLinesFragment.`exportWay$lambda$98`(
            fragment,
            p0 as Int?,
            p1 as String?
        )
    }
}
