/*
 * Shows a two-option picker, GPS or manual, built from two ModeViewHolder children found in an
 * inflated layout, and keeps one of them active. A tap on either holder goes through select, which
 * flips both holders' active flags and reports the mode to onModeChanged, and then the holder's
 * own click callback runs. getSelected reads the mode back from the holders' flags rather than
 * from a stored field.
 */
package lt.bratero.gpsfarmguide.widgets.abmode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lt.bratero.farmisfieldnavigator.free.R

class ModeSelectorView : FrameLayout {

    lateinit var automatic: ModeViewHolder
    lateinit var manual: ModeViewHolder

    var onModeChanged: ((selectedMode: Int) -> Unit)? = null

    var onGPSClickListener: (() -> Unit)? = null
    var onManualClickListener: (() -> Unit)? = null

    fun getSelected(): Int {
        // select always turns one holder on and the other off, so this throws only if a holder's
        // setActive was called directly and broke that pairing.
        return if (automatic.itemActive && !manual.itemActive) {
            GPS_MODE
        } else if (!automatic.itemActive && manual.itemActive) {
            MANUAL_MODE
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
        // The layout is attached to this view, so the findViewById calls below can locate the two
        // holders.
        LayoutInflater.from(context).inflate(R.layout.component_navigation_mode_selector, this, true)

        automatic = findViewById(R.id.automatic)
        automatic.setText(R.string.g_gps)

        automatic.setOnClickListener {
            // onModeChanged fires inside select before onGPSClickListener runs, so both listeners
            // see the new mode.
            select(GPS_MODE)
            onGPSClickListener?.invoke()
        }

        manual = findViewById(R.id.manual)
        manual.setText(R.string.manual)
        manual.setOnClickListener {
            select(MANUAL_MODE)
            onManualClickListener?.invoke()
        }

        // This runs while onModeChanged is still null, so the starting GPS selection reaches no
        // listener; a listener set afterwards hears only later changes.
        select(GPS_MODE)
    }

    fun select(mode: Int) {
        when (mode) {
            GPS_MODE -> {
                automatic.setActive(true)
                manual.setActive(false)
                onModeChanged?.invoke(mode)
            }
            MANUAL_MODE -> {
                automatic.setActive(false)
                manual.setActive(true)
                onModeChanged?.invoke(mode)
            }
            else -> {
                // Any value other than the two constants is rejected here, before either holder
                // changes.
                throw IllegalArgumentException(
                    "this should be either ModeSelectorView.GPS_MODE or ModeSelectorView.MANUAL_MODE." +
                            " Add more options properly or fix your goddamn arguments"
                )
            }
        }
    }

    companion object {
        const val GPS_MODE = 1
        const val MANUAL_MODE = 2
    }
}
