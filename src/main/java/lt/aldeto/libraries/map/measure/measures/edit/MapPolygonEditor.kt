/*
 * Edits a polygon measure on a Google map with draggable markers: one main marker for each vertex
 * and one mid marker for each edge, kept apart for the outer boundary and for each hole. Each
 * editor marker carries a CollectionTag. The tag routes drag, selection and removal events to the
 * right marker list and to the matching point list of the map polygon. Edits change the polygon
 * first and are then copied into the measure's model, while saveState pushes a snapshot into the
 * history that undo, redo and cancelEditing restore from. startEditing builds the markers, and
 * endEditing or cancelEditing removes them and detaches the editor from the measure.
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
 * In init it registers itself with the marker moving facade as both the move listener and the
 * selection listener, so drag and selection events of the editor markers arrive here.
 */
class MapPolygonEditor(measure: PolygonMeasure, map: GoogleMap, markerMovingFacade: MarkerMovingFacade) :
    BaseMapMeasureEditor<PolygonMeasure, PolygonHistoryItem>(measure, map, markerMovingFacade),
    MarkerMovingFacade.OnMarkerMovedListener, MarkerMovingFacade.OnMarkerSelectedListener {

    /**
     * Receives shape, drag and selection notifications; when it is null the editor still works but
     * reports nothing.
     */
    var actionsListener: OnEditorActionsListener? = null


    /**
     * Separates vertex markers from edge-midpoint markers, which differ in icon and in what a drag
     * does.
     */
    private enum class CollectionType {
        MAIN_MARKERS,
        MID_MARKERS
    }

    /**
     * Stored as Marker.tag. An index below zero means the outer boundary, and zero or more is a
     * position in the polygon's hole list, so the same index also picks the marker list in
     * holesMarkers or holesMidMarkers.
     */
    private class CollectionTag(val type: CollectionType,
                                val index: Int)

    var mCalculationsHelper: CalculationsHelper
    var mRenderingHelper: RenderingHelper

    /**
     * Main marker i stands for polygon point i. Mid marker i lies between main markers i and i+1,
     * and the last mid marker closes the ring back to main marker 0.
     */
    var boundaryMarkers: MutableList<Marker>
    var boundaryMidMarkers: MutableList<Marker>

    /**
     * Holds one inner list per hole, ordered like the polygon's holes, with the same main/mid
     * index pairing as the boundary lists.
     */
    var holesMarkers: MutableList<MutableList<Marker>>
    var holesMidMarkers: MutableList<MutableList<Marker>>

    /**
     * Decides where map clicks add points: an index below zero adds to the boundary, otherwise the
     * point goes to the hole at that index, which is created if it does not exist yet.
     */
    private var drawingTag: CollectionTag

    /**
     * Gates point adding in onMapClicked; addHole sets it back to true.
     */
    public var allowNewPoints: Boolean

    init {
        markerMovingFacade.setOnMarkerMovedListener(this)
        markerMovingFacade.setOnMarkerSelectedListener(this)

        boundaryMarkers = mutableListOf()
        boundaryMidMarkers = mutableListOf()
        holesMarkers = mutableListOf()
        holesMidMarkers = mutableListOf()

        mCalculationsHelper = CalculationsHelper()
        mRenderingHelper = RenderingHelper()

        allowNewPoints = true;
        // Drawing starts on the outer boundary.
        drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, -1)
    }

    /**
     * Sends later map clicks back to the outer boundary.
     */
    fun areaDrawing() {
        drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, -1)
    }

    fun addHole() {
        allowNewPoints = true

        if (mMeasure.isRendered) {
            // Pointing one past the last hole makes the next click take the new-hole branch of
            // addHolePoint. Example: with two holes the tag index is 2, and holes.size - 1 < 2
            // holds. This only happens once the polygon is on the map, since mPolygon is read with
            // !!.
            drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, mMeasure.mPolygon!!.holes.size)
        }
    }

    fun onMapClicked(coordinates: LatLng) {
        //prioritize deselecting selected marker prior to adding new one
        if (mMarkerMovingFacade.isMarkerSelected)
            // A click while a marker is selected only clears the selection and adds no point.
            mMarkerMovingFacade.deselectSelectedMarker()

        else if (allowNewPoints) {
            // adding new point to the drawing shape (area vs. hole)
            if (drawingTag.index < 0) {
                addPoint(coordinates)
            } else {
                addHolePoint(coordinates, drawingTag.index)
            }
        }

    }

    // Adds new point
    override fun addPoint(coordinates: LatLng) {
        // The first point has no polygon yet. It goes into the model, the measure draws it, and a
        // single main marker is added by hand instead of rebuilding all markers.
        if (!mMeasure.isRendered) {
            (mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates.add(coordinates)

            mMeasure.render(mMap, true)
            // Polygon clicks stay disabled during editing, the same as in startEditing.
            mMeasure.mPolygon?.setClickable(false)

            val point = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!
            point.tag = CollectionTag(CollectionType.MAIN_MARKERS, -1)

            boundaryMarkers.add(point)

        } else {
            // inserting new point after first point, adjusting mid points accordingly
            (mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates.add(coordinates)

            // Each later point is inserted at position 1 of the polygon's list, right after the
            // first point, and then all editor markers are rebuilt from the updated polygon.
            val points = mMeasure.mPolygon!!.points
            points.add(1, coordinates)
            mMeasure.mPolygon!!.points = points

            invalidateEditorMarkers()
        }

        // saveState copies the polygon's points into the model, so the model ends up holding the
        // polygon's list rather than the list appended to above.
        saveState()
        actionsListener?.onShapeChanged()

    }

    /**
     * Does nothing until the polygon is rendered. A holeIndex at or past the number of holes
     * starts a new hole with one point. Otherwise the point is inserted at position 1 of the
     * existing hole, right after its first point.
     */
    fun addHolePoint(coordinates: LatLng, holeIndex: Int) {
        if (mMeasure.isRendered) {
            val holes = (mMeasure.mMapModel as PolygonModelInterface).holes

            // Example: with holes.size 2 and holeIndex 2, the test is 1 < 2, so a third hole is
            // created.
            if (holes.size - 1 < holeIndex) {
                // adding new hole shape if not exist
                val newHole = mutableListOf<LatLng>()
                newHole.add(coordinates)

                holes.add(newHole)

                (mMeasure.mMapModel as PolygonModelInterface).holes = holes
                mMeasure.mPolygon?.holes = holes

                val newHolePoint = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!
                newHolePoint.tag = CollectionTag(CollectionType.MAIN_MARKERS, holeIndex)

                // Empty marker lists are appended so the new hole's index also exists in
                // holesMarkers and holesMidMarkers; invalidateEditorMarkers below then rebuilds
                // every list from the polygon.
                holesMarkers.add(mutableListOf())
                holesMidMarkers.add(mutableListOf())

                getCollectionByTag(drawingTag).add(newHolePoint)
            } else {
                //adding point to created hole shape
                val targetHole = holes[holeIndex]

                targetHole.add(1, coordinates)
                holes[holeIndex] = targetHole
                mMeasure.mPolygon!!.holes = holes

            }

            // Both branches end the same way: markers are rebuilt, the state is saved and the
            // listener is told that the shape changed.
            invalidateEditorMarkers()
            saveState()
            actionsListener?.onShapeChanged()
        }
    }

    /**
     * Runs repeatedly during a drag. A main marker moves its polygon point. A mid marker is first
     * turned into a new vertex and retagged by onMidPointMoved, so later events of the same drag
     * take the main branch. A marker not found in its tagged list is ignored.
     */
    override fun onMarkerMoved(marker: Marker) {
        val markerTag = marker.tag as CollectionTag

        val collection = getCollectionByTag(markerTag)
        val index = collection.indexOf(marker)

        if (index < 0)
            return

        if (markerTag.type == CollectionType.MAIN_MARKERS)
            onMainPointMoved(index, marker, markerTag)

        if (markerTag.type == CollectionType.MID_MARKERS)
            onMidPointMoved(collection, index, marker, markerTag)

        // For a converted mid marker, the reported index is its former mid position.
        actionsListener?.onMarkerMoved(marker, markerTag.type == CollectionType.MAIN_MARKERS, index)
        actionsListener?.onShapeChanged()
    }

    /**
     * When a drag of main marker i starts, this hides mid markers i and i-1 on its two edges,
     * which would otherwise sit at stale midpoints, and hides the polygon fill; onMarkerUp
     * reverses both. Example: for vertex 0 it hides mid 0 and, through wrap-around, the last mid.
     */
    override fun onMarkerDown(marker: Marker) {
        val markerTag = marker.tag as CollectionTag

        val collection = getCollectionByTag(markerTag)
        var index = collection.indexOf(marker)

        if (markerTag.type == CollectionType.MAIN_MARKERS && index >= 0) {

            // markerTag.index is the boundary or hole index, used here to pick that shape's mid
            // list.
            val prevMarkerIndex = markerTag.index
            val midCollection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, prevMarkerIndex))

            if (!midCollection.isEmpty()) {

                getMarkerByIndex(index, midCollection).isVisible = false
                index--
                getMarkerByIndex(index, midCollection).isVisible = false

            }


            mMeasure.hideFill()
        }
    }

    /**
     * When a main marker's drag ends, this repositions and shows its two adjacent mid markers and
     * shows the fill again. A history state is saved only if the marker actually moved.
     */
    override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
        val markerTag = marker.tag as CollectionTag

        val collection = getCollectionByTag(markerTag)
        val index = collection.indexOf(marker)

        if (markerTag.type == CollectionType.MAIN_MARKERS && index >= 0) {
            updateMiddlePoints(index, collection, getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, markerTag.index)))
            mMeasure.showFill()

            if (positionChanged)
                saveState()
        }

    }

    // Updates the polygon shape with the moved main marker position
    private fun onMainPointMoved(index: Int, marker: Marker, markerTag: CollectionTag) {
        // dataSet is the polygon's own point list for that shape, and its last entry is treated as
        // the closing copy of the first.
        val dataSet = getPolygonPointsByTag(markerTag)

        val newPos = marker.position

        //if first point, also update the closing last point
        if (index == 0)
            // Moving vertex 0 also moves the closing copy so the ring stays closed. Example:
            // [A,B,C,A] with A moved to A2 becomes [A2,B,C,A2].
            dataSet.set(dataSet.size - 1, newPos)

        //normal point update
        dataSet.set(index, newPos)

        //updating data
        setPolygonPointsByTag(markerTag, dataSet)
    }

    /**
     * Turns the dragged mid marker i into main marker i+1, between main markers i and i+2, and
     * splits its edge into two edges with a new mid marker each. Example: mains [A,B,C,D] and mids
     * [AB,BC,CD,DA]; dragging mid 1 to X gives mains [A,B,X,C,D], mids [AB,BX,XC,CD,DA] and points
     * [A,B,X,C,D,A].
     */
    private fun onMidPointMoved(collection: MutableList<Marker>, index: Int, marker: Marker, markerTag: CollectionTag) {
        val mainTag = CollectionTag(CollectionType.MAIN_MARKERS, markerTag.index)

        // adds user created point to main collection
        val mainCollection = getCollectionByTag(mainTag)
        // Retagging makes this marker act as a main marker in every later event.
        marker.tag = mainTag
        // After this insert, the neighbours sit at index and index + 2. When the closing edge was
        // split, index + 2 equals the list size, and getMarkerByIndex wraps to main marker 0.
        mainCollection.add(index + 1, marker)

        // retrieving connection points
        val mMarkerAfter = getMarkerByIndex(index + 2, mainCollection)
        val mMarkerBefore = getMarkerByIndex(index, mainCollection)


        // creating new mid points on both sides of new added marker
        val newMid1 = mRenderingHelper.getMarkerOptions(
            mCalculationsHelper.calculateMidPoint(
                marker.position,
                mMarkerBefore.position
            ), true
        )
        val newMid2 = mRenderingHelper.getMarkerOptions(
            mCalculationsHelper.calculateMidPoint(
                marker.position,
                mMarkerAfter.position
            ), true
        )

        // adding markers
        val newMarker1: Marker = mMap.addMarker(newMid1)!!
        // Both new mid markers keep the moved marker's mid tag, so they stay in the same shape's
        // mid list.
        newMarker1.tag = markerTag
        val newMarker2 : Marker = mMap.addMarker(newMid2)!!
        newMarker2.tag = markerTag

        // replacing moved mid marker with two new mid markers
        collection[index] = newMarker1
        // The dragged marker is not removed from the map here; it now lives in the main list.
        collection.add(index + 1, newMarker2)

        // adding user created point to polygon shape
        val dataSet = getPolygonPointsByTag(mainTag)
        // Index + 1 matches the new main marker's position, since main marker k maps to point k.
        dataSet.add(index + 1, marker.position)
        setPolygonPointsByTag(mainTag, dataSet)

        // hiding neighbouring mid markers while the marker is dragged
        onMarkerDown(marker)

        // updating polygon with the new main marker position
        onMainPointMoved(index + 1, marker, CollectionTag(CollectionType.MAIN_MARKERS, markerTag.index))
        // Reported as a selected main marker; the index passed is the shape index from the tag.
        actionsListener?.onMarkerSelectionChange(marker, true, markerTag.index, true)

    }

    // Updated mid points values and visibility
    private fun updateMiddlePoints(mainIndex: Int, mainCollection: MutableList<Marker>, middlPtCollection: MutableList<Marker>) {
        // A shape with no mid markers, such as a single point, has nothing to update.
        if (middlPtCollection.isEmpty())
            return

        // For main marker i, mid i gets the midpoint to vertex i+1 and mid i-1 the midpoint to
        // vertex i-1, both wrapping at the list ends, and then both are shown again. Example: with
        // four vertices and i = 0, mid 0 joins vertices 0 and 1, and mid 3 joins vertices 0 and 3.
        val centerMarker: Marker = mainCollection[mainIndex]
        val beforeMarker: Marker = getMarkerByIndex(mainIndex + 1, mainCollection)
        val afterMarker: Marker = getMarkerByIndex(mainIndex - 1, mainCollection)

        val newMidMarker1 = getMarkerByIndex(mainIndex, middlPtCollection)
        val newMidMarker2 = getMarkerByIndex(mainIndex - 1, middlPtCollection)

        newMidMarker1.position = mCalculationsHelper.calculateMidPoint(centerMarker.position, beforeMarker.position)
        newMidMarker2.position = mCalculationsHelper.calculateMidPoint(centerMarker.position, afterMarker.position)

        newMidMarker1.isVisible = true
        newMidMarker2.isVisible = true
    }

    override fun startEditing() {
        // Snapshots the model's boundary and holes and passes them to mHistory.setOriginal;
        // cancelEditing later restores from mHistory.getDefaultState().
        val originalModel = PolygonHistoryItem(
            (mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates.toMutableList(),
            (mMeasure.mMapModel as PolygonModelInterface).holes.toMutableList()
        )

        mHistory.setOriginal(originalModel)
        // Old markers are taken off the map first, because renderEditorMarkers only empties the
        // lists.
        removeAllEditorMarkers()
        renderEditorMarkers()

        saveState()
        mMeasure.mPolygon?.setClickable(false)
        // Links the measure to this editor; endEditing and cancelEditing set the link back to
        // null.
        mMeasure.setMEditor(this)
    }

    /**
     * Used after points are added, undone or redone, where all markers are rebuilt from the
     * current shape.
     */
    fun invalidateEditorMarkers() {
        removeAllEditorMarkers()
        renderEditorMarkers()
    }

    // renders all edit markers of the measure
    private fun renderEditorMarkers() {
        // The lists are emptied without removing their markers from the map, so callers run
        // removeAllEditorMarkers first.
        boundaryMarkers.clear()
        boundaryMidMarkers.clear()

        holesMarkers.clear()
        holesMidMarkers.clear()

        //measure already on the map; otherwise markers are rendered from the model coordinates
        if (mMeasure.mPolygon != null) {
            // Boundary markers get tag index -1, and each hole's markers get that hole's position
            // in the list.
            mMeasure.mPolygon?.let { polygon ->
                val previewPoints = polygon.points

                renderShapePoints(previewPoints, CollectionTag(CollectionType.MAIN_MARKERS, -1),
                    CollectionTag(CollectionType.MID_MARKERS, -1))


                val previewHoles = polygon.holes
                previewHoles?.forEachIndexed { index, points ->
                    renderShapePoints(points, CollectionTag(CollectionType.MAIN_MARKERS, index),
                        CollectionTag(CollectionType.MID_MARKERS, index))
                }
            }

        }
        else if ((mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates.isNotEmpty()){
            // Without a polygon, markers come from the model's boundary only; holes are not
            // rendered in this case.
            renderShapePoints((mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates,  CollectionTag(CollectionType.MAIN_MARKERS, -1),
            CollectionTag(CollectionType.MID_MARKERS, -1))

        }


    }


    // renders editor markers by boundry coordinates
    private fun renderShapePoints(points: MutableList<LatLng>, tag: CollectionTag, tagMid: CollectionTag) {

        // Main markers are created for every point except the last, which is treated as the
        // closing copy; a single point still gets its marker. A mid marker goes between each point
        // and the next, so mid i sits on the edge from main i onward. Example: [A,B,C,A] gives
        // mains A, B, C and mids AB, BC, CA.
        val mainCollection = getCollectionByTag(tag)
        val midCollection = getCollectionByTag(tagMid)

        //displaying currently saved points as main markers
        points.forEachIndexed { index, point ->
            if (index < if (points.size == 1) points.size else points.size - 1) {
                val newMarker = mMap.addMarker(mRenderingHelper.getMarkerOptions(point, false))!!
                newMarker.tag = tag
                mainCollection.add(newMarker)
            }

            //next point might be data point, or in weird cases a first point of list
            var nextPoint: LatLng? = null

            // The first case covers every consecutive pair, including the edge to the closing
            // copy.
            when{
                //standard mid point scenario
                index + 1 < points.size -> nextPoint = points[index + 1]

                //first & last point connection scenario
                points.size >= 3 && index == points.size -> nextPoint = points[0]

                // weird scenario where loop point is not connected
            }


            if (nextPoint != null) {
                //two main points exists, creating mid point
                val midPoint = mCalculationsHelper.calculateMidPoint(point, nextPoint)

                val newMidMarker = mMap.addMarker(mRenderingHelper.getMarkerOptions(midPoint, true))!!
                newMidMarker.tag = tagMid
                midCollection.add(newMidMarker)
            }

        }

    }

    /**
     * Clears the facade's selection and then takes every boundary and hole marker off the map. The
     * lists keep their entries until renderEditorMarkers empties them.
     */
    private fun removeAllEditorMarkers() {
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
     * Hole lists are created on demand: an index equal to the current count appends one empty list
     * and returns it. Because only one list is appended, an index further past the end throws
     * IndexOutOfBoundsException. Example: with two hole lists, index 2 creates the third, and
     * index 4 fails.
     */
    private fun getCollectionByTag(tag: CollectionTag) : MutableList<Marker> {
        return if (tag.type == CollectionType.MAIN_MARKERS) {
            if (tag.index < 0)
                boundaryMarkers
            else {
                if (holesMarkers.size - 1 < tag.index) {
                    holesMarkers.add(mutableListOf<Marker>())
                    holesMarkers[tag.index]
                } else {
                    holesMarkers[tag.index]
                }
            }
        } else if (tag.type == CollectionType.MID_MARKERS) {
            if (tag.index < 0)
                boundaryMidMarkers
            else {
                if (holesMidMarkers.size - 1 < tag.index) {
                    holesMidMarkers.add(mutableListOf<Marker>())
                    holesMidMarkers[tag.index]
                } else {
                    holesMidMarkers[tag.index]
                }
            }
        } else {
            throw IllegalArgumentException("collection with tag ${tag.type.name} doesn't exist")
        }
    }

    /**
     * Leaves the polygon and the model as they are. It only removes the editor markers, re-enables
     * polygon clicks and detaches the editor.
     */
    override fun endEditing() {
        removeAllEditorMarkers()

        mMeasure.mPolygon?.setClickable(true)
        mMeasure.setMEditor(null)
    }


    override fun movePoint(index: Int, newCoordinates: LatLng) {
    }


    /**
     * Returns the polygon's list for the boundary or for the tagged hole, or a new empty list when
     * there is no polygon. Callers change the list and pass it to setPolygonPointsByTag. A hole
     * index outside the polygon's holes throws.
     */
    private fun getPolygonPointsByTag(tag: CollectionTag) : MutableList<LatLng> {
        return (if (tag.index < 0) {
            val dataSet = mMeasure.mPolygon?.points
            if (dataSet == null) mutableListOf<LatLng>() else dataSet
        } else {
            val dataSet = mMeasure.mPolygon?.holes?.get(tag.index)
            if (dataSet == null) mutableListOf<LatLng>() else dataSet
        })
    }

    /**
     * Writes the same list to both the polygon and the model so they stay in step; the polygon
     * must be rendered, since it is read with !!.
     */
    private fun setPolygonPointsByTag(tag: CollectionTag, dataSet: MutableList<LatLng>) {
        if (tag.index < 0) {
            mMeasure.mPolygon!!.points = dataSet
            (mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates = dataSet
        } else {
            val targetHole = mMeasure.mPolygon!!.holes
            targetHole[tag.index] = dataSet

            mMeasure.mPolygon!!.holes = targetHole
            (mMeasure.mMapModel as PolygonModelInterface).holes[tag.index] = dataSet
        }
    }


    override fun removePointAtIndex(index: Int) {
    }

    /**
     * Restores the original snapshot to both the polygon and the model. An empty original boundary
     * means there was no shape when editing began, so the polygon is removed from the map instead.
     */
    override fun cancelEditing() {
        removeAllEditorMarkers()

        val originalData = mHistory.getDefaultState()
        if (originalData != null) {
            if (originalData.boundry.isEmpty()) {
                mMeasure.removeFromMap()

            } else {
                mMeasure.mPolygon?.points = originalData.boundry
                mMeasure.mPolygon?.holes = originalData.holes
            }
            (mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates = originalData.boundry
            (mMeasure.mMapModel as PolygonModelInterface).holes = originalData.holes
        }

        mMeasure.mPolygon?.setClickable(true)
        mMeasure.setMEditor(null)

    }

    /**
     * Steps back one history state. An empty boundary there means the shape had no points yet, so
     * the polygon is removed from the map. Markers are rebuilt even when nothing was undone.
     */
    override fun undo() {
        val previousState = mHistory.undo()
        if (previousState != null) {
            if (previousState.boundry.isEmpty()) {
                mMeasure.removeFromMap()

            } else {
                mMeasure.mPolygon?.points = previousState.boundry
                mMeasure.mPolygon?.holes = previousState.holes
            }
            (mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates = previousState.boundry
            (mMeasure.mMapModel as PolygonModelInterface).holes = previousState.holes

        }

        invalidateEditorMarkers()

    }

    /**
     * Applies the next history state. The ?. calls skip polygon updates while the polygon is off
     * the map, and the render below then draws it from the model that was just set.
     */
    override fun redo() {
        val nextState = mHistory.redo()
        if (nextState != null) {
            mMeasure.mPolygon?.points = nextState.boundry
            mMeasure.mPolygon?.holes = nextState.holes

            (mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates = nextState.boundry
            (mMeasure.mMapModel as PolygonModelInterface).holes = nextState.holes

            // A polygon removed by undo is drawn again from the model.
            if (!mMeasure.isRendered && nextState.boundry.isNotEmpty()) {
                mMeasure.render(mMap, true)
                mMeasure.mPolygon?.setClickable(false)
            }

        }

        invalidateEditorMarkers()

    }

    /**
     * Records the polygon's current boundary and holes as a new history entry, using empty lists
     * when nothing is rendered, and points the model at the same lists so the model and the
     * polygon agree.
     */
    fun saveState() {
        val newState = PolygonHistoryItem(
            mMeasure.mPolygon?.points ?: mutableListOf(),
            mMeasure.mPolygon?.holes ?: mutableListOf()
        )
        mHistory.addToHistory(newState)

        (mMeasure.mMapModel as PolygonModelInterface).boundryCoordinates = newState.boundry
        (mMeasure.mMapModel as PolygonModelInterface).holes = newState.holes
    }


    override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {
        // Markers without a CollectionTag are skipped, because the cast below would fail on them.
        if (marker.tag == null)
            return;

        val markerTag = marker.tag as CollectionTag

        if (selected) {
            // A selected marker shows the selected icon anchored at its top centre; a deselected
            // marker returns to its type's icon, centred on its position.
            marker.setAnchor(0.5f, 0f)
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))

        } else {
            when (markerTag.type) {
                CollectionType.MAIN_MARKERS -> marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                CollectionType.MID_MARKERS -> marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid))
                else -> throw IllegalStateException("SHIT")
            }
            marker.setAnchor(0.5f, 0.5f)
        }

        actionsListener?.onMarkerSelectionChange(marker, markerTag.type == CollectionType.MAIN_MARKERS, markerTag.index, selected)
    }



    // returns marker at index from marker collection
    // if outside collection goes to first or last element accordingly
    fun getMarkerByIndex(index: Int, markers: MutableList<Marker>) : Marker{
        // Wraps any negative index to the last marker and any index at or past the size to the
        // first, which covers the neighbours of the ring's ends. Example: with 4 markers, index -1
        // gives marker 3 and index 4 gives marker 0. An empty list throws.
        return when {
            index < 0 -> markers[markers.size - 1]
            index >= markers.size -> markers[0]
            else -> markers[index]
        }

    }


    /**
     * Walks the shape in ring order, alternating vertex and edge: main i goes to mid i, and mid i
     * goes to main i+1, wrapping from the last mid to main 0. Does nothing when there is no
     * selection, or when a main marker's shape has no mid markers.
     */
    fun selectNextMarker() {
        val selected : Marker? = mMarkerMovingFacade.selectedMarker
        if (selected == null)
            return

        val selectedTag = (selected.tag as CollectionTag)
        val currentCollection = getCollectionByTag(selectedTag)

        if (selectedTag.type == CollectionType.MAIN_MARKERS) {
            val nextMidCollection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, selectedTag.index))
            if (nextMidCollection.isEmpty())
                return
            val newSelected = getMarkerByIndex(currentCollection.indexOf(selected), nextMidCollection)

            mMarkerMovingFacade.onMarkerSelectionForce(newSelected, true)
        }
        else {
            val nextMainCollection = getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS, selectedTag.index))
            val newSelected = getMarkerByIndex(currentCollection.indexOf(selected) + 1, nextMainCollection)

            mMarkerMovingFacade.onMarkerSelectionForce(newSelected, true)
        }

    }

    /**
     * Reverses selectNextMarker: main i goes to mid i-1, wrapping to the last mid for main 0, and
     * mid i goes to main i.
     */
    fun selectPreviousMarker() {
        val selected : Marker? = mMarkerMovingFacade.selectedMarker
        if (selected == null)
            return

        val selectedTag = (selected.tag as CollectionTag)

        val currentCollection = getCollectionByTag(selectedTag)

        if (selectedTag.type == CollectionType.MAIN_MARKERS) {
            val nextMidCollection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, selectedTag.index))
            if (nextMidCollection.isEmpty())
                return
            val newSelected = getMarkerByIndex(currentCollection.indexOf(selected) - 1, nextMidCollection)

            mMarkerMovingFacade.onMarkerSelectionForce(newSelected, true)
        }
        else {
            val nextMainCollection = getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS, selectedTag.index))
            val newSelected = getMarkerByIndex(currentCollection.indexOf(selected), nextMainCollection)

            mMarkerMovingFacade.onMarkerSelectionForce(newSelected, true)
        }

    }


    /**
     * Deletes the selected main marker and its polygon point; a selected mid marker is left alone.
     * Example: with mains [A,B,C,D] and mids [AB,BC,CD,DA], removing B drops mid BC and then moves
     * mid AB to the midpoint of A and C, giving mids [AC,CD,DA].
     */
    fun removeSelectedPoint() {
        val selected : Marker? = mMarkerMovingFacade.selectedMarker
        if (selected == null)
            return

        val markerTag = (selected.tag as CollectionTag)
        if (markerTag.type == CollectionType.MID_MARKERS)
            return


        val collection = getCollectionByTag(markerTag)
        val index = collection.indexOf(selected)

        val mCollection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, markerTag.index))

        // The marker is deselected while it is still tagged and on the map, before it is removed.
        mMarkerMovingFacade.onMarkerSelectionForce(selected, false)
        collection.removeAt(index).remove()

        if (index < mCollection.size)
            // The mid at the same index is the edge leaving the removed vertex; a shape without
            // mid markers skips this step.
            mCollection.removeAt(index).remove()


        //updating polygon dataset
        val dataSet = getPolygonPointsByTag(markerTag)

        if (dataSet.size > 0) {
            dataSet.removeAt(index)
            // Removing point 0 leaves the old closing copy at the end, so it is replaced with the
            // new first point. Example: [A,B,C,D,A] minus index 0 is [B,C,D,A], which becomes
            // [B,C,D,B].
            if (index == 0 && dataSet.size > 1)
                dataSet.set(dataSet.size - 1, dataSet[0])

            setPolygonPointsByTag(markerTag, dataSet)
        }
        if (mCollection.size > 0) {
            //preparing middle marker for recalculation for a new place
            val mMarkerAtPlace = getMarkerByIndex(index - 1, mCollection)
            val mMarkerBefore = getMarkerByIndex(index - 1, collection)
            val mMarkerAfter = getMarkerByIndex(index, collection)

            val newCoordinates = mCalculationsHelper.calculateMidPoint(
                mMarkerBefore.position,
                mMarkerAfter.position
            )

            mMarkerAtPlace.position = newCoordinates
            mMarkerAtPlace.tag = CollectionTag(CollectionType.MID_MARKERS, markerTag.index)
        }

        // With fewer than two vertices no edge is left, so all mid markers of this shape are
        // removed.
        if (collection.size < 2) {
            mRenderingHelper.removeCollectionEditMarkers(mCollection)
            mCollection.clear()
        }

        saveState()

    }
    /**
     * Splits the selected mid marker's edge at its current position without a drag.
     * onMidPointMoved makes it a main marker. onMarkerUp, which now sees the main tag, repositions
     * and shows the new mid markers, restores the fill and saves a history state.
     */
    fun convertSelectedMidMarkerToMainMarker() {
        val selected : Marker? = mMarkerMovingFacade.selectedMarker
        if (selected == null)
            return

        val markerTag = (selected.tag as CollectionTag)
        if (markerTag.type == CollectionType.MAIN_MARKERS)
            return

        val collection = getCollectionByTag(markerTag)
        onMidPointMoved(collection, collection.indexOf(selected), selected, markerTag)
        onMarkerUp(selected, true)

    }

    fun getSelectedMarkerLocation() : LatLng? {
        val selected : Marker? = mMarkerMovingFacade.selectedMarker
        return selected?.position
    }

    /**
     * Moves the selected marker only when the target is more than 0.001 metres away, as measured
     * by SphericalUtil. It then replays a drag move and a drag end so the polygon, the mid markers
     * and the history follow; a selected mid marker becomes a vertex this way.
     */
    fun moveSelectedMarkerToLocation(destination : LatLng) {
        val selected : Marker? = mMarkerMovingFacade.selectedMarker
        if (selected != null) {
            if (SphericalUtil.computeDistanceBetween(selected.position, destination) > 0.001) {
                selected.position = destination

                onMarkerMoved(selected)
                onMarkerUp(selected, true)
            }
        }

    }

    /**
     * Callbacks sent by this editor; onShapeChanged follows point additions and marker moves.
     */
    interface OnEditorActionsListener {

        fun onMarkerMoved(marker: Marker, mainMarker: Boolean, collectionIndex: Int)

        fun onMarkerSelectionChange(marker: Marker, mainMarker: Boolean, collectionIndex: Int, selected:Boolean)

        fun onShapeChanged()
    }

    /**
     * Returns a new list of every editor marker: boundary mains, boundary mids, then each hole's
     * mains and then each hole's mids.
     */
    override fun getMarkers(): MutableList<Marker> {
        val allMarkers = mutableListOf<Marker>()

        allMarkers.addAll(boundaryMarkers)
        allMarkers.addAll(boundaryMidMarkers)
        holesMarkers.forEach {
            allMarkers.addAll(it)
        }

        holesMidMarkers.forEach {
            allMarkers.addAll(it)
        }

        return allMarkers
    }
}
