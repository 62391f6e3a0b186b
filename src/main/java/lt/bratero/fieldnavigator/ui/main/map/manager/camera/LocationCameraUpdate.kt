/*
 * Recenters the camera on one location while keeping the current zoom; bearing and tilt come from
 * the current position unless overridden.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.util.LinkedList

class LocationCameraUpdate(
    val location: Location,
    val bearing: Float?
) : MapCameraUpdate {
    override val isInstant = false

    override fun modifyCameraUpdate(
        cameraPosition: CameraPosition,
        previousCoordinates: LinkedList<Location>,
        allowTilt: Boolean
    ): CameraUpdate {
        val zoom = cameraPosition.zoom
        // Tilt drops to 0 when allowTilt is false; the apply block runs after
        // bearing(cameraPosition.bearing), so a non-null bearing wins, e.g. current 90 and bearing
        // 180 gives 180.
        val destinationCamera = CameraPosition.Builder()
            .tilt(if (allowTilt) cameraPosition.tilt else 0f)
            .bearing(cameraPosition.bearing)
            .zoom(zoom)
            .target(
                LatLng(location.latitude, location.longitude)
            ).apply { bearing?.let { bearing(it) } }
            .build()
        return CameraUpdateFactory.newCameraPosition(destinationCamera)
    }

    /**
     * With -1, in a full CameraUpdateQueue it only replaces a last entry of importance -1 or
     * lower.
     */
    override val importance: Int
        get() = -1
}
