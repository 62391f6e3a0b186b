/*
 * Edits a two-point AB line drawn as a Google Maps polyline, with one draggable marker per point.
 * startEditing must run first: it builds the markers, records the starting state in mHistory and
 * registers the editor on the measure. Map taps go through onMapClicked to addPoint, which writes
 * into both the polyline and its PolylineModelInterface model. Drags arrive from
 * MarkerMovingFacade: onMarkerMoved updates the point as the marker moves, and onMarkerUp saves
 * history and fires pointMoved. Undo, redo and cancelEditing restore point lists from mHistory and
 * then rebuild the markers, while endEditing and cancelEditing detach the editor.
 */
package lt.bratero.fieldnavigator.utils.coordinates

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.BaseMapMeasureEditor
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.models.PolylineModelInterface
import lt.aldeto.libraries.map.utils.CalculationsHelper
import lt.aldeto.libraries.map.utils.RenderingHelper
import lt.bratero.farmisfieldnavigator.free.R

class AbLineEditor(measure: PolylineMeasure, map: GoogleMap, markerMovingFacade: MarkerMovingFacade) :
    BaseMapMeasureEditor<PolylineMeasure, List<LatLng>>(measure, map, markerMovingFacade),
    MarkerMovingFacade.OnMarkerMovedListener, MarkerMovingFacade.OnMarkerSelectedListener {

    /**
     * Holds one marker per polyline point in the same order, so a marker's index here is the point
     * index used by onMainPointMoved and pointMoved.
     */
    var mLineMarkers: MutableList<Marker>
    var mCalculationsHelper: CalculationsHelper
    var mRenderingHelper: RenderingHelper

    /**
     * Called after a drag that changed a marker's position, with that marker's index.
     */
    var pointMoved: ((index: Int) -> Unit)? = null
    /**
     * Called by addPoint with the point count after the add, for example 1 after the first point.
     */
    var pointSelected: ((index: Int) -> Unit)? = null

    init {
        markerMovingFacade.onMarkerMovedListener = this
        markerMovingFacade.onMarkerSelectedListener = this
        mLineMarkers = mutableListOf()
        mCalculationsHelper = CalculationsHelper()
        mRenderingHelper = RenderingHelper()
    }

    /**
     * Old markers are removed first so that re-entering editing does not stack duplicates. The
     * saved state is the baseline for undo, and the polyline is made unclickable so taps reach the
     * map and markers instead.
     */
    override fun startEditing() {
        removeAllEditorMarkers()
        renderEditorMarkers()
        saveState()
        mMeasure.mPolyline?.isClickable = false
        mMeasure.mEditor = this
    }


    override fun movePoint(index: Int, newCoordinates: LatLng) {
    }

    override fun addPoint(coordinates: LatLng) {
        // An AB line holds at most MAX_POINTS points
        if ((mMeasure.mMapModel as PolylineModelInterface).polylineCoordinates.size == MAX_POINTS) return
        (mMeasure.mMapModel as PolylineModelInterface).polylineCoordinates.add(coordinates)

        // First point case: the polyline is drawn from the model, which already holds the new
        // coordinate, and its single marker is added by hand.
        if (mMeasure.isRendered().not()) {
            mMeasure.render(mMap, true)
            mMeasure.mPolyline?.isClickable = false
            val markerOptions = mRenderingHelper.getMarkerOptions(coordinates, false)
            val marker = mMap.addMarker(markerOptions)!!
            // The tag lets the drag callbacks resolve this marker to mLineMarkers.
            marker.tag = CollectionTag(CollectionType.MAIN_MARKERS)
            mLineMarkers.add(marker)
        } else {
            // Second point case: the coordinate is appended to the drawn points, written back to
            // the polyline and the model, and the markers are rebuilt so there is one marker for
            // each point.
            val list = getPolylinePoints()
            list.add(coordinates)
            setPolylinePoints(list)
            invalidateEditorMarkers()
        }
        saveState()
        pointSelected?.invoke((mMeasure.mMapModel as PolylineModelInterface).polylineCoordinates.size)

    }

    override fun removePointAtIndex(index: Int) {
    }

    override fun onMarkerMoved(marker: Marker) {
        val emptyTag = marker.tag as CollectionTag
        val collection = getCollectionByTag(emptyTag)
        val indexOfMarker = collection.indexOf(marker)
        // A negative index means the marker is not in mLineMarkers, so the event is ignored.
        if (indexOfMarker < 0) return
        if (emptyTag.type == CollectionType.MAIN_MARKERS) {
            onMainPointMoved(indexOfMarker, marker.position)
        }
    }

    override fun onMarkerDown(marker: Marker) {
        val markerTag = marker.tag as CollectionTag
        getCollectionByTag(markerTag).indexOf(marker)
    }

    override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
        val markerTag = marker.tag as CollectionTag
        val collection = getCollectionByTag(markerTag)
        val indexOfMarker = collection.indexOf(marker)

        // A history entry is made only when the drop really moved the marker, so plain taps add no
        // undo steps.
        if (markerTag.type == CollectionType.MAIN_MARKERS && indexOfMarker >= 0 && positionChanged) {
            saveState()
            pointMoved?.invoke(indexOfMarker)
        }
    }

    /**
     * Runs for every move event while a drag is in progress and updates the polyline and the model
     * right away. History is saved only in onMarkerUp.
     */
    private fun onMainPointMoved(index: Int, position: LatLng) {
        val list = getPolylinePoints()
        list[index] = position
        setPolylinePoints(list)
    }

    private fun renderEditorMarkers() {
        mLineMarkers.clear()
        // Markers are built from the drawn polyline, not the model. If no polyline exists yet, no
        // markers are created.
        val points: MutableList<LatLng>? = mMeasure.mPolyline?.points

        points?.apply { renderShapePoints(this, CollectionTag(CollectionType.MAIN_MARKERS)) }
    }

    private fun renderShapePoints(pointsCollection: List<LatLng>, tag: CollectionTag) {
        for (pointCoordinates in pointsCollection) {
            val markerOptions: MarkerOptions = mRenderingHelper.getMarkerOptions(pointCoordinates, false)
            val marker = mMap.addMarker(markerOptions)!!
            marker.tag = tag
            mLineMarkers.add(marker)
        }
    }

    private fun removeAllEditorMarkers() {
        mMarkerMovingFacade.deselectSelectedMarker()
        mRenderingHelper.removeCollectionEditMarkers(mLineMarkers)
    }

    /**
     * MAIN_MARKERS is the only CollectionType, so every tagged marker resolves to mLineMarkers.
     */
    private fun getCollectionByTag(tag: CollectionTag): MutableList<Marker> {
        return if (CollectionType.MAIN_MARKERS == tag.type) {
            mLineMarkers
        } else {
            throw IllegalArgumentException("collection with tag " + tag.type.name + " doesn't exist")
        }
    }

    private class CollectionTag(internal val type: CollectionType)

    private enum class CollectionType {
        MAIN_MARKERS
    }

    override fun endEditing() {
        removeAllEditorMarkers()
        mMeasure.mPolyline?.isClickable = true
        mMeasure.mEditor = null
    }

    /**
     * Needs a rendered polyline. The !! throws if it is called before render.
     */
    private fun getPolylinePoints(): MutableList<LatLng> {
        return mMeasure.mPolyline!!.points
    }

    /**
     * Gives the same list to both the polyline and the model, which keeps the drawing and the
     * stored coordinates in step.
     */
    private fun setPolylinePoints(dataSet: MutableList<LatLng>) {
        mMeasure.mPolyline!!.points = dataSet
        (mMeasure.mMapModel as PolylineModelInterface).polylineCoordinates = dataSet
    }

    override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {
        if (selected) {
            // A selected marker is anchored at its top centre, and an unselected one at its
            // centre.
            marker.setAnchor(0.5f, 0.0f)
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))
        } else {
            val tag = marker.tag as CollectionTag
            if (tag.type == CollectionType.MAIN_MARKERS) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                marker.setAnchor(0.5f, 0.5f)
            } else {
                throw IllegalStateException("SHIT")
            }
        }
    }


    override fun cancelEditing() {
        // Restores the points from mHistory.defaultState when there is one. Otherwise the current
        // points stay as they are.
        val defaultState = mHistory.defaultState
        if (defaultState != null) {
            setPolylinePoints(defaultState.toMutableList())
        }
        removeAllEditorMarkers()
        mMeasure.mPolyline?.isClickable = true
        mMeasure.mEditor = null
    }

    override fun undo() {
        // The markers are rebuilt even when there is nothing to undo or redo, which keeps them
        // aligned with the polyline.
        mHistory.undo()?.apply { setPolylinePoints(this.toMutableList()) }
        invalidateEditorMarkers()
    }

    override fun redo() {
        mHistory.redo()?.apply { setPolylinePoints(this.toMutableList()) }
        invalidateEditorMarkers()
    }

    fun invalidateEditorMarkers() {
        removeAllEditorMarkers()
        renderEditorMarkers()
    }

    fun saveState() {
        // Falls back to an empty list when no polyline has been rendered yet.
        mHistory.addToHistory(mMeasure.mPolyline?.points ?: mutableListOf())
    }

    fun onMapClicked(coordinates: LatLng) {
        // While a marker is selected, a map tap only deselects it and adds no point.
        if (mMarkerMovingFacade.isMarkerSelected()) mMarkerMovingFacade.deselectSelectedMarker() else addPoint(coordinates)
    }

    fun getMarkerByIndex(index: Int, markers: List<Marker>): Marker? {
        // An out-of-range index gives null, for example index 2 with two markers.
        return if (index < 0 || index >= markers.size) null else markers[index]

    }

    override fun getMarkers(): MutableList<Marker> {
        // Returns a copy, so callers cannot change mLineMarkers.
        val markers: MutableList<Marker> = mutableListOf()
        markers.addAll(mLineMarkers)
        return markers
    }

    companion object {
        /**
         * The two points are A and B. addPoint ignores further taps once both are placed.
         */
        const val MAX_POINTS = 2
    }

}
