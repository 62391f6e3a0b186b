/*
 * Coordinates a 2D/3D mode button and a location button against one camera manager. It registers
 * itself as the manager's mode listener, forwards each mode to both buttons and remembers the most
 * recent following mode. A click on the location button uses that remembered mode to resume
 * following, while the mode button toggles tilt according to the current mode. detachFromView
 * drops the listener, the click handlers and all held references.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager.CameraTrackingModeChangedListener
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager.Mode

class NaviLocationButtonController : CameraTrackingModeChangedListener{

    var modeControlButton : NaviLocation2D3DButton? = null
    var naviLocationButton : NaviLocationButton? = null
    var cameraManager : BaseCameraManager? = null

    // Mode restored when the location button is clicked
    public var lastModeBeforeUntracking : Mode = Mode.FOLLOWING_3D

    /**
     * Binds the buttons to the camera manager and keeps them in sync with its tracking mode.
     */
    fun attachToView(
        cameraManager: BaseCameraManager,
        modeControlButton: NaviLocation2D3DButton,
        naviLocationButton: NaviLocationButton
    ){
        this.cameraManager = cameraManager
        this.modeControlButton = modeControlButton
        this.naviLocationButton = naviLocationButton
        cameraManager.addCameraTrackingModeChangedListener(this)
        // Syncs both buttons at once and seeds lastModeBeforeUntracking with the current mode if
        // it is a following one.
        onChangedOperationMode(cameraManager.getMode())
        modeControlButton.setOnClickListener {
            modeControlButton.myLocationButtonClickedListener?.invoke()
            this.cameraManager?.let { cameraManager ->
                when(cameraManager.getMode()) {
                    // North and 2D modes call switchTilt(true), 3D calls switchTilt(false), and
                    // with no following there is nothing to tilt.
                    Mode.NOT_FOLLOWING -> {}
                    Mode.FOLLOWING_NORTH -> cameraManager.switchTilt(true)
                    Mode.FOLLOWING_2D -> cameraManager.switchTilt(true)
                    Mode.FOLLOWING_3D -> cameraManager.switchTilt(false)
                }
            }

        }

        // setOnClickListener replaces any handler set earlier, including the one that
        // NaviLocationButton.attachToCameraManager installs.
        naviLocationButton.setOnClickListener {
            naviLocationButton.let {
                it.myLocationButtonClickedListener?.invoke()
                this.cameraManager?.let { cameraManager ->
                    when(lastModeBeforeUntracking) {
                        // If the camera left FOLLOWING_2D, for example, follow(true, false) is
                        // called, while leaving FOLLOWING_3D calls follow(true, true).
                        Mode.NOT_FOLLOWING -> {}
                        Mode.FOLLOWING_NORTH -> cameraManager.follow(true, false)
                        Mode.FOLLOWING_2D -> cameraManager.follow(true, false)
                        Mode.FOLLOWING_3D -> cameraManager.follow(true, true)
                    }
                }
            }
        }
    }
    fun detachFromView(cameraManager: BaseCameraManager){
        cameraManager.removeCameraTrackingModeChangedListener(this)
        modeControlButton?.setOnClickListener(null)
        naviLocationButton?.setOnClickListener(null)
        this.cameraManager = null
        this.modeControlButton = null
        this.naviLocationButton = null
    }

    override fun onChangedOperationMode(mode: Mode) {
        // NOT_FOLLOWING is never stored, so the last following mode survives while the camera is
        // untracked.
        if(mode != Mode.NOT_FOLLOWING){
            lastModeBeforeUntracking = mode
        }
        modeControlButton?.onChangedOperationMode(mode)
        naviLocationButton?.onChangedOperationMode(mode)
    }
}
