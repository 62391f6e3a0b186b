/*
 * Switches the camera between 60 degrees of tilt and flat, copying every other field of the
 * current position.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import java.util.LinkedList

class TiltCameraUpdate(
    var tiltOn: Boolean
): MapCameraUpdate {
    override val isInstant = false

    override fun modifyCameraUpdate(
        cameraPosition: CameraPosition,
        previousCoordinates: LinkedList<Location>,
        allowTilt: Boolean
    ): CameraUpdate {
        // builder(cameraPosition) copies target, zoom and bearing, so only tilt changes; e.g.
        // tiltOn true at zoom 15 gives zoom 15, tilt 60.
        val cam = CameraPosition.builder(cameraPosition).apply {
            tilt(if (tiltOn) 60F else 0F)
        }.build()
        return CameraUpdateFactory.newCameraPosition(cam)
    }

    override val importance: Int
        get() = 3
}
