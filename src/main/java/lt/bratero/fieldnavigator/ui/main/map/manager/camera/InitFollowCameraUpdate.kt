/*
 * Carries a fixed CameraUpdate, returned as-is whatever the camera state, with importance 3, so at
 * the end of a full CameraUpdateQueue it displaces entries of importance 3 or less.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import java.util.LinkedList

class InitFollowCameraUpdate(val cameraUpdate: CameraUpdate): MapCameraUpdate {
    override fun modifyCameraUpdate(
        cameraPosition: CameraPosition,
        previousCoordinates: LinkedList<Location>,
        allowTilt: Boolean
    ) = cameraUpdate

    override val isInstant = false

    override val importance = 3
}
