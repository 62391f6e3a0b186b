/*
 * Wraps a WayLineEntity so its way line can be drawn and edited as a red, non-clickable map
 * polyline. Coordinates are read from and written straight into the entity, and bounds are taken
 * from the entity on every read. The entity is therefore the only holder of state, and no cached
 * copy can go stale.
 */
package lt.bratero.fieldnavigator.ui.main.map.models

import android.graphics.Color

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import lt.aldeto.libraries.map.measure.models.PolylineModelInterface
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.MultiLineWktModel

class AbPolylineWayLine(val wayLineEntity: WayLineEntity) : PolylineModelInterface {

    /**
     * Exposes only the first line of the entity's multi-line model, and first() throws if the
     * model holds no lines. Setting wraps the list as the sole line of a new model, so any other
     * lines are dropped.
     */
    override var polylineCoordinates: MutableList<LatLng>
        get() {
        return wayLineEntity.wayLine.points.first()
    }
        set(coordinates) {
        val array: MutableList<MutableList<LatLng>> = mutableListOf()
        array.add(coordinates)
        wayLineEntity.wayLine = MultiLineWktModel(array)
        return
    }


    /**
     * The entity computes this on each read, so it follows coordinate changes without a call to
     * updateBounds.
     */
    override val bounds: LatLngBounds?
        get() {
        return wayLineEntity.calculateBounds()
    }

    override fun updateBounds() {
        // Bounds are calculated from the entity on each request
    }

    override val inactiveStrokeColor: Int
        get() {
        return Color.GRAY
    }

    override val strokeWidth: Float
        get() {
        return 10f
    }

    override val strokeColor: Int
        get() {
        return Color.RED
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
        return 10f
    }

    override val selectedStrokeColor: Int
        get() {
        return Color.RED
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
