/*
 * Shows a round my-location button whose icon and tint mirror the camera manager's tracking mode,
 * and whose tap switches between following and a free camera. After construction it shows the
 * not-following look. attachToCameraManager must then be called to register the button as a mode
 * listener, match it to the current mode and install the click handler. detachFromCameraManager
 * removes the listener and the click handler. Mode changes reported by the manager come back
 * through onChangedOperationMode, which swaps the drawable and the tint.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.color.MaterialColors
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager

class LockedTiltMyLocationButton : AppCompatImageView, BaseCameraManager.CameraTrackingModeChangedListener {

    /**
     * Colors are resolved from theme attributes during property initialization. This runs before
     * any constructor body, so the colors are ready when the constructors call
     * onChangedOperationMode.
     */
    var colorInactive: Int = MaterialColors.getColor(this, R.attr.colorOnSurface)
    var colorFollowing: Int = MaterialColors.getColor(this, com.airbnb.lottie.R.attr.colorPrimary)
    var colorTilted: Int = MaterialColors.getColor(this, com.google.android.material.R.attr.colorSecondary)
    var myLocationButtonClickedListener: (() -> Unit)? = null

    /**
     * Called on click before the camera is changed.
     *
     * @return false to skip the camera change
     */
    var onMyLocationClickDispatcher: (() -> Boolean)? = null

    /**
     * Each constructor applies the same drawable, background and not-following look, with no
     * camera manager involved.
     */
    constructor(context: Context) : super(context) {
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)

        onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
        this.scaleType = ImageView.ScaleType.CENTER
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)

        onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
        this.scaleType = ImageView.ScaleType.CENTER
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)

        onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
        this.scaleType = ImageView.ScaleType.CENTER
        isClickable = true
        isFocusable = true
    }

    fun attachToCameraManager(cameraManager: CameraManager) {
        cameraManager.addCameraTrackingModeChangedListener(this)
        // Matches the look to the manager's current mode instead of waiting for the next change
        // notification.
        onChangedOperationMode(cameraManager.getMode())

        setOnClickListener {
            // This listener is notified on every tap, even when the dispatcher then cancels the
            // camera change.
            myLocationButtonClickedListener?.invoke()
            // Only an explicit false skips the change; a null dispatcher, or one returning true,
            // lets it go ahead.
            if (onMyLocationClickDispatcher?.invoke() == false) {
                return@setOnClickListener
            }

            val mode = cameraManager.getMode()
            when (mode) {
                // Any following mode stops following and resets bearing and tilt, while
                // NOT_FOLLOWING starts following. The icon is updated only through
                // onChangedOperationMode, not in this handler.
                BaseCameraManager.Mode.FOLLOWING_NORTH, BaseCameraManager.Mode.FOLLOWING_3D, BaseCameraManager.Mode.FOLLOWING_2D -> {
                    cameraManager.cancelFollowing()
                    cameraManager.resetBearingAndTilt()
                }
                BaseCameraManager.Mode.NOT_FOLLOWING -> {
                    cameraManager.follow(false, false)
                }
            }
        }
    }

    fun detachFromCameraManager(cameraManager: CameraManager) {
        // Clearing the click listener stops taps from driving the detached manager.
        this.setOnClickListener(null)
        cameraManager.removeCameraTrackingModeChangedListener(this)
    }

    /**
     * All three following modes share colorTilted and differ only by drawable; NOT_FOLLOWING uses
     * colorInactive with the plain icon.
     */
    override fun onChangedOperationMode(mode: BaseCameraManager.Mode) {
        when (mode) {
            BaseCameraManager.Mode.NOT_FOLLOWING -> {
                setColorFilter(colorInactive)
                setImageResource(R.drawable.ict_my_location)
            }
            BaseCameraManager.Mode.FOLLOWING_2D -> {
                setColorFilter(colorTilted)
                setImageResource(R.drawable.ict_my_location_not_tilted)
            }
            BaseCameraManager.Mode.FOLLOWING_NORTH -> {
                setColorFilter(colorTilted)
                setImageResource(R.drawable.ict_my_location_filled)
            }
            BaseCameraManager.Mode.FOLLOWING_3D -> {
                setColorFilter(colorTilted)
                setImageResource(R.drawable.ict_my_location_tilted)
            }


        }
    }
}
