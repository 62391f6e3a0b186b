package lt.aldeto.libraries.map.measure.measures.edit

import com.google.android.gms.maps.model.LatLng
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MapTouchInterface

/**
 * Interface to manage editing of map objects.
 *
 * @param T measure type
 */
interface MapMeasureEditorInterface<T : MapMeasure<*>> : MapTouchInterface {

    /**
     * Add point to edited object.
     *
     * @param coordinates where point is to add
     */
    fun addPoint(coordinates: LatLng)

    /**
     * Call to cancel editor's work. Sets measure back to its default state.
     */
    fun cancelEditing()

    /**
     * Call to complete editor's work.
     */
    fun endEditing()

    /**
     * Used to move point with given index to new location.
     *
     * @param index of the point to be moved
     * @param newCoordinates LatLng of new point location
     */
    fun movePoint(index: Int, newCoordinates: LatLng)

    /**
     * Redo recent changes from history.
     */
    fun redo()

    /**
     * Remove point from given index.
     * Depending on implementation, could remove point from dequeue.
     *
     * @param index of point that has to be removed
     */
    fun removePointAtIndex(index: Int)

    /**
     * Call to start measure editing.
     */
    fun startEditing()

    /**
     * Undo recent changes from history.
     */
    fun undo()
}
