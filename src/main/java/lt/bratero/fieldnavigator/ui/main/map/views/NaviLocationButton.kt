/*
 * An image button that is visible only while the camera manager reports Mode.NOT_FOLLOWING, and
 * gone in any following mode. After attachToCameraManager it registers as the manager's mode
 * listener, so each mode change sets its visibility through onChangedOperationMode. A click first
 * notifies myLocationButtonClickedListener, then lets onMyLocationClickDispatcher veto the request
 * before the button asks the manager to follow. detachFromCameraManager removes both the click
 * handler and the registration.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager.CameraTrackingModeChangedListener
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager.Mode
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManagerInterface

/**
 * My location button, shown only while the camera is not following.
 */
class NaviLocationButton : AppCompatImageView, CameraTrackingModeChangedListener {


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)
        scaleType = ImageView.ScaleType.CENTER

        isClickable = true
        isFocusable = true
        // Starts visible, matching NOT_FOLLOWING, until a camera manager is attached and reports
        // its real mode.
        onChangedOperationMode(Mode.NOT_FOLLOWING)
    }

    /**
     * This method is for extra dispatch of onClick events
     */
    var myLocationButtonClickedListener : (()->Unit)? = null

    /**
     * This is for intercepting event
     *
     * @return - false will not dispatch change
     */
    var onMyLocationClickDispatcher : (()->Boolean)? = null

    /**
     * Tracks the camera manager's mode and makes the camera follow the location on click.
     */
    @Suppress("UNUSED_EXPRESSION")
    fun attachToCameraManager(cameraManager: CameraManagerInterface){
        cameraManager.addCameraTrackingModeChangedListener(this)
        // Syncs visibility with the manager's current mode right away, because the listener only
        // hears about later changes.
        onChangedOperationMode(cameraManager.getMode())
        setOnClickListener {
            // Called before the dispatcher, so it fires even when the dispatcher vetoes the follow
            // request.
            myLocationButtonClickedListener?.invoke()
            // A null dispatcher counts as approval; only an explicit false stops the call to
            // follow.
            if(onMyLocationClickDispatcher?.invoke() != false) {
                // Every mode branch makes the same follow(true, true) call.
                when(cameraManager.getMode()){
                    Mode.NOT_FOLLOWING -> cameraManager.follow(true, true)
                    Mode.FOLLOWING_2D -> cameraManager.follow(true, true)
                    Mode.FOLLOWING_NORTH -> cameraManager.follow(true, true)
                    Mode.FOLLOWING_3D -> cameraManager.follow(true, true)
                }
            }
        }
    }
    fun detachFromCameraManager(cameraManager: CameraManagerInterface){
        setOnClickListener(null)
        cameraManager.removeCameraTrackingModeChangedListener(this)
    }

    override fun onChangedOperationMode(mode: Mode) {
        when(mode){
            Mode.NOT_FOLLOWING -> this.visibility = View.VISIBLE
            Mode.FOLLOWING_2D -> this.visibility = View.GONE
            Mode.FOLLOWING_NORTH -> this.visibility = View.GONE
            Mode.FOLLOWING_3D -> this.visibility = View.GONE
        }
    }

}
