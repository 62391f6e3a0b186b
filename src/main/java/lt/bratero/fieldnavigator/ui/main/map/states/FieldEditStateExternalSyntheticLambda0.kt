/*
 * A click listener that forwards the clicked view, together with the GoogleMap fixed at
 * construction, to FieldEditState.action0.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View
import com.google.android.gms.maps.GoogleMap

class FieldEditStateExternalSyntheticLambda0(
    private val state: FieldEditState,
    private val map: GoogleMap
) : View.OnClickListener {
    override fun onClick(view: View) {
        state.action0(map, view)
    }
}
