/*
 * Pairs a map with the edit state so a callback that gets only a LatLng can still call
 * onMapClicked with both.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

// Lambda #10
class FieldHoleEditStateLambda10(
    @JvmField val state: FieldHoleEditState,
    @JvmField val map: GoogleMap
) : Function1<LatLng, Any> {
    /**
     * The map used is the one fixed at construction, not one looked up per click.
     */
    override fun invoke(latLng: LatLng): Any {
        return state.onMapClicked(map = map, latLng = latLng)
    }
}
