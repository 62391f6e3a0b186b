/*
 * Edits a polyline measure on a Google map by putting a draggable main marker on each vertex and a
 * mid marker halfway along each segment. The marker-moving facade reports drags and selection back
 * through the listener overrides: moving a main marker rewrites its vertex, while dragging a mid
 * marker turns it into a new vertex with two new mid markers around it. Each point change goes
 * through setPolylinePoints, which writes both the polyline and the measure's map model, and
 * saveState then snapshots the points so undo and redo can restore them. startEditing builds the
 * markers and first snapshot; endEditing and cancelEditing remove the markers and make the
 * polyline clickable again.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import lt.aldeto.libraries.map.R
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.utils.CalculationsHelper
import lt.aldeto.libraries.map.utils.RenderingHelper

open class MapPolylineEditor(
  measure: PolylineMeasure,
  map: GoogleMap,
  markerMovingFacade: MarkerMovingFacade
) : BaseMapMeasureEditor<PolylineMeasure, List<LatLng>>(measure, map, markerMovingFacade),
  MarkerMovingFacade.OnMarkerMovedListener, MarkerMovingFacade.OnMarkerSelectedListener {

  /**
   * Marker tags carry one of these strings so getCollectionByTag can route any marker to its list.
   */
  companion object {
    const val MAIN_MARKERS = "MAIN_MARKERS"
    const val MID_MARKERS = " MID_MARKERS"
  }

  interface OnEditorActionsListener {
    fun onHistoryChanged(undoCount: Int, redoCount: Int)
    fun onShapeChanged()
    fun onMarkerMoved(marker: Marker, mainMarker: Boolean, collectionIndex: Int)
    fun onMarkerSelectionChange(marker: Marker, mainMarker: Boolean, selected: Boolean)
  }

  /**
   * Receives history, shape, move and selection notifications; when null, each notification is
   * skipped.
   */
  var actionsListener: OnEditorActionsListener? = null

  /**
   * Stored in Marker.tag and matched only by its type string, so a fresh
   * CollectionTag(MID_MARKERS) resolves to the same list as the tag on a marker.
   */
  protected class CollectionTag(val type: String)

  /**
   * One main marker per polyline vertex, in vertex order.
   */
  var mLineMarkers: MutableList<Marker> = mutableListOf()
  /**
   * Mid marker i lies between main markers i and i+1, so with two or more vertices this list is
   * one shorter than mLineMarkers.
   */
  var mMidMarkers: MutableList<Marker> = mutableListOf()
  var mCalculationsHelper = CalculationsHelper()
  var mRenderingHelper = RenderingHelper()

  /**
   * From here on the facade calls the move, down, up and selection overrides below on this editor.
   */
  init {
    markerMovingFacade.onMarkerMovedListener = this
    markerMovingFacade.onMarkerSelectedListener = this
  }

  /**
   * Markers are rebuilt from the current polyline before saveState, so the snapshot matches what
   * is shown.
   */
  override fun startEditing() {
    removeAllEditorMarkers()
    renderEditorMarkers()
    saveState()

    //disable polyline clicks when editing
    mMeasure.mPolyline?.isClickable = false
    mMeasure.mEditor = this

    actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
  }

  /**
   * Undo can change the vertex count, so all markers are rebuilt rather than moved; with nothing
   * to undo the markers are still rebuilt from the unchanged line.
   */
  override fun undo() {
    mHistory.undo()?.let {
      setPolylinePoints(it.toMutableList())
    }
    invalidateEditorMarkers()

    actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
  }

  override fun redo() {
    mHistory.redo()?.let {
      setPolylinePoints(it.toMutableList())
    }
    invalidateEditorMarkers()

    actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
  }

  /**
   * Unlike endEditing, this restores the history's default points when there are any, discarding
   * the edits.
   */
  override fun cancelEditing() {
    mHistory.defaultState?.let {
      setPolylinePoints(it.toMutableList())
    }
    removeAllEditorMarkers()

    //enable polyline clicks when editing is done
    mMeasure.mPolyline?.isClickable = true
    mMeasure.mEditor = null
  }

  override fun endEditing() {
    removeAllEditorMarkers()

    //enable polyline clicks when editing is done
    mMeasure.mPolyline?.isClickable = true
    mMeasure.mEditor = null
  }

  /**
   * The first point has no polyline to extend, so the measure is rendered and a lone main marker
   * added without mid markers. Later points are appended and every marker rebuilt, e.g. 2 vertices
   * (2 main, 1 mid) become 3 main and 2 mid.
   */
  override fun addPoint(coordinates: LatLng) {
    mMeasure.mMapModel.polylineCoordinates.add(coordinates)

    if (!mMeasure.isRendered()) {
      //just render the lone marker
      mMeasure.render(mMap, true)

      //disable polyline clicks when editing
      mMeasure.mPolyline?.isClickable = false

      mMap.addMarker(mRenderingHelper.getMarkerOptions(coordinates, false))!!.apply {
        // The main tag lets later drags of this marker resolve to mLineMarkers.
        tag = CollectionTag(MAIN_MARKERS)
        mLineMarkers.add(this)
      }
    } else {
      //re-create measure with existing markers
      val points = getPolylinePoints()
      points.add(coordinates)
      setPolylinePoints(points)

      invalidateEditorMarkers()
    }

    saveState()

    actionsListener?.onShapeChanged()
  }

  override fun movePoint(index: Int, newCoordinates: LatLng) {
    //not used for poly editor, see onMarkerMoved instead
  }

  /**
   * Expects index to be the selected main marker's position; does nothing when nothing or a mid
   * marker is selected. Neighbours are found before removal so the mid marker can be repositioned
   * and selection handed on.
   */
  override fun removePointAtIndex(index: Int) {
    val currentMarker = mMarkerMovingFacade.selectedMarker ?: return
    val tag = currentMarker.tag as CollectionTag

    //selection can only occur on main markers
    if (tag.type == MID_MARKERS) return

    val shapeMarkers = getCollectionByTag(tag)
    val midMarkers = getCollectionByTag(CollectionTag(MID_MARKERS))

    //copy current marker's positions to move to

    var nextMarker: Marker? = null
    var nextMarkerIndex: Int? = null

    var previousMarker: Marker? = null
    var previousMarkerIndex: Int? = null

    // With 4 markers, index 1 gives next 2; index 3 (last) gives lastIndex - 1 = 2; with 2 markers
    // and index 1, lastIndex - 1 is 0, so next is 0.
    if (shapeMarkers.size > 1) {
      nextMarkerIndex = index + 1
      nextMarkerIndex =
        if (nextMarkerIndex < shapeMarkers.size) {
          nextMarkerIndex
        } else {
          //check if there are at least 3 markers
          if (shapeMarkers.lastIndex - 1 > 0) shapeMarkers.lastIndex - 1 else 0
        }
      nextMarker = shapeMarkers[nextMarkerIndex]
    }

    if (shapeMarkers.size > 1) {
      // The previous index is clamped at 0, so removing index 0 makes marker 0 itself the
      // "previous" one.
      previousMarkerIndex = index - 1
      previousMarkerIndex = if (previousMarkerIndex > 0) previousMarkerIndex else 0
      previousMarker = shapeMarkers[previousMarkerIndex]
    }

    mMarkerMovingFacade.onMarkerSelectionForce(currentMarker, false)

    //important to remove after calculating neighbour markers
    shapeMarkers.removeAt(index).remove()

    // The mid marker left of the removed vertex is moved to span its two neighbours. With 4
    // vertices and index 1, previous 0 and next 2 give mid 0 the midpoint of old vertices 0 and 2,
    // and mid 1 is dropped below, leaving 3 vertices and 2 mids.
    if (previousMarkerIndex != null && nextMarkerIndex != null
      && previousMarker != null && nextMarker != null && previousMarkerIndex < nextMarkerIndex
    ) {
      val newMidPoint = mCalculationsHelper.calculateMidPoint(
        previousMarker.position,
        nextMarker.position
      )
      midMarkers.getOrNull(previousMarkerIndex)?.position = newMidPoint
    }

    // Removing the last vertex makes index equal to midMarkers.size, so the trailing mid marker is
    // dropped instead.
    if (index < midMarkers.size)
      midMarkers.removeAt(index).remove()
    else {
      //if mid point is last item, must be removed if other nearby markers were too
      if (midMarkers.size > 0)
        midMarkers.removeLast().remove()
    }

    val points = getPolylinePoints()

    // Guards against an empty polyline before removing by index.
    if (points.size > 0) {
      points.removeAt(index)
      setPolylinePoints(points)
    }

    // with fewer than 2 markers no polyline should exist, so remove all mid points
    if (shapeMarkers.size < 2) {
      mRenderingHelper.removeCollectionEditMarkers(midMarkers)
      midMarkers.clear()
    }

    saveState()

    // nextMarker is the same Marker object as before removal, so it stays valid even though list
    // indexes shifted.
    if (nextMarker != null) {
      mMarkerMovingFacade.onMarkerSelectionForce(nextMarker, true)
    }
  }

  /**
   * Turns the selected main marker into its index for removePointAtIndex.
   */
  open fun removeSelectedPoint() {
    val currentMarker = mMarkerMovingFacade.selectedMarker ?: return
    val tag = currentMarker.tag as CollectionTag

    //selection can only occur on main markers
    if (tag.type == MID_MARKERS) return

    val shapeMarkers = getCollectionByTag(tag)
    val markerIndex = shapeMarkers.indexOf(currentMarker)

    return removePointAtIndex(markerIndex)
  }

  /**
   * Mid markers come first, then main markers.
   */
  override fun getMarkers(): List<Marker> {
    return mutableListOf<Marker>().apply {
      addAll(mMidMarkers)
      addAll(mLineMarkers)
    }
  }

  /**
   * Steps through the line in order: main i goes to mid i, mid i goes to main i+1; at either end
   * selection stays put.
   */
  open fun selectNextMarker() {
    val currentMarker = mMarkerMovingFacade.selectedMarker ?: return
    val tag = currentMarker.tag as CollectionTag
    val shapeMarkers = getCollectionByTag(tag)

    if (tag.type == MAIN_MARKERS) {
      val midMarkers = getCollectionByTag(CollectionTag(MID_MARKERS))
      val mid1 = getMarkerByIndex(shapeMarkers.indexOf(currentMarker), midMarkers)
      if (mid1 != null) {
        mMarkerMovingFacade.onMarkerSelectionForce(mid1, true)
      }
    } else {
      val mainMarkers = getCollectionByTag(CollectionTag(MAIN_MARKERS))
      val shapeMarker2 =
        getMarkerByIndex(shapeMarkers.indexOf(currentMarker) + 1, mainMarkers)

      if (shapeMarker2 != null) {
        mMarkerMovingFacade.onMarkerSelectionForce(shapeMarker2, true)
      }
    }
  }

  /**
   * Reverse of selectNextMarker: main i goes to mid i-1, mid i goes to main i.
   */
  open fun selectPreviousMarker() {
    val currentMarker = mMarkerMovingFacade.selectedMarker ?: return
    val tag = currentMarker.tag as CollectionTag
    val shapeMarkers = getCollectionByTag(tag)

    if (tag.type == MAIN_MARKERS) {
      val midMarkers = getCollectionByTag(CollectionTag(MID_MARKERS))
      val mid = getMarkerByIndex(shapeMarkers.indexOf(currentMarker) - 1, midMarkers)
      if (mid != null) {
        mMarkerMovingFacade.onMarkerSelectionForce(mid, true)
      }
    } else {
      val mainMarkers = getCollectionByTag(CollectionTag(MAIN_MARKERS))
      val marker =
        getMarkerByIndex(shapeMarkers.indexOf(currentMarker), mainMarkers)

      if (marker != null) {
        mMarkerMovingFacade.onMarkerSelectionForce(marker, true)
      }
    }
  }

  open fun getSelectedMarkerLocation(): LatLng? {
    return mMarkerMovingFacade.selectedMarker?.position
  }

  /**
   * Replays a full drag: onMarkerMoved updates the points (converting a mid marker into a vertex),
   * and onMarkerUp repositions adjacent mid markers and saves state. The distance is in metres, so
   * moves of 0.001 or less are ignored.
   */
  open fun moveSelectedMarkerToLocation(destination: LatLng) {
    val selectedMarker = mMarkerMovingFacade.selectedMarker ?: return

    val delta =
      SphericalUtil.computeDistanceBetween(selectedMarker.position, destination)

    if (delta <= 0.001) {
      //difference is not more than 1 mm, so no need at all
      return
    }

    selectedMarker.position = destination
    onMarkerMoved(selectedMarker)
    onMarkerUp(selectedMarker, positionChanged = true)
  }

  /**
   * Uses the same path as dragging a mid marker, then onMarkerUp places its two new mid markers
   * and saves state, all without moving it.
   */
  open fun convertSelectedMidMarkerToMainMarker() {
    val currentMarker = mMarkerMovingFacade.selectedMarker ?: return
    val tag = currentMarker.tag as CollectionTag
    val markerType = tag.type

    //only mid markers can be converted
    if (markerType == MAIN_MARKERS) return

    val midMarkers = getCollectionByTag(tag)

    onMidPointMoved(
      index = midMarkers.indexOf(currentMarker),
      marker = currentMarker,
      tag = tag
    )

    onMarkerUp(currentMarker, positionChanged = true)
  }

  open fun onMapClicked(coordinates: LatLng) {
    // when marker is not being moved and clicked on map
    // or for example when something is selected with rotation or dimension controller
    // removes the selection, but only on first click
    if (mMarkerMovingFacade.isMarkerSelected()) {
      mMarkerMovingFacade.deselectSelectedMarker()
      return
    }

    addPoint(coordinates)
  }

  open fun onCameraIdle() {

  }

  /**
   * Any tag type other than the two constants throws.
   */
  protected open fun getCollectionByTag(tag: CollectionTag): MutableList<Marker> {
    return when (tag.type) {
      MAIN_MARKERS -> mLineMarkers
      MID_MARKERS -> mMidMarkers
      else -> throw IllegalArgumentException("collection with tag ${tag.type} doesn't exist")
    }
  }

  /**
   * Requires an existing polyline; callers edit the returned list and write it back through
   * setPolylinePoints.
   */
  protected open fun getPolylinePoints(): MutableList<LatLng> {
    return mMeasure.mPolyline!!.points
  }

  protected open fun setPolylinePoints(dataSet: List<LatLng>) {
    mMeasure.mPolyline!!.points = dataSet
    // The model gets its own mutable copy of the points.
    mMeasure.mMapModel.polylineCoordinates = dataSet.toMutableList()
  }

  protected open fun removeAllEditorMarkers() {
    // Deselecting first keeps a removed marker from staying selected.
    mMarkerMovingFacade.deselectSelectedMarker()
    mRenderingHelper
      .removeCollectionEditMarkers(mLineMarkers)
    mRenderingHelper
      .removeCollectionEditMarkers(mMidMarkers)
  }

  protected open fun renderEditorMarkers() {
    // Clearing first keeps old markers out of the lists before they are filled again.
    mLineMarkers.clear()
    mMidMarkers.clear()

    mMeasure.mPolyline?.points?.let {

      renderShapePoints(
        points = it,
        tag = CollectionTag(MAIN_MARKERS),
        tagMid = CollectionTag(MID_MARKERS)
      )
    }
  }

  open fun invalidateEditorMarkers() {
    removeAllEditorMarkers()
    renderEditorMarkers()
  }

  /**
   * For n points this adds n main and n-1 mid markers; with p0, p1, p2 the mids sit at mid(p0,p1)
   * and mid(p1,p2). Main markers always go to mLineMarkers regardless of tag.
   */
  protected open fun renderShapePoints(
    points: List<LatLng>,
    tag: CollectionTag,
    tagMid: CollectionTag,
  ) {

    points.forEachIndexed { index, it ->
      mMap.addMarker(
        mRenderingHelper
          .getMarkerOptions(it, false)
      )!!
        .apply {
          this.tag = tag
          mLineMarkers.add(this)
        }

      val it1: LatLng? = if (index + 1 < points.size) points[index + 1] else null

      if (it1 != null) {
        val randomMidPoint = mCalculationsHelper.calculateMidPoint(it, it1)

        mMap.addMarker(
          mRenderingHelper
            .getMarkerOptions(randomMidPoint, mIsMiddlePoint = true)
        )!!
          .apply {
            this.tag = tagMid
            mMidMarkers.add(this)
          }
      }
    }
  }

  /**
   * Markers not found in their list are ignored. For a dragged mid marker the index passed to the
   * listener is its mid index from before it became a vertex.
   */
  override fun onMarkerMoved(marker: Marker) {
    val tag = marker.tag as CollectionTag

    val markers = getCollectionByTag(tag)
    val index = markers.indexOf(marker)
    if (index < 0) return

    if (tag.type == MAIN_MARKERS) {
      onMainPointMoved(index, marker)
    }

    if (tag.type == MID_MARKERS) {
      // change midPoint tag, add new line point/marker & recalculate both mid-points
      onMidPointMoved(index, marker, tag)
    }
    actionsListener?.onMarkerMoved(marker, tag.type == MAIN_MARKERS, index)

    actionsListener?.onShapeChanged()
  }

  /**
   * Both mid markers beside the grabbed vertex are hidden while it moves; updateMiddlePoints shows
   * them again on release.
   */
  override fun onMarkerDown(marker: Marker) {
    val tag = marker.tag as CollectionTag
    val index = getCollectionByTag(tag).indexOf(marker)

    if (tag.type == MAIN_MARKERS && index >= 0) {
      // temporarily hide clicked main-point's mid-point pair while moving
      val midPoints = getCollectionByTag(CollectionTag(MID_MARKERS))
      if (midPoints.isNotEmpty()) {
        getMarkerByIndex(index, midPoints)?.isVisible = false
        getMarkerByIndex(index - 1, midPoints)?.isVisible = false
      }
    }
  }

  /**
   * Only main markers save state, but a dragged mid marker has already been retagged as main by
   * onMidPointMoved, so its release saves too.
   */
  override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
    val tag = marker.tag as CollectionTag

    val markers = getCollectionByTag(tag)
    val index = markers.indexOf(marker)

    if (tag.type == MAIN_MARKERS && index >= 0) {
      //update positions of the mid-points next to the moved main point
      val midPoints = getCollectionByTag(CollectionTag(MID_MARKERS))
      updateMiddlePoints(
        mainIndex = index,
        mainCollection = markers,
        middlPtCollection = midPoints
      )

      if (positionChanged) {
        saveState()
      }
    }
  }

  /**
   * A selected marker is anchored at its top centre, an unselected one at its centre, with the
   * icon restored by marker type.
   */
  override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {
    if (marker.tag == null) return
    val tag = marker.tag as CollectionTag

    if (selected) {
      marker.setAnchor(0.5f, 0f)
      marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))
    } else {
      when (tag.type) {
        MAIN_MARKERS ->
          marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
        MID_MARKERS ->
          marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid))
        else ->
          throw IllegalStateException("SHIT")
      }

      marker.setAnchor(0.5f, 0.5f)
    }

    actionsListener?.onMarkerSelectionChange(
      marker,
      tag.type == MAIN_MARKERS,
      selected
    )
  }

  /**
   * Returns null for any index outside the list instead of throwing.
   */
  open fun getMarkerByIndex(index: Int, markers: List<Marker>): Marker? {
    if (index >= 0 && index < markers.size) {
      return markers[index]
    }
    return null
  }

  /**
   * Mid i lies between main i and i+1, so moving main 2 recomputes mid 2 from mains 2 and 3 and
   * mid 1 from mains 1 and 2, and makes both visible.
   */
  protected open fun updateMiddlePoints(
    mainIndex: Int,
    mainCollection: List<Marker>,
    middlPtCollection: List<Marker>
  ) {
    if (middlPtCollection.isEmpty()) return

    val currentPoint = mainCollection[mainIndex]
    val nextPoint = getMarkerByIndex(mainIndex + 1, mainCollection)
    val prevPoint = getMarkerByIndex(mainIndex - 1, mainCollection)

    if (nextPoint != null) {
      getMarkerByIndex(mainIndex, middlPtCollection)?.let {
        it.position =
          mCalculationsHelper.calculateMidPoint(currentPoint.position, nextPoint.position)
        it.isVisible = true
      }
    }

    if (prevPoint != null) {
      getMarkerByIndex(mainIndex - 1, middlPtCollection)?.let {
        it.position =
          mCalculationsHelper.calculateMidPoint(currentPoint.position, prevPoint.position)
        it.isVisible = true
      }
    }
  }

  /**
   * With vertices v0..v3 and mids m0..m2, dragging m1 (index 1) retags it main and inserts it as
   * vertex 2: v0, v1, m1, v2, v3. The next-side mid goes in at index 1 first and the previous-side
   * one is then inserted before it, giving m0, mid(v1,m1), mid(m1,v2), m2.
   */
  protected open fun onMidPointMoved(index: Int, marker: Marker, tag: CollectionTag) {
    // change midPoint tag
    marker.tag = CollectionTag(MAIN_MARKERS)

    mMidMarkers.removeAt(index)

    val prevPoint = getMarkerByIndex(index, mLineMarkers)
    val nextPoint = getMarkerByIndex(index + 1, mLineMarkers)

    //add new point marker
    mLineMarkers.add(index + 1, marker)

    // ... and new midPoint
    // before updating points position, otherwise may have wrong order
    if (nextPoint != null)
      addMidMarker(
        marker = marker,
        otherMarker = nextPoint,
        index = index,
        midMarkerTag = tag
      )

    if (prevPoint != null)
      addMidMarker(
        marker = marker,
        otherMarker = prevPoint,
        index = index,
        midMarkerTag = tag
      )

    val points = getPolylinePoints()
    points.add(index + 1, marker.position)
    // The point is inserted at the same position as the new main marker, keeping vertices and
    // markers aligned.
    setPolylinePoints(points.toMutableList())

    //hide mid-points
    onMarkerDown(marker)

    // The new vertex's point is then set to the marker's current position.
    onMainPointMoved(index + 1, marker)

    actionsListener?.onMarkerSelectionChange(
      marker,
      true,
      true
    )
  }

  /**
   * Inserts the new mid marker at index, or appends it when index is past the end.
   */
  protected open fun addMidMarker(
    marker: Marker,
    otherMarker: Marker,
    index: Int,
    midMarkerTag: CollectionTag,
  ) {
    val midPoint = mCalculationsHelper.calculateMidPoint(
      marker.position,
      otherMarker.position
    )

    mMap.addMarker(
      mRenderingHelper
        .getMarkerOptions(midPoint, true)
    )!!
      .apply {
        this.tag = midMarkerTag
        if (index < mMidMarkers.size) {
          mMidMarkers.add(index, this)
        } else {
          mMidMarkers.add(this)
        }
      }
  }

  /**
   * Replaces only the vertex at index with the marker's position.
   */
  protected open fun onMainPointMoved(index: Int, marker: Marker) {
    val points = getPolylinePoints()
    points.set(index, marker.position)
    setPolylinePoints(points)
  }

  /**
   * Snapshots the polyline points, or an empty list when there is no polyline, then reports the
   * new undo and redo counts.
   */
  open fun saveState() {
    mHistory.addToHistory(mMeasure.mPolyline?.points ?: mutableListOf())

    actionsListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
  }

}
