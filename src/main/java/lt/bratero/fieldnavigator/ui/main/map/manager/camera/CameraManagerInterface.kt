/*
 * Declares the map camera controls: two follow variants that return a Boolean, center for applying
 * any MapCameraUpdate, zoom in, out and by a fractional step, tilt switching, reading the current
 * Mode, and adding or removing tracking-mode listeners.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager.camera

interface CameraManagerInterface {
    fun follow(
        withBearing: Boolean,
        tilt: Boolean
    ): Boolean

    fun followIgnoreZoom(
        withBearing: Boolean,
        tilt: Boolean
    ): Boolean

    fun center(
        mapUpdate: MapCameraUpdate
    )

    fun mapZoomIn()

    fun mapZoomOut()

    fun getMode(): BaseCameraManager.Mode

    fun switchTilt(tilted: Boolean)

    fun cancelFollowing()

    fun addCameraTrackingModeChangedListener(listener: BaseCameraManager.CameraTrackingModeChangedListener)

    fun removeCameraTrackingModeChangedListener(listener: BaseCameraManager.CameraTrackingModeChangedListener)

    fun mapZoomInstantChange(subIntegerChange: Float, duration: Int)
}
