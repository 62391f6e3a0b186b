package lt.aldeto.libraries.map.measure.measures.edit

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import lt.aldeto.libraries.map.R
import lt.aldeto.libraries.map.measure.measures.CircleMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.measures.edit.history.CircleHistoryItem
import lt.aldeto.libraries.map.utils.RenderingHelper

/**
 * May be used to edit circle measure on map.
 *
 * @constructor
 *
 * @param circleMeasure measure to edit
 * @param googleMap map measure is drawn on
 * @param markerMovingFacade object to link editor with map touch events
 */
class MapCircleEditor(circleMeasure: CircleMeasure, googleMap: GoogleMap, markerMovingFacade: MarkerMovingFacade) :
    BaseMapMeasureEditor<CircleMeasure, CircleHistoryItem>(circleMeasure, googleMap, markerMovingFacade),
    MarkerMovingFacade.OnMarkerMovedListener,
    MarkerMovingFacade.OnMarkerSelectedListener {

    /**
     * Marker for controlling circle's border.
     */
    var borderMarker: Marker? = null

    /**
     * Marker for controlling circle's center.
     */
    var centerMarker: Marker? = null

    /**
     * Radius for a newly added circle; when null, it is computed from the visible map bounds.
     */
    var defaultRadius: Double? = null

    /**
     * Helper for rendering map items.
     */
    var mRenderingHelper = RenderingHelper()

    /**
     * Angle which defines border marker's position relative to center.
     */
    var borderMarkerAngle = 90.0

    /**
     * Listener for editor actions.
     */
    var actionsListener: OnEditorActionsListener? = null

    init {
        // From construction on, this editor receives the facade's drag and selection callbacks.
        markerMovingFacade.onMarkerMovedListener = this
        markerMovingFacade.onMarkerSelectedListener = this
    }

    /**
     * Deselects the selected marker if there is one; otherwise, if no center exists yet,
     * creates center marker and border marker according to default radius.
     *
     * @param coordinates where point is to add
     */
    override fun addPoint(coordinates: LatLng) {
        // While a marker is selected, a map tap only deselects it. The circle is created only on a
        // tap when no center exists yet.
        if (mMarkerMovingFacade.isMarkerSelected()) {
            mMarkerMovingFacade.deselectSelectedMarker()
        } else if (centerMarker == null) {
            // set center coordinates for model and create a marker on them
            mMeasure.mMapModel.centerCoordinates = coordinates
            centerMarker = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))
            actionsListener?.onShapeChanged(mMeasure.mMapModel.centerCoordinates, mMeasure.mMapModel.radius)

            // position border marker according to default radius, factor in possible changes when adding bordermarker
            val newlyAddedBorderMarker =
                SphericalUtil.computeOffset(
                    mMeasure.mMapModel.centerCoordinates,
                    defaultRadius ?: getDefaultRadius(mMap),
                    borderMarkerAngle
                )
            // The model radius is measured back from the placed border point, so it matches where
            // the border marker actually sits.
            mMeasure.mMapModel.radius = centerMarker!!.let {
                SphericalUtil.computeDistanceBetween(
                    it.position,
                    newlyAddedBorderMarker
                )
            }
            borderMarker = mMap.addMarker(mRenderingHelper.getMarkerOptions(newlyAddedBorderMarker, false))
            actionsListener?.onShapeChanged(mMeasure.mMapModel.centerCoordinates, mMeasure.mMapModel.radius)
            invalidateCircle()
            // The newly placed circle becomes one history entry.
            saveState()
        }
    }

    /**
     * Call to cancel editor's work. Sets measure back to its default state.
     *
     */
    override fun cancelEditing() {
        (mHistory.defaultState)?.let {
            mMeasure.mMapModel.centerCoordinates = it.coordinates
            mMeasure.mMapModel.radius = it.radius
            invalidateCircle()
            clearMarkers()
            renderEditingMarkers()
            actionsListener?.onShapeChanged(
                mMeasure.mMapModel.centerCoordinates,
                mMeasure.mMapModel.radius
            )
        }
        // Markers are removed whether or not a default state was restored.
        clearMarkers()
        actionsListener?.onHistoryChanged(
            mHistory.undoList.size,
            mHistory.redoList.size
        )
        // Detaching the editor from the measure ends editing. endEditing does the same without
        // restoring state.
        mMeasure.mEditor = null
    }

    /**
     * Removes all markers from map.
     */
    fun clearMarkers() {
        centerMarker?.remove()
        centerMarker = null
        borderMarker?.remove()
        borderMarker = null
    }

    /**
     * Call to complete editor's work.
     */
    override fun endEditing() {
        clearMarkers()
        mMeasure.mEditor = null
    }

    /**
     * The center and border markers that can be selected and dragged; empty before rendering.
     */
    override fun getMarkers(): List<Marker> = listOfNotNull(centerMarker, borderMarker)

    /**
     * @return last selected marker LatLng
     */
    fun getSelectedMarkerLocation(): LatLng? = mMarkerMovingFacade.selectedMarker?.position

    /**
     * Redraw circle as its state changed.
     */
    fun invalidateCircle() {
        // A missing center, or a null, zero or negative radius, removes the circle. Otherwise it
        // is drawn the first time and updated in place after that.
        if (mMeasure.mMapModel.centerCoordinates == null || (mMeasure.mMapModel.radius ?: 0.0) <= 0.0) {
            mMeasure.removeFromMap()
        } else if (!mMeasure.isRendered()) {
            mMeasure.render(mMap, true)
        } else {
            mMeasure.mCircle?.center = mMeasure.mMapModel.centerCoordinates!!
            mMeasure.mCircle?.radius = mMeasure.mMapModel.radius!!
        }
    }

    override fun movePoint(index: Int, newCoordinates: LatLng) {
        // do nothing, edit is available only for center and border markers
    }

    /**
     * Move currently selected marker to new location.
     *
     * @param destination
     */
    fun moveSelectedMarkerToLocation(destination: LatLng) {
        mMarkerMovingFacade.selectedMarker?.let { selectedMarker ->
            if (SphericalUtil.computeDistanceBetween(selectedMarker.position, destination) > 0.001) {
                selectedMarker.position = destination
                // This reuses the drag path: first update the model and circle, then finish as a
                // completed drag, which saves history.
                onMarkerMoved(selectedMarker)
                onMarkerUp(selectedMarker, true)
            }
        }
    }

    /**
     * The fill is hidden only for the duration of the drag and is shown again in onMarkerUp.
     */
    override fun onMarkerDown(marker: Marker) {
        // hide semitransparent circle while user moves markers of the circle
        mMeasure.hideFill()
    }

    override fun onMarkerMoved(marker: Marker) {
        // A center drag keeps the radius and angle and carries the border marker along. The radius
        // must be set whenever a center marker exists.
        if (marker == centerMarker) {
            mMeasure.mMapModel.centerCoordinates = marker.position
            borderMarker?.position = SphericalUtil.computeOffset(
                mMeasure.mMapModel.centerCoordinates,
                mMeasure.mMapModel.radius!!,
                borderMarkerAngle
            )
            actionsListener?.onShapeChanged(mMeasure.mMapModel.centerCoordinates, mMeasure.mMapModel.radius)
        }
        if (marker == borderMarker) {
            // The heading, in degrees, is stored so that later center moves and re-renders keep
            // the border marker in the direction the user dragged it.
            borderMarkerAngle = SphericalUtil.computeHeading(centerMarker!!.position, marker.position)
            mMeasure.mMapModel.radius = centerMarker?.let {
                SphericalUtil.computeDistanceBetween(
                    it.position,
                    marker.position
                )
            }
            actionsListener?.onShapeChanged(mMeasure.mMapModel.centerCoordinates, mMeasure.mMapModel.radius)
        }
        invalidateCircle()
    }

    override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {
        if (selected) {
            // The selected icon is anchored at its top center. The unselected icon is centered on
            // the point.
            marker.setAnchor(0.5f, 0f)
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))
        } else {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
            marker.setAnchor(0.5f, 0.5f)
        }
        actionsListener?.onMarkerSelectionChange(marker, selected)
    }

    override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
        // show semitransparent circle after user finishes marker moving
        mMeasure.showFill()
        if (positionChanged) {
            // History is written only when the drag actually changed a position.
            saveState()
            actionsListener?.onShapeChanged(mMeasure.mMapModel.centerCoordinates, mMeasure.mMapModel.radius)
        }
    }

    override fun redo() {
        // The selection is dropped before the history change, because the markers are about to be
        // removed and recreated.
        mMarkerMovingFacade.deselectSelectedMarker()
        mHistory.redo()?.let {
            mMeasure.mMapModel.centerCoordinates = it.coordinates
            mMeasure.mMapModel.radius = it.radius
            invalidateCircle()
            // Markers are removed before re-rendering so the restored state does not leave
            // duplicate markers.
            clearMarkers()
            renderEditingMarkers()
            actionsListener?.onShapeChanged(mMeasure.mMapModel.centerCoordinates, mMeasure.mMapModel.radius)
        }
        actionsListener?.onHistoryChanged(
            mHistory.undoList.size,
            mHistory.redoList.size
        )
    }

    override fun removePointAtIndex(index: Int) {
        // do nothing, removing points is not supported for circles
    }

    /**
     * Render markers on center and border according measure model data.
     */
    fun renderEditingMarkers() {
        // render center marker, then border marker
        mMeasure.mMapModel.centerCoordinates?.let {
            // New markers are added without removing old ones, so callers clear markers first. The
            // border marker is added only when a radius is set.
            centerMarker = mMap.addMarker(mRenderingHelper.getMarkerOptions(it, false))
            mMeasure.mMapModel.radius?.let { radius ->
                borderMarker =
                    mMap.addMarker(
                        mRenderingHelper.getMarkerOptions(
                            SphericalUtil.computeOffset(
                                mMeasure.mMapModel.centerCoordinates,
                                radius,
                                borderMarkerAngle
                            ),
                            false
                        )
                    )
            }
        }
        invalidateCircle()
    }

    /**
     * Saves current measure model data to history to be able to undo further changes.
     */
    fun saveState() {
        mHistory.addToHistory(CircleHistoryItem(mMeasure.mMapModel.centerCoordinates, mMeasure.mMapModel.radius))
        actionsListener?.onHistoryChanged(
            mHistory.undoList.size,
            mHistory.redoList.size
        )
    }

    /**
     * Sets measure's center coordinates to given LatLng.
     *
     * @param coordinates for circle's center
     */
    fun setCenterCoordinates(coordinates: LatLng) {
        // The first center goes through addPoint so markers and a default radius are created.
        // Later calls move the model, the markers and the drawn circle.
        if (mMeasure.mMapModel.centerCoordinates != null) {
            mMeasure.mMapModel.centerCoordinates = coordinates
            centerMarker?.position = coordinates
            mMeasure.mMapModel.radius?.let { radius ->
                borderMarker?.position = SphericalUtil.computeOffset(coordinates, radius, borderMarkerAngle)
            }
            invalidateCircle()
        } else {
            addPoint(coordinates)
        }
    }

    /**
     * Sets measure radius to given value.
     *
     * @param radius for circle to set
     */
    fun setRadius(radius: Double) {
        mMeasure.mMapModel.radius = radius
        // The border marker keeps its current angle. It exists only once a center has been set.
        borderMarker?.position = SphericalUtil.computeOffset(
            mMeasure.mMapModel.centerCoordinates,
            mMeasure.mMapModel.radius!!,
            borderMarkerAngle
        )
        invalidateCircle()
        // Every call adds a history entry, even if the radius is unchanged.
        saveState()
        actionsListener?.onShapeChanged(mMeasure.mMapModel.centerCoordinates, radius)
    }

    /**
     * Call to start measure editing. Renders editing markers and stores the current state as the default one.
     */
    override fun startEditing() {
        renderEditingMarkers()
        // The default and current states share one item, so cancelling returns to the shape as it
        // was when editing started.
        val item = CircleHistoryItem(mMeasure.mMapModel.centerCoordinates, mMeasure.mMapModel.radius)
        mHistory.defaultState = item
        mHistory.currentState = item
        invalidateCircle()
        actionsListener?.onHistoryChanged(
            mHistory.undoList.size,
            mHistory.redoList.size
        )
        // The editor is registered with the measure only after markers and history are set up.
        mMeasure.mEditor = this
    }

    override fun undo() {
        // The selection is dropped before the history change, because the markers are about to be
        // removed and recreated.
        mMarkerMovingFacade.deselectSelectedMarker()
        mHistory.undo()?.let {
            mMeasure.mMapModel.centerCoordinates = it.coordinates
            mMeasure.mMapModel.radius = it.radius
            invalidateCircle()
            clearMarkers()
            renderEditingMarkers()
            actionsListener?.onShapeChanged(mMeasure.mMapModel.centerCoordinates, mMeasure.mMapModel.radius)
        }
        actionsListener?.onHistoryChanged(
            mHistory.undoList.size,
            mHistory.redoList.size
        )
    }

    /**
     * Listener interface to provide events data.
     */
    interface OnEditorActionsListener {
        /**
         * Called on circle state update.
         *
         * @param center
         * @param radius
         */
        fun onShapeChanged(center: LatLng?, radius: Double?)

        /**
         * Called on history actions.
         *
         * @param undoCount
         * @param redoCount
         */
        fun onHistoryChanged(undoCount: Int, redoCount: Int)

        /**
         * Called on marker selection actions.
         *
         * @param marker that has experienced selection
         * @param selected state describing if the marker is selected or not
         */
        fun onMarkerSelectionChange(marker: Marker, selected: Boolean)
    }

    companion object {
        /**
         * Relation the default circle must maintain to its screen bounds.
         */
        const val CIRCLE_DEFAULT_SCREEN_BOUNDS_SIZE_RATIO = 0.2

        /**
         * Default circle radius is considered so that it uses default screen bounds size ratio
         * as diameter/visible_screen_diameter relation.
         *
         * @param map to get visible bounds from
         * @return radius preferred by circle field
         */
        fun getDefaultRadius(map: GoogleMap): Double {
            val bounds = map.projection.visibleRegion.latLngBounds
            // The radius is a tenth of the visible diagonal, so the diameter is 20% of it. For
            // example, a 10,000 m diagonal gives 10,000 / 2 * 0.2 = 1,000 m.
            return SphericalUtil.computeDistanceBetween(
                bounds.northeast,
                bounds.southwest
            ) / 2 * CIRCLE_DEFAULT_SCREEN_BOUNDS_SIZE_RATIO
        }
    }
}
