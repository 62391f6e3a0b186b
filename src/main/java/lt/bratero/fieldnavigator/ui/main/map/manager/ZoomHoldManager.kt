/*
 * Turns press-and-hold on two image views into repeated camera zoom steps, while a short tap still
 * counts as a click. attachViews must run first: it sets the lateinit views and a Handler on the
 * calling thread's looper, then routes touches to onZoomInTouch and onZoomOutTouch. A press posts
 * the matching runnable after 250 ms, and each run re-posts itself every 200 ms. Release or cancel
 * removes it.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.mcxiaoke.koi.ext.onTouchEvent
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManagerInterface

class ZoomHoldManager(val cameraManager: CameraManagerInterface)
{
    var onZoomInClick: (() -> Unit)? = null
    var onZoomOutClick: (() -> Unit)? = null
    lateinit var zoomIn: AppCompatImageView
    lateinit var zoomOut: AppCompatImageView
    lateinit var handlerTick: Handler
    /**
     * Stays true from ACTION_DOWN until the first runnable run, so ACTION_UP can tell a tap from a
     * hold; releasing at 600 ms comes after runs at 250 and 450 ms, so no click is sent.
     */
    var firstTickZoomIn = true
    var firstTickZoomOut = true
    /**
     * Posts its own next run before zooming, so steps of 0.1f (duration argument 200) repeat until
     * a touch end removes the callback.
     */
    var zoomInRunnable = Runnable {
        scheduleZoomIn(200)
        firstTickZoomIn = false
        zoomIn.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        cameraManager.mapZoomInstantChange(0.1f, 200)
    }
    var zoomOutRunnable = Runnable {
        scheduleZoomOut(200)
        firstTickZoomOut = false
        zoomOut.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        cameraManager.mapZoomInstantChange(-0.1f, 200)
    }

    fun attachViews(zoomIn: AppCompatImageView, zoomOut: AppCompatImageView) {
        this.zoomIn = zoomIn
        this.zoomOut = zoomOut
        // The !! throws if the calling thread has no Looper.
        this.handlerTick = Handler(Looper.myLooper()!!)
        zoomIn.onTouchEvent { view,
                              motionEvent -> onZoomInTouch(motionEvent)
        }

        zoomOut.onTouchEvent { view,
                               motionEvent -> onZoomOutTouch(motionEvent)
        }
    }

    fun onZoomInTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                firstTickZoomIn = true
                // Removing first stops a repeated ACTION_DOWN from queuing a second chain of runs.
                handlerTick.removeCallbacks(zoomInRunnable)
                scheduleZoomIn(250)
            }

            MotionEvent.ACTION_UP -> {
                handlerTick.removeCallbacks(zoomInRunnable)
                if (firstTickZoomIn) {
                    onZoomInClick?.invoke()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                handlerTick.removeCallbacks(zoomInRunnable)
            }
        }
        // Returning false does not consume the event.
        return false
    }

    fun onZoomOutTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                firstTickZoomOut = true
                handlerTick.removeCallbacks(zoomOutRunnable)
                scheduleZoomOut(250)
            }

            MotionEvent.ACTION_UP -> {
                handlerTick.removeCallbacks(zoomOutRunnable)
                if (firstTickZoomOut) {
                    onZoomOutClick?.invoke()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                handlerTick.removeCallbacks(zoomOutRunnable)
            }
        }
        return false
    }

    fun scheduleZoomIn(delay: Long) {
        handlerTick.postDelayed(zoomInRunnable, delay)
    }


    fun scheduleZoomOut(delay: Long) {
        handlerTick.postDelayed(zoomOutRunnable, delay)
    }

}
