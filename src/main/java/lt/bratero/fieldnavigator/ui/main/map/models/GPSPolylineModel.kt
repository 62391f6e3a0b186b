/*
 * Holds a recorded GPS track as a parcelable, non-clickable map polyline with fixed colors and
 * widths. Bounds are cached in currentBounds, which init fills. After the coordinates change,
 * updateBounds must run again, because neither the constructor property nor polylineCoordinates
 * refreshes the cache.
 */
package lt.bratero.fieldnavigator.ui.main.map.models

import android.graphics.Color
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import kotlinx.parcelize.Parcelize

import lt.aldeto.libraries.map.measure.models.PolylineModelInterface

@Parcelize
class GPSPolylineModel(var coordinates: MutableList<LatLng>) : PolylineModelInterface, Parcelable {

    /**
     * This is not a constructor property, so Parcelize skips it and init rebuilds it on restore.
     */
    var currentBounds: LatLngBounds? = null

    init {
        updateBounds()
    }

    override val bounds: LatLngBounds?
        get() {
        return currentBounds
    }

    override fun updateBounds() {
        // An empty track gives null, because the builder can't build from zero points.
        currentBounds = if (coordinates.size > 0) {
            val builder = LatLngBounds.Builder()
            for (coordinate in coordinates) {
                builder.include(coordinate)
            }
            builder.build()
        } else {
            null
        }
    }

    override val inactiveStrokeColor: Int
        get() {
        return Color.parseColor("#D8D8D8")
    }

    override val strokeWidth: Float
        get() {
        return 4f
    }

    override val isClickable: Boolean
        get() {
        return false
    }

    override val idKey: String
        get() {
        return ""
    }

    override val summaryKey: String
        get() {
        return ""
    }

    override val selectedStrokeWidth: Float
        get() {
        return 8f
    }

    override val selectedStrokeColor: Int
        get() {
        return Color.parseColor("#FF38C9FF")
    }

    /**
     * Returns and stores the list itself without copying, so adding points to it changes the drawn
     * track in place.
     */
    override var polylineCoordinates: MutableList<LatLng>
        get() {
        return coordinates
    }
        set(coordinates) {
        this.coordinates = coordinates
    }


    override val strokeColor: Int
        get() {
        return Color.parseColor("#FF38C953")
    }

    override val labelName: String
        get() {
        return  ""
    }

    override val distance: Double
        get() {
        return 0.0
    }

}
