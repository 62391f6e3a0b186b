/*
 * Draws a model's coordinate list as a clickable polyline on a GoogleMap and restyles it for the
 * active and selected states. render replaces any earlier line. setSelected and
 * invalidateActiveStateRender change only the color and width of the existing line, so they have
 * no effect before render. addPoint appends to the model's list and then either updates the drawn
 * line or draws it for the first time, which lets a line be built point by point.
 */
package lt.aldeto.libraries.map.measure.measures

import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import lt.aldeto.libraries.map.measure.models.PolylineModelInterface

class PolylineMeasure(model: PolylineModelInterface) : MapMeasure<PolylineModelInterface>(model) {
    /**
     * Null whenever nothing is drawn; isRendered and the restyle methods depend on it.
     */
    var mPolyline: Polyline? = null

    override fun getPosition(): LatLng = mMapModel.bounds!!.center

    override fun isRendered(): Boolean = mPolyline != null

    override fun removeFromMap() {
        mPolyline?.remove()
        mPolyline = null
    }

    override fun render(googleMap: GoogleMap, active: Boolean) {
        // The old line is removed before the new active flag is stored, so empty coordinates leave
        // the measure unrendered but with its new active state.
        mPolyline?.remove()
        mPolyline = null
        setActive(active)
        val polylineCoordinates = mMapModel.polylineCoordinates
        if (polylineCoordinates.isEmpty()) {
            Log.e("PolygonMeasure", "boundries are empty for polygon")
            return
        }
        mPolyline = googleMap.addPolyline(PolylineOptions().also {
            it.addAll(polylineCoordinates)
            it.width(mMapModel.strokeWidth)
            it.color(if (active) mMapModel.strokeColor else mMapModel.inactiveStrokeColor)
            it.clickable(true)
        })
        // The tag lets a click listener get back from the clicked line to its model.
        mPolyline?.tag = mMapModel
        mPolyline?.isClickable = true
    }

    override fun setSelected(isSelected: Boolean) {
        isMeasureSelected = isSelected
        if (isSelected) {
            // An inactive line keeps its inactive color even when selected; only its width grows.
            mPolyline?.color = if (getActive()) mMapModel.selectedStrokeColor else mMapModel.inactiveStrokeColor
            mPolyline?.width = mMapModel.selectedStrokeWidth
        } else {
            mPolyline?.color = if (getActive()) mMapModel.strokeColor else mMapModel.inactiveStrokeColor
            mPolyline?.width = mMapModel.strokeWidth
        }
    }

    /**
     * Mirrors setSelected using the stored selection flag, for use after the active state changes.
     */
    override fun invalidateActiveStateRender() {
        if (isMeasureSelected) {
            mPolyline?.color = if (getActive()) mMapModel.selectedStrokeColor else mMapModel.inactiveStrokeColor
            mPolyline?.width = mMapModel.selectedStrokeWidth
        } else {
            mPolyline?.color = if (getActive()) mMapModel.strokeColor else mMapModel.inactiveStrokeColor
            mPolyline?.width = mMapModel.strokeWidth
        }
    }

    override fun setVisible(visible: Boolean) {
        // Hide requests are ignored in edit mode.
        if (!visible && isInEditMode()) {
            return
        }
        // With no line the safe call yields null, which never equals a Boolean, so the branch runs
        // but the assignment does nothing.
        if (mPolyline?.isVisible != visible) {
            mPolyline?.isVisible = visible
        }
    }

    fun addPoint(point: LatLng, googleMap: GoogleMap) {
        // The model's own list is changed, so the point is kept for any later render.
        mMapModel.polylineCoordinates.add(point)
        if (isRendered()) {
            // Replaces the whole point list: after adding C to [A, B], the line is set to [A, B,
            // C].
            mPolyline?.points = mMapModel.polylineCoordinates
        } else {
            // With no line yet, a full render draws it with the current active state; the first
            // point on an empty list gives a one-point line.
            render(googleMap, getActive())
        }
    }
}
