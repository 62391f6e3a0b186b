/*
 * Lets a user edit a polyline measure on a Google Map through three parallel marker lists: one
 * draggable marker per vertex, one midpoint marker per segment that becomes a new vertex when
 * dragged or converted, and one distance label per segment. For n vertices the lists hold n, n - 1
 * and n - 1 markers, and index i of the mid and label lists belongs to the segment from vertex i
 * to vertex i + 1. Drag and selection events arrive from MarkerMovingFacade and update the
 * polyline points, the model coordinates and the affected neighbours in place, while add, undo and
 * redo rebuild every marker. startEditing prepares the markers, endEditing or cancelEditing
 * removes them and detaches the editor, and changes are pushed to mHistory through saveState and
 * reported through OnEditorActionsListener.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import android.graphics.Color
import android.graphics.Paint

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil

import lt.aldeto.libraries.map.R
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.models.PolylineModelInterface
import lt.aldeto.libraries.map.utils.CalculationsHelper
import lt.aldeto.libraries.map.utils.RenderingHelper

/**
 * The generic arguments bind the base editor to a PolylineMeasure whose history states are lists
 * of LatLng, which is what saveState stores and undo, redo and cancelEditing restore.
 */
class MapPolylineEditorRuleredDEP(
    measure: PolylineMeasure,
    map: GoogleMap,
    markerMovingFacade: MarkerMovingFacade,
    val distanceRenderer: RenderingHelper.RulerUnitsRenderInterface
) : BaseMapMeasureEditor<PolylineMeasure, List<LatLng>>(measure, map, markerMovingFacade),
    MarkerMovingFacade.OnMarkerMovedListener,
    MarkerMovingFacade.OnMarkerSelectedListener {

    /**
     * Registers this editor for both drag and selection callbacks of the facade passed in, so the
     * facade's events drive onMarkerMoved, onMarkerDown, onMarkerUp and onMarkerSelectionChanged.
     */
    init {
        markerMovingFacade.setOnMarkerMovedListener(this)
        markerMovingFacade.setOnMarkerSelectedListener(this)
    }

    /**
     * Passed to every distance label build together with the current zoom and bearing; white text
     * at size 20 is set in the next init block.
     */
    val paint = Paint()

    init {
        paint.color = Color.WHITE
        paint.textSize = 20f
    }


    /**
     * Optional; every notification is skipped while it is null.
     */
    var actionsListener: OnEditorActionsListener? = null

    /**
     * Selects which of the three marker lists a marker belongs to; getCollectionByTag reads only
     * the type, so fresh CollectionTag instances work as lookup keys.
     */
    private enum class CollectionType {
        MAIN_MARKERS, MID_MARKERS, DISTANCES
    }

    private class CollectionTag(val type: CollectionType)

    /**
     * Tag of a distance label: its width and the segment endpoints, kept so
     * invalidateLabelsVisibility can recheck whether the label fits between l1 and l2 at a new
     * zoom without rebuilding it.
     */
    class LabelTag(val width: Int, val l1: LatLng, val l2: LatLng)

    /**
     * Vertex markers in polyline order; mMidMarkers and mDistances are indexed by segment, so
     * entry i sits between mLineMarkers[i] and mLineMarkers[i + 1].
     */
    var mLineMarkers: MutableList<Marker> = ArrayList()
    var mMidMarkers: MutableList<Marker> = ArrayList()
    var mDistances: MutableList<Marker> = ArrayList()
    var mCalculationsHelper = CalculationsHelper()
    var mRenderingHelper = RenderingHelper()
    /**
     * Zoom of the last label visibility pass; null until the first onCameraIdle, so that call
     * always runs the pass.
     */
    private var zoom: Float? = null
    /**
     * When false, map clicks only deselect and never add a vertex.
     */
    var allowNewPoints = true

    /**
     * Rebuilds the markers from the polyline's current points before saving, so the first history
     * entry matches what is shown; the polyline is made non-clickable so taps reach the editor
     * instead.
     */
    override fun startEditing() {
        removeAllEditorMarkers()
        renderEditorMarkers()
        saveState()
        mMeasure.getMPolyline()?.apply {
            isClickable = false
        }
        mMeasure.setMEditor(this)
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    /**
     * A click while a marker is selected only clears the selection; adding a point then needs
     * another click.
     */
    fun onMapClicked(coordinates: LatLng) {
        if (mMarkerMovingFacade.isMarkerSelected()) {
            mMarkerMovingFacade.deselectSelectedMarker()
        } else if (allowNewPoints) {
            addPoint(coordinates)
        }
    }

    /**
     * When the measure is not rendered yet, it is rendered and only a vertex marker is added,
     * since a single point has no segment, mid marker or label. Otherwise the point is appended to
     * the polyline and every editor marker is rebuilt through invalidateEditorMarkers.
     */
    override fun addPoint(coordinates: LatLng) {
        (mMeasure.getMMapModel() as PolylineModelInterface).getPolylineCoordinates()
            .add(coordinates)
        if (!mMeasure.isRendered()) {
            mMeasure.render(mMap, true)
            mMeasure.getMPolyline()?.apply {
                isClickable = false
            }
            val marker = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!
            marker.tag = CollectionTag(CollectionType.MAIN_MARKERS)
            mLineMarkers.add(marker)
        } else {
            val list = getPolylinePoints()
            list.add(coordinates)
            setPolylinePoints(list)
            invalidateEditorMarkers()
        }
        saveState()
        actionsListener?.onShapeChanged()
    }

    /**
     * Clears the lists without removing their markers from the map; callers run
     * removeAllEditorMarkers first, as startEditing and invalidateEditorMarkers do.
     */
    private fun renderEditorMarkers() {
        mLineMarkers.clear()
        mMidMarkers.clear()
        mDistances.clear()

        mMeasure.getMPolyline()?.apply {
            renderShapePoints(
                points,
                tag = CollectionTag(CollectionType.MAIN_MARKERS),
                tagMid = CollectionTag(CollectionType.MID_MARKERS),
                distTag = CollectionTag(CollectionType.DISTANCES)
            )
        }
    }

    /**
     * Walks the points once, adding a vertex marker for each and, for every point with a
     * successor, a mid marker at the segment midpoint and a distance label. Example: 3 points give
     * 3 vertex markers, 2 mid markers and 2 labels. Vertex and mid markers go straight into
     * mLineMarkers and mMidMarkers; only the label list is looked up from distTag.
     */
    private fun renderShapePoints(
        points: List<LatLng>,
        tag: CollectionTag,
        tagMid: CollectionTag,
        distTag: CollectionTag
    ) {
        val distances = getCollectionByTag(distTag)
        val cameraPosition = mMap.cameraPosition
        val zoom = cameraPosition.zoom
        val bearing = cameraPosition.bearing
        points.forEachIndexed { index, latLng ->
            var marker = mMap.addMarker(mRenderingHelper.getMarkerOptions(latLng, false))!!
            marker.tag = tag
            mLineMarkers.add(marker)

            val next = if (index + 1 < points.size) points[index + 1] else null
            next?.run {
                val midPt = mCalculationsHelper.calculateMidPoint(latLng, next)
                marker =
                    mMap.addMarker(mRenderingHelper.getMarkerOptions(midPt, true))!!
                marker.tag = tagMid
                mMidMarkers.add(marker)

                // getDistanceLabelOptions returns the label width as first and the marker options
                // as second; the width is stored in LabelTag for later visibility checks.
                val options = mRenderingHelper.getDistanceLabelOptions(
                    zoom, latLng, next, bearing, distanceRenderer, paint
                )
                marker = mMap.addMarker(options.second)!!
                marker.tag = LabelTag(options.first, latLng, next)
                distances.add(marker)
            }
        }
    }

    /**
     * A change of bearing alone starts no pass; only a zoom different from the stored one does.
     */
    fun onCameraIdle() {
        val cameraPosition = mMap.cameraPosition
        val zoom = cameraPosition.zoom
        val bearing = cameraPosition.bearing
        if (zoom != this.zoom) {
            invalidateLabelsVisibility(zoom, bearing)
            this.zoom = zoom
        }
    }

    /**
     * A label is shown only when its width is no larger than the on-screen length of its segment
     * at this zoom; for example a label 80 wide on a segment 60 long is hidden. Markers without a
     * LabelTag are skipped, and bearing is not read here.
     */
    fun invalidateLabelsVisibility(zoom: Float, bearing: Float) {
        getCollectionByTag(CollectionTag(CollectionType.DISTANCES)).forEach {
            val tag = it.tag
            if (tag !is LabelTag) return@forEach

            val pixelDistance =
                mRenderingHelper.getPixelDistance(zoom, tag.l1, tag.l2)
            it.isVisible = tag.width <= pixelDistance
        }
    }

    /**
     * Ignores markers missing from the list named by their tag. A mid marker is turned into a
     * vertex here, which retags it as MAIN_MARKERS, but the listener still receives the tag read
     * before that, so it is told mainMarker false together with the mid index.
     */
    override fun onMarkerMoved(marker: Marker) {
        val tag = marker.tag as CollectionTag
        val markers = getCollectionByTag(tag)
        val index = markers.indexOf(marker)

        if (index < 0) {
            return
        }

        if (tag.type == CollectionType.MAIN_MARKERS) {
            onMainPointMoved(index, marker)
        }

        if (tag.type == CollectionType.MID_MARKERS) {
            onMidPointMoved(index, marker, tag)
        }

        actionsListener?.onMarkerMoved(marker, tag.type == CollectionType.MAIN_MARKERS, index)
        actionsListener?.onShapeChanged()
    }

    /**
     * While a vertex is pressed, the mid markers of its two adjacent segments are hidden and their
     * distance labels shown; at the first or last vertex one of index and index - 1 is out of
     * range and getMarkerByIndex skips it. onMarkerUp shows the mid markers again.
     */
    override fun onMarkerDown(marker: Marker) {
        val tag = marker.tag as CollectionTag
        val markers = getCollectionByTag(tag)
        val index = markers.indexOf(marker)
        if (tag.type == CollectionType.MAIN_MARKERS) {
            if (index >= 0) {
                getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS)).apply {
                    if (isNotEmpty()) {
                        getMarkerByIndex(index, this)?.run {
                            isVisible = false
                        }
                        getMarkerByIndex(index - 1, this)?.run {
                            isVisible = false
                        }
                    }
                }
                getCollectionByTag(CollectionTag(CollectionType.DISTANCES)).apply {
                    if (isNotEmpty()) {
                        getMarkerByIndex(index, this)?.run {
                            isVisible = true
                        }
                        getMarkerByIndex(index - 1, this)?.run {
                            isVisible = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Only vertex markers are handled; a dragged mid marker has already been retagged by
     * onMidPointMoved, so its release takes this path too. Labels are refreshed without forceShow,
     * so ones that do not fit are hidden again, and history is saved only when the marker actually
     * moved.
     */
    override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
        val tag = marker.tag as CollectionTag
        val markers = getCollectionByTag(tag)
        val index = markers.indexOf(marker)
        if (tag.type == CollectionType.MAIN_MARKERS) {
            if (index >= 0) {
                updateMiddlePoints(
                    index, markers,
                    getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS))
                )
                updateDistances(
                    index, markers,
                    getCollectionByTag(CollectionTag(CollectionType.DISTANCES)),
                    false
                )
                if (positionChanged) {
                    saveState()
                }
            }
        }
    }

    /**
     * Runs on every drag step: writes the new position into the polyline and model, then refreshes
     * both neighbouring labels with forceShow so they stay visible during the drag.
     */
    private fun onMainPointMoved(index: Int, marker: Marker) {
        val dataSet = getPolylinePoints()
        dataSet[index] = marker.position
        setPolylinePoints(dataSet)
        updateDistances(
            index,
            getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS)),
            getCollectionByTag(CollectionTag(CollectionType.DISTANCES)),
            true
        )
    }

    /**
     * Splits segment index at the dragged mid marker: m1 and m2 are its endpoints, the marker
     * becomes vertex index + 1, the segment's label is replaced by two labels and two new mid
     * markers flank the new vertex.
     */
    private fun onMidPointMoved(index: Int, marker: Marker, tag: CollectionTag) {
        marker.tag = CollectionTag(CollectionType.MAIN_MARKERS)

        mMidMarkers.removeAt(index)

        val m1 = getMarkerByIndex(index, mLineMarkers)!!
        val m2 = getMarkerByIndex(index + 1, mLineMarkers)!!

        val distColl = getCollectionByTag(CollectionTag(CollectionType.DISTANCES))
        val cameraPosition = mMap.cameraPosition
        val opt1 = mRenderingHelper.getDistanceLabelOptions(
            cameraPosition.zoom,
            m1.position,
            marker.position,
            cameraPosition.bearing,
            distanceRenderer,
            paint
        )
        val opt2 = mRenderingHelper.getDistanceLabelOptions(
            cameraPosition.zoom,
            marker.position,
            m2.position,
            cameraPosition.bearing,
            distanceRenderer,
            paint
        )

        val distMarker1 = mMap.addMarker(opt1.second)!!
        distMarker1.tag = LabelTag(opt1.first, m1.position, marker.position)

        val distMarker2 = mMap.addMarker(opt2.second)!!
        distMarker2.tag = LabelTag(opt2.first, marker.position, m2.position)

        // Must happen before onMarkerDown and onMainPointMoved below, which look the marker up at
        // index + 1 in this list.
        mLineMarkers.add(index + 1, marker)

        // the old label of the split segment is replaced by the two new ones
        distColl.getOrNull(index)?.remove()
        // After these two calls label index holds distMarker2 and index + 1 holds distMarker1; the
        // onMainPointMoved call below rewrites position, icon and tag of both labels from the
        // vertex positions, so each ends up describing its own segment.
        distColl[index] = distMarker1
        distColl.add(index, distMarker2)

        // m2 first: both calls insert at index, so the m1 midpoint added second pushes this one to
        // index + 1, leaving mid index between m1 and the new vertex and mid index + 1 between the
        // new vertex and m2.
        m2.run {
            addMidMarker(marker, m2, index, tag)
        }
        m1.run {
            addMidMarker(marker, m1, index, tag)
        }

        // Inserts the new vertex into the polyline at the same position it has in mLineMarkers.
        val list = getPolylinePoints()
        list.add(index + 1, marker.position)
        setPolylinePoints(list.toMutableList())

        // Treats the new vertex as pressed, hiding its two new mid markers, then refreshes its
        // neighbouring labels with forceShow.
        onMarkerDown(marker)
        onMainPointMoved(index + 1, marker)

        actionsListener?.onMarkerSelectionChange(marker, mainMarker = true, selected = true)
    }

    /**
     * Inserts at index when that is a valid position and appends otherwise, which covers splitting
     * the last segment, where index equals the list size after the split marker was removed.
     */
    private fun addMidMarker(
        marker: Marker,
        otherMarker: Marker,
        index: Int,
        midMarkerTag: CollectionTag
    ) {
        val midPoint =
            mCalculationsHelper.calculateMidPoint(marker.position, otherMarker.position)
        val midPointOptions =
            mRenderingHelper.getMarkerOptions(midPoint, true)
        val midPointMarker = mMap.addMarker(midPointOptions)!!
        midPointMarker.tag = midMarkerTag
        if (index < mMidMarkers.size) {
            mMidMarkers.add(index, midPointMarker)
        } else {
            mMidMarkers.add(midPointMarker)
        }
    }

    /**
     * Moves the mid markers on both sides of vertex mainIndex to the midpoints of its adjacent
     * segments and shows them again; does nothing when there are no mid markers, as with a single
     * vertex.
     */
    private fun updateMiddlePoints(
        mainIndex: Int,
        mainCollection: MutableList<Marker>,
        middlPtCollection: MutableList<Marker>
    ) {
        if (middlPtCollection.isEmpty()) {
            return
        }
        val m0 = mainCollection[mainIndex]
        val m1 = getMarkerByIndex(mainIndex + 1, mainCollection)
        val m2 = getMarkerByIndex(mainIndex - 1, mainCollection)

        m1?.run {
            getMarkerByIndex(mainIndex, middlPtCollection)?.run {
                position = mCalculationsHelper.calculateMidPoint(m0.position, m1.position)
                isVisible = true
            }
        }
        m2?.run {
            getMarkerByIndex(mainIndex - 1, middlPtCollection)?.run {
                position = mCalculationsHelper.calculateMidPoint(m0.position, m2.position)
                isVisible = true
            }
        }
    }

    /**
     * Updates the labels of the segments on both sides of vertex mainIndex in place, copying
     * position, icon, rotation and a new LabelTag from freshly built options, so no label marker
     * is added or removed. middlPtCollection holds the labels here. A missing neighbour or label,
     * as at either end, skips that side.
     */
    private fun updateDistances(
        mainIndex: Int,
        mainCollection: MutableList<Marker>,
        middlPtCollection: MutableList<Marker>,
        forceShow: Boolean
    ) {
        if (middlPtCollection.isEmpty()) {
            return
        }
        val m0 = mainCollection[mainIndex]
        val m1 = getMarkerByIndex(mainIndex + 1, mainCollection)
        val m2 = getMarkerByIndex(mainIndex - 1, mainCollection)

        val dist0 = getMarkerByIndex(mainIndex, middlPtCollection)
        val dist1 = getMarkerByIndex(mainIndex - 1, middlPtCollection)

        val cameraPosition = mMap.cameraPosition
        val opt0 = m1?.run {
            mRenderingHelper.getDistanceLabelOptions(
                cameraPosition.zoom,
                m0.position,
                position,
                cameraPosition.bearing,
                distanceRenderer,
                paint
            )
        }
        val opt1 = m2?.run {
            mRenderingHelper.getDistanceLabelOptions(
                cameraPosition.zoom,
                m2.position, m0.position,
                cameraPosition.bearing,
                distanceRenderer,
                paint
            )
        }

        opt0?.run {
            if (m1 == null || dist0 == null) {
                return@run
            }
            dist0.position = second.position
            dist0.setIcon(second.icon)
            dist0.rotation = second.rotation
            dist0.setTag(
                LabelTag(
                    first,
                    m0.position,
                    m1.position
                )
            )
            // forceShow keeps the label visible during a drag; otherwise the visibility chosen in
            // the built options applies.
            dist0.isVisible = forceShow || second.isVisible
        }

        opt1?.run {
            if (m2 == null || dist1 == null) {
                return@run
            }
            dist1.position = second.position
            dist1.setIcon(second.icon)
            dist1.rotation = second.rotation
            dist1.setTag(
                LabelTag(
                    first,
                    m2.position,
                    m0.position
                )
            )
            dist1.isVisible = forceShow || second.isVisible
        }
    }

    /**
     * Removes the markers from the map but leaves the lists filled; renderEditorMarkers clears
     * them.
     */
    private fun removeAllEditorMarkers() {
        mMarkerMovingFacade.deselectSelectedMarker()

        mRenderingHelper.removeCollectionEditMarkers(mLineMarkers)
        mRenderingHelper.removeCollectionEditMarkers(mMidMarkers)
        mRenderingHelper.removeCollectionEditMarkers(mDistances)
    }

    /**
     * Returns the live list itself, and callers add to and remove from it directly.
     */
    private fun getCollectionByTag(tag: CollectionTag): MutableList<Marker> {
        return when {
            tag.type == CollectionType.MAIN_MARKERS -> {
                mLineMarkers
            }
            tag.type == CollectionType.MID_MARKERS -> {
                mMidMarkers
            }
            tag.type == CollectionType.DISTANCES -> {
                mDistances
            }
            else -> throw IllegalArgumentException("collection with tag ${tag.type.name} doesn't exist")
        }
    }

    /**
     * Keeps the edited points; unlike cancelEditing nothing is restored before the markers go and
     * the polyline becomes clickable again.
     */
    override fun endEditing() {
        removeAllEditorMarkers()
        mMeasure.getMPolyline()?.run {
            isClickable = true
        }
        mMeasure.setMEditor(null)
    }

    private fun getPolylinePoints(): MutableList<LatLng> {
        return mMeasure.getMPolyline()!!.points
    }

    private fun setPolylinePoints(dataSet: MutableList<LatLng>) {
        mMeasure.getMPolyline()!!.points = dataSet
        (mMeasure.getMMapModel() as PolylineModelInterface).setPolylineCoordinates(dataSet)
    }

    /**
     * Restores the points from mHistory.getDefaultState into both the polyline and the model
     * before tearing down; the model is updated even when no polyline exists. With no default
     * state the current points stay.
     */
    override fun cancelEditing() {
        val defaultState = mHistory.getDefaultState()

        defaultState?.apply {
            val list = toMutableList()
            if (mMeasure.getMPolyline() != null) {
                mMeasure.getMPolyline()!!.points = list
            }
            (mMeasure.getMMapModel() as PolylineModelInterface).setPolylineCoordinates(
                list
            )
        }

        removeAllEditorMarkers()
        mMeasure.getMPolyline()?.isClickable = true
        mMeasure.setMEditor(null)
    }

    /**
     * The restored state is copied before being applied, so the polyline and model do not hold the
     * history's own list; markers are rebuilt even when there was nothing to undo.
     */
    override fun undo() {
        val state = mHistory.undo()
        state?.apply {
            setPolylinePoints(this.toMutableList())
        }
        invalidateEditorMarkers()
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    override fun redo() {
        val state = mHistory.redo()
        state?.apply {
            setPolylinePoints(this.toMutableList())
        }
        invalidateEditorMarkers()
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    /**
     * Steps along the shape alternating vertex and mid markers: vertex i goes to mid i, mid i goes
     * to vertex i + 1. Past the last element getMarkerByIndex returns null and the selection
     * stays.
     */
    fun selectNextMarker() {
        val selectedMarker: Marker = mMarkerMovingFacade.getSelectedMarker() ?: return
        val tag = selectedMarker.tag as CollectionTag
        val collection = getCollectionByTag(tag)
        if (tag.type == CollectionType.MAIN_MARKERS) {
            val midPtCollection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS))
            getMarkerByIndex(collection.indexOf(selectedMarker), midPtCollection)?.run {
                mMarkerMovingFacade.onMarkerSelectionForce(this, true)
            }
        } else {
            val mainCollection = getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS))
            getMarkerByIndex(collection.indexOf(selectedMarker) + 1, mainCollection)?.run {
                mMarkerMovingFacade.onMarkerSelectionForce(this, true)
            }
        }
    }

    /**
     * Mirror of selectNextMarker: vertex i goes to mid i - 1 and mid i goes to vertex i; at the
     * first vertex nothing happens.
     */
    fun selectPreviousMarker() {
        val selectedMarker: Marker = mMarkerMovingFacade.getSelectedMarker() ?: return
        val tag = selectedMarker.tag as CollectionTag
        val collection = getCollectionByTag(tag)
        if (tag.type == CollectionType.MAIN_MARKERS) {
            val midPtCollection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS))
            getMarkerByIndex(collection.indexOf(selectedMarker) - 1, midPtCollection)?.run {
                mMarkerMovingFacade.onMarkerSelectionForce(this, true)
            }
        } else {
            val mainCollection = getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS))
            getMarkerByIndex(collection.indexOf(selectedMarker), mainCollection)?.run {
                mMarkerMovingFacade.onMarkerSelectionForce(this, true)
            }
        }
    }

    /**
     * Removes the selected vertex with one label and one mid marker, reconnects its neighbours and
     * then selects the vertex that followed it, wrapping to the first one when the last vertex was
     * removed. A selected mid marker is ignored.
     */
    fun removeSelectedPoint() {
        val selectedMarker: Marker = mMarkerMovingFacade.getSelectedMarker() ?: return
        val tag = selectedMarker.tag as CollectionTag

        if (tag.type == CollectionType.MID_MARKERS) {
            return
        }

        val collection = getCollectionByTag(tag)
        val index = collection.indexOf(selectedMarker)

        val midMarkers = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS))
        val distances = getCollectionByTag(CollectionTag(CollectionType.DISTANCES))

        var nextAfterRemovedMarker: Marker? = null
        var nextAfterRemovedMarkerIndex = -1

        // The next vertex index wraps to 0 after the last one and stays -1 when only one vertex
        // exists, so index > nextAfterRemovedMarkerIndex holds exactly when the removed vertex is
        // the last or the only one.
        if (collection.size > 1) {
            var midMarkerIndex = index + 1
            if (midMarkerIndex >= collection.size) {
                midMarkerIndex = 0
            }
            nextAfterRemovedMarkerIndex = midMarkerIndex
            nextAfterRemovedMarker = collection[nextAfterRemovedMarkerIndex]
        }
        // Removing the last vertex drops the label of the final segment, which ends at it; any
        // other vertex drops the label of the segment starting at it. Example: removing vertex 1
        // of 4 drops label 1, and label 0 is later redrawn from vertex 0 to the old vertex 2.
        if (index > nextAfterRemovedMarkerIndex) {
            val removedDist = distances.removeLastOrNull()
            removedDist?.remove()
        } else {
            val removedDist = distances.removeAt(index)
            removedDist.remove()
        }

        // Deselects while the marker is still on the map and still carries its tag for the
        // selection callbacks.
        mMarkerMovingFacade.onMarkerSelectionForce(selectedMarker, false)
        val removedMarker = collection.removeAt(index)
        removedMarker.remove()

        if (index > nextAfterRemovedMarkerIndex) {
            val removedMid = midMarkers.removeLastOrNull()
            removedMid?.remove()
        } else {
            val nextMid = midMarkers.getOrNull(index + 1)
            val removedMid = midMarkers.removeAt(index)
            removedMid.remove()
        }
        // When the removed vertex was not the last, the vertex that shifted into index gets its
        // adjacent mid markers and labels recomputed, bridging the gap left by the removal.
        if (index < collection.size) {
            updateMiddlePoints(index, collection, midMarkers)
            updateDistances(index, collection, distances, false)
        }

        // The point list matches mLineMarkers as it was before the removal, so the same index is
        // removed here.
        val list = getPolylinePoints()
        if (list.size > 0) {
            list.removeAt(index)
            // When only one point remains, the list is cleared.
            if (list.size == 1) {
                list.clear()
            }
            setPolylinePoints(list)
        }
        // With fewer than two vertices no segment remains, so any mid markers left are removed
        // from the map and the list.
        if (collection.size < 2) {
            mRenderingHelper.removeCollectionEditMarkers(midMarkers)
            midMarkers.clear()
        }

        saveState()

        // nextAfterRemovedMarker is a marker object rather than an index, so it still points at
        // the right vertex after the list shifted.
        nextAfterRemovedMarker?.run {
            mMarkerMovingFacade.onMarkerSelectionForce(nextAfterRemovedMarker, true)
        }
    }

    /**
     * Same effect as dragging the selected mid marker without moving it: the segment is split at
     * its current position, then onMarkerUp, now seeing a vertex tag, refreshes the neighbours and
     * saves history.
     */
    fun convertSelectedMidMarkerToMainMarker() {
        val selectedMarker: Marker = mMarkerMovingFacade.getSelectedMarker() ?: return
        val tag = selectedMarker.tag as CollectionTag

        if (tag.type == CollectionType.MAIN_MARKERS) {
            return
        }

        val indexOfSelected = getCollectionByTag(tag).indexOf(selectedMarker)

        onMidPointMoved(indexOfSelected, selectedMarker, tag)
        onMarkerUp(selectedMarker, true)
    }

    fun getSelectedMarkerLocation(): LatLng? {
        return mMarkerMovingFacade.getSelectedMarker()?.position
    }

    /**
     * Moves of 0.001 metres or less are ignored. Otherwise the move runs as a one-step drag
     * followed by a release, so a selected mid marker becomes a vertex and the change is saved to
     * history.
     */
    fun moveSelectedMarkerToLocation(destination: LatLng) {
        val selectedMarker: Marker = mMarkerMovingFacade.getSelectedMarker() ?: return

        val distance = SphericalUtil.computeDistanceBetween(
            selectedMarker.position, destination
        )
        if (distance > 0.001) {
            selectedMarker.position = destination
            onMarkerMoved(selectedMarker)
            onMarkerUp(selectedMarker, true)
        }
    }

    /**
     * Full rebuild from the polyline's current points, used after add, undo and redo, where many
     * indices may change at once.
     */
    fun invalidateEditorMarkers() {
        removeAllEditorMarkers()
        renderEditorMarkers()
    }

    /**
     * Stores the current polyline points, or an empty list when no polyline exists yet, then
     * reports the new undo and redo counts.
     */
    fun saveState() {
        mHistory.addToHistory(mMeasure.getMPolyline()?.points ?: mutableListOf())
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    /**
     * Untagged markers are ignored. A selected marker gets the selected icon anchored at its top
     * centre; on deselection the icon for its type returns with a centred anchor.
     */
    override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {
        if (marker.tag == null) {
            return
        }
        val tag = marker.tag as CollectionTag
        if (selected) {
            marker.setAnchor(0.5f, 0f)
            marker.setIcon(fromResource(R.drawable.marker_selected))
        } else {
            when (tag.type) {
                CollectionType.MAIN_MARKERS -> marker.setIcon(fromResource(R.drawable.marker))
                CollectionType.MID_MARKERS -> marker.setIcon(
                    fromResource(R.drawable.marker_mid)
                )
                else -> throw IllegalStateException("SHIT")
            }
            marker.setAnchor(0.5f, 0.5f)
        }
        actionsListener?.onMarkerSelectionChange(marker, tag.type == CollectionType.MAIN_MARKERS, selected)
    }

    /**
     * Returns null for any index outside the list, including -1, which the neighbour lookups rely
     * on at the first vertex.
     */
    fun getMarkerByIndex(index: Int, markers: List<Marker>): Marker? {
        return if (index in 0 until markers.size) markers[index] else null
    }

    /**
     * Mid markers come before vertex markers; distance labels are not included.
     */
    override fun getMarkers(): List<Marker> {
        val list = ArrayList<Marker>()
        list.addAll(mMidMarkers)
        list.addAll(mLineMarkers)
        return list
    }

    override fun removePointAtIndex(index: Int) {}

    override fun movePoint(index: Int, newCoordinates: LatLng) {
    }

    /**
     * Callbacks for the host; in onMarkerMoved, collectionIndex is the marker's index in the list
     * it was in when the move began.
     */
    interface OnEditorActionsListener {
        fun onHistoryChanged(undoCount: Int, redoCount: Int)

        fun onShapeChanged()

        fun onMarkerSelectionChange(
            marker: Marker,
            mainMarker: Boolean,
            selected: Boolean
        )

        fun onMarkerMoved(marker: Marker, mainMarker: Boolean, collectionIndex: Int)
    }
}
