/*
 * Forwards the held fragment and one argument, cast to a nullable SimpleDateFormat, to a static
 * FieldWayLinesFragment method and returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import java.text.SimpleDateFormat

class FieldWayLinesFragmentExternalSyntheticLambda27(
    val fragment: FieldWayLinesFragment
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`onViewCreated$lambda$1`(
            fragment,
            p0 as SimpleDateFormat?
        )
    }
}
