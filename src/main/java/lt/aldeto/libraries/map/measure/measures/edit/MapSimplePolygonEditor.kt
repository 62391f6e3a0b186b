/*
 * Lets the user edit a polygon measure on a Google map by tapping to add vertices and dragging
 * markers, while keeping the editor markers, the map polygon, the measure's model and an undo
 * history in step. Each vertex of the outer boundary or of a hole gets a main marker, and each
 * edge gets a mid marker at its midpoint; every marker carries a CollectionTag that routes it to
 * the matching list. Drag, press, release and selection callbacks arrive from MarkerMovingFacade,
 * and the first drag of a mid marker promotes it to a vertex, splitting its edge in two.
 * Structural changes rewrite the polygon and then rebuild all markers from it, and saveState
 * snapshots the polygon into history and copies it back into the model. startEditing builds the
 * markers and records a first snapshot; endEditing or cancelEditing removes the markers and makes
 * the polygon clickable again.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import lt.aldeto.libraries.map.R
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.measures.edit.history.PolygonHistoryItem
import lt.aldeto.libraries.map.measure.models.PolygonModelInterface
import lt.aldeto.libraries.map.utils.CalculationsHelper
import lt.aldeto.libraries.map.utils.RenderingHelper

class MapSimplePolygonEditor(
    measure: PolygonMeasure,
    map: GoogleMap,
    markerMovingFacade: MarkerMovingFacade
) : BaseMapMeasureEditor<PolygonMeasure, PolygonHistoryItem>(measure, map, markerMovingFacade),
    MarkerMovingFacade.OnMarkerMovedListener, MarkerMovingFacade.OnMarkerSelectedListener {

    /**
     * Optional receiver of move, selection and shape-change events; every call on it is null-safe,
     * so editing works without one.
     */
    var actionsListener: OnEditorActionsListener? = null

    /**
     * Main markers of the outer boundary, one per distinct vertex, in the polygon's point order.
     */
    var boundaryMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Mid marker i sits on the edge between boundary main marker i and main marker i+1, and the
     * last one sits on the edge that wraps back to marker 0.
     */
    var boundaryMidMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Per-hole main marker lists, indexed by the hole index stored in each marker's CollectionTag.
     */
    var holesMarkers: MutableList<MutableList<Marker>> = mutableListOf()
    var holesMidMarkers: MutableList<MutableList<Marker>> = mutableListOf()

    var mCalculationsHelper = CalculationsHelper()
    var mRenderingHelper = RenderingHelper()

    /**
     * Only gates taps in onMapClicked; dragging, removing and promoting markers still work when
     * this is false.
     */
    var allowNewPoints = true

    /**
     * Decides where map taps go: index -1 extends the outer boundary, and an index of 0 or more
     * adds to that hole.
     */
    private var drawingTag: CollectionTag = CollectionTag(CollectionType.MAIN_MARKERS, -1)

    /**
     * Registers this editor with the facade so it receives marker move, press, release and
     * selection callbacks.
     */
    init {
        markerMovingFacade.setOnMarkerMovedListener(this)
        markerMovingFacade.setOnMarkerSelectedListener(this)
    }

    /**
     * Sends later taps back to the outer boundary.
     */
    fun areaDrawing() {
        this.drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, -1)
    }

    /**
     * Points later taps at a new hole whose index equals the current hole count; for example, with
     * 2 holes, taps go to hole 2. Does nothing before the polygon is rendered.
     */
    fun addHole() {
        if (mMeasure.isRendered()) {
            drawingTag = CollectionTag(CollectionType.MAIN_MARKERS, mMeasure.mPolygon!!.holes.size)
        }
    }

    /**
     * A tap while a marker is selected only clears the selection, so a tap meant to deselect never
     * adds a point.
     */
    fun onMapClicked(coordinates: LatLng) {
        if (mMarkerMovingFacade.isMarkerSelected()) {
            mMarkerMovingFacade.deselectSelectedMarker()
        } else if (allowNewPoints) {
            if (drawingTag.index < 0) {
                addPoint(coordinates)
            } else {
                addHolePoint(coordinates, drawingTag.index)
            }
        }
    }

    /**
     * The first point creates and renders the polygon with a single boundary marker. Later points
     * are inserted at position 1 of the polygon's points, so [A,B,A] becomes [A,C,B,A], and then
     * all markers are rebuilt. saveState afterwards overwrites the model with the polygon's
     * points.
     */
    override fun addPoint(coordinates: LatLng) {

        if (!mMeasure.isRendered()) {
            (mMeasure.mMapModel as PolygonModelInterface).getBoundryCoordinates().add(coordinates)
            mMeasure.render(mMap, true);

            // The polygon stays non-clickable while editing, so taps on it reach onMapClicked.
            mMeasure.mPolygon?.isClickable = false

            val marker = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!
            marker.tag = CollectionTag(CollectionType.MAIN_MARKERS, -1)

            boundaryMarkers.add(marker)
        } else {
            (mMeasure.mMapModel as PolygonModelInterface).getBoundryCoordinates().add(coordinates);
            // The points list is edited and then assigned back, because the map polygon only
            // changes through the setter.
            val pts = mMeasure.mPolygon!!.points
            pts.add(1, coordinates)
            mMeasure.mPolygon!!.points = pts

            invalidateEditorMarkers()
        }
        saveState()
        actionsListener?.onShapeChanged()
    }

    /**
     * Adds a tap to a hole. The first tap creates the hole only in the model and marker lists. The
     * second tap copies the model hole, with both points, into the polygon. Later taps append to
     * both. Does nothing before the polygon is rendered.
     */
    fun addHolePoint(coordinates: LatLng, holeIndex: Int) {
        if (mMeasure.isRendered()) {
            // True when the model has no hole at holeIndex yet, i.e. this is the hole's first
            // point.
            if ((mMeasure.mMapModel as PolygonModelInterface).getHoles().size - 1 < holeIndex) {
                val coords = mutableListOf(coordinates)
                (mMeasure.mMapModel as PolygonModelInterface).getHoles().add(coords)

                val marker = mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!
                marker.tag = CollectionTag(CollectionType.MAIN_MARKERS, holeIndex)

                holesMarkers.add(mutableListOf())
                holesMidMarkers.add(mutableListOf())

                // Uses drawingTag rather than holeIndex to find the list; onMapClicked passes
                // drawingTag.index as holeIndex, so both name the same hole.
                getCollectionByTag(drawingTag).add(marker)
            } else {
                // The model already has this hole but the polygon does not, so the hole is
                // attached to the polygon here.
                if (mMeasure.mPolygon!!.holes.size - 1 < holeIndex) {
                    val coords = (mMeasure.mMapModel as PolygonModelInterface).getHoles()[holeIndex]
                    coords.add(coordinates)

                    val holes = mMeasure.mPolygon!!.holes
                    holes.add(coords)

                    mMeasure.mPolygon!!.holes = holes
                } else {
                    (mMeasure.mMapModel as PolygonModelInterface).getHoles()[holeIndex].add(coordinates)
                    val holes = mMeasure.mPolygon!!.holes
                    holes[holeIndex].add(coordinates)
                    mMeasure.mPolygon!!.holes = holes
                }
            }
            invalidateEditorMarkers()
            // History is saved only once the hole exists on the polygon. For a new hole 0, the
            // first tap leaves the polygon with 0 holes and saves nothing; the second tap attaches
            // the hole and saves.
            if (holeIndex < mMeasure.mPolygon!!.holes.size) saveState()
            actionsListener?.onShapeChanged()
        }
    }

    override fun movePoint(index: Int, newCoordinates: LatLng) {
    }

    override fun removePointAtIndex(index: Int) {
    }

    /**
     * Dispatches a drag by the marker's tag. The local tag is read before onMidPointMoved replaces
     * marker.tag, so the first move of a mid marker promotes it, and later moves of the same
     * marker take the main-marker path.
     */
    override fun onMarkerMoved(marker: Marker) {
        val tag = marker.tag as CollectionTag
        val targetCollection = getCollectionByTag(tag)
        val targetIndex = targetCollection.indexOf(marker)
        // Markers not found in their tagged list are ignored.
        if (targetIndex < 0) return

        if (tag.type == CollectionType.MAIN_MARKERS) {
            onMainPointMoved(targetIndex, marker, tag)
        }

        if (tag.type == CollectionType.MID_MARKERS) {
            onMidPointMoved(targetCollection, targetIndex, marker, tag)
        }

        // Passes the hole index of the moved marker, or -1 for the outer boundary.
        actionsListener?.onMarkerMoved(marker, tag.type == CollectionType.MAIN_MARKERS, tag.index)
        actionsListener?.onShapeChanged()
    }

    /**
     * On press of an outer-boundary vertex, hides the mid markers on its two edges and the fill
     * while it is dragged. For vertex 0 of three, mids 0 and 2 are hidden, because
     * getMarkerByIndex wraps -1 to the last. Hole vertices are not affected.
     */
    override fun onMarkerDown(marker: Marker) {
        val markerTag = marker.tag as CollectionTag
        val targetIndex = getCollectionByTag(markerTag).indexOf(marker)
        if (markerTag.index < 0 && markerTag.type == CollectionType.MAIN_MARKERS && targetIndex >= 0) {
            val middlePointsCollection =
                getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, markerTag.index))
            if (!middlePointsCollection.isEmpty()) {
                getMarkerByIndex(targetIndex, middlePointsCollection).isVisible = false
                getMarkerByIndex(targetIndex - 1, middlePointsCollection).isVisible = false
            }
            mMeasure.hideFill()
        }
    }

    /**
     * Counterpart of onMarkerDown for outer-boundary vertices: it re-places and shows the two
     * adjacent mid markers and restores the fill. A history entry is recorded only when the marker
     * actually moved.
     */
    override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
        val markerTag = marker.tag as CollectionTag
        val targetCollection = getCollectionByTag(markerTag)
        val targetIndex = targetCollection.indexOf(marker)
        if (markerTag.index < 0 && markerTag.type == CollectionType.MAIN_MARKERS && targetIndex >= 0) {
            val middlePointsCollection =
                getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, markerTag.index))
            updateMiddlePoints(targetIndex, targetCollection, middlePointsCollection)

            mMeasure.showFill()
            if (positionChanged) {
                saveState()
            }
        }
    }

    /**
     * Writes the dragged vertex into the polygon. Index 0 also overwrites the last point, which
     * the code keeps as a copy of the first: [A,B,C,A] with A dragged to A' becomes [A',B,C,A'].
     */
    private fun onMainPointMoved(index: Int, marker: Marker, tag: CollectionTag) {
        val points = getPolygonPointsByTag(tag)
        val coords = marker.position
        if (0 == index) {
            points[points.size - 1] = coords
        }

        points[index] = coords
        setPolygonPointsByTag(tag, points)
    }

    /**
     * Promotes mid marker i, which lies between main i and main i+1, into a vertex at main index
     * i+1, and splits its edge with two new mid markers. Example: mains [P0,P1,P2] and mids
     * [M0,M1,M2]; dragging M1 gives mains [P0,P1,M1,P2] and mids [M0,m1,m2,M2], where m1 lies
     * between P1 and M1 and m2 between M1 and P2.
     */
    private fun onMidPointMoved(
        collection: MutableList<Marker>,
        index: Int,
        marker: Marker,
        tag: CollectionTag
    ) {

        val targetCollection = CollectionTag(CollectionType.MAIN_MARKERS, tag.index)
        val mainMarkersCollection = getCollectionByTag(targetCollection)

        // The same marker object is kept and only retagged, so the drag in progress continues on
        // it as a vertex.
        marker.tag = targetCollection
        mainMarkersCollection.add(index + 1, marker)

        // getMarkerByIndex wraps index+2 past the end to marker 0, which covers promoting the
        // closing edge's mid marker.
        val markerAhead = getMarkerByIndex(index + 2, mainMarkersCollection)
        val markerBehind = getMarkerByIndex(index, mainMarkersCollection)

        val opt1 = mRenderingHelper.getMarkerOptions(
            mCalculationsHelper.calculateMidPoint(
                marker.position,
                markerBehind.position
            ), true
        )
        val opt2 = mRenderingHelper.getMarkerOptions(
            mCalculationsHelper.calculateMidPoint(
                marker.position,
                markerAhead.position
            ), true
        )

        val m1 = mMap.addMarker(opt1)!!
        m1.tag = tag
        val m2 = mMap.addMarker(opt2)!!
        m2.tag = tag

        // The promoted marker's slot is replaced by m1 rather than removed, because the marker
        // itself now lives in the main list.
        collection[index] = m1
        collection.add(index + 1, m2)

        val pts = getPolygonPointsByTag(targetCollection)
        pts.add(index + 1, marker.position)
        setPolygonPointsByTag(targetCollection, pts)

        // Run as if the new vertex had just been pressed, so the two new mids and the fill hide
        // during the drag.
        onMarkerDown(marker)
        onMainPointMoved(index + 1, marker, CollectionTag(CollectionType.MAIN_MARKERS, tag.index))

        actionsListener?.onMarkerSelectionChange(marker, true, tag.index, true)
    }

    /**
     * Re-places mid mainIndex (edge to the next vertex) and mid mainIndex-1 (edge to the previous
     * vertex, wrapping to the last) and makes both visible. For vertex 0 of three, mid 0 spans
     * vertices 0–1 and mid 2 spans vertices 0–2.
     */
    private fun updateMiddlePoints(
        mainIndex: Int,
        mainCollection: MutableList<Marker>,
        middlPtCollection: MutableList<Marker>
    ) {
        if (middlPtCollection.isEmpty()) return
        val targetMarker = mainCollection[mainIndex]
        val neighbourForward = getMarkerByIndex(mainIndex + 1, mainCollection)
        val neighbourBackward = getMarkerByIndex(mainIndex - 1, mainCollection)

        val midAfter = getMarkerByIndex(mainIndex, middlPtCollection)
        val midBefore = getMarkerByIndex(mainIndex - 1, middlPtCollection)

        midAfter.position = mCalculationsHelper.calculateMidPoint(
            targetMarker.position,
            neighbourForward.position
        )
        midBefore.position = mCalculationsHelper.calculateMidPoint(
            targetMarker.position,
            neighbourBackward.position
        )

        midAfter.isVisible = true
        midBefore.isVisible = true

    }

    /**
     * Rebuilds the markers from the current polygon, records a history entry, and attaches itself
     * to the measure as its editor.
     */
    override fun startEditing() {
        removeAllEditorMarkers()
        renderEditorMarkers()

        saveState()

        mMeasure.mPolygon?.isClickable = false
        mMeasure.setMEditor(this)
    }

    /**
     * Full rebuild used after any change to the number of points or holes, since index-aligned
     * marker lists cannot be patched piecemeal.
     */
    fun invalidateEditorMarkers() {
        removeAllEditorMarkers()
        renderEditorMarkers()
    }

    /**
     * Only clears the lists, so removeAllEditorMarkers must run first or the old markers would
     * stay on the map with no reference kept.
     */
    private fun renderEditorMarkers() {
        boundaryMarkers.clear()
        boundaryMidMarkers.clear()
        holesMarkers.clear()
        holesMidMarkers.clear()

        mMeasure.mPolygon?.let {
            renderShapePoints(
                it.points,
                CollectionTag(CollectionType.MAIN_MARKERS, -1),
                CollectionTag(CollectionType.MID_MARKERS, -1)
            )

            for ((i, holePoints) in it.holes.withIndex()) {
                renderShapePoints(
                    holePoints,
                    CollectionTag(CollectionType.MAIN_MARKERS, i),
                    CollectionTag(CollectionType.MID_MARKERS, i)
                )
            }
        }
    }

    /**
     * Creates a main marker for every point except the last, which the code treats as the closing
     * copy of the first, plus a mid marker toward the following point. The ring [A,B,C,A] yields
     * mains A,B,C and mids A–B, B–C, C–A, so both lists have equal size.
     */
    private fun renderShapePoints(
        points: List<LatLng>,
        tag: CollectionTag,
        tagMid: CollectionTag
    ) {
        val mainMarkersCollection = getCollectionByTag(tag)
        val midMarkersCollection = getCollectionByTag(tagMid)

        for ((i, p) in points.withIndex()) {
            val current = p

            if (i < points.size - 1) {

                val markerMainCurr = mMap.addMarker(mRenderingHelper.getMarkerOptions(current,false))!!
                markerMainCurr.tag = tag
                mainMarkersCollection.add(markerMainCurr)

                var ahead: LatLng? = null
                if (i + 1 < points.size) {
                    ahead = points[i + 1]
                } else if (points.size >= 3 && i == points.size) {
                    ahead = points[0]
                }

                if (ahead != null) {
                    // Mid markers use getMarkerOptions with true, which is how
                    // onMarkerSelectionChanged's icons and the list routing tell them apart from
                    // vertices.
                    val markerMid = mMap.addMarker(mRenderingHelper.getMarkerOptions(
                        mCalculationsHelper.calculateMidPoint(
                            current, ahead
                        ),
                        true
                    ))!!
                    markerMid.tag = tagMid
                    midMarkersCollection.add(markerMid)
                }
            }
        }
    }

    /**
     * Takes the markers off the map but leaves the lists filled; renderEditorMarkers clears them.
     * The selection is cleared first, so the facade keeps no selection on a removed marker.
     */
    private fun removeAllEditorMarkers() {
        mMarkerMovingFacade.deselectSelectedMarker()

        mRenderingHelper.removeCollectionEditMarkers(boundaryMarkers)
        mRenderingHelper.removeCollectionEditMarkers(boundaryMidMarkers)

        for (markers in holesMarkers) {
            mRenderingHelper.removeCollectionEditMarkers(markers)
        }
        for (markers in holesMidMarkers) {
            mRenderingHelper.removeCollectionEditMarkers(markers)
        }
    }

    /**
     * Index -1 maps to the boundary lists, and 0 or more maps to that hole's list; a hole index
     * beyond the lists throws from the list access.
     */
    private fun getCollectionByTag(tag: CollectionTag): MutableList<Marker> {
        return if (tag.type == CollectionType.MAIN_MARKERS) {
            if (tag.index < 0) {
                boundaryMarkers
            } else {
                holesMarkers[tag.index]
            }
        } else if (tag.type == CollectionType.MID_MARKERS) {
            if (tag.index < 0) {
                boundaryMidMarkers
            } else {
                holesMidMarkers[tag.index]
            }
        } else {
            throw IllegalArgumentException("collection with tag ${tag.type.name} doesn't exist")
        }
    }

    /**
     * Finishes an edit session and keeps the current shape.
     */
    override fun endEditing() {
        removeAllEditorMarkers()

        mMeasure.mPolygon?.isClickable = true

        mMeasure.setMEditor(null)
    }

    /**
     * Returns an empty list when there is no polygon, so callers see no points instead of failing.
     */
    private fun getPolygonPointsByTag(tag: CollectionTag): MutableList<LatLng> {
        return if (tag.index < 0) {
            mMeasure.mPolygon?.points ?: mutableListOf()
        } else {
            mMeasure.mPolygon?.holes?.get(tag.index) ?: mutableListOf()
        }
    }

    /**
     * Requires a polygon. A hole is changed by writing the whole holes list back.
     */
    private fun setPolygonPointsByTag(tag: CollectionTag, dataSet: List<LatLng>) {
        if (tag.index < 0) {
            mMeasure.mPolygon!!.points = dataSet
        } else {
            val holes = mMeasure.mPolygon!!.holes
            holes[tag.index] = dataSet
            mMeasure.mPolygon!!.holes = holes
        }
    }

    /**
     * Reverts to the history's default state. If its boundary is empty, the measure is removed
     * from the map; otherwise the polygon's points and holes are restored. Then editing ends as in
     * endEditing.
     */
    override fun cancelEditing() {
        removeAllEditorMarkers()

        getMHistory().getDefaultState()?.let {
            if (it.boundry.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon?.points = it.boundry
                mMeasure.mPolygon?.holes = it.holes
            }
        }

        mMeasure.mPolygon?.isClickable = true
        mMeasure.setMEditor(null)
    }

    /**
     * A restored state with an empty boundary removes the measure from the map. Markers are
     * rebuilt either way.
     */
    override fun undo() {
        getMHistory().undo()?.let {
            if (it.boundry.isEmpty()) {
                mMeasure.removeFromMap()
            } else {
                mMeasure.mPolygon?.points = it.boundry
                mMeasure.mPolygon?.holes = it.holes
            }
        }

        invalidateEditorMarkers()
    }

    /**
     * Unlike undo, an empty boundary here is applied as is rather than removing the measure.
     */
    override fun redo() {
        getMHistory().redo()?.let {
            mMeasure.mPolygon?.points = it.boundry
            mMeasure.mPolygon?.holes = it.holes
        }

        invalidateEditorMarkers()
    }

    /**
     * Snapshots the polygon's boundary and holes, empty when there is no polygon, pushes the
     * snapshot to history, and writes the same lists into the model so it follows the polygon.
     */
    fun saveState() {
        val points = mMeasure.mPolygon?.points ?: mutableListOf()
        val holes = mMeasure.mPolygon?.holes ?: mutableListOf()

        val historyUnit = PolygonHistoryItem(points, holes)

        getMHistory().addToHistory(historyUnit)

        historyUnit.let {
            (mMeasure.mMapModel as PolygonModelInterface).setBoundryCoordinates(it.boundry)

            (mMeasure.mMapModel as PolygonModelInterface).setHoles(it.holes)
        }
    }

    /**
     * Swaps icon and anchor on selection. A selected marker uses the selected icon anchored at its
     * top centre, so the icon sits below the point. Deselection restores the vertex or mid icon
     * with a centred anchor. The listener is then told the marker's type and collection index.
     */
    override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {
        when ((marker.tag as CollectionTag).type) {
            CollectionType.MAIN_MARKERS -> {
                if (selected) {
                    marker.setAnchor(0.5f, 0.0f)
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                    marker.setAnchor(0.5f, 0.5f)
                }
            }
            CollectionType.MID_MARKERS -> {
                if (selected) {
                    marker.setAnchor(0.5f, 0.0f)
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid))
                    marker.setAnchor(0.5f, 0.5f)
                }
            }
            else -> {
                error("SHIT")
            }
        }
        actionsListener?.onMarkerSelectionChange(marker, (marker.tag as CollectionTag).type == CollectionType.MAIN_MARKERS, (marker.tag as CollectionTag).index, selected)
    }

    /**
     * Wraps by one step only: with 3 markers, index 3 or 5 gives marker 0, and -1 or -4 gives
     * marker 2. An empty list throws, so callers check emptiness first.
     */
    fun getMarkerByIndex(index: Int, markers: List<Marker>): Marker {
        return if (index in 0 until markers.size) {
            markers[index]
        } else {
            if (index >= markers.size) {
                markers[0]
            } else {
                markers[markers.size - 1]
            }
        }
    }

    /**
     * Walks forward around the ring, alternating types: vertex i selects mid i, and mid i selects
     * vertex i+1 (wrapping to 0). Does nothing with no selection, or from a vertex when there are
     * no mid markers.
     */
    fun selectNextMarker() {
        val currentSelected = mMarkerMovingFacade.getSelectedMarker()
        if (null == currentSelected) return

        val markerTag = currentSelected.tag as CollectionTag
        val thisMarkerCollection = getCollectionByTag(markerTag)
        if (markerTag.type == CollectionType.MAIN_MARKERS) {
            val nextMarkerCollection = getCollectionByTag(
                CollectionTag(
                    CollectionType.MID_MARKERS,
                    markerTag.index
                )
            )
            if (nextMarkerCollection.isEmpty()) return
            val nextMarker = getMarkerByIndex(
                thisMarkerCollection.indexOf(currentSelected),
                nextMarkerCollection
            )

            mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true)
        } else {
            val nextMarkerCollection =
                getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS, markerTag.index))
            val nextMarker = getMarkerByIndex(
                thisMarkerCollection.indexOf(currentSelected) + 1,
                nextMarkerCollection
            )

            mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true)
        }
    }

    /**
     * Mirror of selectNextMarker: vertex i selects mid i-1 (wrapping to the last), and mid i
     * selects vertex i.
     */
    fun selectPreviousMarker() {

        val currentSelected = mMarkerMovingFacade.getSelectedMarker()
        if (null == currentSelected) return

        val markerTag = currentSelected.tag as CollectionTag
        val thisMarkerCollection = getCollectionByTag(markerTag)
        if (markerTag.type == CollectionType.MAIN_MARKERS) {
            val nextMarkerCollection = getCollectionByTag(
                CollectionTag(
                    CollectionType.MID_MARKERS,
                    markerTag.index
                )
            )
            if (nextMarkerCollection.isEmpty()) return
            val nextMarker = getMarkerByIndex(
                thisMarkerCollection.indexOf(currentSelected) - 1,
                nextMarkerCollection
            )

            mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true)
        } else {
            val nextMarkerCollection =
                getCollectionByTag(CollectionTag(CollectionType.MAIN_MARKERS, markerTag.index))

            val nextMarker = getMarkerByIndex(
                thisMarkerCollection.indexOf(currentSelected),
                nextMarkerCollection
            )

            mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true)
        }
    }

    /**
     * Deletes the selected vertex together with the mid marker on its following edge. A selected
     * mid marker is ignored.
     */
    fun removeSelectedPoint() {
        val currentSelected = mMarkerMovingFacade.getSelectedMarker()
        if (null == currentSelected) return
        val markerTag = currentSelected.tag as CollectionTag
        if (markerTag.type == CollectionType.MID_MARKERS) return

        val targetMainCollection = getCollectionByTag(markerTag)
        val targetIndex = targetMainCollection.indexOf(currentSelected)

        val targetMidCollection =
            getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS, markerTag.index))

        // The marker is deselected before removal, so selection callbacks still see a marker that
        // exists.
        mMarkerMovingFacade.onMarkerSelectionForce(currentSelected, false)

        targetMainCollection.removeAt(targetIndex).remove()
        if (targetIndex < targetMidCollection.size) {
            targetMidCollection.removeAt(targetIndex).remove()
        }

        val points = getPolygonPointsByTag(markerTag)
        if (points.size > 0) {
            points.removeAt(targetIndex)
            // Removing the first vertex also moves the closing copy: [A,B,C,A] becomes [B,C,A],
            // then [B,C,B].
            if (targetIndex == 0 && points.size > 1) {
                points[points.size - 1] = points[0]
            }
            setPolygonPointsByTag(markerTag, points)
        }

        // The mid before the removed vertex now spans its two former neighbours: mains [A,B,C]
        // with B removed leave mids [A–B, C–A], and the first one is moved to the midpoint of A
        // and C.
        if (targetMidCollection.size > 0) {
            val targetMarker = getMarkerByIndex(targetIndex - 1, targetMidCollection)
            val markerL = getMarkerByIndex(targetIndex - 1, targetMainCollection)
            val markerR = getMarkerByIndex(targetIndex, targetMainCollection)

            targetMarker.position = mCalculationsHelper.calculateMidPoint(
                markerL.position,
                markerR.position
            )
        }

        // With fewer than two vertices there is no edge, so every mid marker is removed.
        if (targetMainCollection.size < 2) {
            mRenderingHelper.removeCollectionEditMarkers(targetMidCollection)
            targetMidCollection.clear()
        }


        saveState()
        actionsListener?.onShapeChanged()
    }

    /**
     * Promotes the selected mid marker exactly as a drag would, then runs the release handling
     * with a changed position; for outer-boundary markers that re-places the mids, restores the
     * fill and records history.
     */
    fun convertSelectedMidMarkerToMainMarker() {
        val currentSelected = mMarkerMovingFacade.getSelectedMarker()
        if (null == currentSelected) return
        val markerTag = currentSelected.tag as CollectionTag
        if (markerTag.type == CollectionType.MAIN_MARKERS) return
        val targetMidCollection = getCollectionByTag(markerTag)
        val targetIndex = targetMidCollection.indexOf(currentSelected)

        onMidPointMoved(targetMidCollection, targetIndex, currentSelected, markerTag)
        onMarkerUp(currentSelected, true)
    }

    /**
     * Returns a new flat list: boundary vertices, boundary mids, then every hole's vertices and
     * every hole's mids.
     */
    override fun getMarkers(): MutableList<Marker> {
        return mutableListOf<Marker>().apply {
            addAll(boundaryMarkers)
            addAll(boundaryMidMarkers)
            holesMarkers.forEach { addAll(it) }
            holesMidMarkers.forEach { addAll(it) }
        }
    }

    /**
     * Stored in Marker.tag and used as drawingTag: index -1 means the outer boundary, and 0 or
     * more is a hole index.
     */
    private class CollectionTag(val type: CollectionType, val index: Int) {
    }

    private enum class CollectionType {
        MAIN_MARKERS,
        MID_MARKERS
    }

    /**
     * Implemented by the host to follow editing. collectionIndex is -1 for the outer boundary.
     */
    interface OnEditorActionsListener {
        fun onMarkerMoved(
            marker: Marker,
            mainMarker: Boolean,
            collectionIndex: Int /*key distinguishing multiple collections*/
        )

        fun onMarkerSelectionChange(
            marker: Marker,
            mainMarker: Boolean,
            collectionIndex: Int /*key distinguishing multiple collections*/,
            selected: Boolean
        )

        /**
         * Called after each point addition, removal or move.
         */
        fun onShapeChanged()
    }
}
