/*
 * Lets the user reshape a polygon measure on a Google map by dragging vertex markers, and keeps
 * the map polygon, the measure's model and an undo history in step. A ring is either the outer
 * boundary or one hole. Each ring is shown as a list of main markers, one per vertex, plus a
 * parallel list of mid markers on its edges. Every marker created here carries a CollectionTag
 * whose type and index locate its list. MarkerMovingFacade delivers gestures through the moved,
 * down, up and selection callbacks; these rewrite the polygon's point lists, where the first point
 * is repeated as the last, and saveState then stores a copy in history and writes the lists into
 * the model. startEditing must run first to record the starting shape and draw markers; endEditing
 * or cancelEditing removes them and makes the polygon clickable again.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import lt.aldeto.libraries.map.R
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.measures.edit.history.PolygonHistoryItem
import lt.aldeto.libraries.map.measure.models.PolygonModelInterface
import lt.aldeto.libraries.map.utils.CalculationsHelper
import lt.aldeto.libraries.map.utils.RenderingHelper

/**
 * The measure's model must implement PolygonModelInterface, because every model access below casts
 * to it.
 */
open class MapPolygonEditorV2(
        measure: PolygonMeasure,
        map: GoogleMap,
        markerMovingFacade: MarkerMovingFacade
) : BaseMapMeasureEditor<PolygonMeasure, PolygonHistoryItem>(
        measure,
        map,
        markerMovingFacade
),
    MarkerMovingFacade.OnMarkerMovedListener,
    MarkerMovingFacade.OnMarkerSelectedListener {

    /**
     * Told about moves, shape changes, selection changes and history changes; while it is null,
     * nothing is reported.
     */
    var actionsListener: OnEditorActionsListener? = null
    /**
     * When true, the polygon fill is hidden while a main marker is held down and shown again when
     * it is released.
     */
    var hideFillWhenChangingShape: Boolean = true

    /**
     * Main markers of the outer ring in vertex order, so marker i matches polygon point i; the
     * repeated closing point gets no marker.
     */
    var boundaryMarkers: MutableList<Marker> = ArrayList()
    /**
     * Entry i sits on the edge from vertex i to vertex i+1, and the last entry sits on the edge
     * back to vertex 0.
     */
    var boundaryMidMarkers: MutableList<Marker> = ArrayList()

    /**
     * One list per hole, indexed like the polygon's holes; getCollectionByTag grows these on
     * demand, so some entries may be empty.
     */
    var holesMarkers: MutableList<MutableList<Marker>> = ArrayList()
    var holesMidMarkers: MutableList<MutableList<Marker>> = ArrayList()

    var mCalculationsHelper: CalculationsHelper = CalculationsHelper()
    var mRenderingHelper: RenderingHelper = RenderingHelper()

    /**
     * When false, map clicks only deselect; editHole sets it so an existing hole can be reshaped
     * but not given new points by clicking.
     */
    var allowNewPoints: Boolean = true

    /**
     * Chooses the ring that map clicks extend and renderEditorMarkers draws: -1 is the outer
     * boundary, anything else is a hole index. The type stays MAIN_MARKERS; the matching mid list
     * is found by pairing the same index with MID_MARKERS.
     */
    protected var drawingTag: CollectionTag = CollectionTag(CollectionType.MAIN_MARKERS, -1)

    /**
     * Without these registrations, none of the drag or selection callbacks below would be called.
     */
    init {
            markerMovingFacade.setOnMarkerMovedListener(this)
            markerMovingFacade.setOnMarkerSelectedListener(this)

    }

    /**
     * Returns to the outer boundary and redraws, so markers of a previously edited hole are taken
     * away.
     */
    open fun areaDrawing() {
        allowNewPoints = true
        drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, -1)
        invalidateEditorMarkers()
    }

    /**
     * Pointing drawingTag one past the last hole makes the next map click start a new hole in
     * addHolePoint. If no polygon is rendered yet, the tag is left as it was.
     */
    open fun addHole() {
        allowNewPoints = true
        if (mMeasure.isRendered()) {
            drawingTag = CollectionTag(
                CollectionType.MAIN_MARKERS,
                mMeasure.mPolygon!!.holes.size
            )
        }

        invalidateEditorMarkers()
    }

    /**
     * index is not checked here; markers appear only if a hole with that index exists when
     * renderEditorMarkers runs.
     */
    open fun editHole(index: Int) {
        allowNewPoints = false

        if(mMeasure.isRendered()) {
            drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, index)
        }
        invalidateEditorMarkers()
    }

    /**
     * While a marker is selected, a click only clears the selection, so tapping away from a marker
     * does not also add a point.
     */
    open fun onMapClicked(coordinates: LatLng) {
        if(mMarkerMovingFacade.isMarkerSelected()) {
            mMarkerMovingFacade.deselectSelectedMarker()
        } else if(allowNewPoints) {
            if (drawingTag.index < 0) {
                addPoint(coordinates)
            } else {
                addHolePoint(coordinates, drawingTag.index)
            }
        }
    }

    /**
     * For the first point, the coordinate goes into the model, the measure is rendered and one
     * boundary marker is placed directly. Later points are inserted at polygon index 1, right
     * after the first vertex: [A,B,C,A] plus D becomes [A,D,B,C,A]. The append to the model is
     * then overwritten when saveState copies the polygon points back. Both paths end with a
     * history entry and a shape-change callback.
     */
    override fun addPoint(coordinates: LatLng) {
        if(!mMeasure.isRendered()) {
            (mMeasure.mMapModel as PolygonModelInterface).getBoundryCoordinates().add(coordinates)

            mMeasure.render(mMap, true)
            // Stops taps on the polygon itself from being handled as clicks while it is being
            // edited.
            mMeasure.mPolygon?.isClickable = false
            val marker = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!
            marker.tag = CollectionTag(CollectionType.MAIN_MARKERS, -1)
            boundaryMarkers.add(marker)
        } else {
            (mMeasure.mMapModel as PolygonModelInterface).getBoundryCoordinates().add(coordinates)

            val shape = mMeasure.mPolygon!!.points
            shape.add(1, coordinates)

            mMeasure.mPolygon!!.points = shape
            invalidateEditorMarkers()
        }

        saveState()
        actionsListener?.onShapeChanged()
    }

    /**
     * Does nothing until the polygon is rendered. A holeIndex at or past the hole count appends a
     * new one-point hole at the end of the list, whatever holeIndex is. For an existing hole, the
     * point goes in at index 1, as addPoint does for the boundary.
     */
    open fun addHolePoint(coordinates: LatLng, holeIndex: Int) {
        if(mMeasure.isRendered()) {
            var holes = copyHoles(mMeasure.mPolygon?.holes ?: ArrayList())

            if (holes.size <= holeIndex) {
                val coordinatesList: MutableList<LatLng> = ArrayList()
                coordinatesList.add(coordinates)
                holes.add(coordinatesList)
                mMeasure.mPolygon?.holes = holes

                val marker = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!
                marker.tag = CollectionTag(CollectionType.MAIN_MARKERS, holeIndex)

                // Opens marker slots for the new hole; the invalidateEditorMarkers call below then
                // rebuilds all markers from the polygon.
                holesMarkers.add(ArrayList())
                holesMidMarkers.add(ArrayList())

                getCollectionByTag(drawingTag).add(marker)
            } else {
                val hole = holes[holeIndex].toMutableList()
                hole.add(1, coordinates)
                holes[holeIndex] = hole
                mMeasure.mPolygon!!.holes = holes
            }

            invalidateEditorMarkers()
            saveState()
            actionsListener?.onShapeChanged()
        }
    }

    /**
     * Runs repeatedly during a drag. A main marker drags its vertex, and a mid marker is turned
     * into a new vertex by onMidPointMoved. The listener gets the type read before that
     * conversion, so a converted mid marker is reported as non-main with its old mid index. Later
     * calls in the same drag take the main path.
     */
    override fun onMarkerMoved(marker: Marker) {
        val tag = marker.tag as CollectionTag
        val collection = getCollectionByTag(tag)
        val collectionIndex = collection.indexOf(marker)

        // A marker missing from the list its tag points to is ignored.
        if (collectionIndex < 0) {
                return
        }

        if (tag.type == CollectionType.MAIN_MARKERS) {
            onMainPointMoved(collectionIndex, marker, tag)
        }

        if (tag.type == CollectionType.MID_MARKERS) {
            onMidPointMoved(collection, collectionIndex, marker, tag)
        }

        actionsListener?.onMarkerMoved(marker, tag.type == CollectionType.MAIN_MARKERS, collectionIndex)
        actionsListener?.onShapeChanged()
    }

    /**
     * For vertex i, hides mid markers i and i-1, the midpoints of the two edges that touch the
     * vertex; -1 wraps to the last mid marker. They stay hidden until onMarkerUp moves them and
     * shows them again.
     */
    override fun onMarkerDown(marker: Marker) {
        val tag = marker.tag as CollectionTag
        val collection = getCollectionByTag(tag)
        val collectionIndex = collection.indexOf(marker)

        if(tag.type == CollectionType.MAIN_MARKERS) {
            if (collectionIndex >= 0) {
                val collectionMid = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, tag.index))

                if(collectionMid.isNotEmpty()) {
                    getMarkerByIndex(collectionIndex, collectionMid)?.isVisible = false
                    getMarkerByIndex(collectionIndex - 1, collectionMid)?.isVisible = false
                }

                if(hideFillWhenChangingShape) {
                    mMeasure.hideFill()
                }
            }
        }
    }

    /**
     * Mid markers need no work here, because a mid marker that was actually moved has already been
     * retagged as main by onMidPointMoved. A history entry is written only when the position
     * changed, so a plain tap adds nothing to history.
     */
    override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
        val tag = marker.tag as CollectionTag
        val collection = getCollectionByTag(tag)
        val collectionIndex = collection.indexOf(marker)

        if(tag.type == CollectionType.MAIN_MARKERS) {
            if (collectionIndex >= 0) {
                updateMiddlePoints(
                    collectionIndex,
                    collection,
                    getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, tag.index))
                )

                if(hideFillWhenChangingShape) {
                    mMeasure.showFill()
                }

                if(positionChanged) {
                    saveState()
                }
            }
        }
    }

    override fun movePoint(index: Int, newCoordinates: LatLng) {

    }

    override fun removePointAtIndex(index: Int) {
    }

    /**
     * Example: dragging vertex 0 of [A,B,C,A] to X gives [X,B,C,X], keeping the ring closed;
     * dragging vertex 1 gives [A,X,C,A].
     */
    protected fun onMainPointMoved(index: Int, marker: Marker, tag: CollectionTag) {
        val shape = getPolygonPointsByTag(tag)

        val coordinates = marker.position

        // The first point is repeated as the closing point of the ring
        if(index == 0) {
            shape[shape.size - 1] = coordinates
        }

        shape[index] = coordinates

        setPolygonPointsByTag(tag, shape)
    }

    /**
     * Mid marker i lies between main markers i and i+1, so it becomes main marker i+1 and splits
     * that edge in two. Example: mains [A,B,C] and mids [ab,bc,ca]; dragging bc to M gives mains
     * [A,B,M,C], mids [ab,BM,MC,ca] and polygon [A,B,M,C,A]. Index lookups wrap, so when ca is
     * dragged, the next marker is A.
     */
    protected fun onMidPointMoved(collection: MutableList<Marker>, index: Int, marker: Marker, tag: CollectionTag) {
        val tagForNewMarker = CollectionTag(CollectionType.MAIN_MARKERS, tag.index)

        val collectionMain = getCollectionByTag(tagForNewMarker)

        // Retagging first means the rest of this drag goes through the main-marker path.
        marker.tag = tagForNewMarker
        collectionMain.add(index + 1, marker)

        val markerNext = getMarkerByIndex(index + 2, collectionMain)!!
        val markerPrevious = getMarkerByIndex(index , collectionMain)!!

        val newMidMarkerOptions1 = mRenderingHelper.getMarkerOptions(
            mCalculationsHelper.calculateMidPoint(marker.position, markerPrevious.position),
            true)

        val newMidMarkerOptions2 = mRenderingHelper.getMarkerOptions(
            mCalculationsHelper.calculateMidPoint(marker.position, markerNext.position),
            true)

        var markerMid1 = mMap.addMarker(newMidMarkerOptions1)!!
        markerMid1.tag = tag

        var markerMid2 = mMap.addMarker(newMidMarkerOptions2)!!
        markerMid2.tag = tag

        // Replacing slot index and inserting after it keeps mid i on the edge from main i to main
        // i+1.
        collection[index] = markerMid1
        collection.add(index + 1, markerMid2)


        val shape = getPolygonPointsByTag(tagForNewMarker)
        shape.add(index + 1, marker.position)
        setPolygonPointsByTag(tagForNewMarker, shape)

        // Hides the two new mid markers, and the fill if configured, for the rest of the drag,
        // just as pressing a main marker does.
        onMarkerDown(marker)

        // Writes the marker's current position into its new vertex slot through the same path as a
        // main-marker drag.
        onMainPointMoved(index + 1, marker, CollectionTag(CollectionType.MAIN_MARKERS, tag.index))
        // Reported as a main marker becoming selected, with the ring index rather than the list
        // position.
        actionsListener?.onMarkerSelectionChange(marker, true, tag.index, true)
    }

    /**
     * Recomputes the midpoints of the two edges that meet at vertex mainIndex and shows them
     * again. Next and previous wrap, so the previous vertex of vertex 0 is the last one. The
     * lookups cannot return null: getMarkerByIndex returns null only for an empty list, mainIndex
     * was found in mainCollection, and the mid list was checked above.
     */
    protected fun updateMiddlePoints(mainIndex: Int, mainCollection: MutableList<Marker>, middlPtCollection: MutableList<Marker>) {
        if(middlPtCollection.isEmpty()) {
            return
        }

        val current = mainCollection[mainIndex]
        val next = getMarkerByIndex(mainIndex + 1, mainCollection)!!
        val previous = getMarkerByIndex(mainIndex - 1, mainCollection)!!

        val currentMid = getMarkerByIndex(mainIndex, middlPtCollection)!!
        val previousMid = getMarkerByIndex(mainIndex - 1, middlPtCollection)!!

        currentMid.position = mCalculationsHelper.calculateMidPoint(current.position, next.position)
        previousMid.position = mCalculationsHelper.calculateMidPoint(current.position, previous.position)
        currentMid.isVisible = true
        previousMid.isVisible = true
    }

    /**
     * Records copies of the model's boundary and holes as the history original. The saveState call
     * after rendering makes the starting shape the first history entry. Setting mEditor links the
     * measure to this editor until endEditing or cancelEditing clears it.
     */
    override fun startEditing() {
        mHistory.original = PolygonHistoryItem(
            (mMeasure.mMapModel as PolygonModelInterface).getBoundryCoordinates().toMutableList(),
            (mMeasure.mMapModel as PolygonModelInterface).getHoles().toMutableList())

        removeAllEditorMarkers()

        renderEditorMarkers()

        saveState()

        mMeasure.mPolygon?.isClickable = false
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)

        mMeasure.mEditor = this
    }

    /**
     * Discards every marker and draws them again from the current polygon or model, so markers
     * match after any bulk change to points or to drawingTag.
     */
    open fun invalidateEditorMarkers() {
        removeAllEditorMarkers()
        renderEditorMarkers()
    }

        /**
         * The lists are cleared only after removeAllEditorMarkers has taken their markers off the
         * map, which is the order invalidateEditorMarkers uses. When a polygon exists, only the
         * ring chosen by drawingTag gets markers. Otherwise, a non-empty model boundary is
         * rendered into a polygon first and its coordinates are drawn, whatever drawingTag says.
         */
        protected fun renderEditorMarkers() {
            boundaryMarkers.clear()
            boundaryMidMarkers.clear()
            holesMarkers.clear()
            holesMidMarkers.clear()

            if(mMeasure.mPolygon != null) {
                    mMeasure.mPolygon?.let {
                            if (drawingTag.index == -1) {
                                renderShapePoints(
                                    it.points,
                                    CollectionTag(CollectionType.MAIN_MARKERS, -1),
                                    CollectionTag(CollectionType.MID_MARKERS, -1)
                                )
                            }

                            val holes = it.holes
                            holes?.forEachIndexed { i, hole ->
                                    if (drawingTag.index == i) {
                                            renderShapePoints(
                                                    hole,
                                                    CollectionTag(CollectionType.MAIN_MARKERS, i),
                                                    CollectionTag(CollectionType.MID_MARKERS, i)
                                            )
                                    }
                            }
                    }
            } else {
                    if (!(mMeasure.mMapModel as PolygonModelInterface).getBoundryCoordinates().isEmpty()) {
                            mMeasure.render(mMap, true)
                            renderShapePoints(
                                    (mMeasure.mMapModel as PolygonModelInterface).getBoundryCoordinates(),
                                            CollectionTag(CollectionType.MAIN_MARKERS, -1),
                                            CollectionTag(CollectionType.MID_MARKERS, -1))
                    }
            }

        }

        /**
         * The last point is skipped as the closing copy of the first, unless the ring has one
         * point. For [A,B,C,A] this gives main markers A, B and C, and mid markers on AB, BC and
         * CA, one mid per main with the last closing the ring. A single point [A] gives one main
         * marker and no mid marker.
         */
        protected fun renderShapePoints(points: List<LatLng>, tag: CollectionTag, tagMid: CollectionTag) {
            val mainPointList = getCollectionByTag(tag)
            val midPointList = getCollectionByTag(tagMid)

            points.forEachIndexed { i, it ->
                if (i < (if (points.size == 1) points.size else points.size - 1)) {
                        val marker = mMap.addMarker(mRenderingHelper.getMarkerOptions(it, false))!!

                        marker.tag = tag
                        mainPointList.add(marker)

                        val pointStart: LatLng?
                        val pointEnd: LatLng?

                        if (i + 1 < points.size) {
                                pointStart = it
                                pointEnd = points[i + 1]
                        } else {
                                if (points.size > 2 && i == points.size) {
                                        pointStart = it
                                        pointEnd = points[0]
                                } else {
                                        pointStart = null
                                        pointEnd = null
                                }
                        }

                        pointStart?.let {
                                pointEnd?.let {
                                        val markerMid = mMap.addMarker(
                                            mRenderingHelper.getMarkerOptions(
                                                mCalculationsHelper.calculateMidPoint(
                                                    pointStart,
                                                    pointEnd
                                                ), true
                                            )
                                        )!!
                                        markerMid.tag = tagMid
                                        midPointList.add(markerMid)
                                }
                        }
                }
            }
        }

    /**
     * Covers the lists of every hole, not only the ring in drawingTag, so no marker from an
     * earlier ring is left on the map.
     */
    protected fun removeAllEditorMarkers() {
        mMarkerMovingFacade.deselectSelectedMarker()
        mRenderingHelper.removeCollectionEditMarkers(boundaryMarkers)
        mRenderingHelper.removeCollectionEditMarkers(boundaryMidMarkers)

        holesMarkers.forEach {
            mRenderingHelper.removeCollectionEditMarkers(it)
        }

        holesMidMarkers.forEach {
            mRenderingHelper.removeCollectionEditMarkers(it)
        }
    }

    /**
     * An index below 0 selects the boundary lists. A hole index past the end pads the per-hole
     * list with empty lists up to that index, so lookups stay in bounds but can create empty
     * slots. Both enum values are handled above, so with the current enum the throw is not
     * reached.
     */
    protected fun getCollectionByTag(tag: CollectionTag): MutableList<Marker> {
            if (tag.type == CollectionType.MAIN_MARKERS) {
            if (tag.index < 0) {
                return boundaryMarkers
            } else if (holesMarkers.size <= tag.index) {
                while (holesMarkers.size <= tag.index) {
                    holesMarkers.add(ArrayList())
                }
                return holesMarkers[tag.index]
            } else {
                return holesMarkers[tag.index]
            }
        } else if (tag.type == CollectionType.MID_MARKERS) {
            if (tag.index < 0) {
                return boundaryMidMarkers
            } else if (holesMidMarkers.size <= tag.index) {
                while (holesMidMarkers.size <= tag.index) {
                    holesMidMarkers.add(ArrayList())
                }
                return holesMidMarkers[tag.index]
            } else {
                return holesMidMarkers[tag.index]
            }
        }
        throw IllegalArgumentException("collection with tag " + tag.type.name + " doesn't exist")
    }

    /**
     * Leaves the edited shape as it stands; unlike cancelEditing, no stored history state is
     * applied.
     */
    override fun endEditing() {
        removeAllEditorMarkers()

        mMeasure.mPolygon?.isClickable = true
        mMeasure.mEditor = null
    }

    /**
     * With no polygon, an empty list comes back; writing a hole back through setPolygonPointsByTag
     * still needs the polygon.
     */
    protected fun getPolygonPointsByTag(tag: CollectionTag): MutableList<LatLng> {
        return if (tag.index < 0) {
            mMeasure.mPolygon?.points ?: mutableListOf()
        } else {
            mMeasure.mPolygon?.holes?.get(tag.index) ?: mutableListOf()
        }
    }

    /**
     * Updates both the map polygon and the model for one ring. An empty boundary takes the measure
     * off the map instead of setting zero points, and the model still gets the empty list. Writing
     * a hole requires the polygon to exist and tag.index to be in range.
     */
    private fun setPolygonPointsByTag(tag: CollectionTag, dataSet: MutableList<LatLng>) {
        if (tag.index < 0) {
            if (dataSet.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon!!.points = dataSet
            }
            (mMeasure.mMapModel as PolygonModelInterface).setBoundryCoordinates(dataSet)
        } else {
            val holes = mMeasure.mPolygon!!.holes
            holes[tag.index] = dataSet
            mMeasure.mPolygon!!.holes = holes
            (mMeasure.mMapModel as PolygonModelInterface).getHoles()[tag.index] = dataSet
        }
    }

    /**
     * If mHistory.defaultState is a PolygonHistoryItem, it is applied to the polygon and the
     * model, and an empty boundary takes the measure off the map. Otherwise the shape is left
     * unchanged, and only the markers and the editor link are cleared.
     */
    override fun cancelEditing() {
        removeAllEditorMarkers()

        val state = mHistory.defaultState as? PolygonHistoryItem
        state?.let {
            if (it.boundry.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon?.points = it.boundry
                mMeasure.mPolygon?.holes = it.holes
            }

            (mMeasure.mMapModel as PolygonModelInterface).setBoundryCoordinates(it.boundry)
            (mMeasure.mMapModel as PolygonModelInterface).setHoles(it.holes)
        }


        mMeasure.mPolygon?.isClickable = true
        mMeasure.mEditor = null
    }

    /**
     * A boundary of 2 to 4 entries whose first and last coordinates match loses its last entry:
     * [A,B,C,A] becomes [A,B,C], while [A,B,C,D,A] keeps its closing copy. The model and polygon
     * get fresh copies, so later edits cannot change the stored item. An empty boundary takes the
     * measure off the map. Markers are rebuilt and the counts reported even when there was nothing
     * to undo.
     */
    override fun undo() {
        (mHistory.undo() as? PolygonHistoryItem)?.let {
            val usedShape = it.boundry.toMutableList()
            val shapeSize = it.boundry.size

            if(shapeSize >= 2 && shapeSize < 5) {
                if (mCalculationsHelper.compareCoordinates(it.boundry.first(), it.boundry.last())) {
                    usedShape.removeAt(it.boundry.lastIndex)
                }
            }

            val newHoles = copyHoles(it.holes)
            val newShape = mutableListOf<LatLng>()
            newShape.addAll(usedShape)

            (mMeasure.mMapModel as PolygonModelInterface).setBoundryCoordinates(newShape)
            (mMeasure.mMapModel as PolygonModelInterface).setHoles(newHoles)

            if(usedShape.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon?.points = newShape
                mMeasure.mPolygon?.holes = newHoles
            }
        }

        invalidateEditorMarkers()
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    /**
     * Mirrors undo for the redo entry, with the same trimming of short closed boundaries, the same
     * copies and the same removal when the boundary is empty. Here the polygon is written before
     * the model.
     */
    override fun redo() {
        (mHistory.redo() as? PolygonHistoryItem)?.let {
            val usedShape = it.boundry.toMutableList()
            val shapeSize = it.boundry.size

            if(shapeSize >= 2 && shapeSize < 5) {
                if (mCalculationsHelper.compareCoordinates(it.boundry.first(), it.boundry.last())) {
                    usedShape.removeAt(it.boundry.lastIndex)
                }
            }

            val newHoles = copyHoles(it.holes)
            val newShape = mutableListOf<LatLng>()
            newShape.addAll(usedShape)

            if(newShape.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon?.points = newShape
                mMeasure.mPolygon?.holes = newHoles
            }

            (mMeasure.mMapModel as PolygonModelInterface).setBoundryCoordinates(newShape)
            (mMeasure.mMapModel as PolygonModelInterface).setHoles(newHoles)
        }

        invalidateEditorMarkers()
        actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    /**
     * The history item gets copies, so later in-place edits of the polygon lists cannot change it,
     * while the model gets the polygon's lists themselves. With no polygon, both lists are empty,
     * so the model is cleared and an empty entry is recorded.
     */
    open fun saveState() {
            val shape = mMeasure.mPolygon?.points ?: mutableListOf()
            val holes = mMeasure.mPolygon?.holes ?: mutableListOf()

        val coordinatesList: MutableList<LatLng> = ArrayList()
        coordinatesList.addAll(shape)

        val holesCopy = copyHoles(holes)

            (mMeasure.mMapModel as PolygonModelInterface).setBoundryCoordinates(shape)
            (mMeasure.mMapModel as PolygonModelInterface).setHoles(holes)

            val item = PolygonHistoryItem(coordinatesList, holesCopy)
            mHistory.addToHistory(item)
            actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    /**
     * Markers without a tag are ignored. A selected marker gets the selected icon anchored at its
     * top centre; on deselection, the icon for its type comes back, anchored at its centre.
     */
    override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {
            if(marker.tag == null) {
                    return
            }

            val tag = marker.tag as CollectionTag

            if(selected) {
                    marker.setAnchor(0.5f, 0.0f)
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))
            } else {
                    if(tag.type == CollectionType.MAIN_MARKERS) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                    } else if(tag.type == CollectionType.MID_MARKERS) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid))
                    } else {
                            throw IllegalStateException("SHIT")
                    }

                    marker.setAnchor(0.5f, 0.5f)
            }

            actionsListener?.onMarkerSelectionChange(marker, tag.type == CollectionType.MAIN_MARKERS, tag.index, selected)
    }

    // Out-of-range indices wrap around: past the end gives the first marker, below zero the last
    fun getMarkerByIndex(index: Int, markers: MutableList<Marker>): Marker? {
            // Returns null only when the list is empty.
            return when {
                markers.size == 0 -> {
                        null
                }
                index >= 0 && index < markers.size -> {
                        markers[index]
                }
                index >= markers.size -> {
                        markers[0]
                }
                else -> {
                        markers[markers.size - 1]
                }
            }
    }

    /**
     * Steps forward along the ring, alternating types: main marker i goes to mid marker i on the
     * edge after it, and mid marker i goes to main marker i+1, wrapping to main 0. With mains
     * [A,B,C] and mids [ab,bc,ca], starting at C you reach ca, then A.
     */
    open fun selectNextMarker() {
            val marker = mMarkerMovingFacade.selectedMarker ?: return

            val tag = marker.tag as CollectionTag
            val mainCollection = getCollectionByTag(tag)

            if(tag.type == CollectionType.MAIN_MARKERS) {
                    val collection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, tag.index))
                    val nextMarker = getMarkerByIndex(mainCollection.indexOf(marker), collection)

                    if(nextMarker != null) {
                            mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true)
                    }
            } else {
                    val collection = getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS, tag.index))
                    val nextMarker = getMarkerByIndex(mainCollection.indexOf(marker) + 1, collection)

                    if(nextMarker != null) {
                            mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true)
                    }
            }
    }

    /**
     * Steps backward: main marker i goes to mid marker i-1 (the last mid marker for vertex 0), and
     * mid marker i goes to main marker i. Starting at A you reach ca, then C.
     */
    open fun selectPreviousMarker() {
            val marker = mMarkerMovingFacade.selectedMarker ?: return

            val tag = marker.tag as CollectionTag
            val mainCollection = getCollectionByTag(tag)

            if(tag.type == CollectionType.MAIN_MARKERS) {
                    val collection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, tag.index))
                    val previousMarker = getMarkerByIndex(mainCollection.indexOf(marker) - 1, collection)

                    if(previousMarker != null) {
                            mMarkerMovingFacade.onMarkerSelectionForce(previousMarker, true)
                    }
            } else {
                    val collection = getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS, tag.index))
                    val previousMarker = getMarkerByIndex(mainCollection.indexOf(marker), collection)

                    if(previousMarker != null) {
                            mMarkerMovingFacade.onMarkerSelectionForce(previousMarker, true)
                    }
            }
    }

    /**
     * Mid markers cannot be removed this way. The main marker after the removed one, or the first
     * one if the removed marker was last, is remembered so the selection can move on. It stays
     * null when the removed marker was the only one.
     */
    open fun removeSelectedPoint() {
            val marker = mMarkerMovingFacade.selectedMarker ?: return

            val tag = marker.tag as CollectionTag
            if(tag.type == CollectionType.MID_MARKERS) {
                    return
            }

            val mainCollection = getCollectionByTag(tag)
            val mainCollectionIndex = mainCollection.indexOf(marker)
            val midCollection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, tag.index))

            var previousMarker: Marker? = null

            if(mainCollection.size > 1) {
                    if(mainCollectionIndex + 1 >= mainCollection.size) {
                            previousMarker = mainCollection[0]
                    } else {
                            previousMarker = mainCollection[mainCollectionIndex + 1]
                    }
            }

            mMarkerMovingFacade.onMarkerSelectionForce(marker, false)

            // Takes the marker out of its list and off the map; the mid marker with the same
            // index, on the edge leaving the removed vertex, goes with it.
            mainCollection.removeAt(mainCollectionIndex).remove()

            if(mainCollectionIndex < midCollection.size) {
                    midCollection.removeAt(mainCollectionIndex).remove()
            }

            // Keeps the closing point equal to the first point. Removing vertex 0 from [A,B,C,A]
            // leaves [B,C,A], and the closing entry is then reset, giving [B,C,B]. Removing vertex
            // 1 gives [A,C,A]. If one entry remains, it is cleared, and an empty boundary is then
            // taken off the map by setPolygonPointsByTag.
            val shape = getPolygonPointsByTag(tag)

            if(shape.size > 0) {
                    shape.removeAt(mainCollectionIndex)

                    if(mainCollectionIndex == 0 && shape.size > 1) {
                            shape[shape.size - 1] = shape[0]
                    } else if(shape.size == 1) {
                            shape.clear()
                    }

                    setPolygonPointsByTag(tag, shape)
            }

            // The mid marker before the removed vertex now spans the two former neighbours and
            // moves to their midpoint; lookups wrap. With mains [A,B,C] and mids [ab,bc,ca],
            // removing B leaves mains [A,C] and mids [ab,ca], and ab moves to the A–C midpoint.
            // With fewer than two main markers left there is no edge, so all mid markers are
            // removed.
            if(midCollection.size > 0) {
                    val midMarker = getMarkerByIndex(mainCollectionIndex - 1, midCollection)!!
                    val mainMarker = getMarkerByIndex(mainCollectionIndex - 1, mainCollection)!!
                    val mainMarkerNext = getMarkerByIndex(mainCollectionIndex, mainCollection)!!

                    val midLocation = mCalculationsHelper.calculateMidPoint(mainMarker.position, mainMarkerNext.position)

                    midMarker.position =  midLocation
                    midMarker.tag = CollectionTag(CollectionType.MID_MARKERS, tag.index)

                    if(mainCollection.size < 2) {
                            mRenderingHelper.removeCollectionEditMarkers(midCollection)
                            midCollection.clear()
                    }
            }

            saveState()

            if(previousMarker != null) {
                    mMarkerMovingFacade.onMarkerSelectionForce(previousMarker, true)
            }
    }

    /**
     * Splits the edge under the selected mid marker at the marker's current spot, using the same
     * path as a drag. It then finishes as a changed release, so the mid markers are repositioned,
     * the fill returns and a history entry is written. The list looked up with the mid tag is the
     * mid list that onMidPointMoved expects.
     */
    open fun convertSelectedMidMarkerToMainMarker() {
            val marker = mMarkerMovingFacade.selectedMarker ?: return

            val tag = marker.tag as CollectionTag
            if(tag.type == CollectionType.MAIN_MARKERS) {
                    return
            }

            val mainCollection = getCollectionByTag(tag)
            val mainCollectionIndex = mainCollection.indexOf(marker)

            onMidPointMoved(mainCollection, mainCollectionIndex, marker, tag)
            onMarkerUp(marker, true)
    }

    open fun getSelectedMarkerLocation() : LatLng? {
            return mMarkerMovingFacade.selectedMarker?.position
    }

    /**
     * SphericalUtil returns metres, so moves of a millimetre or less are ignored. Otherwise a drag
     * and release is replayed: a main marker moves its vertex, a mid marker becomes a new vertex,
     * and the result is saved to history.
     */
    open fun moveSelectedMarkerToLocation(destination: LatLng) {
            val marker = mMarkerMovingFacade.selectedMarker

            marker?.let {
                    val position = marker.position
                    val distance = SphericalUtil.computeDistanceBetween(position, destination)

                    if(distance > 0.001) {
                            marker.position = destination

                            onMarkerMoved(marker)
                            onMarkerUp(marker, true)
                    }
            }
    }

    /**
     * Builds a new list on each call, holding the main and then the mid markers of the ring chosen
     * by drawingTag.
     */
    override val markers: MutableList<Marker>
        get() {
            val markersList: MutableList<Marker> = ArrayList()

            markersList.addAll(getCollectionByTag(drawingTag))
            markersList.addAll(
                getCollectionByTag(
                    CollectionTag(
                        CollectionType.MID_MARKERS,
                        drawingTag.index
                    )
                )
            )

            return markersList
        }

    /**
     * Copies the outer list and each inner list, but not the LatLng values, which are immutable.
     */
    fun copyHoles(holes: List<List<LatLng>>): MutableList<List<LatLng>> {
            val holesCopy: MutableList<List<LatLng>> = ArrayList()

            holes.forEach {
                    val coordinatesList: MutableList<LatLng> = ArrayList()
                    coordinatesList.addAll(it)
                    holesCopy.add(coordinatesList)
            }

            return holesCopy
    }

    /**
     * type picks the main or mid list; index -1 means the outer boundary, and 0 or more means a
     * hole. There is no equals override, so two tags compare by identity.
     */
    protected class CollectionTag (
            val type: CollectionType,
            val index: Int
    ) { }

    protected enum class CollectionType {
            MAIN_MARKERS,
            MID_MARKERS
    }

    /**
     * collectionIndex means the marker's position in its list for onMarkerMoved, but the ring
     * index for onMarkerSelectionChange.
     */
    public interface OnEditorActionsListener {
        fun onMarkerMoved(marker: Marker, mainMarker: Boolean, collectionIndex: Int)

            fun onMarkerSelectionChange(marker: Marker, mainMarker: Boolean, collectionIndex: Int, selected: Boolean)

            /**
             * Receives the sizes of the history's undo and redo lists after each change.
             */
            fun onHistoryChanged(undoCount: Int, redoCount: Int)

            fun onShapeChanged()
    }
}
