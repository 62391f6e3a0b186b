/*
 * A custom bar view that shows either a text prompt or a left/right steering indicator with a
 * deflection readout, and swaps between the two by mode. Every constructor calls init, which
 * inflates the layout, binds the child views and reads the indicator colours from the theme.
 * setState picks the visible holder and sets the prompt text. setNavigationView turns a distance
 * into one to three lit, blinking arrows on one side and passes the distance to the renderer,
 * whose listener writes the deflection label.
 */
package lt.bratero.fieldnavigator.ui.main.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.google.android.material.color.MaterialColors

import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.sprayer.navigation.NavigationManager.Side
import lt.bratero.gpsfarmguide.utils.AutofitTextView

class NavigationMessageBarView : FrameLayout {

    lateinit var navigation_holder: RelativeLayout
    lateinit var  left_1: ImageView
    lateinit var  left_2: ImageView
    lateinit var  left_3: ImageView
    lateinit var  deflection: TextView
    lateinit var  right_1: ImageView
    lateinit var  right_2: ImageView
    lateinit var  right_3: ImageView

    lateinit var  message_holder: LinearLayout
    lateinit var  first_text: AutofitTextView
    lateinit var  letter: TextView
    @Deprecated("no longer used since manual ab line selection is no longer in navigation map state")
    lateinit var  second_text: TextView

    /**
     * These defaults are always overwritten by init with theme colours, because the secondary
     * constructors run property initializers before their bodies call init.
     */
    @ColorInt var colorIndicatorInactive = Color.GRAY
    @ColorInt var colorIndicatorActive = Color.YELLOW
    @ColorInt var colorIndicatorIntense = Color.RED

    /**
     * Read only in setNavigationView, and only when deflectionRenderer is non-null, because the
     * safe-call assignment skips its right-hand side on a null receiver.
     */
    lateinit var units: Units

    /**
     * The setter installs a listener that writes the rounded value and unit string into deflection
     * whenever the renderer's value changes. Setting null installs no listener.
     */
    var deflectionRenderer: UnitVariableRenderer? = null
        set(value) {
            field = value
            value?.valueChangedListener = {
                deflection.text =  "${it.roundedValue} ${it.unitString}"
            }
        }

    /**
     * Changed only at the end of setState, so it always reflects the last mode applied.
     */
    var currentMode: MessageBarMode = MessageBarMode.UNDEFINED
        private set

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    fun init(context: Context) {
        // Clearing first keeps a repeated init from stacking a second copy of the layout. The
        // layout is inflated unattached so that addView attaches it exactly once.
        removeAllViews()
        addView(LayoutInflater.from(context).inflate(R.layout.view_navigation_message_bar, this, false))

        navigation_holder = findViewById(R.id.navigation_holder)
        left_1 = findViewById(R.id.left_1)
        left_2 = findViewById(R.id.left_2)
        left_3 = findViewById(R.id.left_3)
        deflection = findViewById(R.id.deflection)
        right_1 = findViewById(R.id.right_1)
        right_2 = findViewById(R.id.right_2)
        right_3 = findViewById(R.id.right_3)

        message_holder = findViewById(R.id.message_holder)
        first_text = findViewById(R.id.first_text)
        letter = findViewById(R.id.letter)
        second_text = findViewById(R.id.second_text)
        // Kept hidden in every mode; setState never shows it.
        second_text.visibility = View.GONE

        // Theme attributes give the colours used by navigationArrowsVisibility.
        @ColorInt val indicatorInActive = MaterialColors.getColor(this, R.attr.navigationIndicatorInactive)
        colorIndicatorInactive = indicatorInActive

        @ColorInt val indicatorActive = MaterialColors.getColor(this, R.attr.navigationIndicatorActive)
        colorIndicatorActive = indicatorActive

        @ColorInt val indicatorInInative = MaterialColors.getColor(this, R.attr.navigationIndicatorIntense)
        colorIndicatorIntense =indicatorInInative
    }

    /**
     * The distance is compared with fractions of the equipment width, using strict greater-than.
     * With a width of 12, a distance above 4 gives 3 arrows, above 2.4 gives 2, and anything else
     * gives 1, including 0 or exactly 2.4. A distance of 3 gives 2 arrows.
     */
    fun setNavigationView(distance: Double, side: Side, eqipmentWidth: Double) {
        navigationArrowsVisibility(side, when {
            distance > eqipmentWidth / 3 -> 3
            distance > eqipmentWidth / 5 -> 2
            else -> 1
        })
        // The "#.##" pattern and METER unit go to the renderer, which triggers the deflection text
        // update through the listener set in the deflectionRenderer setter.
        deflectionRenderer?.value = UnitVariable(distance, units.METER, "#.##")
    }

    /**
     * The blink period shrinks as intensity rises: 1 gives 600 ms, 2 gives 300 ms and 3 gives 200
     * ms. Every arrow's animation is cleared first, so arrows that are no longer lit, or that are
     * on the other side, stop blinking. From setNavigationView, intensity is always 1 to 3, so the
     * first arrow on the chosen side is always lit.
     */
    private fun navigationArrowsVisibility(side: Side, intensity: Int) {
        val i = 600 / intensity
        left_1.clearAnimation()
        left_2.clearAnimation()
        left_3.clearAnimation()
        right_1.clearAnimation()
        right_2.clearAnimation()
        right_3.clearAnimation()

        when (side) {
            Side.LEFT -> {
                left_1.setColorFilter(if (intensity >= 1) colorIndicatorActive else colorIndicatorInactive)
                left_2.setColorFilter(if (intensity >= 2) colorIndicatorActive else colorIndicatorInactive)
                // Only the outermost arrow uses the intense colour; inner arrows use the active
                // colour.
                left_3.setColorFilter(if (intensity >= 3) colorIndicatorIntense else colorIndicatorInactive)

                if (intensity >= 1) fadeInfinite(context, left_1, i)
                if (intensity >= 2) fadeInfinite(context, left_2, i)
                if (intensity >= 3) fadeInfinite(context, left_3, i)

                // The opposite side is greyed out; its animations were already cleared above.
                right_1.setColorFilter(colorIndicatorInactive)
                right_2.setColorFilter(colorIndicatorInactive)
                right_3.setColorFilter(colorIndicatorInactive)
            }
            Side.RIGHT -> {
                right_1.setColorFilter(if (intensity >= 1) colorIndicatorActive else colorIndicatorInactive)
                right_2.setColorFilter(if (intensity >= 2) colorIndicatorActive else colorIndicatorInactive)
                right_3.setColorFilter(if (intensity >= 3) colorIndicatorIntense else colorIndicatorInactive)

                if (intensity >= 1) fadeInfinite(context, right_1, i)
                if (intensity >= 2) fadeInfinite(context, right_2, i)
                if (intensity >= 3) fadeInfinite(context, right_3, i)

                left_1.setColorFilter(colorIndicatorInactive)
                left_2.setColorFilter(colorIndicatorInactive)
                left_3.setColorFilter(colorIndicatorInactive)
            }
            // No arrow is coloured active and none is animated.
            Side.NO_SIDE -> {
                left_1.setColorFilter(colorIndicatorInactive)
                left_2.setColorFilter(colorIndicatorInactive)
                left_3.setColorFilter(colorIndicatorInactive)
                right_1.setColorFilter(colorIndicatorInactive)
                right_2.setColorFilter(colorIndicatorInactive)
                right_3.setColorFilter(colorIndicatorInactive)
            }
            else -> {}
        }
    }

    /**
     * Every mode except NAVIGATE shows the message holder and hides the navigation holder.
     * NAVIGATE does the reverse and leaves first_text and letter unchanged. errorMessage is read
     * only in ERROR, where null becomes an empty string.
     */
    fun setState(mode: MessageBarMode, errorMessage: String?) {
        when (mode) {
            MessageBarMode.UNDEFINED -> {
                message_holder.visibility = View.VISIBLE
                navigation_holder.visibility = View.GONE
                first_text.text = ""
                letter.text = ""
            }
            MessageBarMode.SELECT_A -> {
                message_holder.visibility = View.VISIBLE
                navigation_holder.visibility = View.GONE
                first_text.text = context.getString(R.string.go_to_start_location_and_press)
                letter.text = "A"
            }
            MessageBarMode.SELECT_B -> {
                message_holder.visibility = View.VISIBLE
                navigation_holder.visibility = View.GONE
                first_text.text = context.getString(R.string.go_to_another_location_and_press)
                letter.text = "B"
            }
            // Shows the same prompt and letter as SELECT_B.
            MessageBarMode.MAKE_DISTANCE_AB -> {
                message_holder.visibility = View.VISIBLE
                navigation_holder.visibility = View.GONE
                first_text.text = context.getString(R.string.go_to_another_location_and_press)
                letter.text = "B"
            }
            MessageBarMode.NAVIGATE -> {
                message_holder.visibility = View.GONE
                navigation_holder.visibility = View.VISIBLE
            }
            MessageBarMode.NO_GPS -> {
                message_holder.visibility = View.VISIBLE
                navigation_holder.visibility = View.GONE
                first_text.text = context.getString(R.string.warning_gps_signal_lost_description)
                letter.text = ""
            }
            MessageBarMode.UNSTABLE_GPS -> {
                message_holder.visibility = View.VISIBLE
                navigation_holder.visibility = View.GONE
                first_text.text = context.getString(R.string.unstable_gps_signal)
                letter.text = ""
            }
            MessageBarMode.ERROR -> {
                message_holder.visibility = View.VISIBLE
                navigation_holder.visibility = View.GONE
                first_text.text = errorMessage ?: ""
                letter.text = ""
            }
        }

        currentMode = mode
    }

    /**
     * A new animation instance is loaded on each call, so changing its duration does not affect
     * arrows that are already animating.
     */
    fun fadeInfinite(ctx: Context?, view: View, time: Int) {
        val animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_infinite)
        animation.duration = time.toLong()
        view.startAnimation(animation)
    }

    class State

    /**
     * setState handles each constant in its own branch, so a new constant needs its own branch
     * there to set visibility and text.
     */
    enum class MessageBarMode {
        UNDEFINED,
        SELECT_A,
        MAKE_DISTANCE_AB,
        SELECT_B,
        NO_GPS,
        UNSTABLE_GPS,
        NAVIGATE,
        ERROR
    }
}
