package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.graphics.Rect
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.gpsfarmguide.utils.UtilsK

class CameraManager(
    appLocationProvider: AppLocationProvider,
    provider: AppLocationProvider.AppCustomLocationSource
) : BaseCameraManager(
    appLocationProvider,
    provider,
    CAMERA_MANAGER_LOCATION_SOURCE_KEY
) {


    /**
     * Focuses map camera on provide bounds. Centers map as well.
     */
    fun focusBounds(bounds: LatLngBounds) {
        // Under 5 m between the corners, the bounds are treated as a point. Fitting near-zero
        // bounds would zoom in as far as the map allows, so the centre is shown at zoom 16
        // instead.
        val update = if (SphericalUtil.computeDistanceBetween(
                bounds.northeast,
                bounds.southwest
            ) < 5
        ) CameraUpdateFactory.newLatLngZoom(bounds.center, 16F)
        else CameraUpdateFactory.newLatLngBounds(bounds, UtilsK.getPx(40))
        cancelFollowing()
        this.center(CustomCameraUpdate(update))
    }


    /**
     * Makes bounds over involved coordinates, centers on it and sets appropriate zoom level.
     * Uses simple bounds only at coordinate level.
     */
    fun focusCoordinateBounds(contentRect: Rect, coordinates: List<LatLng>) {
        // build() throws IllegalStateException when coordinates is empty, so callers must pass at
        // least one point.
        val boundsBuilder = LatLngBounds.builder().apply {
            coordinates.forEach {
                include(it)
            }
        }.build()
        // Fits the bounds into a box the size of contentRect with no padding, rather than into the
        // full map view.
        val update = if (SphericalUtil.computeDistanceBetween(
                boundsBuilder.northeast,
                boundsBuilder.southwest
            ) < 5
        ) CameraUpdateFactory.newLatLngZoom(boundsBuilder.center, 16F)
        else CameraUpdateFactory.newLatLngBounds(
            boundsBuilder,
            contentRect.width(),
            contentRect.height(),
            0
        )
        cancelFollowing()
        this.center(CustomCameraUpdate(update))
    }

    /**
     * Makes bounds over involved coordinates, centers on it and sets appropriate zoom level.
     * Uses simple bounds only at coordinate level.
     */
    fun focusCoordinateBounds(coordinates: List<LatLng>) {
        val boundsBuilder = LatLngBounds.builder().apply {
            coordinates.forEach {
                include(it)
            }
        }.build()
        val update = if (SphericalUtil.computeDistanceBetween(
                boundsBuilder.northeast,
                boundsBuilder.southwest
            ) < 5
        ) CameraUpdateFactory.newLatLngZoom(boundsBuilder.center, 16F)
        else CameraUpdateFactory.newLatLngBounds(
            boundsBuilder,
            UtilsK.getPx(20)
        )
        cancelFollowing()
        this.center(CustomCameraUpdate(update))
    }

    /**
     * Wider camera bounds update: builds bounds from the center offset by distance / 1.6
     * towards south-west and north-east.
     */
    fun focusBoundsNormalized(bounds: LatLngBounds) {
        // Example: a 1000 m diagonal puts new corners 625 m from the centre at headings 225° and
        // 45°. That is a 1250 m diagonal, so the view is 1.25 times wider, and the box is square
        // whatever the original shape.
        val distance = SphericalUtil.computeDistanceBetween(
            bounds.northeast,
            bounds.southwest
        )
        val update =
            if (distance < 5) CameraUpdateFactory.newLatLngZoom(bounds.center, 16F)
            else {
                val normalizedBounds = LatLngBounds.Builder().apply {
                    include(
                        SphericalUtil.computeOffset(
                            bounds.center,
                            distance / 1.6,
                            225.0
                        )
                    )
                    include(
                        SphericalUtil.computeOffset(
                            bounds.center,
                            distance / 1.6,
                            45.0
                        )
                    )
                }.build()
                CameraUpdateFactory.newLatLngBounds(normalizedBounds, UtilsK.getPx(20))
            }
        cancelFollowing()
        this.center(CustomCameraUpdate(update))
    }

    /**
     * Moves camera to previous camera position instantly. Does not follow.
     */
    fun focusSavedCameraPosition(camera: GeneralUserData.LastMapCamera) {
        val position = CameraPosition.builder().apply {
            bearing(camera.bearing)
            tilt(camera.tilt)
            zoom(camera.zoom)
            target(LatLng(camera.latitude, camera.longitude))
        }.build()
        cancelFollowing()
        val update = CameraUpdateFactory.newCameraPosition(position)
        // Priority 0 and instant, so the saved position is applied without animation.
        this.center(CustomCameraUpdate(update, 0, true))
    }

    /**
     * Focuses single coordinate for the camera. Changes zoom to appropriate level if needed.
     * Disables following mode.
     */
    fun focusCoordinates(location: LatLng) {
        // Does nothing until the map is set. Zoom is raised to at least 16 but never lowered. An
        // unknown zoom falls back to 9, which also ends at 16.
        mMap?.let { map ->
            val zoom =
                map.cameraPosition?.zoom ?: 9F
            val cameraUpdate =
                if (zoom < 16) CameraUpdateFactory.newLatLngZoom(
                    location,
                    16F
                )
                else CameraUpdateFactory.newLatLngZoom(location, zoom)
            cancelFollowing()
            this.center(CustomCameraUpdate(cameraUpdate))
        }
    }

    /**
     * Moves map camera to the coordinates
     */
    fun moveToCoordinates(center: LatLng) {
        // Keeps the current zoom and changes only the target.
        val update = CameraUpdateFactory.newLatLng(center)
        cancelFollowing()
        this.center(CustomCameraUpdate(update))
    }

    /**
     * Just restores tilt and compass rotation.
     */
    fun resetBearingAndTilt() {
        // Unlike the focus methods, this does not cancel following. The target becomes the last
        // tracked location, if there is one.
        center(
            ResetCameraUpdate()
        )
    }

    /**
     * Reset compass rotation to north
     */
    fun resetCompass() {
        // Levels tilt and bearing but keeps the current target, unlike resetBearingAndTilt.
        center(ResetTiltUpdate())
    }

    companion object {
        const val CAMERA_MANAGER_LOCATION_SOURCE_KEY = "cameraManager"
    }
}
