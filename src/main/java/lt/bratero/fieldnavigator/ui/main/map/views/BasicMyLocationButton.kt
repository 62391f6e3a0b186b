/*
 * Shows the camera tracking mode through the icon and tint of a round map button, and moves the
 * camera to another tracking mode on each click. attachToCameraManager registers the button as the
 * mode listener, syncs it to the manager's current mode and installs the click handler.
 * detachFromCameraManager undoes both, so calls should be paired on the same manager. The button
 * keeps no mode of its own: each click reads the manager's mode at that moment.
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

class BasicMyLocationButton : AppCompatImageView, BaseCameraManager.CameraTrackingModeChangedListener {
    /**
     * Runs first on every click, before the dispatcher, whether or not the camera is then changed.
     */
    var myLocationButtonClickedListener: (() -> Unit)? = null
    /**
     * If this returns false, the camera handling is skipped. Because the check is != false, a null
     * dispatcher counts as consent, the same as true.
     */
    var onMyLocationClickDispatcher: (() -> Boolean)? = null
    /**
     * The theme colors are read once in init, so a value assigned later only shows after the next
     * mode change repaints the tint.
     */
    var colorInactive: Int
    var colorFollowing: Int
    var colorTilted: Int

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr)

    init {
        colorInactive = MaterialColors.getColor(this, R.attr.colorOnSurface)
        colorFollowing = MaterialColors.getColor(this, R.attr.colorPrimary)
        colorTilted = MaterialColors.getColor(this, R.attr.colorSecondary)
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)
        scaleType = ImageView.ScaleType.CENTER
        isClickable = true
        isFocusable = true
        // Gives the button its idle look before any manager is attached.
        onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
    }

    fun attachToCameraManager(cameraManager: CameraManager) {
        cameraManager.addCameraTrackingModeChangedListener(this)
        // Without this sync, the button would keep the idle look until the manager next reports a
        // change.
        onChangedOperationMode(cameraManager.getMode())
        setOnClickListener {
            myLocationButtonClickedListener?.invoke()
            // The dispatcher may veto the default camera handling
            if (onMyLocationClickDispatcher?.invoke() != false) {
                // For example, a click while in FOLLOWING_3D cancels following and resets bearing
                // and tilt. The icon itself only changes when the manager calls
                // onChangedOperationMode back.
                when (cameraManager.getMode()) {
                    BaseCameraManager.Mode.NOT_FOLLOWING -> {
                        cameraManager.follow(false, false)
                    }
                    BaseCameraManager.Mode.FOLLOWING_2D -> {
                        cameraManager.follow(true, true)
                    }
                    BaseCameraManager.Mode.FOLLOWING_NORTH -> {
                        cameraManager.follow(true, true)
                    }
                    BaseCameraManager.Mode.FOLLOWING_3D -> {
                        cameraManager.cancelFollowing()
                        cameraManager.resetBearingAndTilt()
                    }
                }
            }
        }
    }

    fun detachFromCameraManager(cameraManager: CameraManager) {
        // The click listener is cleared first so that clicks no longer reach a manager the button
        // has stopped listening to.
        setOnClickListener(null)
        cameraManager.removeCameraTrackingModeChangedListener(this)
    }

    override fun onChangedOperationMode(mode: BaseCameraManager.Mode) {
        // Every following mode is tinted with colorTilted and only the icon tells them apart.
        // NOT_FOLLOWING uses colorInactive.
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
