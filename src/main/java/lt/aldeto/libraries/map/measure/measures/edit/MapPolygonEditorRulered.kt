/*
 * Puts an interactive editor on a polygon measure shown on a Google map: it places draggable
 * vertex markers, midpoint markers and rotated distance labels for either the outer boundary or
 * one hole, and keeps them in step with the polygon and its map model. Map clicks and marker
 * gestures from the moving facade add, drag, split or delete vertices. Each of these edits writes
 * the new point list back through setPolygonPointsByTag and then records a copy of the shape in
 * the history through saveState. Undo and redo replay that history. drawingTag picks which ring is
 * edited, and every marker carries a CollectionTag that routes it to its list in
 * getCollectionByTag.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import android.graphics.Color
import android.graphics.Paint

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil

import lt.aldeto.libraries.map.R
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.measures.edit.history.PolygonHistoryItem
import lt.aldeto.libraries.map.utils.CalculationsHelper
import lt.aldeto.libraries.map.utils.NullTagException
import lt.aldeto.libraries.map.utils.RenderingHelper
import lt.aldeto.libraries.map.utils.WrongTagException

/**
 * Owns three parallel marker lists for each ring. For a ring with n vertex markers, mid marker i
 * and distance label i stand for the edge from vertex i to vertex i+1, and the last one wraps back
 * to vertex 0.
 */
class MapPolygonEditorRulered(
    measure: PolygonMeasure,
    map: GoogleMap,
    markerMovingFacade: MarkerMovingFacade,
    val distanceRenderer: RulerUnitsRenderInterface
) : BaseMapMeasureEditor<PolygonMeasure, PolygonHistoryItem>(
    measure,
    map,
    markerMovingFacade
), MarkerMovingFacade.OnMarkerMovedListener, MarkerMovingFacade.OnMarkerSelectedListener {

    /**
     * Callbacks for the host UI. onMarkerMoved receives the marker's position inside its list,
     * while onMarkerSelectionChange receives the ring index (-1 for the boundary).
     */
    interface OnEditorActionsListener {
        fun onHistoryChanged(undoCount: Int, redoCount: Int)
        fun onMarkerMoved(marker: Marker, mainMarker: Boolean, collectionIndex: Int)
        fun onMarkerSelectionChange(marker: Marker, mainMarker: Boolean, collectionIndex: Int, selected: Boolean)
        fun onShapeChanged()
    }

    var actionsListener: OnEditorActionsListener? = null
    /**
     * Zoom at which label visibility was last recomputed. It is null until the first onCameraIdle,
     * so that first call always recomputes.
     */
    private var zoom: Float? = null

    /**
     * Attached as the tag of every vertex and mid marker. index -1 means the outer boundary and 0
     * or more means that hole.
     */
    private class CollectionTag(val type: CollectionType, val index: Int)
    private enum class CollectionType {
        MAIN_MARKERS, MID_MARKERS, DISTANCES
    }

    /**
     * Passed to every distance label build in RenderingHelper. Its colour and text size are set
     * once in init.
     */
    val paint = Paint()

    //hide fill while the shape is being changed
    var hideFillWhenChangingShape = true

    /**
     * Outer-boundary markers. The holes* lists below hold one inner list per hole index, and
     * getCollectionByTag grows them on demand.
     */
    var boundaryMarkers: MutableList<Marker> = ArrayList()
    var boundaryMidMarkers: MutableList<Marker> = ArrayList()
    var boundaryDistances: MutableList<Marker> = ArrayList()
    var holesMarkers: MutableList<MutableList<Marker>> = ArrayList()
    var holesMidMarkers: MutableList<MutableList<Marker>> = ArrayList()
    var holesDistances: MutableList<MutableList<Marker>> = ArrayList()

    var mCalculationsHelper = CalculationsHelper()
    var mRenderingHelper = RenderingHelper()

    /**
     * When false, map clicks only deselect and never add vertices. editHole sets it false, while
     * areaDrawing and addHole set it true.
     */
    var allowNewPoints = true

    /**
     * Which ring is being edited. Only its index is read: -1 means the boundary, and any other
     * value is a hole index.
     */
    private var drawingTag: CollectionTag = CollectionTag(CollectionType.MAIN_MARKERS, -1)

    init {
        //add listener
        markerMovingFacade.onMarkerMovedListener = this
        markerMovingFacade.onMarkerSelectedListener = this

        paint.color = Color.WHITE
        paint.textSize = 20f
    }

    fun areaDrawing() {
        allowNewPoints = true
        // Goes back to boundary editing and re-renders markers for the boundary only.
        drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, -1)
        invalidateEditorMarkers()
    }

    /**
     * Points drawingTag at a new hole index equal to the current hole count, so the next map click
     * creates that hole in addHolePoint. If the polygon is not rendered, drawingTag is left
     * unchanged.
     */
    fun addHole() {
        allowNewPoints = true
        if (mMeasure.isRendered()) {
            drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, mMeasure.mPolygon!!.holes.size)
        }
        invalidateEditorMarkers()
    }

    fun editHole(index: Int) {
        // Existing holes can be reshaped but not extended by map clicks.
        allowNewPoints = false
        if (mMeasure.isRendered()) {
            drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, index)
        }
        invalidateEditorMarkers()
    }

    /**
     * A click with a marker selected only clears the selection, so a stray tap never adds a vertex
     * while one is chosen.
     */
    fun onMapClicked(coordinates: LatLng) {
        if (mMarkerMovingFacade.isMarkerSelected()) {
            mMarkerMovingFacade.deselectSelectedMarker()
        } else if (allowNewPoints) {
            // Negative index means the boundary, and any other value means that hole.
            if (drawingTag.index < 0) {
                addPoint(coordinates)
            } else {
                addHolePoint(coordinates, drawingTag.index)
            }
        }
    }

    override fun addPoint(coordinates: LatLng) {
        // First vertex: the polygon does not exist yet, so the model is seeded and rendered, and
        // the single marker is added by hand.
        if (!mMeasure.isRendered()) {
            (mMeasure.mMapModel.boundryCoordinates as MutableList<LatLng>).add(coordinates)
            mMeasure.render(mMap, true)
            if (mMeasure.mPolygon != null) {
                // Keeps polygon taps from taking clicks away from the editor while it is editing.
                mMeasure.mPolygon!!.isClickable = false
            }
            val newMarker = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!
            newMarker.tag = CollectionTag(CollectionType.MAIN_MARKERS, -1)
            boundaryMarkers.add(newMarker)
        } else {
            (mMeasure.mMapModel.boundryCoordinates as MutableList<LatLng>).add(coordinates)
            val newPoints = mMeasure.mPolygon!!.points
            // The new vertex is inserted at position 1, right after the first vertex, and not
            // appended. All editor markers are then rebuilt from the new list.
            newPoints.add(1, coordinates)
            mMeasure.mPolygon!!.points = newPoints
            invalidateEditorMarkers()
        }
        // Each added point becomes one history step, and the history copy is taken after the
        // polygon update.
        saveState()
        actionsListener?.onShapeChanged()
    }

    /**
     * Does nothing until the outer polygon exists. Works on a copy of the holes, which is then
     * assigned back to the polygon.
     */
    fun addHolePoint(coordinates: LatLng, holeIndex: Int) {
        if (!mMeasure.isRendered()) return
        val newHoles = copyHoles(mMeasure.mPolygon?.holes ?: ArrayList<MutableList<LatLng>>())
        // holeIndex at or past the hole count starts a new hole with this one point. For example,
        // with 2 holes, addHole sets index 2, and the first click here creates hole 2.
        if (newHoles.size <= holeIndex) {
            val newHole = ArrayList<LatLng>()
            newHole.add(coordinates)
            newHoles.add(newHole)
            mMeasure.mPolygon?.holes = newHoles
            val newMarker = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!
            newMarker.tag = CollectionTag(CollectionType.MAIN_MARKERS, holeIndex)
            // Appends one empty list to each hole collection before the marker is stored through
            // drawingTag. The whole set is rebuilt just below anyway.
            holesMarkers.add(ArrayList())
            holesMidMarkers.add(ArrayList())
            holesDistances.add(ArrayList())
            getCollectionByTag(drawingTag).add(newMarker)
        } else {
            val newHole = newHoles[holeIndex]
            // Like the boundary, an existing hole gets the new point at position 1.
            newHole.add(1, coordinates)
            newHoles[holeIndex] = newHole
            mMeasure.mPolygon!!.holes = newHoles
        }
        invalidateEditorMarkers()
        saveState()
        actionsListener?.onShapeChanged()
    }

    /**
     * Called while a marker is dragged. A dragged vertex updates the polygon and its two labels
     * live. A dragged mid marker first turns into a new vertex.
     */
    override fun onMarkerMoved(marker: Marker) {
        val collectionTag = marker.tag as CollectionTag
        val collection = getCollectionByTag(collectionTag)
        val positionChangedMarkerIndex = collection.indexOf(marker)
        // Markers that are no longer in their list (for example after a rebuild) are ignored.
        if (positionChangedMarkerIndex < 0) return
        if (collectionTag.type == CollectionType.MAIN_MARKERS) {
            onMainPointMoved(positionChangedMarkerIndex, marker, collectionTag)
        }

        if (collectionTag.type == CollectionType.MID_MARKERS) {
            onMidPointMoved(collection, positionChangedMarkerIndex, marker, collectionTag)
        }
        actionsListener?.onMarkerMoved(marker, collectionTag.type == CollectionType.MAIN_MARKERS, positionChangedMarkerIndex)
        actionsListener?.onShapeChanged()
    }

    /**
     * Start of a drag. For vertex i it hides mid markers i and i-1, the two edges that touch the
     * vertex, and forces their distance labels visible while the drag lasts. For example, with 4
     * vertices and i = 0, mid markers 0 and 3 are hidden.
     */
    override fun onMarkerDown(marker: Marker) {
        // Unlike the other handlers, this one fails loudly with a specific exception on a missing
        // or foreign tag.
        val tag = marker.tag?: throw NullTagException("Expected CollectionTag got null for marker : ${marker.title?: "N/A"} - ${marker.snippet?: "N/A"}")
        val collectionTag = tag as? CollectionTag?: throw WrongTagException("expected CollectionTag got ${tag::class.simpleName}")
        val positionChangedMarkerIndex = getCollectionByTag(collectionTag).indexOf(marker)
        if (collectionTag.type == CollectionType.MAIN_MARKERS && positionChangedMarkerIndex >= 0) {
            val midCollectn = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, collectionTag.index))
            if (midCollectn.isNotEmpty()) {
                getMarkerByIndex(positionChangedMarkerIndex, midCollectn)?.isVisible = false
                getMarkerByIndex(positionChangedMarkerIndex - 1, midCollectn)?.isVisible = false
            }
            val distCollectn = getCollectionByTag(CollectionTag(CollectionType.DISTANCES, collectionTag.index))
            if (distCollectn.isNotEmpty()) {
                getMarkerByIndex(positionChangedMarkerIndex, distCollectn)?.isVisible = true
                getMarkerByIndex(positionChangedMarkerIndex - 1, distCollectn)?.isVisible = true
            }
            // Fill is hidden for the drag and shown again in onMarkerUp.
            if (hideFillWhenChangingShape) mMeasure.hideFill()
        }
    }

    /**
     * End of a drag on a vertex. It moves the two adjacent mid markers back to the edge midpoints
     * and shows them, and rebuilds the two labels without forcing them visible, so the normal fit
     * rule applies again.
     */
    override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
        val collectionTag = marker.tag as CollectionTag
        val collection = getCollectionByTag(collectionTag)
        val positionChangedMarkerIndex = collection.indexOf(marker)
        if (collectionTag.type == CollectionType.MAIN_MARKERS && positionChangedMarkerIndex >= 0) {
            val midCollectn = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, collectionTag.index))
            updateMiddlePoints(positionChangedMarkerIndex, collection, midCollectn)

            val distCollectn = getCollectionByTag(CollectionTag(CollectionType.DISTANCES, collectionTag.index))
            updateDistances(positionChangedMarkerIndex, collection, distCollectn, false)

            if (hideFillWhenChangingShape) mMeasure.showFill()

            // Only an actual move becomes a history step, so a tap without a drag leaves history
            // unchanged.
            if (positionChanged) saveState()
        }
    }

    private fun onMainPointMoved(
        positionChangedMarkerIndex: Int,
        marker: Marker,
        collectionTag: CollectionTag
    ) {
        val points = getPolygonPointsByTag(collectionTag)
        val markerPosition = marker.position
        // Polygon points form a closed ring whose last entry repeats the first. Moving vertex 0
        // must also move that closing copy, or the ring would show a stray edge.
        if (positionChangedMarkerIndex == 0) points[points.size - 1] = markerPosition
        points[positionChangedMarkerIndex] = markerPosition
        setPolygonPointsByTag(collectionTag, points)

        val collection = getCollectionByTag(collectionTag)
        val distCollectn =
            getCollectionByTag(CollectionTag(CollectionType.DISTANCES, collectionTag.index))
        // forceShow keeps both labels visible during the drag, even when they do not fit.
        updateDistances(positionChangedMarkerIndex, collection, distCollectn, true)
    }

    /**
     * Splits edge k at the dragged mid marker. The marker becomes vertex k+1 and edge k turns into
     * two edges, each with a new mid marker and label. For example, vertices A,B,C and mids
     * AB,BC,CA: dragging mid 1 to M gives vertices A,B,M,C and mids AB,BM,MC,CA.
     */
    private fun onMidPointMoved(
        collection: MutableList<Marker>,
        positionChangedMarkerIndex: Int,
        marker: Marker,
        collectionTag: CollectionTag
    ) {//remove whis midMarker from collection and set it as mainPoint
        val mainCollectionTag = CollectionTag(CollectionType.MAIN_MARKERS, collectionTag.index)
        val mainCollection = getCollectionByTag(mainCollectionTag)
        val distCollectn = getCollectionByTag(CollectionTag(CollectionType.DISTANCES, collectionTag.index))
        // Retagging moves the marker into the vertex list for later lookups. The old mid marker is
        // reused as the vertex and not removed from the map.
        marker.tag = mainCollectionTag
        mainCollection.add(positionChangedMarkerIndex + 1, marker)

        // After the insert, index k+2 is the vertex that used to follow the edge, wrapping to 0 at
        // the end. Index k is the vertex before it, so the names read reversed.
        val prevMainPoint = this.getMarkerByIndex(positionChangedMarkerIndex + 2, mainCollection)!!
        val nextMainPoint = this.getMarkerByIndex(positionChangedMarkerIndex, mainCollection)!!

        val cameraPositionMap = mMap.cameraPosition
        //calculate distances
        val distPrev = mRenderingHelper.getDistanceLabelOptions(
            cameraPositionMap.zoom,
            nextMainPoint.position,
            marker.position,
            cameraPositionMap.bearing,
            distanceRenderer,
            paint
        )
        // Label builds return a pair: first is the label width stored in LabelTag for the fit
        // test, and second is the marker options.
        val distNext = mRenderingHelper.getDistanceLabelOptions(
            cameraPositionMap.zoom,
            marker.position,
            prevMainPoint.position,
            cameraPositionMap.bearing,
            distanceRenderer,
            paint
        )

        //calculate mid points
        val midPointPrev = mRenderingHelper.getMarkerOptions(
            distPrev.second.position,
            true
        )
        // The new mid markers are placed where the new labels sit.
        val midPointNext = mRenderingHelper.getMarkerOptions(
            distNext.second.position,
            true
        )

        //add new distances
        var distAddedP = mMap.addMarker(distPrev.second)
        distAddedP!!.tag = LabelTag(
            distPrev.first,
            nextMainPoint.position,
            marker.position
        )
        var distAddedN = mMap.addMarker(distNext.second)
        distAddedN!!.tag = LabelTag(
            distNext.first,
            marker.position,
            prevMainPoint.position
        )

        //add new mid points
        var midPointAddedP = mMap.addMarker(midPointPrev)
        // New mid markers keep the mid tag of the same ring.
        midPointAddedP!!.tag = collectionTag
        var midPointAddedN = mMap.addMarker(midPointNext)
        midPointAddedN!!.tag = collectionTag

        //remove the old distance label
        distCollectn.getOrNull(positionChangedMarkerIndex)?.remove()

        //add new markers and mid markers to collection
        distCollectn[positionChangedMarkerIndex] = distAddedP
        distCollectn.add(positionChangedMarkerIndex + 1, distAddedN)
        collection[positionChangedMarkerIndex] = midPointAddedP
        collection.add(positionChangedMarkerIndex + 1, midPointAddedN)

        // Inserts the vertex into the polygon ring at the same index as its marker.
        val points = getPolygonPointsByTag(collectionTag)
        points.add(positionChangedMarkerIndex + 1, marker.position)
        setPolygonPointsByTag(collectionTag, points)
        // Treats the new vertex as pressed: it hides the two fresh mid markers and forces their
        // labels visible. onMainPointMoved then syncs its position and labels.
        onMarkerDown(marker)
        onMainPointMoved(
            positionChangedMarkerIndex + 1,
            marker,
            CollectionTag(CollectionType.MAIN_MARKERS, collectionTag.index)
        )
        // Reports the new vertex as selected, passing the ring index.
        actionsListener?.onMarkerSelectionChange(marker, true, collectionTag.index, true)
    }

    /**
     * Puts the mid markers of edges i and i-1 back on the midpoints of vertex i and its wrapped
     * neighbours. Does nothing for a ring with no mid markers.
     */
    private fun updateMiddlePoints(
        mainIndex: Int,
        mainCollection: List<Marker>,
        middlPtCollection: MutableList<Marker>
    ) {
        if (middlPtCollection.isEmpty()) return
        val actMarker = mainCollection[mainIndex]
        val nextMarker = this.getMarkerByIndex(mainIndex + 1, mainCollection)!!
        val prevMarker = this.getMarkerByIndex(mainIndex - 1, mainCollection)!!

        val nextMidMarker = this.getMarkerByIndex(mainIndex, middlPtCollection)!!
        val postMidMarker = this.getMarkerByIndex(mainIndex - 1, middlPtCollection)!!

        nextMidMarker.position =
            mCalculationsHelper.calculateMidPoint(actMarker.position, nextMarker.position)
        postMidMarker.position =
            mCalculationsHelper.calculateMidPoint(actMarker.position, prevMarker.position)
        nextMidMarker.isVisible = true
        postMidMarker.isVisible = true
    }

    /**
     * Rebuilds the labels of edges i (vertex i to i+1) and i-1 (vertex i-1 to i) for the current
     * zoom and bearing. The fourth parameter receives the distance list, not mid markers.
     */
    private fun updateDistances(
        mainIndex: Int,
        mainCollection: List<Marker>,
        middlPtCollection: MutableList<Marker>,
        forceShow: Boolean
    ) {
        if (middlPtCollection.isEmpty()) return
        val actMarker = mainCollection[mainIndex]
        val nextMarker = this.getMarkerByIndex(mainIndex + 1, mainCollection)!!
        val prevMarker = this.getMarkerByIndex(mainIndex - 1, mainCollection)!!

        val nextMidMarker = this.getMarkerByIndex(mainIndex, middlPtCollection)!!
        val postMidMarker = this.getMarkerByIndex(mainIndex - 1, middlPtCollection)!!

        val cameraPositionMap = mMap.cameraPosition
        //calculate distances
        val distNext = mRenderingHelper.getDistanceLabelOptions(
            cameraPositionMap.zoom,
            actMarker.position,
            nextMarker.position,
            cameraPositionMap.bearing,
            distanceRenderer,
            paint
        )
        val distPrev = mRenderingHelper.getDistanceLabelOptions(
            cameraPositionMap.zoom,
            prevMarker.position,
            actMarker.position,
            cameraPositionMap.bearing,
            distanceRenderer,
            paint
        )

        // Icon, rotation and position are copied onto the existing label marker, so the marker is
        // reused and not replaced.
        nextMidMarker.position = distNext.second.position
        nextMidMarker.setIcon(distNext.second.icon)
        nextMidMarker.rotation = distNext.second.rotation
        // LabelTag keeps the edge endpoints so that invalidateLabelsVisibility can test the fit
        // again after zooming.
        nextMidMarker.tag = LabelTag(
            distNext.first,
            actMarker.position,
            nextMarker.position
        )

        postMidMarker.position = distPrev.second.position
        postMidMarker.setIcon(distPrev.second.icon)
        postMidMarker.rotation = distPrev.second.rotation
        postMidMarker.tag = LabelTag(
            distPrev.first,
            prevMarker.position,
            actMarker.position
        )

        // When forceShow is false, visibility comes from what the helper decided for the new label
        // options.
        nextMidMarker.isVisible = forceShow || distNext.second.isVisible
        postMidMarker.isVisible = forceShow || distPrev.second.isVisible
    }

    /**
     * Must run before any edit. It stores the model's current shape as the original state, builds
     * the markers and records the first history entry.
     */
    override fun startEditing() {
        val polygonHistoryItem =
            PolygonHistoryItem(
                mMeasure.mMapModel.boundryCoordinates.toMutableList(),
                mMeasure.mMapModel.holes.toMutableList()
            )
        mHistory.setOriginal(polygonHistoryItem)

        removeAllEditorMarkers()
        renderEditorMarkers()

        saveState()

        if (mMeasure.mPolygon != null) mMeasure.mPolygon!!.isClickable = false

        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)

        // Links the measure to this editor. endEditing and cancelEditing set it back to null.
        mMeasure.mEditor = this
    }

    /**
     * Full rebuild: it deselects, removes every editor marker from the map, then re-renders from
     * the polygon or model.
     */
    fun invalidateEditorMarkers() {
        removeAllEditorMarkers()
        renderEditorMarkers()
    }

    /**
     * Renders markers only for the ring in drawingTag. The lists of other rings stay empty.
     */
    private fun renderEditorMarkers() {
        boundaryMarkers.clear()
        boundaryMidMarkers.clear()
        boundaryDistances.clear()
        holesMarkers.clear()
        holesMidMarkers.clear()
        holesDistances.clear()
        if (mMeasure.mPolygon != null) {
            mMeasure.mPolygon?.let { polygon ->
                if (drawingTag.index == -1) {
                    renderShapePoints(
                        polygon.points,
                        CollectionTag(CollectionType.MAIN_MARKERS, -1),
                        CollectionTag(CollectionType.MID_MARKERS, -1),
                        CollectionTag(CollectionType.DISTANCES, -1)
                    )
                }
                polygon.holes?.forEachIndexed { index, hole ->
                    if (drawingTag.index == index)
                        renderShapePoints(
                            hole,
                            CollectionTag(CollectionType.MAIN_MARKERS, index),
                            CollectionTag(CollectionType.MID_MARKERS, index),
                            CollectionTag(CollectionType.DISTANCES, index)
                        )
                }
            }
        } else if (mMeasure.mMapModel.boundryCoordinates.isNotEmpty()) {
            // The model has points but no polygon on the map yet, so the measure is rendered first
            // and markers are built from the model list.
            mMeasure.render(mMap, true)
            renderShapePoints(
                mMeasure.mMapModel.boundryCoordinates,
                CollectionTag(CollectionType.MAIN_MARKERS, -1),
                CollectionTag(CollectionType.MID_MARKERS, -1),
                CollectionTag(CollectionType.DISTANCES, -1)
            )
        }
    }

    /**
     * Recomputes label visibility only when zoom changes. Rotation alone leaves it alone.
     */
    fun onCameraIdle() {
        val cameraPosMap = mMap.cameraPosition
        val zoom = cameraPosMap.zoom
        val rotate = cameraPosMap.bearing
        if (zoom != this.zoom)  {
            invalidateLabelsVisibility(zoom, rotate)
            this.zoom = zoom
        }
    }

    /**
     * A label is shown only if its stored width is no more than the helper's pixel distance
     * between its edge endpoints at this zoom. Only labels of the active ring are checked.
     */
    fun invalidateLabelsVisibility(zoom: Float, bearing: Float) {
        getCollectionByTag(CollectionTag(CollectionType.DISTANCES, drawingTag.index)).forEach { curMarker ->
            val labelData = curMarker.tag
            if (labelData is LabelTag) {//show only if fit
                val maxWidth =
                    mRenderingHelper.getPixelDistance(zoom, labelData.l1, labelData.l2)
                curMarker.isVisible = labelData.width <= maxWidth
            }
        }
    }

    /**
     * Builds markers for one ring. For n points it places vertex markers for indices 0..n-2,
     * skipping the repeated closing point, except that a single point still gets its marker. It
     * adds a mid marker and a label for each vertex that has a following point. For example,
     * [A,B,C,A] gives vertices A,B,C and edges AB,BC,CA.
     */
    private fun renderShapePoints(
        points: List<LatLng>,
        tag: CollectionTag,
        tagMid: CollectionTag,
        tagDist: CollectionTag
    ) {
        val collectionMarkers = getCollectionByTag(tag)
        val collectionMidMarkers = getCollectionByTag(tagMid)
        val collectionDistances = getCollectionByTag(tagDist)
        val cameraPosMap = mMap.cameraPosition
        val zoom = cameraPosMap.zoom
        val rotate = cameraPosMap.bearing
        points.forEachIndexed { index, markerPoint ->
            if (index < (if (points.size == 1) points.size else points.size - 1)) {
                val markerCurrent = mMap.addMarker(
                    mRenderingHelper.getMarkerOptions(
                        markerPoint,
                        false
                    )
                )!!
                markerCurrent.tag = tag
                collectionMarkers.add(markerCurrent)

                // The next point in the list closes the edge. When there is none, the vertex gets
                // no mid marker or label.
                val nextMarker = when {
                    index+1 < points.size -> points[index + 1]
                    points.size >= 3 && index == points.size -> points[0]
                    else -> null
                }
                if (nextMarker != null) {
                    val midPointPosition =
                        mCalculationsHelper.calculateMidPoint(markerPoint, nextMarker)
                    val optionsMid = mRenderingHelper.getMarkerOptions(
                        midPointPosition,
                        true
                    )
                    val midMarker = mMap.addMarker(optionsMid)
                    midMarker!!.tag = tagMid
                    collectionMidMarkers.add(midMarker)

                    //render distances
                    val label1 =
                        mRenderingHelper.getDistanceLabelOptions(
                            zoom,
                            markerPoint,
                            nextMarker,
                            rotate,
                            distanceRenderer,
                            paint
                        )
                    val distance1 = mMap.addMarker(label1.second)
                    distance1!!.tag = LabelTag(
                        label1.first,
                        markerPoint,
                        nextMarker
                    )
                    collectionDistances.add(distance1)
                }
            }
        }
    }

    private fun removeAllEditorMarkers() {
        // Deselects first, so the facade holds no selection that points at a removed marker.
        mMarkerMovingFacade.deselectSelectedMarker()
        mRenderingHelper.removeCollectionEditMarkers(boundaryMarkers)
        mRenderingHelper.removeCollectionEditMarkers(boundaryMidMarkers)
        mRenderingHelper.removeCollectionEditMarkers(boundaryDistances)
        holesMarkers.forEach { holeCollection ->
            mRenderingHelper.removeCollectionEditMarkers(holeCollection)
        }
        holesMidMarkers.forEach { holeCollection ->
            mRenderingHelper.removeCollectionEditMarkers(holeCollection)
        }
        holesDistances.forEach { holeCollection ->
            mRenderingHelper.removeCollectionEditMarkers(holeCollection)
        }
    }

    /**
     * Keeps the edited shape, restores polygon clicks and detaches the editor.
     */
    override fun endEditing() {
        removeAllEditorMarkers()
        if (mMeasure.mPolygon != null) mMeasure.mPolygon!!.isClickable = true
        mMeasure.mEditor = null
    }

    /**
     * A missing polygon yields a new empty list. For an existing polygon it returns the ring the
     * polygon reports, which callers edit and write back with setPolygonPointsByTag.
     */
    private fun getPolygonPointsByTag(tag: CollectionTag): MutableList<LatLng> {
        return if (tag.index < 0) {
            mMeasure.mPolygon?.points ?: ArrayList()
        } else {
            mMeasure.mPolygon?.holes?.get(tag.index) ?: ArrayList()
        }
    }

    /**
     * Writes a ring to both the map polygon and the model. An empty boundary removes the whole
     * measure from the map, and an empty hole is removed from the polygon's holes.
     */
    private fun setPolygonPointsByTag(tag: CollectionTag, dataSet: MutableList<LatLng>) {
        if (tag.index < 0) {
            if (dataSet.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon!!.points = dataSet
            }
            mMeasure.mMapModel.boundryCoordinates = dataSet
        } else {
            val holes = mMeasure.mPolygon!!.holes
            if (dataSet.isEmpty()) {
                holes.removeAt(tag.index)
            } else {
                holes[tag.index] = dataSet
            }
            mMeasure.mPolygon!!.holes = holes
            (mMeasure.mMapModel.holes as MutableList<List<LatLng>>)[tag.index] = dataSet
        }
    }

    /**
     * Drops all edits: it restores the default history state to both polygon and model. An empty
     * default boundary removes the measure from the map.
     */
    override fun cancelEditing() {
        removeAllEditorMarkers()
        val tmpHistory = mHistory.defaultState
        if (tmpHistory != null) {
            if (tmpHistory.boundry.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon?.points = tmpHistory.boundry
                mMeasure.mPolygon?.holes = tmpHistory.holes
            }
            mMeasure.mMapModel.boundryCoordinates =
                tmpHistory.boundry
            mMeasure.mMapModel.holes = tmpHistory.holes
        }

        if (mMeasure.mPolygon != null) mMeasure.mPolygon!!.isClickable = true
        mMeasure.mEditor = null
    }

    /**
     * Moves back one history step and applies it to model and polygon, then rebuilds markers and
     * notifies the listener.
     */
    override fun undo() {
        val tmpHistory = mHistory.undo()
        var tmpHist = tmpHistory
        if (tmpHist != null) {
            val mainPoints = tmpHist.boundry
            // A closed ring of 2 to 4 entries loses its repeated end point. For example, [A,B,A]
            // becomes [A,B], and the shape is rendered open.
            if (2 <= tmpHist.boundry.size && tmpHist.boundry.size < 5) {//adjust to modified polygons
                if (mCalculationsHelper.compareCoordinates(
                        tmpHist.boundry.first(),
                        tmpHist.boundry.last()
                    )
                ) (mainPoints as MutableList<LatLng>).removeAt(tmpHist.boundry.lastIndex)//make shape open- removefill
            }
            val holePoints = copyHoles(tmpHist.holes)
            // A new list for model and polygon, so later edits do not write into the history
            // entry's list.
            val tmp = mutableListOf<LatLng>().also { it.addAll(mainPoints) }
            mMeasure.mMapModel.boundryCoordinates = tmp
            mMeasure.mMapModel.holes = holePoints
            if (mainPoints.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon?.points = tmp
                mMeasure.mPolygon?.holes = holePoints
            }
        }
        invalidateEditorMarkers()
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
        actionsListener?.onShapeChanged()
    }

    /**
     * Same steps as undo, for the next history step forward.
     */
    override fun redo() {
        val tmpHistory = mHistory.redo()
        var tmpHist = tmpHistory
        if (tmpHist != null) {
            val mainPoints = tmpHist.boundry
            if (2 <= tmpHist.boundry.size && tmpHist.boundry.size < 5) {//adjust to modified polygons
                if (mCalculationsHelper.compareCoordinates(
                        tmpHist.boundry.first(),
                        tmpHist.boundry.last()
                    )
                ) (mainPoints as MutableList<LatLng>).removeAt(tmpHist.boundry.lastIndex)//make shape open- removefill
            }
            val holePoints = copyHoles(tmpHist.holes)
            val tmp = mutableListOf<LatLng>().also { it.addAll(mainPoints) }
            if (tmp.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon?.points = tmp
                mMeasure.mPolygon?.holes = holePoints
            }
            mMeasure.mMapModel.boundryCoordinates = tmp
            mMeasure.mMapModel.holes = holePoints
        }
        invalidateEditorMarkers()
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
        actionsListener?.onShapeChanged()
    }

    /**
     * Records the polygon's current rings as one history step. The history gets independent
     * copies, while the model is pointed at the polygon's lists.
     */
    fun saveState() {
        val boundry = mMeasure.mPolygon?.points ?: ArrayList()
        val holes = mMeasure.mPolygon?.holes ?: ArrayList()
        val boundryClone = mutableListOf<LatLng>().also { it.addAll(boundry) }
        val holesClone = copyHoles(holes)
        mMeasure.mMapModel.boundryCoordinates = boundry
        mMeasure.mMapModel.holes = holes

        val polygonHistoryItem = PolygonHistoryItem(boundryClone, holesClone)
        mHistory.addToHistory(polygonHistoryItem)
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    /**
     * Selected markers get the selected icon, anchored at top centre. On deselect the icon is
     * chosen by type and the anchor goes back to centre. Distance labels, which carry LabelTag,
     * reach the throwing branch.
     */
    override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {
        if (marker.tag == null) return
        val tag = marker.tag as CollectionTag
        if (selected) {
            marker.setAnchor(0.5f, 0f)
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))
        } else {
            when {
                tag.type == CollectionType.MAIN_MARKERS -> marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                tag.type == CollectionType.MID_MARKERS -> marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid))
                else -> throw IllegalStateException("SHIT")
            }
            marker.setAnchor(0.5f, 0.5f)
        }
        actionsListener?.onMarkerSelectionChange(marker, (tag.type == CollectionType.MAIN_MARKERS), tag.index, selected)
    }

    /**
     * Wraps an index by at most one list length and returns the element with its final index, or
     * null. For example, with size 3, -1 gives index 2, 3 gives index 0, and 7 gives null.
     */
    fun <T> getItemByIndex(index: Int, list: List<T>): Pair<T, Int>? {
        var locIndex = index
        val size = list.size
        if (size == 0) return null
        if (locIndex < 0) locIndex += size
        else if (locIndex > size -1) locIndex -= size
        if (locIndex >= 0 && locIndex < size) return Pair(list[locIndex], locIndex)
        return null
    }

    /**
     * Cyclic lookup: any negative index gives the last marker and any index past the end gives the
     * first. For example, with size 3, -5 gives markers[2].
     */
    fun getMarkerByIndex(index: Int, markers: List<Marker>): Marker? {
        return when {
            (markers.size == 0) -> null
            (index < 0) -> markers[markers.size - 1]
            (index >= markers.size) -> markers[0]
            else -> markers[index]
        }
    }

    /**
     * Steps forward around the ring, alternating types: vertex i goes to mid i, the edge after it,
     * and mid i goes to vertex i+1, wrapping to 0.
     */
    fun selectNextMarker() {
        mMarkerMovingFacade.selectedMarker?.let { selectedMarker ->
            val collectionTag = selectedMarker.tag as CollectionTag
            val collection = getCollectionByTag(collectionTag)
            if (collectionTag.type == CollectionType.MAIN_MARKERS) {
                getMarkerByIndex(
                    collection.indexOf(selectedMarker),
                    getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, collectionTag.index))
                )?.let { nextMarker -> mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true) }
            } else {
                getMarkerByIndex(
                    collection.indexOf(selectedMarker) + 1,
                    getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS, collectionTag.index))
                )?.let { nextMarker -> mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true) }
            }
        }
    }

    /**
     * Steps backward: vertex i goes to mid i-1 and mid i goes to vertex i, wrapping at the start.
     */
    fun selectPreviousMarker() {
        mMarkerMovingFacade.selectedMarker?.let { selectedMarker ->
            val collectionTag = selectedMarker.tag as CollectionTag
            val collection = getCollectionByTag(collectionTag)
            if (collectionTag.type == CollectionType.MAIN_MARKERS) {
                getMarkerByIndex(
                    collection.indexOf(selectedMarker) - 1,
                    getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, collectionTag.index))
                )?.let { nextMarker -> mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true) }
            } else {
                getMarkerByIndex(
                    collection.indexOf(selectedMarker),
                    getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS, collectionTag.index))
                )?.let { nextMarker -> mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true) }
            }
        }
    }

    /**
     * Deletes the selected vertex together with mid marker and label p, the edge to the next
     * vertex. It then reuses mid and label p-1 to span the two vertices now next to each other,
     * and selects the vertex that followed. Mid markers cannot be deleted.
     */
    fun removeSelectedPoint() {
        mMarkerMovingFacade.selectedMarker?.let { selectedMarker ->
            val selectedMarkerCollTag = selectedMarker.tag as CollectionTag
            if (selectedMarkerCollTag.type == CollectionType.MID_MARKERS) return
            val mainCollection = getCollectionByTag(selectedMarkerCollTag)
            val markerPos = mainCollection.indexOf(selectedMarker)
            val midCollectn = getCollectionByTag(
                CollectionTag(
                    CollectionType.MID_MARKERS,
                    selectedMarkerCollTag.index
                )
            )
            val distCollectn = getCollectionByTag(
                CollectionTag(
                    CollectionType.DISTANCES,
                    selectedMarkerCollTag.index
                )
            )
            // Chosen before removal, so it is the vertex after p, wrapping to 0. For a single
            // vertex there is nothing left to select.
            val newSelection = when {
                mainCollection.size > 1 -> {
                    when {
                        (markerPos + 1 >= mainCollection.size) -> mainCollection[0]
                        else -> mainCollection[markerPos + 1]
                    }
                }
                else -> null
            }
            val cameraPosMap = mMap.cameraPosition

            // Deselects before the marker is removed from the map.
            mMarkerMovingFacade.onMarkerSelectionForce(selectedMarker, false)
            mainCollection.removeAt(markerPos).remove()
            if (markerPos < midCollectn.size) midCollectn.removeAt(markerPos).remove()
            if (markerPos < distCollectn.size) distCollectn.removeAt(markerPos).remove()
            val points = getPolygonPointsByTag(selectedMarkerCollTag)
            if (points.size > 0) {
                points.removeAt(markerPos)
                // Removing vertex 0 also means the closing copy must take the new first point. For
                // example, [A,B,C,A] becomes [B,C,A], then [B,C,B]. A lone leftover point is
                // cleared, which empties the ring.
                if (markerPos == 0 && points.size > 1) points[points.size - 1] = points[0]
                else if (points.size == 1) points.clear()
                setPolygonPointsByTag(selectedMarkerCollTag, points)
            }

            // For example, with vertices A,B,C,D, removing B (p = 1) drops mid BC, and mid 0 (AB)
            // is reused to cover A to C.
            if (midCollectn.size > 0) {
                //update neigbourg distances
                val prevMainMarker = getMarkerByIndex(markerPos - 1, midCollectn)!!
                val prevDistMarker = getMarkerByIndex(markerPos - 1, distCollectn)!!
                val currentMainMarker = getMarkerByIndex(markerPos - 1, mainCollection)!!
                val nextMainMarker = getMarkerByIndex(markerPos, mainCollection)!!
                val prevNewDistData = mRenderingHelper.getDistanceLabelOptions(
                    cameraPosMap.zoom,
                    currentMainMarker.position,
                    nextMainMarker.position,
                    cameraPosMap.bearing,
                    distanceRenderer,
                    paint
                )
                //copy data to new marker
                prevMainMarker.position = prevNewDistData.second.position
                // The tag is reset to the mid tag of the same ring.
                prevMainMarker.tag = CollectionTag(
                    CollectionType.MID_MARKERS,
                    selectedMarkerCollTag.index
                )
                prevDistMarker.position = prevNewDistData.second.position
                prevDistMarker.rotation = prevNewDistData.second.rotation//rotate distance to match bearding
                prevDistMarker.setIcon(prevNewDistData.second.icon)
                prevDistMarker.isVisible = prevNewDistData.second.isVisible
                prevDistMarker.tag = LabelTag(
                    prevNewDistData.first,
                    currentMainMarker.position,
                    nextMainMarker.position
                )
            }
            // Fewer than two vertices cannot form an edge, so all mid markers and labels of the
            // ring are removed.
            if (mainCollection.size < 2) {
                mRenderingHelper.removeCollectionEditMarkers(midCollectn)
                mRenderingHelper.removeCollectionEditMarkers(distCollectn)
                midCollectn.clear()
                distCollectn.clear()
            }
            saveState()
            newSelection?.let { mMarkerMovingFacade.onMarkerSelectionForce(it, true) }
        }
    }

    /**
     * Turns the selected mid marker into a vertex at its current spot, then runs the drag-end
     * steps, which refresh neighbours and save a history step.
     */
    fun convertSelectedMidMarkerToMainMarker() {
        mMarkerMovingFacade.selectedMarker?.let { selectedMarker ->
            val selectedMarkerCollTag = selectedMarker.tag as CollectionTag
            if (selectedMarkerCollTag.type == CollectionType.MAIN_MARKERS) return
            val collection = getCollectionByTag(selectedMarkerCollTag)
            onMidPointMoved(
                collection,
                collection.indexOf(selectedMarker),
                selectedMarker,
                selectedMarkerCollTag
            )
            onMarkerUp(selectedMarker, true)
        }
    }

    fun getSelectedMarkerLocation(): LatLng? {
        mMarkerMovingFacade.selectedMarker?.let { selectedMarker ->
            return selectedMarker.position
        }
        return null
    }

    /**
     * Programmatic move that replays a drag. It is skipped when the target is within 0.001 m, so
     * tiny moves add no history entry.
     */
    fun moveSelectedMarkerToLocation(destination: LatLng) {
        mMarkerMovingFacade.selectedMarker?.let { selectedMarker ->
            val selectedMarkerCurrentPos = selectedMarker.position
            if (SphericalUtil.computeDistanceBetween(selectedMarkerCurrentPos, destination) > 0.001) {//different location
                selectedMarker.position = destination
                onMarkerMoved(selectedMarker)
                onMarkerUp(selectedMarker, true)
            }
        }
    }

    /**
     * Only vertex and mid markers of the active ring. Distance labels are not included.
     */
    override fun getMarkers(): List<Marker> {
        val markers =  mutableListOf<Marker>()
        markers.addAll(getCollectionByTag(drawingTag))
        markers.addAll(getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, drawingTag.index)))
        return markers
    }

    /**
     * Maps a tag to its live list. Boundary lists are returned directly, and hole lists are padded
     * with empty lists until the index exists.
     */
    private fun getCollectionByTag(tag: CollectionTag): MutableList<Marker> {
        return when {
            tag.type == CollectionType.MAIN_MARKERS -> when {
                tag.index < 0 -> boundaryMarkers
                holesMarkers.size <= tag.index -> {
                    while (holesMarkers.size <= tag.index) {
                        holesMarkers.add(ArrayList())
                    }
                    holesMarkers[tag.index]
                }
                else -> holesMarkers[tag.index]
            }
            tag.type == CollectionType.MID_MARKERS -> when {
                tag.index < 0 -> boundaryMidMarkers
                holesMidMarkers.size <= tag.index -> {
                    while (holesMidMarkers.size <= tag.index) {
                        holesMidMarkers.add(ArrayList())
                    }
                    holesMidMarkers[tag.index]
                }
                else -> holesMidMarkers[tag.index]
            }
            tag.type == CollectionType.DISTANCES -> when {
                tag.index < 0 -> boundaryDistances
                holesDistances.size <= tag.index -> {
                    while (holesDistances.size <= tag.index) {
                        holesDistances.add(ArrayList())
                    }
                    holesDistances[tag.index]
                }
                else -> holesDistances[tag.index]
            }
            else -> throw  IllegalArgumentException("collection with tag ${tag.type.name} doesn't exist")
        }
    }

    /**
     * Deep-copies each ring into a new mutable list. The LatLng values are shared.
     */
    fun copyHoles(holes: List<List<LatLng>>): MutableList<MutableList<LatLng>> {
        val res = mutableListOf<MutableList<LatLng>>()
        holes.forEach { mainPoints ->
            mutableListOf<LatLng>().also { it.addAll(mainPoints) }.also { clsPoints -> res.add(clsPoints) }
        }
        return res
    }

    /**
     * Stored on distance label markers: the label's width and the two edge endpoints, used to test
     * whether the label fits.
     */
    class LabelTag(
        val width: Int,
        val l1: LatLng,
        val l2: LatLng
    )

    /**
     * Clicks on the active ring's distance labels are consumed, so they do nothing further.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (super.onMarkerClick(marker)) return true
        val collectionLabels =
            getCollectionByTag(CollectionTag(CollectionType.DISTANCES, drawingTag.index))
        return collectionLabels.contains(marker)
    }

    /**
     * Index-based edits are not supported here, and the call has no effect.
     */
    override fun removePointAtIndex(index: Int) {
        //do nothing
    }

    override fun movePoint(index: Int, newCoordinates: LatLng) {
        //do nothing
    }

    /**
     * Renderer that turns a distance into ruler text, passed to every label build.
     */
    interface RulerUnitsRenderInterface : RenderingHelper.RulerUnitsRenderInterface
}
