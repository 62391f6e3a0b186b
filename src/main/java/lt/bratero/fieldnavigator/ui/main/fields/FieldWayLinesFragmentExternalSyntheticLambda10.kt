/*
 * Turns each no-argument call into a static FieldWayLinesFragment call on the held fragment and
 * returns its result.
 */
package lt.bratero.fieldnavigator.ui.main.fields

class FieldWayLinesFragmentExternalSyntheticLambda10(
    val fragment: FieldWayLinesFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        return FieldWayLinesFragment.`createEmptyDialog$lambda$49`(fragment)
    }
}
