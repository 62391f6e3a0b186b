/*
 * A View that holds a GoogleMap given through attachMap. onMapMove reads that map's camera
 * position and returns at once while no map is attached, so attachMap has to be called first for
 * it to reach the camera.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.gms.maps.GoogleMap

class MapOverlayView : View {
    var mMap: GoogleMap? = null
    constructor(context: Context?): super(context)
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr,
        defStyleRes
    )

    fun attachMap(map: GoogleMap) {
        mMap = map;
    }

    fun onMapMove() {
        val pos = mMap?.cameraPosition ?: return
        // the tilt is read but not used further
        val tilt = pos.tilt
    }
}
