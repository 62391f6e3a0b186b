package lt.bratero.fieldnavigator.ui.main.map.views

import androidx.appcompat.widget.AppCompatImageView
import lt.bratero.farmisfieldnavigator.free.R

/**
 * Handles what the my-location button should look like
 * depending on the tracking state.
 */
class MyLocationButtonState {
    /**
     * May be null. Then setting isTracking only stores the value and changes no icon.
     */
    var mButton : AppCompatImageView? = null

    var isTracking : Boolean = false
    set(value) {
        // The icon is applied only when the value is set, so a button assigned later keeps its
        // icon until isTracking is set again.
        field = value
        if(value) {
            // camera following my location
            mButton?.setImageResource(R.drawable.ic_my_location_control)
        } else {
            // camera is free to move
            mButton?.setImageResource(R.drawable.ic_my_location_inactive)
        }
    }

}
