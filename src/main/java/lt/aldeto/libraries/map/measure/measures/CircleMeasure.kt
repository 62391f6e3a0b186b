/*
 * Draws a circle described by the model on a Google map and keeps the resulting Circle so later
 * calls can restyle, show, hide or remove it. render builds CircleOptions from the model's center,
 * radius, colours and stroke width, tags the circle with the model and makes it clickable. Nothing
 * is drawn unless both center and radius are set. setSelected swaps between the model's normal and
 * selected styles, and the other calls act only through the stored reference, so they do nothing
 * before render or after removeFromMap.
 */
package lt.aldeto.libraries.map.measure.measures

import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import lt.aldeto.libraries.map.measure.models.CircleModelInterface

/**
 * This class represents a circle (map circle)
 */
class CircleMeasure(mapModel: CircleModelInterface) :
    MapMeasure<CircleModelInterface>(mapModel) {

    /**
     * Null until render draws the circle and again after removeFromMap; isRendered reports exactly
     * this.
     */
    var mCircle: Circle? = null

    override fun render(googleMap: GoogleMap, active: Boolean) {
        mMapModel.centerCoordinates?.let { centerCoordinates ->
            mMapModel.radius?.let { radius ->
                val circleOptions = CircleOptions()
                circleOptions.center(centerCoordinates)
                circleOptions.fillColor(mMapModel.fillColor)
                circleOptions.strokeColor(mMapModel.strokeColor)
                circleOptions.strokeWidth(mMapModel.strokeWidth)
                circleOptions.radius(mMapModel.radius!!)

                mCircle = googleMap.addCircle(circleOptions)
                // Tagging with the model lets a click listener get from the clicked Circle back to
                // its model.
                mCircle?.tag = mMapModel
                mCircle?.isClickable = true
            }
        }
    }

    override fun isRendered(): Boolean {
        return mCircle != null
    }

    override fun setSelected(isSelected: Boolean) {
        if (isSelected) {
            mCircle?.strokeWidth = mMapModel.selectedStrokeWidth
            mCircle?.fillColor = mMapModel.selectedFillColor
            mCircle?.strokeColor = mMapModel.selectedStrokeColor
        } else {
            mCircle?.strokeWidth = mMapModel.strokeWidth
            mCircle?.fillColor = mMapModel.fillColor
            mCircle?.strokeColor = mMapModel.strokeColor
        }
    }

    /**
     * Empty body: setActive still stores the flag, but the circle's look does not change with it.
     */
    override fun invalidateActiveStateRender() {

    }

    override fun removeFromMap() {
        mCircle?.remove()
        mCircle = null
    }

    override fun getPosition(): LatLng {
        return mMapModel.centerCoordinates!!
    }

    override fun setVisible(visible: Boolean) {
        // Hiding is refused while an editor is attached, so a measure being edited stays on
        // screen; showing is always applied.
        if (!visible && isInEditMode())
            return

        mCircle?.let { circle ->
            if (circle.isVisible != visible) {
                circle.isVisible = visible
            }
        }
    }

    fun hideFill() {
        // Replaces the fill with a fixed colour string; showFill puts the model's own fill colour
        // back.
        mCircle?.fillColor = Color.parseColor("#00FF00FF")
    }

    fun showFill() {
        mCircle?.fillColor = mMapModel.fillColor
    }
}
