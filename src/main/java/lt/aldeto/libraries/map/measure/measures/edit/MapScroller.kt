/*
 * Scrolls a GoogleMap while a dragged marker is near the edge of the visible area. Each drag
 * position goes to onMarkerMoved, which turns the point's overshoot past a padded border into a
 * small scroll step. On the first non-zero step, it starts a timer task that fires every 10 ms.
 * The task posts mScrollUiRunnable to the creating thread's handler, which moves the camera and
 * passes the last drag point to scrollChangeListener. A zero step or a call to endScroll stops the
 * task and drops the timer.
 */
package lt.aldeto.libraries.map.measure.measures.edit

import android.graphics.Point
import android.os.Handler
import android.os.Looper

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection

import java.util.Timer
import java.util.TimerTask

import lt.aldeto.libraries.map.utils.CalculationsHelper

/**
 * Utility class for automatic map scroll on marker drag to the border
 */
open class MapScroller(val mMap: GoogleMap, var mCalculationsHelper: CalculationsHelper) {
    private var scrollTimer: Timer? = null
    // Made on first use and released by endScroll, so an idle scroller holds no thread.
    val timer: Timer
        get() = scrollTimer ?: Timer().also { scrollTimer = it }
    var movingMap: Boolean = false
    var referencePoint: Point? = null
    var motionVector: Point = Point(0, 0)
    var scrollChangeListener: ((p: Point) -> Unit)? = null

    var handler: Handler
    var paddingTop = 0
    var paddingLeft = 0
    var paddingRight = 0
    var paddingBottom = 0
    var mScrollTask: TimerTask? = null
    var mScrollUiRunnable: Runnable = Runnable{scrollUiRunnableRun()}

    init {
        val looper = Looper.myLooper()
        // The constructor must run on a thread with a Looper, or this throws. Camera moves are
        // posted back to that thread because Timer tasks run on the timer's own thread.
        handler = Handler(looper!!)
        this.paddingTop = mCalculationsHelper.convertDpToPixel(60f)
        this.paddingLeft = mCalculationsHelper.convertDpToPixel(60f)
        this.paddingRight = mCalculationsHelper.convertDpToPixel(60f)
        this.paddingBottom = mCalculationsHelper.convertDpToPixel(150f)
    }

    protected fun calculateMotion(projection: Projection, point: Point): Point {
        val mVisibleRegion = projection.visibleRegion
        val motionVector = Point(0, 0)
        val top = projection.toScreenLocation(mVisibleRegion.farLeft).y + paddingTop
        val left = projection.toScreenLocation(mVisibleRegion.farLeft).x + paddingLeft
        val bottom = projection.toScreenLocation(mVisibleRegion.nearRight).y - paddingBottom
        val right = projection.toScreenLocation(mVisibleRegion.nearRight).x - paddingRight
        motionVector.x = when {
            point.x < left -> point.x - left
            point.x > right -> point.x - right
            else -> 0
        }
        motionVector.y = when {
            point.y < top -> point.y - top
            point.y > bottom -> point.y - bottom
            else -> 0
        }
        // normalize
        if (motionVector.x != 0 || motionVector.y != 0) {
            // Worked example: with left at 60 px, a point at x = 20 gives -40, which scales to -16
            // and clamps to -15. A point at x = 50 gives -10 and then -4. Points inside the padded
            // box give 0.
            motionVector.x = (motionVector.x*.4).toInt()
            motionVector.y = (motionVector.y*.4).toInt()
            // clamp to [-15, 15]
            motionVector.x = if (motionVector.x > 15) 15 else if (motionVector.x < -15) -15 else motionVector.x
            motionVector.y = if (motionVector.y > 15) 15 else if (motionVector.y < -15) -15 else motionVector.y

        }
        return motionVector
    }

    open fun onMarkerMoved(projection: Projection, point: Point) {

        // check is point is in top, bottom, left, right padding area
        motionVector = calculateMotion(projection, point)
        referencePoint = point

        if (motionVector.x != 0 || motionVector.y != 0) {
            // Only the first move into the border starts a task. Later moves just replace
            // motionVector and referencePoint, which the running task reads on each tick.
            if (!movingMap) {
                // start task
                mScrollTask = object: TimerTask() {
                    override fun run() {
                        handler.post(mScrollUiRunnable)
                    }
                }
                timer.scheduleAtFixedRate(mScrollTask, 0, 10)
                movingMap = true
            }
        } else {
            endScroll()
        }
    }

    /**
     * Cancels the task and the timer. A new timer is created for the next scroll.
     */
    open fun endScroll() {
        mScrollTask?.cancel()
        // Nulling the field matters because a cancelled java.util.Timer throws on any further
        // schedule call.
        scrollTimer?.cancel()
        scrollTimer = null
        movingMap = false
        referencePoint = null
    }

    protected open fun scrollUiRunnableRun() {
        if (motionVector.x != 0 || motionVector.y != 0) {
            mMap.moveCamera(CameraUpdateFactory.scrollBy(motionVector.x.toFloat(), motionVector.y.toFloat()))
            // The listener receives the last screen point passed to onMarkerMoved. After endScroll
            // that point is null, so no callback fires.
            referencePoint?.let {
                scrollChangeListener?.invoke(it)
            }
        }
    }
}
