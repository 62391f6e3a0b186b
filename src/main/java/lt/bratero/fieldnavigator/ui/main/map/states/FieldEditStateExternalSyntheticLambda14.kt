/*
 * A function object that takes a Location and calls FieldEditState.action14 with it and the
 * GoogleMap captured at construction, returning that call's result.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.location.Location
import com.google.android.gms.maps.GoogleMap

class FieldEditStateExternalSyntheticLambda14(
    private val state: FieldEditState,
    private val map: GoogleMap
) : (Location) -> Any? {
    override fun invoke(location: Location): Any? {
        return state.action14(map, location)
    }
}
