package lt.bratero.fieldnavigator.ui.main.map.models

import android.graphics.Color
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import kotlinx.parcelize.Parcelize

import lt.aldeto.libraries.map.measure.models.PolylineModelInterface

/**
 * A GPS track line. Parcelize restores only the coordinates, so the cached bounds are rebuilt in
 * init, including after unparcelling.
 */
@Parcelize
class GPSPolylineModel(var coordinates: MutableList<LatLng>) : PolylineModelInterface, Parcelable {

    var currentBounds: LatLngBounds? = null

    init {
        updateBounds()
    }

    override fun getBounds(): LatLngBounds? {
        return currentBounds
    }

    override fun updateBounds() {
        // Builder.build() throws without points, so an empty track has null bounds.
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

    override fun getInactiveStrokeColor(): Int {
        return Color.parseColor("#D8D8D8")
    }

    override fun getStrokeWidth(): Float {
        return 4f
    }

    override fun isClickable(): Boolean {
        return false
    }

    override fun getIdKey(): String {
        return ""
    }

    override fun getSummaryKey(): String {
        return ""
    }

    override fun getSelectedStrokeWidth(): Float {
        return 8f
    }

    override fun getSelectedStrokeColor(): Int {
        return Color.parseColor("#FF38C9FF")
    }

    override fun getPolylineCoordinates(): MutableList<LatLng> {
        return coordinates
    }

    override fun setPolylineCoordinates(coordinates: MutableList<LatLng>) {
        // Stores the caller's list itself, not a copy. Bounds keep their old value until
        // updateBounds runs.
        this.coordinates = coordinates
    }

    override fun getStrokeColor(): Int {
        return Color.parseColor("#FF38C953")
    }

    override fun getLabelName(): String {
        return  ""
    }

    override fun getDistance(): Double {
        return 0.0
    }

}
