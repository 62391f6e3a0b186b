/*
 * Forwards marker clicks and the down, move and up touch events of a map measure editor to a
 * shared MarkerMovingFacade, and makes the editor that facade's marker list provider as soon as it
 * is built. onTouch turns raw MotionEvent actions into those down, move and up calls. Every marker
 * gets the same icon size pair, and a selected marker gets a larger one.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import android.graphics.Point
import android.view.MotionEvent

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.measures.edit.history.BaseMeasureHistory

abstract class BaseMapMeasureEditor<T : MapMeasure<*>, H>(
        val mMeasure: T,
        val mMap: GoogleMap, val mMarkerMovingFacade: MarkerMovingFacade) : MapMeasureEditorInterface<T>, MarkerMovingFacade.MarkerListProvider {

    open var mHistory: BaseMeasureHistory<H> = BaseMeasureHistory()

    init {
        // Set during construction, so the facade asks this editor for markers from the start;
        // another editor built with the same facade would replace it.
        mMarkerMovingFacade.markersProvider = this
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        return mMarkerMovingFacade.onMarkerClick(marker)
    }

    override fun down(event: MotionEvent) {
        mMarkerMovingFacade.down(event)
    }

    override fun move(event: MotionEvent) {
        mMarkerMovingFacade.move(event)
    }

    override fun getMarkerIconSize(marker: Marker, inedx: Int): Pair<Point, Float> {
        // The same size is returned whatever marker or index is passed.
        return Pair(Point(20, 20), 0.0f)
    }

    override fun getSelectedMarkerIconSize(): Pair<Point, Float> {
        return Pair(Point(30, 60), 1.0f)
    }

    override fun up(event: MotionEvent) {
        mMarkerMovingFacade.up(event)
    }

    fun onTouch(event: MotionEvent) {
        // Only these three action values are dispatched; any other action, such as ACTION_CANCEL,
        // is ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                down(event)
            }
            MotionEvent.ACTION_MOVE -> {
                move(event)
            }
            MotionEvent.ACTION_UP -> {
                up(event)
            }
        }
    }
}
