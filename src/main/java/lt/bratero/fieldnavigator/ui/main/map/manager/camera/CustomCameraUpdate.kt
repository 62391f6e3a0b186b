/*
 * Wraps a ready-made CameraUpdate for the MapCameraUpdate path: modifyCameraUpdate ignores the
 * current position, past locations and tilt flag and returns it unchanged, while priority and
 * instant supply importance and isInstant.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import java.util.LinkedList

class CustomCameraUpdate(
    val cameraUpdate: CameraUpdate,
    val priority: Int = 0,
    val instant: Boolean = false
): MapCameraUpdate {
    override val importance: Int
        get() = priority

    override val isInstant: Boolean
        get() = instant

    override fun modifyCameraUpdate(
        cameraPosition: CameraPosition,
        previousCoordinates: LinkedList<Location>,
        allowTilt: Boolean
    ): CameraUpdate {
        return cameraUpdate
    }
}
