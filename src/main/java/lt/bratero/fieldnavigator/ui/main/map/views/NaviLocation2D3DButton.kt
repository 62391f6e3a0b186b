/*
 * A second camera-mode button that switches following between flat and tilted views and hides
 * itself whenever the camera is not following. It has the same attach, detach and listener flow as
 * MyLocationButton but depends only on CameraManagerInterface. Attaching registers the view,
 * matches its visibility and icon to getMode() and installs the click handler; detaching removes
 * both. Visibility and icon change only in onChangedOperationMode.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManagerInterface

/**
 * Visible only while the camera is following. A tap in 2D or north-up mode asks the manager to
 * follow in 3D; any other tap asks it to follow with bearing and tilt reset.
 */
class NaviLocation2D3DButton : AppCompatImageView,
    BaseCameraManager.CameraTrackingModeChangedListener {

    /**
     * This gets triggered immediately when button is clicked
     */
    var myLocationButtonClickedListener: (() -> Unit)? = null

    /**
     * This gets triggered after button is clicked, if returns false we don't do anything
     */
    var onMyLocationClickDispatcher: (() -> Boolean)? = null

    /**
     * isInEditMode is true in the layout editor preview; there the view shows the 3D state so that
     * it is visible, while at runtime it starts hidden as NOT_FOLLOWING. All three constructors
     * repeat this setup.
     */
    constructor(context: Context) : super(context) {
        // Both branches below set their own image, so this drawable is replaced straight away.
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)
        scaleType = ScaleType.CENTER
        isClickable = true
        isFocusable = true

        if(!isInEditMode) {
            onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
        } else {
            onChangedOperationMode(BaseCameraManager.Mode.FOLLOWING_3D)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)
        scaleType = ScaleType.CENTER
        isClickable = true
        isFocusable = true


        if(!isInEditMode) {
            onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
        } else {
            onChangedOperationMode(BaseCameraManager.Mode.FOLLOWING_3D)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setImageResource(R.drawable.ict_my_location)
        setBackgroundResource(R.drawable.clickable_circle_surface)
        scaleType = ScaleType.CENTER
        isClickable = true
        isFocusable = true


        if(!isInEditMode) {
            onChangedOperationMode(BaseCameraManager.Mode.NOT_FOLLOWING)
        } else {
            onChangedOperationMode(BaseCameraManager.Mode.FOLLOWING_3D)
        }
    }


    /**
     * Registers first and then reads getMode(), so visibility and icon are correct right away;
     * calling this again replaces the click listener.
     */
    fun attachToCameraManager(cameraManager: CameraManagerInterface) {
        cameraManager.addCameraTrackingModeChangedListener(this)
        onChangedOperationMode(cameraManager.getMode())

        setOnClickListener {
            myLocationButtonClickedListener?.invoke()

            // Only an explicit false from the dispatcher cancels the tap; a null dispatcher lets
            // it through, after myLocationButtonClickedListener has already run.
            if (onMyLocationClickDispatcher?.invoke() != false) {
                when (cameraManager.getMode()) {
                    BaseCameraManager.Mode.NOT_FOLLOWING -> {
                        // Same call as 3D mode. This case is reached only if a click
                        // arrives while the view is hidden.
                        cameraManager.follow(withBearing = false, tilt = false)
                    }

                    // The flat modes, 2D and north-up, switch to following with bearing and tilt.
                    BaseCameraManager.Mode.FOLLOWING_2D -> {
                        cameraManager.follow(withBearing = true, tilt = true)
                    }

                    BaseCameraManager.Mode.FOLLOWING_3D -> {
                        // From 3D, the button follows flat again instead of cancelling as
                        // MyLocationButton does, so tracking stays on.
                        cameraManager.follow(withBearing = false, tilt = false)
                    }

                    BaseCameraManager.Mode.FOLLOWING_NORTH -> {
                        cameraManager.follow(withBearing = true, tilt = true)
                    }
                }
            }
        }
    }

    /**
     * Clears the click handler before unregistering; pass the same manager given to
     * attachToCameraManager.
     */
    fun detachFromCameraManager(cameraManager: CameraManagerInterface) {
        setOnClickListener(null)
        cameraManager.removeCameraTrackingModeChangedListener(this)
    }

    /**
     * Visibility is part of the state: GONE takes the button out of the layout while not
     * following, and every following mode sets VISIBLE again. FOLLOWING_2D and FOLLOWING_NORTH
     * share the 2D icon.
     */
    override fun onChangedOperationMode(mode: BaseCameraManager.Mode) {
        when (mode) {
            BaseCameraManager.Mode.NOT_FOLLOWING -> {
                visibility = GONE
                setImageResource(R.drawable.ict_my_location)
            }

            BaseCameraManager.Mode.FOLLOWING_2D -> {
                visibility = VISIBLE
                setImageResource(R.drawable.ict_2d_label)
            }

            BaseCameraManager.Mode.FOLLOWING_3D -> {
                visibility = VISIBLE
                setImageResource(R.drawable.ict_3d_label)
            }

            BaseCameraManager.Mode.FOLLOWING_NORTH -> {
                visibility = VISIBLE
                setImageResource(R.drawable.ict_2d_label)
            }
        }
    }
}
