/*
 * Click listener that passes the clicked view, along with the map fixed at construction, to the
 * state's onMapControlClicked.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.view.View
import com.google.android.gms.maps.GoogleMap

// Lambda #2
class FieldHoleEditStateLambda2(
    @JvmField val state: FieldHoleEditState,
    @JvmField val map: GoogleMap
) : View.OnClickListener {
    override fun onClick(view: View) {
        state.onMapControlClicked(map = map, it = view)
    }
}
