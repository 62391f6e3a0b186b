/*
 * A round image button that shows the camera's tracking mode and switches it on each tap.
 * attachToCameraManager registers the view as a tracking-mode listener, matches the icon to the
 * manager's current mode and installs the click handler; detachFromCameraManager removes both.
 * onChangedOperationMode is the only place the icon changes, both on attach and whenever the
 * manager reports a new mode. Until the button is attached, taps do nothing, because no click
 * listener is set.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.color.MaterialColors
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager

class MyLocationButton : AppCompatImageView,
    BaseCameraManager.CameraTrackingModeChangedListener {

    /**
     * Theme colors that every constructor resolves from the view's context.
     */
    var colorInactive: Int = 0
    var colorFollowing: Int = 0
    var colorTilted: Int = 0

    /**
     * This gets triggered immediately when button is clicked
     */
    var myLocationButtonClickedListener: (() -> Unit)? = null

    /**
     * This gets triggered after button is clicked, if returns false we don't do anything
     */
    var onMyLocationClickDispatcher: (() -> Boolean)? = null

    /**
     * All three constructors repeat the same setup, so any change to the defaults must be made in
     * each of them.
     */
    constructor(context: Context) : super(context) {
        // This overload of MaterialColors.getColor has no default value and throws if the theme
        // does not define the attribute.
        colorInactive = MaterialColors.getColor(this, R.attr.colorOnSurface)
        colorFollowing = MaterialColors.getColor(this, com.airbnb.lottie.R.attr.colorPrimary)
        colorTilted = MaterialColors.getColor(this, com.google.android.material.R.attr.colorSecondary)
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)
        scaleType = ScaleType.CENTER
        isClickable = true
        isFocusable = true

        // Shows the not-following icon until a manager is attached and its real mode is known.
        onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        colorInactive = MaterialColors.getColor(this, R.attr.colorOnSurface)
        colorFollowing = MaterialColors.getColor(this, com.airbnb.lottie.R.attr.colorPrimary)
        colorTilted = MaterialColors.getColor(this, com.google.android.material.R.attr.colorSecondary)
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)
        scaleType = ScaleType.CENTER
        isClickable = true
        isFocusable = true

        onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        colorInactive = MaterialColors.getColor(this, R.attr.colorOnSurface)
        colorFollowing = MaterialColors.getColor(this, com.airbnb.lottie.R.attr.colorPrimary)
        colorTilted = MaterialColors.getColor(this, com.google.android.material.R.attr.colorSecondary)
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)
        scaleType = ScaleType.CENTER
        isClickable = true
        isFocusable = true

        onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
    }


    /**
     * Reads getMode() right after registering, so the icon matches the manager at once instead of
     * waiting for the next mode change.
     */
    fun attachToCameraManager(cameraManager: CameraManager) {
        cameraManager.addCameraTrackingModeChangedListener(this)
        onChangedOperationMode(cameraManager.getMode())

        // Replaces any earlier click listener, so attaching again binds taps to the newest
        // manager.
        setOnClickListener {
            myLocationButtonClickedListener?.invoke()

            // A null dispatcher lets the tap go through; only an explicit false stops the mode
            // change, and myLocationButtonClickedListener has already run either way.
            if (onMyLocationClickDispatcher?.invoke() != false) {
                // A tap cycles the mode: not following starts following with bearing and tilt, 2D
                // or north-up follows flat without bearing, and 3D stops following and resets
                // bearing and tilt. The icon is not changed here; it changes only when the manager
                // calls onChangedOperationMode.
                when (cameraManager.getMode()) {
                    BaseCameraManager.Mode.NOT_FOLLOWING -> {
                        cameraManager.follow(withBearing = true, tilt = true)
                    }
                    BaseCameraManager.Mode.FOLLOWING_2D -> {
                        cameraManager.follow(withBearing = false, tilt = false)
                    }
                    BaseCameraManager.Mode.FOLLOWING_3D -> {
                        cameraManager.cancelFollowing()
                        cameraManager.resetBearingAndTilt()
                    }
                    BaseCameraManager.Mode.FOLLOWING_NORTH -> {
                        cameraManager.follow(withBearing = false, tilt = false)
                    }
                }
            }
        }
    }

    /**
     * Clears the click listener before unregistering, so taps no longer reach the manager being
     * released; pass the same manager that was attached.
     */
    fun detachFromCameraManager(cameraManager: CameraManager) {
        setOnClickListener(null)
        cameraManager.removeCameraTrackingModeChangedListener(this)
    }

    /**
     * The tint is colorInactive in every mode, so only the drawable tells the modes apart;
     * FOLLOWING_2D and FOLLOWING_NORTH share the 2D label.
     */
    override fun onChangedOperationMode(mode: BaseCameraManager.Mode) {
        when (mode) {
            BaseCameraManager.Mode.NOT_FOLLOWING -> {
                setColorFilter(colorInactive)
                setImageResource(R.drawable.ict_my_location)
            }
            BaseCameraManager.Mode.FOLLOWING_2D -> {
                setColorFilter(colorInactive)
                setImageResource(R.drawable.ict_2d_label)
            }
            BaseCameraManager.Mode.FOLLOWING_3D -> {
                setColorFilter(colorInactive)
                setImageResource(R.drawable.ict_3d_label)
            }
            BaseCameraManager.Mode.FOLLOWING_NORTH -> {
                setColorFilter(colorInactive)
                setImageResource(R.drawable.ict_2d_label)
            }
        }
    }
}
