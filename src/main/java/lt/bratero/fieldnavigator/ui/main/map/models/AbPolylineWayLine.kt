package lt.bratero.fieldnavigator.ui.main.map.models

import android.graphics.Color

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import lt.aldeto.libraries.map.measure.models.PolylineModelInterface
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.MultiLineWktModel

/**
 * Adapts a way-line entity for map drawing. Reads and writes go straight to the entity, so no
 * coordinates or bounds are cached here.
 */
class AbPolylineWayLine(val wayLineEntity: WayLineEntity) : PolylineModelInterface {

    override fun getPolylineCoordinates(): MutableList<LatLng> {
        // Only the first line of the multi-line is drawn. If the multi-line has no lines, first()
        // throws.
        return wayLineEntity.wayLine.points.first()
    }

    override fun setPolylineCoordinates(coordinates: MutableList<LatLng>) {
        // Replaces the whole multi-line with this single line, so any other lines in the entity
        // are dropped.
        val array: MutableList<MutableList<LatLng>> = mutableListOf()
        array.add(coordinates)
        wayLineEntity.wayLine = MultiLineWktModel(array)
        return
    }

    override fun getBounds(): LatLngBounds? {
        return wayLineEntity.calculateBounds()
    }

    override fun updateBounds() {
        // Bounds are calculated from the entity on each request
    }

    override fun getInactiveStrokeColor(): Int {
        return Color.GRAY
    }

    override fun getStrokeWidth(): Float {
        return 10f
    }

    override fun getStrokeColor(): Int {
        return Color.RED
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
        return 10f
    }

    override fun getSelectedStrokeColor(): Int {
        return Color.RED
    }

    override fun getLabelName(): String {
        return  ""
    }

    override fun getDistance(): Double {
        return 0.0
    }
}
