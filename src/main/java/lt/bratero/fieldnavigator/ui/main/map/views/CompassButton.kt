/*
 * Turns a compass image against the map bearing and fades the button out when the map faces north
 * and is flat, then back in otherwise. onCameraChanged queues hideRunnable after a 1500 ms delay,
 * or queues showRunnable at once, on the view's message queue. The hidePending and showPending
 * flags keep at most one of each queued. The shared animator lets a new fade cancel one that is
 * still running. setInitial sets visibility directly, with no fade.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.utils.view.AnimationEndListener

class CompassButton : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr)

    val imageview = AppCompatImageView(context)
    var onMyLocationFailedListener: ((Boolean) -> Unit)? = null
    var compassClick: (() -> Unit)? = null
    var animator: ViewPropertyAnimator? = null
    var hidePending = false
    var showPending = false
    val hideRunnable = Runnable {
        animator?.cancel()
        // When the fade ends, alpha goes back to 1 as the view becomes GONE, so a direct
        // visibility change in setInitial later shows it fully opaque.
        animator = animate().alpha(0.0f).setListener(AnimationEndListener {
            alpha = 1.0f
            visibility = GONE
        }).setDuration(200)
        animator?.start()
        hidePending = false
    }
    val showRunnable = Runnable {
        animator?.cancel()
        alpha = 0.0f
        visibility = VISIBLE
        animator = animate().alpha(1.0f).setListener(AnimationEndListener {
            alpha = 1.0f
        }).setDuration(200)
        animator?.start()
        showPending = false
    }

    init {
        removeAllViews()
        addView(imageview, LayoutParams(-1, -1))
        imageview.scaleType = ImageView.ScaleType.FIT_XY
        imageview.setPadding(0, 0, 0, 0)
        imageview.setImageResource(R.drawable.compass_icon)
        setBackgroundResource(R.drawable.clickable_circle_surface)
        this.isClickable = true
        this.isFocusable = true
        this.setOnClickListener {
            compassClick?.invoke()
        }
    }

    fun onCameraChanged(argBearing: Float, tilt: Float) {
        val bearing = argBearing
        // For example, a bearing of 90 gives a rotation of 270, turning the needle opposite to the
        // map. The abs only changes the result for bearings above 360.
        val bearingNormalized = 360f - bearing
        imageview.rotation = abs(bearingNormalized)
        // Hide when the map points north and is not tilted
        if ((bearing > 359.9f || bearing <= 0.1f) && (tilt < 0.1f)) {
            removeCallbacks(showRunnable)
            showPending = false
            // hidePending stops the hide from being posted again, so the 1500 ms delay counts from
            // the first north-up update.
            if (visibility == VISIBLE && !hidePending) {
                hidePending = true
                postDelayed(hideRunnable, 1500)
            }
        } else {
            // Any update that is not north-up cancels a queued hide, so the button stays if the
            // map turns away within the delay.
            hidePending = false
            removeCallbacks(hideRunnable)
            if (visibility == GONE && !showPending) {
                showPending = true
                postDelayed(showRunnable, 0)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setInitial(argBearing: Float, tilt: Float) {
        val bearing = argBearing
        val bearingNormalized = 360f - bearing
        imageview.rotation = abs(bearingNormalized)
        // This uses tilt <= 0.1, so a tilt of exactly 0.1 starts hidden here, while
        // onCameraChanged would show the button.
        if ((bearing > 359.9f || bearing <= 0.1f) && (tilt <= 0.1f)) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }
    }
}
