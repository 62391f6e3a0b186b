/*
 * Scrolls the map while a dragged marker's screen point lies beyond the padded edges of the
 * visible map. onMarkerMoved works out a new camera center from how far the point is past those
 * edges. If there is one, it starts a timer that posts mScrollUiRunnable through handler every 15
 * ms; if not, it calls endScroll. scrollUiRunnableRun moves the camera and re-runs onMarkerMoved
 * with the same screen point against the new projection. Scrolling therefore goes on until the
 * point is back inside or the step drops below MIN_SCROLL.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import android.graphics.Point

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import java.util.TimerTask

import kotlin.math.absoluteValue

import lt.aldeto.libraries.map.utils.CalculationsHelper

class CenterLocationBasedMapScroller(mMap: GoogleMap, mCalculationsHelper: CalculationsHelper) : MapScroller(mMap, mCalculationsHelper) {
    companion object {
        /**
         * Screen-pixel step below which, on both axes, no scrolling happens.
         */
        const val MIN_SCROLL = 2
        /**
         * Largest pixel step per axis on each tick.
         */
        const val MAX_SCROLL = 20
    }

    /**
     * Camera target from the last calculation; null means no scroll is needed.
     */
    var motionCenterPoint: LatLng? = null

    override fun onMarkerMoved(projection: Projection, point: Point) {
        val calculatedNewCenter = calculateNewCenter(projection, point)
        motionCenterPoint = calculatedNewCenter?.second
        referencePoint = calculatedNewCenter?.first

        if (motionCenterPoint != null) {
            // The movingMap flag keeps only one timer task running; later calls only update
            // motionCenterPoint and referencePoint.
            if (!movingMap) {
                mScrollTask = object : TimerTask() {
                    override fun run() {
                        handler.post(mScrollUiRunnable)
                    }
                }
                // The TimerTask runs on the timer's thread, so it only posts the runnable through
                // handler rather than touching the map itself.
                timer.scheduleAtFixedRate(mScrollTask, 0, 15)
                movingMap = true
            }
        } else {
            endScroll()
        }
    }

    /**
     * Returns the original point paired with the new center, or null when the computed step is too
     * small.
     */
    fun calculateNewCenter(projection: Projection, point: Point): Pair<Point, LatLng>? {

        val visibleRegion = projection.visibleRegion

        var offsetX = 0
        var offsetY = 0
        val deltaVector = Point(0, 0)

        // The usable rectangle runs from the far-left (top-left) corner to the near-right
        // (bottom-right) corner, shrunk by the paddings.
        val mapTop = projection.toScreenLocation(visibleRegion.farLeft).y + paddingTop
        val mapLeft = projection.toScreenLocation(visibleRegion.farLeft).x + paddingLeft
        val mapBottom = projection.toScreenLocation(visibleRegion.nearRight).y - paddingBottom
        val mapRight = projection.toScreenLocation(visibleRegion.nearRight).x - paddingRight

        if (point.x < mapLeft) {
            offsetX = point.x - mapLeft
        } else if (point.x > mapRight) {
            offsetX = point.x - mapRight
        }
        deltaVector.x = offsetX
        offsetY = if (point.y < mapTop) {
            point.y - mapTop
        } else if (point.y > mapBottom) {
            point.y - mapBottom
        } else {
            0
        }
        deltaVector.y = offsetY


        // scroll by a fifth of the distance past the padded edges, clamped to MAX_SCROLL
        if (deltaVector.x != 0 || deltaVector.y != 0) {
            // For example, a point 50 px left of mapLeft gives -50 * 0.2 = -10. A point 300 px
            // past mapRight gives 60, which is clamped to 20. toInt truncates, so any offset under
            // 10 px becomes a step of 0 or 1.
            deltaVector.x = (deltaVector.x * .2).toInt()
            deltaVector.y = (deltaVector.y * .2).toInt()

            deltaVector.x = if (deltaVector.x > MAX_SCROLL) {
                MAX_SCROLL
            } else if (deltaVector.x < -MAX_SCROLL) {
                -MAX_SCROLL
            } else {
                deltaVector.x
            }
            deltaVector.y = when {
                deltaVector.y > MAX_SCROLL -> MAX_SCROLL
                deltaVector.y < -MAX_SCROLL -> -MAX_SCROLL
                else -> {
                    deltaVector.y
                }
            }
        }

        // Also covers a point inside the rectangle, where both steps are 0. A step of at least 2
        // on either axis is enough to scroll.
        if (deltaVector.x.absoluteValue < MIN_SCROLL && deltaVector.y.absoluteValue < MIN_SCROLL) {
            return null
        }

        // The bounds' center is turned into screen pixels, shifted by the step and turned back
        // into a LatLng.
        val updatedVisibleRegion = visibleRegion.latLngBounds.center

        val oldCenterPoint = projection.toScreenLocation(updatedVisibleRegion)
        val newCenterPoint = Point(oldCenterPoint.x + deltaVector.x, oldCenterPoint.y + deltaVector.y)

        return Pair(point, projection.fromScreenLocation(newCenterPoint))
    }



    override fun scrollUiRunnableRun() {
        motionCenterPoint?.let {
            // The camera moves first, so the recalculation below uses the shifted projection.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(it))
            referencePoint?.let { marker ->
                val projection = mMap.projection
                onMarkerMoved(projection, marker)
                // The listener gets the same screen point, whose map position has changed under
                // it.
                scrollChangeListener?.invoke(marker)
            }
        }
    }


}
