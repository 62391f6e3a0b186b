/*
 * Turns each Location it receives into a LatLng with the same latitude and longitude, then has the
 * fragment's camera manager focus the map there.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Focuses the camera on the given location.
 */
internal class LocationFocusHandler(
    private val mapFragment: MainMapFragment
) : (Location) -> Unit {
    
    override fun invoke(location: Location) {
        mapFragment.mCameraManager.focusCoordinates(LatLng(location.latitude, location.longitude))
    }
}
