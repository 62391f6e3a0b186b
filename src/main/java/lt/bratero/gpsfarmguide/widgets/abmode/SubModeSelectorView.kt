/*
 * Shows a two-option picker for abLine or abCurve, built from two SubModeViewHolder children of an
 * inflated layout, and keeps one of them active. Clicks go through select with code 1 or 2 and
 * then call onABLineClicked or onABCurveClicked. There is no mode-changed callback, so a select
 * called from code notifies nobody. After each layout pass, onLayout widens the holders toward a
 * common width.
 */
package lt.bratero.gpsfarmguide.widgets.abmode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.utils.UtilsK

class SubModeSelectorView : FrameLayout {

    lateinit var abLine: SubModeViewHolder
    lateinit var abCurve: SubModeViewHolder

    var onABLineClicked: (() -> Unit)? = null
    var onABCurveClicked: (() -> Unit)? = null

    // 1 = line, 2 = curve
    fun getSelected(): Int {
        // select leaves one holder active and the other inactive, so this throws only if a
        // holder's flag was set some other way.
        return if (abLine.itemActive && !abCurve.itemActive) {
            1
        } else if (!abLine.itemActive && abCurve.itemActive) {
            2
        } else {
            throw IllegalStateException("One and only one item must be selected at all times. It's either none selected or selected more than one.")
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    fun init(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.component_navigation_sub_mode_selector,
            this,
            true
        )

        abLine = findViewById(R.id.abLine)
        abLine.setText(context.getString(R.string.line))
        // select runs before onABLineClicked, so the callback sees the line holder already active.
        abLine.setOnClickListener {
            select(1)
            onABLineClicked?.invoke()
        }

        abCurve = findViewById(R.id.abCurve)
        abCurve.setText(context.getString(R.string.curve))
        abCurve.setOnClickListener {
            select(2)
            onABCurveClicked?.invoke()
        }

        // The picker starts on the line option, and no callback fires because select invokes none.
        select(1)
    }

    /**
     * makes all holders as wide as the widest one, but at least 74dp
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Child 0 must be the LinearLayoutCompat from the inflated layout, or this cast throws.
        // Only SubModeViewHolder children inside it are sized.
        val container = getChildAt(0) as LinearLayoutCompat
        // The starting value acts as a floor: if no holder is wider, every holder gets this width.
        var maxWidth = UtilsK.getDp(74)

        // get max child width which is larger than minimum
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is SubModeViewHolder) {
                if (child.measuredWidth > maxWidth) {
                    maxWidth = child.width
                }
            }
        }

        // change other holders sizes to be same as max child
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is SubModeViewHolder) {
                // Children of a LinearLayoutCompat carry LinearLayout.LayoutParams. Reassigning
                // the params applies the new width on a later layout pass, so only a changed width
                // is reassigned: each pass asking for the next kept the screen laying out forever.
                val layoutParams = child.layoutParams as LinearLayout.LayoutParams
                if (layoutParams.width != maxWidth) {
                    layoutParams.width = maxWidth
                    child.layoutParams = layoutParams
                }
            }
        }
    }

    fun select(mode: Int) {
        when (mode) {
            1 -> {
                abLine.setActive(true)
                abCurve.setActive(false)
            }
            2 -> {
                abLine.setActive(false)
                abCurve.setActive(true)
            }
            else -> {
                // Codes other than 1 and 2 throw here, before either holder changes.
                throw IllegalArgumentException(
                    "this should be either ModeSelectorView.GPS_MODE or ModeSelectorView.MANUAL_MODE." +
                            " Add more options properly or fix your goddamn arguments"
                )
            }
        }
    }

    companion object {
    }
}
