/*
 * Draws a point-of-interest model as an advanced marker on a Google map, following the same flow
 * as POIMeasure but without configurable anchors. render stores the active flag, removes any
 * earlier marker and adds a new one centred on the model's location, tagged with the model.
 * setSelected and invalidateActiveStateRender only swap the icon: the selected or normal icon when
 * active, and the inactive icon when not. setVisible, removeFromMap and isRendered act through the
 * stored marker.
 */
package lt.aldeto.libraries.map.measure.measures

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.AdvancedMarker
import com.google.android.gms.maps.model.AdvancedMarkerOptions
import com.google.android.gms.maps.model.LatLng
import lt.aldeto.libraries.map.measure.models.POIModelInterface

/**
 * This class represents a POI (point of interest)
 */
class POIMeasureAdvanced(model: POIModelInterface)
    : MapMeasure<POIModelInterface>(model) {
    /**
     * Holds the marker from the last render; removeFromMap clears it.
     */
    var poi: AdvancedMarker? = null

    override fun render(googleMap: GoogleMap, active: Boolean) {
        setActive(active)

        poi?.remove()

        mMapModel.location?.let { location ->
            val markerOptions = getMarkerOptions()
            markerOptions.position(location)
            // Anchor is fixed at the icon's centre; unlike POIMeasure, selection never moves it.
            markerOptions.anchor(0.5f, 0.5f)
            mMapModel.icon?.let { icon ->
                markerOptions.icon(if (!active) mMapModel.iconInactive else icon)
            }

            // addMarker is typed to return Marker, so the cast relies on advanced options
            // producing an AdvancedMarker.
            poi = googleMap.addMarker(markerOptions) as AdvancedMarker
            poi?.tag = mMapModel
        }
    }

    override fun setSelected(isSelected: Boolean) {
        isMeasureSelected = isSelected
        if (isSelected) {
            // Icons change only when the model supplies the matching one; a missing selected icon
            // leaves the current icon showing.
            mMapModel.iconSelected?.let { iconSelected ->
                poi?.setIcon(
                    if (!getActive()) mMapModel.iconInactive else iconSelected
                )
            }
        } else {
            mMapModel.icon?.let { icon ->
                poi?.setIcon(
                    if (!getActive()) mMapModel.iconInactive else icon
                )
            }
        }
    }

    override fun invalidateActiveStateRender() {
        if (isMeasureSelected) {
            mMapModel.iconSelected?.let { iconSelected ->
                poi?.setIcon(
                    if (!getActive()) mMapModel.iconInactive else iconSelected
                )
            }
        } else {
            mMapModel.icon?.let { icon ->
                poi?.setIcon(
                    if (!getActive()) mMapModel.iconInactive else icon
                )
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
        return mMapModel.location!!
    }

    override fun setVisible(visible: Boolean) {
        // Hiding is ignored while an editor is attached; showing always goes through.
        if (!visible && isInEditMode())
            return

        poi?.let { marker ->
            if (marker.isVisible != visible) {
                marker.isVisible = visible
            }
        }
    }

    /**
     * A new options object on each call keeps every render's settings separate.
     */
    fun getMarkerOptions(): AdvancedMarkerOptions {
        return AdvancedMarkerOptions()
    }
}
