/*
 * Keeps the current zoom but sets tilt and bearing to zero and moves the target to the newest
 * known location.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.util.LinkedList

class ResetCameraUpdate(): MapCameraUpdate {
    override fun modifyCameraUpdate(
        cameraPosition: CameraPosition,
        previousCoordinates: LinkedList<Location>,
        allowTilt: Boolean
    ): CameraUpdate {
        // The newest location is the last element of previousCoordinates; with an empty list the
        // camera stays on its current target.
        val coordinates = previousCoordinates.lastOrNull()?.let {
            LatLng(it.latitude, it.longitude)
        } ?: cameraPosition.target
        val zoom = cameraPosition.zoom
        val destinationCamera = CameraPosition.Builder()
            .tilt(0f)
            .bearing(0f)
            .zoom(zoom)
            .target(coordinates)
            .build()
        return CameraUpdateFactory.newCameraPosition(destinationCamera)
    }

    override val isInstant = false

    /**
     * With 2, in a full CameraUpdateQueue it replaces a last entry such as a LocationCameraUpdate
     * at -1, but not one at 3.
     */
    override val importance: Int
        get() = 2
}
