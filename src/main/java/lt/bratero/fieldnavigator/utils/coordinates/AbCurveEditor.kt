/*
 * Edits a polyline measure on a Google map as an A–B curve: each polyline point gets a draggable
 * main marker, and each segment gets a middle marker at its midpoint. The editor registers itself
 * with the marker-moving facade, which reports drags and selection changes. Each marker's
 * CollectionTag routes the event to the main or middle list. Dragging a main marker moves its
 * point. Dragging a middle marker inserts a new point in that segment. Each change writes the same
 * list to both the polyline and the model, and saves a snapshot to the history used by undo, redo
 * and cancel.
 */
package lt.bratero.fieldnavigator.utils.coordinates

import android.graphics.Point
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
import lt.bratero.farmisfieldnavigator.free.R

/**
 * Main marker i shows polyline point i, and middle marker i lies between main markers i and i + 1,
 * so n points give n main and n - 1 middle markers; most methods rely on this index pairing.
 */
class AbCurveEditor(measure: PolylineMeasure,
                    map: GoogleMap,
                    markerMovingFacade: MarkerMovingFacade,
) : BaseMapMeasureEditor<PolylineMeasure, List<LatLng>>(measure, map, markerMovingFacade),
    MarkerMovingFacade.OnMarkerMovedListener, MarkerMovingFacade.OnMarkerSelectedListener {

    var mLineMarkers: MutableList<Marker> = ArrayList()
    var mMidMarkers: MutableList<Marker> = ArrayList()

    init {
        // Registering in init means every drag and selection event from the shared facade reaches
        // this editor from construction on.
        mMarkerMovingFacade.onMarkerMovedListener = this
        mMarkerMovingFacade.onMarkerSelectedListener = this
    }

    private val getPolylinePoints: MutableList<LatLng>
        get() = mMeasure.mPolyline!!.points

    var mCalculationsHelper = CalculationsHelper()

    /**
     * Returns null instead of throwing for an out-of-range index, so callers can ask for the
     * neighbours of the first or last marker without bounds checks.
     */
    fun getMarkerByIndex(index: Int, markers: MutableList<Marker>): Marker? {
        return if (index < 0 || index >= markers.size) {
            null
        } else markers[index]
    }

    /**
     * Middle markers get the centred mid icon and pos is not used. For main markers, pos 0 gets
     * the A icon, pos at or beyond the last index gets the B icon, and interior positions get the
     * plain centred icon. A and B are anchored at their bottom edge; a single point at pos 0 is A.
     */
    fun getMarkerOptions(item: LatLng, iconmid: Boolean, pos: Int): MarkerOptions {
        val options = MarkerOptions()
        options.position(item)
        if (iconmid) {
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid))
            options.anchor(0.5f, 0.5f)
        } else {
            val latLngs = mMeasure.mPolyline!!.points

            if (pos > 0 && pos < latLngs.size - 1) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                options.anchor(0.5f, 0.5f)
            }
            if (pos == 0) {
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.nav_a_icon))
                options.anchor(0.5f, 1.0f)
            } else if (pos >= latLngs.lastIndex) {
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.nav_b_icon))
                options.anchor(0.5f, 1.0f)
            }
        }
        return options
    }

    /**
     * Indices follow getMarkers order, middle markers first. With 3 main and 2 middle markers,
     * index 2 (first main, A) and index 4 (last main, B) get the fixed size, and all others use
     * the base size.
     */
    override fun getMarkerIconSize(marker: Marker, inedx: Int): Pair<Point, Float> {
        val size = if (mMidMarkers.size + mLineMarkers.size -1 == inedx) {
            Pair(Point(20, 50), -1f)
        } else if (mMidMarkers.size == inedx) {
            Pair(Point(20, 50), -1f)
        } else {
            super.getMarkerIconSize(marker, inedx)
        }
        return size
    }

    /**
     * The new coordinate is always appended after the current last point, so it becomes the new B
     * end.
     */
    override fun addPoint(coordinates: LatLng) {
        val dataSet = (mMeasure.mMapModel as PolylineModelInterface).polylineCoordinates

        dataSet.add(coordinates)

        // The first point has no rendered polyline yet, so one is rendered and a single A marker
        // is added by hand instead of rebuilding all markers.
        if (!mMeasure.isRendered()) {
            // we need to render polyline with single point
            mMeasure.render(mMap, true)
            mMeasure.mPolyline?.isClickable = false
            val marker = mMap.addMarker(getMarkerOptions(coordinates, false, mLineMarkers.size))
            marker!!.tag = CollectionTag(CollectionType.MAIN_MARKERS)
            mLineMarkers.add(marker)
        } else {
            val coords = getPolylinePoints
            coords.add(coordinates)
            // setPolylinePoints replaces the model's list with coords, so the model ends up
            // matching the polyline after the earlier append.
            setPolylinePoints(coords)
            invalidateEditorMarkers()
        }
        // The callback receives the model's point count after the append.
        pointSelected?.invoke((mMeasure.mMapModel as PolylineModelInterface).polylineCoordinates.size)

        saveState()
    }

    private enum class CollectionType {
        MAIN_MARKERS, MID_MARKERS
    }

    override fun getMarkers(): List<Marker> {
        val allMarkers: MutableList<Marker> = ArrayList()
        // Middle markers come first; getMarkerIconSize depends on this order.
        allMarkers.addAll(mMidMarkers)
        allMarkers.addAll(mLineMarkers)
        return allMarkers
    }

    private fun getCollectionByTag(tag: CollectionTag): MutableList<Marker> {
        return if (tag.type == CollectionType.MAIN_MARKERS) {
            mLineMarkers
        } else if (tag.type == CollectionType.MID_MARKERS) {
            mMidMarkers
        } else {
            throw IllegalArgumentException("collection with tag " + tag.type.name + " doesn't exist")
        }
    }

    override fun movePoint(index: Int, newCoordinates: LatLng) {

    }

    override fun onMarkerMoved(marker: Marker) {

        // Every marker this editor creates carries a CollectionTag, and the tag selects which list
        // the index refers to.
        val tag = marker.tag as CollectionTag
        val index = getCollectionByTag(tag).indexOf(marker)
        if (index < 0) {
            return
        }

        if (tag.type == CollectionType.MAIN_MARKERS) {
            onMainPointMoved(index, marker)
        }

        if (tag.type == CollectionType.MID_MARKERS) {
            onMidPointMoved(index, marker, tag)
        }
    }

    override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {

        if (selected) {
            // A selected marker gets the selected icon anchored at its top edge. Deselection below
            // restores the icon and anchor that getMarkerOptions would give for its type and
            // position.
            marker.setAnchor(0.5f, 0.0f)
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))
            markerSelected?.invoke(true)
        } else {
            val tag = marker.tag as CollectionTag
            val collection = getCollectionByTag(tag)
            val index = collection.indexOf(marker)

            // The middle-marker check comes first, so middle marker 0 keeps the mid icon and is
            // not treated as the A end.
            if (tag.type == CollectionType.MID_MARKERS || (index > 0 && index < collection.lastIndex)) {
                marker.setAnchor(0.5f, 0.5f)

                if (tag.type == CollectionType.MAIN_MARKERS) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                } else if (tag.type == CollectionType.MID_MARKERS) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid))
                } else {
                    throw IllegalStateException("SHIT")
                }
            } else if (index == 0){
                marker.setAnchor(0.5f, 1.0f)
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nav_a_icon))
            } else {
                marker.setAnchor(0.5f, 1.0f)
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nav_b_icon))
            }

            markerSelected?.invoke(false)
        }
    }

    /**
     * While a main marker is pressed, the two middle markers of its segments (indices index and
     * index - 1) are hidden. At either end, getMarkerByIndex returns null for the missing side.
     */
    override fun onMarkerDown(marker: Marker) {
        val tag = marker.tag as CollectionTag
        val collection = getCollectionByTag(tag)
        val index = collection.indexOf(marker)

        if (tag.type == CollectionType.MAIN_MARKERS && index >=0) {
            val midCollection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS))
            if (midCollection.isEmpty()) {
                return
            }
            getMarkerByIndex(index, midCollection)?.isVisible = false
            getMarkerByIndex(index-1, midCollection)?.isVisible = false
        }
    }

    override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
        val tag = marker.tag as CollectionTag
        val collection = getCollectionByTag(tag)
        val index = collection.indexOf(marker)

        if (tag.type == CollectionType.MAIN_MARKERS && index >= 0) {
            val midCollection = getCollectionByTag(CollectionTag(CollectionType.MID_MARKERS))
            // Moves the hidden middle markers to the new segment midpoints and shows them again.
            updateMiddlePoints(index, collection, midCollection)

            if (positionChanged) {
                saveState()
                // History is saved and listeners are notified only when the drag actually changed
                // the position. The value passed is the marker index.
                pointMoved?.invoke(index)
            }
        }
    }

    private fun onMainPointMoved(index: Int, marker: Marker) {
        val dataSet = getPolylinePoints
        dataSet[index] = marker.position
        setPolylinePoints(dataSet)
    }

    /**
     * Dragging middle marker i turns it into a main marker at i + 1, between main markers i and i
     * + 1. It then adds one middle marker for each of the two new segments.
     */
    private fun onMidPointMoved(index: Int,
                                marker: Marker,
                                tag: CollectionTag) {

        marker.tag = CollectionTag(CollectionType.MAIN_MARKERS)
        mMidMarkers.removeAt(index)

        // The neighbours are read before the insert at index + 1 shifts the old next marker.
        val prev = getMarkerByIndex(index, mLineMarkers)
        val next = getMarkerByIndex(index + 1, mLineMarkers)

        // add this point to the polyline
        val toIndex = index + 1
        mLineMarkers.add(toIndex, marker)

        if (next != null) {
            // Both new middle markers are placed at index; the second insert pushes the first one
            // to index + 1. Example with middle markers [m0] after removing m1 at index 1:
            // appending the X–B marker gives [m0, XB], then inserting P–X at 1 gives [m0, PX, XB].
            addMidMarker(marker, next, index, tag)
        }

        if (prev != null) {
            addMidMarker(marker, prev, index, tag)
        }

        val dataSet = getPolylinePoints
        // The point list gets the same insert as the marker list, so the marker and point indices
        // stay aligned.
        dataSet.add(toIndex, marker.position)
        setPolylinePoints(dataSet.toMutableList())

        // Hides the two new middle markers during the rest of the drag. onMainPointMoved then
        // writes the marker's current position into the new point.
        onMarkerDown(marker)
        onMainPointMoved(toIndex, marker)
    }

    var pointMoved: ((size: Int) -> Unit)? = null
    var pointSelected: ((size: Int) -> Unit)? = null
    var markerSelected: ((Boolean) -> Unit)? = null

    /**
     * Moves the middle markers on both sides of the main marker at [index] to the
     * midpoints of its segments and shows them again.
     * Middle marker i lies between main markers i and i + 1.
     */
    private fun updateMiddlePoints(index: Int, mainCollection: MutableList<Marker>, midCollection: MutableList<Marker>) {
        // With a single point there are no middle markers to update.
        if (midCollection.isEmpty()) {
            return
        }

        val mainPt = mainCollection[index]
        val next = getMarkerByIndex(index +1, mainCollection)
        val prev = getMarkerByIndex(index -1, mainCollection)

        if (next != null) {
            getMarkerByIndex(index, midCollection)?.let {
                it.position = mCalculationsHelper.calculateMidPoint(mainPt.position, next.position)
                it.isVisible = true
            }
        }

        if (prev != null) {
            val markerByIndex = getMarkerByIndex(index -1, midCollection)
            markerByIndex?.let {
                it.position = mCalculationsHelper.calculateMidPoint(mainPt.position, prev.position)
                it.isVisible = true
            }
        }
    }

    /**
     * A snapshot from the history is applied as a fresh list. The markers are rebuilt in every
     * case, because any point may have changed.
     */
    override fun undo() {
        val polylineCo = mHistory.undo()
        if (polylineCo != null) {
            setPolylinePoints(polylineCo.toMutableList())
        }

        invalidateEditorMarkers()
    }

    override fun redo() {
        val polylineCo = mHistory.redo()
        if (polylineCo != null) {
            setPolylinePoints(polylineCo.toMutableList())
        }

        invalidateEditorMarkers()
    }

    /**
     * The polyline and the model receive the same list, so later edits to either one stay in step.
     */
    private fun setPolylinePoints(dataSet: MutableList<LatLng>) {
        mMeasure.mPolyline!!.points = dataSet
        (mMeasure.mMapModel as PolylineModelInterface).polylineCoordinates =  dataSet
    }

    private fun renderEditorMarkers() {
        // add markers
        mLineMarkers.clear()
        mMidMarkers.clear()

        mMeasure.mPolyline?.let {
            val mainTag = CollectionTag(CollectionType.MAIN_MARKERS)
            val midTag = CollectionTag(CollectionType.MID_MARKERS)
            val points = it.points

            renderShapePoints(points, mainTag, midTag)
        }
    }

    private fun renderShapePoints(points: MutableList<LatLng>, mainTag: CollectionTag, midTag: CollectionTag) {
        val iter = points.listIterator()
        var curentIndex = 0
        while (iter.hasNext()) {
            val item = iter.next()

            // curentIndex decides the A, B or interior icon, and the same index is used as the
            // position of the middle marker that follows.
            val marker = mMap.addMarker(getMarkerOptions(item, false, curentIndex))
            marker!!.tag = mainTag
            mLineMarkers.add(marker)

            // nextIndex() is the index of the point after item. Only the last point has none, so
            // it gets no middle marker.
            val next = if (iter.nextIndex() < points.size) {
                points[iter.nextIndex()]
            } else {
                null
            }

            if (next != null) {
                val mid = mCalculationsHelper.calculateMidPoint(item, next)
                val midMarker = mMap.addMarker(getMarkerOptions(mid, true, curentIndex))
                midMarker!!.tag = midTag
                mMidMarkers.add(midMarker)
            }

            curentIndex++
        }
    }

    private fun removeAllEditorMarkers() {
        // Deselects first so the facade keeps no selection on a marker that is about to be
        // removed.
        mMarkerMovingFacade.deselectSelectedMarker()

        removeCollectionEditMarkers(mLineMarkers)
        removeCollectionEditMarkers(mMidMarkers)
    }

    fun invalidateEditorMarkers() {
        removeAllEditorMarkers()
        renderEditorMarkers()
    }

    override fun startEditing() {
        // reInit points
        removeAllEditorMarkers()
        renderEditorMarkers()
        // The snapshot taken here is the starting point for later undo steps.
        saveState()

        mMeasure.mPolyline?.isClickable = false
        // set line to edit map
        mMeasure.mEditor = this
    }

    /**
     * A tap while a marker is selected only clears the selection. Otherwise the tap adds a point
     * at the B end.
     */
    fun onMapClicked(coordinates: LatLng) {
        if (mMarkerMovingFacade.isMarkerSelected()) {
            mMarkerMovingFacade.deselectSelectedMarker()
        } else {
            addPoint(coordinates)
        }
    }

    override fun endEditing() {
        removeAllEditorMarkers()

        mMeasure.mPolyline?.isClickable = true
        mMeasure.mEditor = null
    }

    override fun cancelEditing() {
        // undo all
        val polylineCo = mHistory.defaultState
        if (polylineCo != null) {
            setPolylinePoints(polylineCo.toMutableList())
        }

        removeAllEditorMarkers()

        // set line back to default
        mMeasure.mPolyline?.isClickable = true
        mMeasure.mEditor = null
    }

    private fun addMidMarker(
        marker: Marker,
        otherMarker: Marker,
        index: Int,
        midMarkerTag: CollectionTag
    ) {
        val position = mCalculationsHelper.calculateMidPoint(marker.position, otherMarker.position)
        // pos is ignored for middle icons, so index only decides where the marker is placed in
        // mMidMarkers.
        val mark = mMap.addMarker(getMarkerOptions(position, true, index))
        mark!!.tag = midMarkerTag
        // An index equal to the list size is allowed and appends the marker.
        if (index < mMidMarkers.size) {
            mMidMarkers.add(index, mark)
        } else {
            mMidMarkers.add(mark)
        }
    }

    /**
     * Each marker is removed from the map before the list is cleared, so no marker is left on the
     * map without a reference in a list.
     */
    fun removeCollectionEditMarkers(collection: MutableList<Marker>) {
        for (mark in collection) {
            mark.remove()
        }
        collection.clear()
    }

    override fun removePointAtIndex(index: Int) {}

    fun removeSelected() {
        // find selected marker to remove it
        val selectedMarker = mMarkerMovingFacade.selectedMarker

        if (selectedMarker != null) {
            val tag = selectedMarker.tag as CollectionTag
            val collection = getCollectionByTag(tag)

            // if main point was selected
            if (tag.type == CollectionType.MAIN_MARKERS) {
                val index = collection.indexOf(selectedMarker)
                if (index > -1) {
                    val dataSet = getPolylinePoints
                    dataSet.removeAt(index)
                    // Markers are rebuilt from the shortened list, because every later index and
                    // both neighbouring middle markers change.
                    setPolylinePoints(dataSet)

                    // invalidate
                    invalidateEditorMarkers()

                    saveState()
                }
            }
        }
    }

    fun saveState() {
        val polyline = mMeasure.mPolyline
        // When there is no polyline, an empty list is saved.
        val points = polyline?.points ?: ArrayList()
        mHistory.addToHistory(points)
    }

    /**
     * Attached as a marker's tag, it tells event handlers which marker list the marker belongs to.
     */
    private class CollectionTag(val type: CollectionType)
}
