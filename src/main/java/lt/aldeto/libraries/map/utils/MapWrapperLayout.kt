package lt.aldeto.libraries.map.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Wraps the map view so touch events reach the listeners before the map handles them.
 */
class MapWrapperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnMapTouchListener {
        /**
         * Returns true to keep the event from the map.
         */
        fun onMapTouch(event: MotionEvent): Boolean
    }

    private val listeners = mutableListOf<OnMapTouchListener>()

    fun addOnMapTouchListener(listener: OnMapTouchListener) {
        listeners.add(listener)
    }

    fun removeOnMapTouchListener(listener: OnMapTouchListener) {
        listeners.remove(listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every listener sees the event, even when an earlier one consumed it.
        var consumed = false
        for (listener in listeners.toList()) {
            consumed = listener.onMapTouch(ev) || consumed
        }
        return consumed || super.dispatchTouchEvent(ev)
    }
}
