/*
 * Lifecycle Observer that passes each emitted list, which may be null, together with the held
 * fragment to a static FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.lifecycle.Observer

class FieldWayLinesFragmentExternalSyntheticLambda9(
    val fragment: FieldWayLinesFragment
) : Observer<List<*>?> {
    override fun onChanged(value: List<*>?) {
        FieldWayLinesFragment.`showUsages$lambda$37`(
            fragment,
            value
        )
    }
}
