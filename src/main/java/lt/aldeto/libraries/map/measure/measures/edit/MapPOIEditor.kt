/*
 * Edits a single point of interest on a GoogleMap and keeps the measure's model location, its
 * marker and the history in step. Map taps go through onMapClicked to addPoint, and drags arrive
 * from MarkerMovingFacade through onMarkerUp; both record a position in mHistory. Undo and redo
 * only replay a stored position through showPoint. Every change is reported to
 * poiLocationChangeListener, the location first and then the undo and redo counts. startEditing
 * opens a session by setting the measure's mEditor, and endEditing or cancelEditing closes it by
 * clearing mEditor.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import android.util.Log

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import lt.aldeto.libraries.map.R
import lt.aldeto.libraries.map.measure.measures.POIMeasure
import lt.aldeto.libraries.map.measure.measures.setAnchor
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade

open class MapPOIEditor(measure: POIMeasure, map: GoogleMap, markerMovingFacade: MarkerMovingFacade) :
    BaseMapMeasureEditor<POIMeasure, LatLng>(measure, map, markerMovingFacade), MarkerMovingFacade.OnMarkerSelectedListener,
    MarkerMovingFacade.OnMarkerMovedListener {

    interface OnEditorActionsListener {
        fun onHistoryChanged(undoCount: Int, redoCount: Int)
        fun onMarkerSelectionChange(marker: Marker, selected: Boolean)
        fun onPoiLocationChanged(location: LatLng)
    }

    var poiLocationChangeListener: OnEditorActionsListener? = null

    init {
        // Registering here replaces any selection and move listeners the facade already held, so
        // the facade reports to the last editor built on it.
        markerMovingFacade.onMarkerSelectedListener = this
        markerMovingFacade.onMarkerMovedListener = this
    }

    override fun startEditing() {
        mMeasure.mEditor = this
    }

    override fun endEditing() {
        mMarkerMovingFacade.deselectSelectedMarker()
        mMeasure.mEditor = null
    }

    override fun cancelEditing() {
        // The default is restored through addPoint, so it is pushed onto the history as a new
        // entry rather than clearing the history. With no default state, only the deselect and the
        // count report happen.
        mHistory.defaultState?.let { addPoint(it) }
        mMarkerMovingFacade.deselectSelectedMarker()
        poiLocationChangeListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
        mMeasure.mEditor = null
    }

    override fun addPoint(coordinates: LatLng) {
        mMeasure.mMapModel.location = coordinates
        // With no marker yet, render creates one from the model location just set. Later calls
        // only move the existing marker.
        if (mMeasure.poi == null) {
            // first render poi on map
            mMeasure.render(mMap, true)
        } else {
            mMeasure.poi?.position = coordinates
        }
        mHistory.addToHistory(coordinates)
        poiLocationChangeListener?.onPoiLocationChanged(coordinates)
        poiLocationChangeListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    fun onMapClicked(coordinates: LatLng) {
        // A tap while the marker is selected only deselects it and leaves the point where it was.
        if (mMarkerMovingFacade.isMarkerSelected()) {
            mMarkerMovingFacade.deselectSelectedMarker()
        } else {
            addPoint(coordinates)
        }
    }

    override fun removePointAtIndex(index: Int) {
        Log.e("MapPOIEditor", "Tried to remove point at index $index on POI object. That's not how this works")
    }

    /**
     * The index is ignored because there is only one point. Only the model location changes; the
     * marker and the history stay as they are.
     */
    override fun movePoint(index: Int, newCoordinates: LatLng) {
        mMeasure.mMapModel.location = newCoordinates
        poiLocationChangeListener?.onPoiLocationChanged(newCoordinates)
    }

    override fun undo() {
        val undoPoint = mHistory.undo()
        // The restored point goes through showPoint so the marker and model move to it. Nothing
        // happens when there is nothing to undo.
        undoPoint?.let { showPoint(it) }
        poiLocationChangeListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    override fun redo() {
        val redoPoint = mHistory.redo()
        redoPoint?.let { showPoint(it) }
        poiLocationChangeListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
    }

    private fun showPoint(coordinates: LatLng) {
        mMeasure.mMapModel.location = coordinates
        // Unlike addPoint, this leaves mHistory untouched, so only the undo or redo call itself
        // changes the history lists.
        if (mMeasure.poi == null) mMeasure.render(mMap, true) else mMeasure.poi?.position = coordinates
        poiLocationChangeListener?.onPoiLocationChanged(coordinates)
    }



    override fun onMarkerMoved(marker: Marker) {
        poiLocationChangeListener?.onPoiLocationChanged(marker.position)
    }

    override fun onMarkerUp(marker: Marker, positionChanged: Boolean) {
        poiLocationChangeListener?.onPoiLocationChanged(marker.position)
        // The location is reported on every release, but only a real move becomes a history entry
        // and updates the model.
        if (positionChanged) {
            mHistory.addToHistory(marker.position!!)
            // change model location
            mMeasure.mMapModel.location = marker.position
            poiLocationChangeListener?.onHistoryChanged(mHistory.undoList.size, mHistory.redoList.size)
        }
    }

    override fun onMarkerDown(marker: Marker) {
    }

    override fun getMarkers(): List<Marker> {
        // Holds zero or one marker, depending on whether the POI has been rendered yet.
        return if (mMeasure.poi != null) mutableListOf(mMeasure.poi!!) else mutableListOf()
    }

    override fun onMarkerSelectionChanged(marker: Marker, selected: Boolean) {
        if (selected) {
            // A selected marker gets the selected icon, anchored at its top centre. On deselect,
            // the model's icon comes back with the anchor that matches whether the whole measure
            // is selected.
            marker.setAnchor(0.5f, 0f)
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected))
        } else {
            marker.setIcon(mMeasure.mMapModel.icon)
            if (mMeasure.isMeasureSelected)
                marker.setAnchor(mMeasure.anchorSelected)
            else
                marker.setAnchor(mMeasure.anchor)
        }
        poiLocationChangeListener?.onMarkerSelectionChange(marker, selected)
    }

}
