/*
 * Contract for camera updates: each turns the current position, past locations and tilt permission
 * into a CameraUpdate, and reports instantness and importance.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import java.util.LinkedList

interface MapCameraUpdate {
    fun modifyCameraUpdate(
        cameraPosition: CameraPosition,
        previousCoordinates: LinkedList<Location>,
        allowTilt: Boolean
    ): CameraUpdate
    val isInstant: Boolean
    val importance: Int
}
