/*
 * Sets tilt and bearing to zero while keeping the current zoom and target, so the camera turns
 * back to north and flattens in place without moving.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import java.util.LinkedList

class ResetTiltUpdate(): MapCameraUpdate {
    override fun modifyCameraUpdate(
        cameraPosition: CameraPosition,
        previousCoordinates: LinkedList<Location>,
        allowTilt: Boolean
    ): CameraUpdate {
        val lastLocation = previousCoordinates.lastOrNull()
        val zoom = cameraPosition.zoom
        val destinationCamera = CameraPosition.Builder()
            .tilt(0f)
            .bearing(0f)
            .zoom(zoom)
            .target(cameraPosition.target)
            .build()
        return CameraUpdateFactory.newCameraPosition(destinationCamera)
    }

    override val isInstant = false

    /**
     * Same importance as ResetCameraUpdate, so either one can replace the other at the end of a
     * full CameraUpdateQueue.
     */
    override val importance: Int
        get() = 2
}
