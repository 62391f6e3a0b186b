/*
 * Draws a model's polygon on a GoogleMap and keeps its styling in step with the measure's active
 * and selected state. render removes any earlier shape, then builds a new one from the model's
 * boundary coordinates and holes. It tags the new shape with the model. setSelected and
 * invalidateActiveStateRender restyle the existing shape in place, picking selected, normal or
 * inactive colors from the model, and they have no effect until render has produced a polygon.
 * hideFill and showFill change only the fill.
 */
package lt.aldeto.libraries.map.measure.measures

import android.graphics.Color
import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import lt.aldeto.libraries.map.measure.models.PolygonModelInterface

class PolygonMeasure(model: PolygonModelInterface) : MapMeasure<PolygonModelInterface>(model) {
    /**
     * Null whenever nothing is drawn; isRendered, removeFromMap and every restyle method depend on
     * this.
     */
    var mPolygon: Polygon? = null

    /**
     * Throws if the model has no bounds, because the center is read through a non-null assertion.
     */
    override fun getPosition(): LatLng = mMapModel.bounds!!.center

    override fun isRendered(): Boolean = mPolygon != null

    override fun removeFromMap() {
        mPolygon?.remove()
        mPolygon = null
    }

    override fun render(googleMap: GoogleMap, active: Boolean) {
        // The active flag is stored before drawing, so later restyles that read getActive agree
        // with the colors chosen here.
        setActive(active)
        // Removing the old shape first means repeated renders never stack polygons, and empty
        // coordinates leave the measure unrendered.
        mPolygon?.remove()
        mPolygon = null
        if (mMapModel.boundryCoordinates.isEmpty()) {
            Log.e("PolygonMeasure", "boundries are empty for polygon")
            return
        }
        mPolygon = googleMap.addPolygon(PolygonOptions().also {
            it.addAll(mMapModel.boundryCoordinates)
            it.fillColor(if (active) mMapModel.fillColor else mMapModel.inactiveFillColor)
            it.strokeColor(if (active) mMapModel.strokeColor else mMapModel.inactiveStrokeColor)
            it.strokeWidth(mMapModel.strokeWidth)
            it.geodesic(true)
            // Holes are added only when the model supplies at least one.
            if (mMapModel.holes.isNullOrEmpty().not()) {
                for (hole in mMapModel.holes) {
                    it.addHole(hole)
                }
            }
        })
        // The tag lets a map click listener get back from the clicked polygon to its model.
        mPolygon?.tag = mMapModel
        mPolygon?.isClickable = true
    }

    override fun setSelected(isSelected: Boolean) {
        isMeasureSelected = isSelected
        if (isSelected) {
            mPolygon?.strokeWidth = mMapModel.selectedStrokeWidth
            // Inactive colors win over selected ones, so for a selected but inactive polygon only
            // the stroke width changes.
            mPolygon?.fillColor = if (getActive()) mMapModel.selectedFillColor else mMapModel.inactiveFillColor
            mPolygon?.strokeColor = if (getActive()) mMapModel.selectedStrokeColor else mMapModel.inactiveStrokeColor
        } else {
            mPolygon?.strokeWidth = mMapModel.strokeWidth
            mPolygon?.fillColor = if (getActive()) mMapModel.fillColor else mMapModel.inactiveFillColor
            mPolygon?.strokeColor = if (getActive()) mMapModel.strokeColor else mMapModel.inactiveStrokeColor
        }
    }

    /**
     * Applies the same styling as setSelected, using the stored selection flag, so it can be
     * called after the active state changes.
     */
    override fun invalidateActiveStateRender() {
        if (isMeasureSelected) {
            mPolygon?.strokeWidth = mMapModel.selectedStrokeWidth
            mPolygon?.fillColor = if (getActive()) mMapModel.selectedFillColor else mMapModel.inactiveFillColor
            mPolygon?.strokeColor = if (getActive()) mMapModel.selectedStrokeColor else mMapModel.inactiveStrokeColor
        } else {
            mPolygon?.strokeWidth = mMapModel.strokeWidth
            mPolygon?.fillColor = if (getActive()) mMapModel.fillColor else mMapModel.inactiveFillColor
            mPolygon?.strokeColor = if (getActive()) mMapModel.strokeColor else mMapModel.inactiveStrokeColor
        }
    }

    override fun setVisible(visible: Boolean) {
        // Hide requests are ignored while in edit mode, so the polygon stays visible during
        // editing.
        if (!visible && isInEditMode()) {
            return
        }
        if (mPolygon == null || mPolygon!!.isVisible != visible) {
            mPolygon?.isVisible = visible
        }
    }

    fun hideFill() {
        if (isRendered()) {
            // Makes the fill fully transparent and leaves the stroke as it is.
            mPolygon?.fillColor = Color.parseColor("#00FFFFFF")
        }
    }

    fun showFill() {
        if (isRendered()) {
            // Restores the model's normal fill color, whatever the selected or active state.
            mPolygon?.fillColor = mMapModel.fillColor
        }
    }
}
