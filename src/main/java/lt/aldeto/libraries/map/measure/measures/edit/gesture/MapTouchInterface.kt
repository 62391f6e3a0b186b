/*
 * Declares the pointer down, move and up callbacks and the marker-click callback that a map
 * gesture handler receives.
 */
package lt.aldeto.libraries.map.measure.measures.edit.gesture

import android.view.MotionEvent
import com.google.android.gms.maps.model.Marker

interface MapTouchInterface {

    fun up(event: MotionEvent)

    fun down(event: MotionEvent)

    fun move(event: MotionEvent)

    fun onMarkerClick(marker: Marker): Boolean

}
