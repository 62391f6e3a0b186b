/*
 * Stateless no-argument function that returns the result of a static FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

class FieldWayLinesFragmentExternalSyntheticLambda20 : Function0<Any?> {
    override fun invoke(): Any? {
        return FieldWayLinesFragment.`exportAllLines$lambda$118`()
    }
}
