/*
 * Forwards the held fragment and one argument, cast to a nullable FieldWithGroup, to a static
 * FieldWayLinesFragment method; a non-null argument of any other type throws ClassCastException.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup

class FieldWayLinesFragmentExternalSyntheticLambda16(
    val fragment: FieldWayLinesFragment
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return FieldWayLinesFragment.`showFieldGroupSelection$lambda$36`(
            fragment,
            p0 as FieldWithGroup?
        )
    }
}
