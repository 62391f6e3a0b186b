/*
 * A function object that takes a LatLng and calls FieldEditState.action8 with it and the GoogleMap
 * captured at construction, returning that call's result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class FieldEditStateExternalSyntheticLambda8(
    private val state: FieldEditState,
    private val map: GoogleMap
) : (LatLng) -> Any? {
    override fun invoke(latLng: LatLng): Any? {
        return state.action8(map, latLng)
    }
}
