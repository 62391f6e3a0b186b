/*
 * Saves the map camera's position, zoom, tilt and bearing into the user data and keeps the rest of
 * the record.
 */
package lt.bratero.fieldnavigator.data.preferences

import com.google.android.gms.maps.model.LatLng
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal fun setLastCameraLocation(
    userData: GeneralUserData,
    location: LatLng,
    zoom: Float,
    tilt: Float,
    bearing: Float,
) = userData.toBuilder()
    .setLastCamera(
        userData.lastCamera.toBuilder()
            .setLatitude(location.latitude)
            .setLongitude(location.longitude)
            .setZoom(zoom)
            .setTilt(tilt)
            .setBearing(bearing)
    )
    .build()
