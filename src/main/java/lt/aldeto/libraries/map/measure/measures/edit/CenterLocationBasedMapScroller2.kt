/*
 * Second version of the edge scrolling, with the same timer start-up in onMarkerMoved. Here
 * calculateNewCenter uses paddingTop and paddingLeft directly as the top and left edges instead of
 * projecting the far-left corner. It also stores calculateMotion's result in motionVector on every
 * call and logs the step and the centers. It declares no scrollUiRunnableRun of its own.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import android.graphics.Point
import android.util.Log

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import java.util.TimerTask

import kotlin.math.absoluteValue

import lt.aldeto.libraries.map.utils.CalculationsHelper

class CenterLocationBasedMapScroller2(mMap: GoogleMap, mCalculationsHelper: CalculationsHelper) : MapScroller(mMap, mCalculationsHelper) {
    companion object {
        const val MIN_SCROLL = 2
        const val MAX_SCROLL = 20
    }

    var motionCenterPoint: LatLng? = null

    override fun onMarkerMoved(projection: Projection, point: Point) {
        val calculatedNewCenter = calculateNewCenter(projection, point)
        motionCenterPoint = calculatedNewCenter?.second
        referencePoint = calculatedNewCenter?.first

        if (motionCenterPoint != null) {
            // Only the first qualifying call schedules the 15 ms task; movingMap blocks a second
            // one.
            if (!movingMap) {
                mScrollTask = object : TimerTask() {
                    override fun run() {
                        handler.post(mScrollUiRunnable)
                    }
                }
                timer.scheduleAtFixedRate(mScrollTask, 0, 15)
                movingMap = true
            }
        } else {
            endScroll()
        }
    }


    fun calculateNewCenter(projection: Projection, point: Point): Pair<Point, LatLng>? {

        val visibleRegion = projection.visibleRegion

        var offsetY = 0
        val deltaVector = Point(0, 0)

        // These edges treat screen pixel 0,0 as the map's top-left corner; the bottom and right
        // edges still come from the projected near-right corner.
        val mapTop = paddingTop // top padding
        val mapLeft = paddingLeft // left padding
        val mapBottom = projection.toScreenLocation(visibleRegion.nearRight).y - paddingBottom
        val mapRight = projection.toScreenLocation(visibleRegion.nearRight).x - paddingRight

        // For example, point.x = 1000 with mapRight = 900 gives 100, which scales to 20 and just
        // reaches MAX_SCROLL.
        deltaVector.x = when {
            point.x < mapLeft -> point.x - mapLeft
            point.x > mapRight -> point.x - mapRight
            else -> 0
        }

        offsetY = when {
            point.y < mapTop -> point.y - mapTop
            point.y > mapBottom -> point.y - mapBottom
            else -> {
                0
            }
        }
        deltaVector.y = offsetY


        if (deltaVector.x != 0 || deltaVector.y != 0) {
            // Scaling by 0.2 with truncation means an offset under 10 px yields a step below
            // MIN_SCROLL.
            deltaVector.x = (deltaVector.x * .2).toInt()
            deltaVector.y = (deltaVector.y * .2).toInt()
            deltaVector.x = if (deltaVector.x > MAX_SCROLL) {
                MAX_SCROLL
            } else {
                when {
                    deltaVector.x < -MAX_SCROLL -> -MAX_SCROLL
                    else -> {
                        deltaVector.x
                    }
                }
            }
            deltaVector.y = when {
                deltaVector.y > MAX_SCROLL -> MAX_SCROLL
                deltaVector.y < -MAX_SCROLL -> -MAX_SCROLL
                else -> {
                    deltaVector.y
                }
            }
        }


        // Runs before the MIN_SCROLL check, so motionVector is updated even when null is returned.
        motionVector = calculateMotion(projection, point)

        if (deltaVector.x.absoluteValue < MIN_SCROLL && deltaVector.y.absoluteValue < MIN_SCROLL) {
            return null
        }

        // The new center is the current bounds' center moved by the step in screen pixels.
        val updatedVisibleRegion = visibleRegion.latLngBounds.center
        val oldCenterPoint = projection.toScreenLocation(updatedVisibleRegion)
        val newCenterPoint = Point(oldCenterPoint.x + deltaVector.x, oldCenterPoint.y + deltaVector.y)

        // Logged at error level on every call that produces a new center.
        Log.e("LOCATION", "VECTOR: $deltaVector")
        Log.e("LOCATION", "CENTER: $oldCenterPoint")
        Log.e("LOCATION", "NEW_CENTER: $newCenterPoint")
        return Pair(point, projection.fromScreenLocation(newCenterPoint))
    }


}
