/*
 * Shows a point-of-interest model as a Google map marker and keeps that marker so later state
 * changes restyle it in place. render stores the active flag, replaces any previous marker with
 * one at the model's location, and tags it with the model. setSelected and
 * invalidateActiveStateRender pick the icon from the selection and active flags, with the inactive
 * icon taking precedence, and move the anchor between the normal and selected points. The anchor
 * setters apply only the anchor that matches the current selection.
 */
package lt.aldeto.libraries.map.measure.measures

import android.graphics.PointF
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import lt.aldeto.libraries.map.measure.models.POIModelInterface

/**
 * This class represents a POI (point of interest)
 */
class POIMeasure(model: POIModelInterface)
    : MapMeasure<POIModelInterface>(model) {
    var poi: Marker? = null
    var anchor = PointF(0.5f, 0.5f) // default center
        set(value) {
            field = value
            // Applied to the live marker only when unselected, since a selected marker shows
            // anchorSelected instead.
            if (!isMeasureSelected){
                poi?.setAnchor(value)
            }
        }
    /**
     * Anchors are fractions of the icon size: (0.5, 1) puts the icon's bottom centre on the
     * location, and (0.5, 0.5) puts its centre there.
     */
    var anchorSelected = PointF(0.5f, 1f) // default bottom center
        set(value) {
            field = value
            if (isMeasureSelected) {
                poi?.setAnchor(value)
            }
        }

    override fun render(googleMap: GoogleMap, active: Boolean) {
        // Stored before drawing so later setSelected and invalidate calls know whether to use the
        // inactive icon.
        setActive(active)

        // Removing and nulling the old marker first makes a repeat render replace the marker
        // instead of adding a second one.
        poi?.remove()
        poi = null

        mMapModel.location?.let { location ->
            val markerOptions = this.markerOptions
            markerOptions.position(location)
            markerOptions.anchor(anchor.x, anchor.y)
            // With no model icon, the options get no icon; otherwise an inactive measure shows
            // iconInactive in its place.
            mMapModel.icon?.let { icon ->
                markerOptions.icon(if (!active) mMapModel.iconInactive else icon)
            }

            poi = googleMap.addMarker(markerOptions)
            poi?.tag = mMapModel
        }
    }

    override fun setSelected(isSelected: Boolean) {
        isMeasureSelected = isSelected
        if (isSelected) {
            mMapModel.iconSelected?.let { iconSelected ->
                poi?.setIcon(
                    if (!getActive()) mMapModel.iconInactive else iconSelected
                )
            }
            poi?.setAnchor(anchorSelected)
        } else {
            mMapModel.icon?.let { icon ->
                poi?.setIcon(
                    if (!getActive()) mMapModel.iconInactive else icon
                )
            }
            poi?.setAnchor(anchor)
        }
    }

    override fun invalidateActiveStateRender() {
        // Unlike setSelected, the anchor is reset only inside the icon branch, so a missing
        // selected or normal icon leaves the anchor as it was.
        if (isMeasureSelected) {
            mMapModel.iconSelected?.let { iconSelected ->
                poi?.setIcon(
                    if (!getActive()) mMapModel.iconInactive else iconSelected
                )
                poi?.setAnchor(anchorSelected)
            }
        } else {
            mMapModel.icon?.let { icon ->
                poi?.setIcon(
                    if (!getActive()) mMapModel.iconInactive else icon
                )
                poi?.setAnchor(anchor)
            }
        }
    }

    override fun isRendered(): Boolean {
        return poi != null
    }

    override fun removeFromMap() {
        poi?.remove()
        poi = null
    }

    override fun getPosition(): LatLng {
        // Throws if the model has no location, whereas render simply skips drawing in that case.
        return mMapModel.location!!
    }

    override fun setVisible(visible: Boolean) {
        if (!visible && isInEditMode())
            return

        poi?.let { marker ->
            if (marker.isVisible != visible) {
                marker.isVisible = visible
            }
        }
    }

    /**
     * Returns a fresh MarkerOptions on every read, so settings from one render never carry into
     * the next.
     */
    val markerOptions: MarkerOptions
        get() = MarkerOptions()
}

/**
 * The two-float call inside resolves to Marker's own setAnchor, not back to this one-argument
 * extension.
 */
fun Marker.setAnchor(anchor: PointF) {
    setAnchor(anchor.x, anchor.y)
}
