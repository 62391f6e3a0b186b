/*
 * Builds and maintains the on-map editing markers for a polyline measurement: one main marker per
 * vertex, one middle marker per segment, and one distance label per segment. renderShapePoints
 * lays out all three lists, where entry i of the middle and label lists belongs to the segment
 * from vertex i to vertex i+1. Drag callbacks keep that indexing in step with the polyline points.
 * onMarkerDown shows the neighbouring labels, onMainPointMoved rewrites the points and labels, and
 * onMarkerUp recomputes them and saves state. onCameraIdle hides labels that no longer fit their
 * segment after a zoom change.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import android.graphics.Paint

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.utils.RenderingHelper

open class MapPolylineEditorRulered(measure: PolylineMeasure, map: GoogleMap, markerMovingFacade: MarkerMovingFacade,
                               val distanceRenderer: RenderingHelper.RulerUnitsRenderInterface):
    MapPolylineEditor(measure, map, markerMovingFacade){

    /**
     * The same Paint is passed to every getDistanceLabelOptions call in this class.
     */
    val paint = Paint().apply {
        color = android.graphics.Color.WHITE
        textSize = 20f
    }

    companion object{
        const val DISTANCES = "DISTANCES"
    }

    /**
     * Null until the first onCameraIdle, so that first call always recomputes label visibility.
     */
    private var lastKnownZoom: Float? = null
    var mDistances = mutableListOf<Marker>()
    var allowNewPoints = true

    /**
     * Attached to distance-label markers: width is the first value returned by
     * getDistanceLabelOptions, and l1/l2 are the segment ends used to measure its on-screen
     * length.
     */
    class LabelTag(val width: Int, val l1: LatLng, val l2: LatLng)

    /**
     * Lookups must match these strings exactly, including the leading space in " MID_MARKERS",
     * which every lookup in this class uses; any other tag throws.
     */
    override fun getCollectionByTag(tag: CollectionTag): MutableList<Marker> {
        return when (tag.type) {
            "MAIN_MARKERS" -> mLineMarkers
            " MID_MARKERS" -> mMidMarkers
            DISTANCES -> mDistances
            else -> throw IllegalArgumentException("collection with tag ${tag.type} doesn't exist")
        }
    }

    /**
     * For n points this creates n main markers, n-1 middle markers and n-1 labels, e.g. 3 points
     * give 3, 2 and 2. The last point has no next point, so it adds no segment.
     */
    private fun renderShapePoints(iterator: List<LatLng>, tag: CollectionTag, tagMid: CollectionTag, distTag: CollectionTag) {
        var index = 0

        val target = getCollectionByTag(distTag)
        val cp = mMap.cameraPosition
        val zoom = cp.zoom
        val bearing = cp.bearing

        iterator.onEach {
            val marker: Marker = mMap.addMarker(mRenderingHelper.getMarkerOptions(it, false))!!
            marker.tag = tag
            mLineMarkers.add(marker)

            val next = iterator.getOrNull(index + 1)
            if (next != null) {
                val newMid = mCalculationsHelper.calculateMidPoint(it, next)

                val midMarker = mMap.addMarker(mRenderingHelper.getMarkerOptions(newMid, true))!!
                midMarker.tag = tagMid
                mMidMarkers.add(midMarker)

                // pair.first is kept as the label width for later fit checks; pair.second is the
                // marker options placed on the map.
                val pair = mRenderingHelper.getDistanceLabelOptions(zoom, it, next, bearing, distanceRenderer, paint)
                val labelMarker = mMap.addMarker(pair.second)!!
                labelMarker.tag = LabelTag(pair.first, it, next)
                target.add(labelMarker)
            }
            index++
        }
    }

    /**
     * With no segments (an empty second list) there is nothing to relabel. Entry center of the
     * second list is the segment after the point and entry center-1 the one before it; a side
     * whose neighbour or entry is missing is skipped.
     */
    private fun updateDistances(center: Int, mainCollection: MutableList<Marker>, middlPtCollection: MutableList<Marker>, forceShow: Boolean)
    {
        if(middlPtCollection.isEmpty())
            return
        val current = mainCollection[center]
        val next =getMarkerByIndex(center + 1, mainCollection)
        val previous = getMarkerByIndex(center - 1, mainCollection)
        val midNext = getMarkerByIndex(center, middlPtCollection)
        val midPrevious = getMarkerByIndex(center - 1, middlPtCollection)

        val cp = mMap.cameraPosition
        val optionsNext = next?.let {nxt-> mRenderingHelper.getDistanceLabelOptions(cp.zoom, current.position, nxt.position, cp.bearing, distanceRenderer, paint) }
        val optionsPrevious = previous?.let {prev-> mRenderingHelper.getDistanceLabelOptions(cp.zoom, prev.position, current.position, cp.bearing, distanceRenderer, paint) }

        if(optionsNext != null  && next != null && midNext != null) {
            midNext.position = optionsNext.second.position
            midNext.setIcon(optionsNext.second.icon)
            midNext.rotation = optionsNext.second.rotation
            midNext.tag = LabelTag(optionsNext.first, current.position, next.position)
            // forceShow keeps the label visible while dragging even if it does not fit the
            // segment.
            midNext.isVisible = forceShow || optionsNext.second.isVisible
        }

        if(optionsPrevious != null && previous != null && midPrevious != null) {
            midPrevious.position = optionsPrevious.second.position
            midPrevious.setIcon(optionsPrevious.second.icon)
            midPrevious.rotation = optionsPrevious.second.rotation
            midPrevious.tag = LabelTag(optionsPrevious.first, previous.position, current.position)
            midPrevious.isVisible = forceShow || optionsPrevious.second.isVisible
        }
    }

    /**
     * A label is shown only when its pixel width fits the segment's on-screen length, e.g. width
     * 80 against a 60 px segment hides it.
     */
    fun invalidateLabelsVisibility(zoom: Float, bearing: Float){
        val distances = getCollectionByTag(CollectionTag(DISTANCES))
        distances.forEach {marker->
            val tag = marker.tag
            if(tag is LabelTag)
            {
                val pixelsDistance = mRenderingHelper.getPixelDistance(zoom, tag.l1, tag.l2)
                marker.isVisible = tag.width <= pixelsDistance
            }
        }
    }

    /**
     * Mutates the receiver in place and returns that same list.
     */
    private fun MutableList<LatLng>.replacePoint(center: Int, marker: Marker): MutableList<LatLng>{
        this.removeAt(center)
        this.add(center, marker.position)
        return this
    }

    /**
     * The distance labels are passed as the second collection, so the labels on both sides of the
     * moved vertex are rebuilt and forced visible.
     */
    override fun onMainPointMoved(center: Int, marker: Marker) {
        setPolylinePoints(getPolylinePoints().replacePoint(center, marker))
        updateDistances(center, getCollectionByTag(CollectionTag("MAIN_MARKERS")), this.getCollectionByTag(CollectionTag(DISTANCES)),true)
    }

    /**
     * Only a zoom change triggers a recompute; a bearing change alone does not.
     */
    override fun onCameraIdle()
    {
        mMap.cameraPosition.apply {
            if(zoom != lastKnownZoom)
            {
                invalidateLabelsVisibility(zoom, bearing)
                lastKnownZoom = zoom
            }
        }
    }

    override fun onMarkerUp(marker: Marker, changed: Boolean)
    {
        // The marker must carry a CollectionTag; a label's LabelTag would make this cast throw.
        val listTag = marker.tag as CollectionTag
        val collection = getCollectionByTag(listTag)
        val index = collection.indexOf(marker)
        if(listTag.type == "MAIN_MARKERS" && index >= 0)
        {
            val middlePtCollection = this.getCollectionByTag(CollectionTag(" MID_MARKERS"))
            this.updateMiddlePoints(index, collection, middlePtCollection)
            // forceShow is false here, so after the drag each label falls back to its fit-based
            // visibility. State is saved only when the drag changed something.
            this.updateDistances(index, collection, this.getCollectionByTag(CollectionTag(DISTANCES)),false)
            if(changed)
            {
                saveState()
            }
        }
    }

    override fun onMarkerDown(marker: Marker)
    {
        val listTag = marker.tag as CollectionTag
        val collection = getCollectionByTag(listTag)
        val index = collection.indexOf(marker)
        if(listTag.type == "MAIN_MARKERS" && index >= 0) {
            val middlePtCollection = this.getCollectionByTag(CollectionTag(" MID_MARKERS"))
            if(middlePtCollection.isNotEmpty())
            {
                // Middle markers index and index-1 sit on the two segments touching this vertex;
                // they are hidden while it is dragged, and the matching labels are shown instead.
                getMarkerByIndex(index, middlePtCollection)?.isVisible = false
                getMarkerByIndex(index - 1, middlePtCollection)?.isVisible = false
            }
            val distances = this.getCollectionByTag(CollectionTag(DISTANCES))
            if(distances.isNotEmpty())
            {
                getMarkerByIndex(index, distances)?.isVisible = true
                getMarkerByIndex(index - 1, distances)?.isVisible = true
            }
        }
    }

    /**
     * Dragging a middle marker promotes it to a vertex. The two vertices around it are read before
     * the marker is inserted, at main indexes indexInMainPoints and indexInMainPoints+1.
     */
    override fun onMidPointMoved(indexInMainPoints: Int, marker: Marker, listTag: CollectionTag) {
        //ALTER CURRENT TAG
        marker.tag = CollectionTag("MAIN_MARKERS")
        mMidMarkers.removeAt(indexInMainPoints)

        //UPDATE DISTANCES
        val prev = getMarkerByIndex(indexInMainPoints, mLineMarkers)!!
        val next = getMarkerByIndex(indexInMainPoints + 1, mLineMarkers)!!

        val distances = getCollectionByTag(CollectionTag(DISTANCES))

        mMap.cameraPosition.apply {
            val postDistOptions = mRenderingHelper.getDistanceLabelOptions(this.zoom, prev.position, marker.position, this.bearing, distanceRenderer, paint)
            val nextDistOptions = mRenderingHelper.getDistanceLabelOptions(this.zoom, marker.position, next.position, this.bearing, distanceRenderer, paint)
            val creations = Pair(
                mMap.addMarker(postDistOptions.second)!!.also {
                    it.tag = LabelTag(postDistOptions.first, prev.position, marker.position)
                },
                mMap.addMarker(nextDistOptions.second)!!.also {
                    it.tag = LabelTag(nextDistOptions.first, marker.position, next.position)
                }
            )

            //UPDATE MARKERS COLLECTION AND DISTANCES
            mLineMarkers.add(indexInMainPoints + 1, marker)
            // The old label for the split segment is removed from the map before its slot is
            // reused.
            val currentDistance = distances.getOrNull(indexInMainPoints)
            currentDistance?.remove()

            distances[indexInMainPoints] = creations.first
            distances.add(indexInMainPoints, creations.second)

            //ADD 2 MID MARKERS
            if(next != null) {
                addMidMarker(marker, next, indexInMainPoints, listTag)
            }
            if(prev != null) {
                addMidMarker(marker, prev, indexInMainPoints, listTag)
            }
            //UPDATE POINTS LIST
            getPolylinePoints().apply {
                this.add(indexInMainPoints + 1, marker.position)
                // A copy of the updated point list is passed to setPolylinePoints.
                setPolylinePoints(this.toMutableList())
            }

            // Runs the vertex-drag path on the new vertex so its middle markers and labels are
            // refreshed, then reports it as selected.
            onMarkerDown(marker)
            onMainPointMoved(indexInMainPoints + 1, marker)
            actionsListener?.onMarkerSelectionChange(marker, true, true)
        }
    }

    /**
     * Removes the markers from the map through the rendering helper, labels included.
     */
    override fun removeAllEditorMarkers() {
        mMarkerMovingFacade.deselectSelectedMarker()
        mRenderingHelper.removeCollectionEditMarkers(mLineMarkers)
        mRenderingHelper.removeCollectionEditMarkers(mMidMarkers)
        mRenderingHelper.removeCollectionEditMarkers(mDistances)
    }

    /**
     * Only the lists are emptied here; markers already on the map are removed by
     * removeAllEditorMarkers. With no polyline, nothing is rendered and the lists stay empty.
     */
    override fun renderEditorMarkers() {
        mLineMarkers.clear()
        mMidMarkers.clear()
        mDistances.clear()

        mMeasure.mPolyline?.let { renderShapePoints(it.points,
            CollectionTag("MAIN_MARKERS"),
            CollectionTag(" MID_MARKERS"),
            CollectionTag(DISTANCES)
        ) }
    }


    //---------------------------------------POINT REMOVAL
    override fun removeSelectedPoint() {
        // Does nothing when no marker is selected or when the selected one is a middle marker.
        val selected = mMarkerMovingFacade.selectedMarker?: return
        val tag =  selected.tag as CollectionTag
        if(tag.type == " MID_MARKERS")
        {
            return
        }

        val mainMarkers = getCollectionByTag(tag)
        val index = mainMarkers.indexOf(selected)

        //REMOVE SELECTED
        removePointAtIndex(index)
    }

    /**
     * Neighbour indexes are computed before anything is removed. For example, with 4 vertices and
     * index 1, next is 2 and prev is 0. For the last vertex (index 3), next falls back to 2, equal
     * to prev, so no label is rebuilt.
     */
    override fun removePointAtIndex(index: Int){
        val selected = mMarkerMovingFacade.selectedMarker?: return
        val tag =  selected.tag as CollectionTag
        if(tag.type == " MID_MARKERS")
        {
            return
        }

        val mainMarkers = getCollectionByTag(tag)
        val midMarkers = getCollectionByTag(CollectionTag(" MID_MARKERS"))
        val distances = getCollectionByTag(CollectionTag(DISTANCES))

        //BEFORE REMOVAL
        val mNextInd = if(mainMarkers.size > 1) {
            (index + 1).let { nextInd-> if(nextInd < mainMarkers.size) nextInd
            else  if(mainMarkers.lastIndex - 1 > 0) mainMarkers.lastIndex - 1 else 0 }
        }else null

        val nextMarker = if(mainMarkers.size > 1){mainMarkers[mNextInd!!]}else {null}

        val mPrevInd = if(mainMarkers.size > 1) {(index - 1).let {prevInd-> if(prevInd > 0) prevInd else 0 }} else null
        val prevMarker =     if(mainMarkers.size > 1){mainMarkers[mPrevInd!!]}else {null}

        //ACTUAL REMOVAL
        mMarkerMovingFacade.onMarkerSelectionForce(selected, false)

        val removed = mainMarkers.removeAt(index)
        removed.remove()

        //UPDATE DISTANCES
        if(mPrevInd != null && mNextInd != null && prevMarker != null && nextMarker != null &&  mPrevInd < mNextInd)
        {
            val mid = mCalculationsHelper.calculateMidPoint(prevMarker.position, nextMarker.position)
            midMarkers.getOrNull(mPrevInd)?.position = mid

            mMap.cameraPosition.apply {
                val distLabel = mRenderingHelper.getDistanceLabelOptions(this.zoom, prevMarker.position, nextMarker.position, this.bearing, distanceRenderer, paint)
                 distances.getOrNull(mPrevInd)?.apply {
                     position = mid
                     setIcon(distLabel.second.icon)
                     isVisible = distLabel.second.isVisible
                     rotation = distLabel.second.rotation
                     this.tag = LabelTag(distLabel.first, prevMarker.position, nextMarker.position)
                 }
            }
        }

        // Removing the last vertex has no outgoing segment at index, so the final entry is dropped
        // instead.
        if(index < distances.size)
        {
            distances.removeAt(index).remove()
        }
        else if(distances.size > 0)
        {
            distances.removeLast().remove()
        }

        if(index < midMarkers.size)
        {
            midMarkers.removeAt(index).remove()
        }
        else if(midMarkers.size > 0)
        {
            midMarkers.removeLast().remove()
        }

        /*update points*/ val prevPoints = getPolylinePoints()

        if(prevPoints.size > 0)
        {
            prevPoints.removeAt(index)
            setPolylinePoints(prevPoints)
        }

        // With fewer than two vertices there is no segment, so any remaining middle markers are
        // removed from the map and the list.
        if(mainMarkers.size < 2)
        {
            mRenderingHelper.removeCollectionEditMarkers(midMarkers)
            midMarkers.clear()
        }

        saveState()
        // Selection moves to the vertex that followed the removed one, or the fallback chosen
        // above.
        if(nextMarker != null)
        {
            mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true)
        }
    }
}
