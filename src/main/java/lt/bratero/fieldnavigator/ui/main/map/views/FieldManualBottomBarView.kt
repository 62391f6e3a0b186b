/*
 * Shows a bar of five buttons whose icon, tint, enabled flag and click meaning depend on which
 * kind of marker is selected. The constructors inflate the layout, look up the button views and
 * attach click handlers; each handler reads currentState when it is clicked and forwards to the
 * matching callback on manualStateListener. validateButtonResources repaints the icons and enabled
 * flags from currentState and the three availability flags. The setters for those flags repaint at
 * once, but assigning currentState does not, so callers must call validateButtonResources after
 * changing it.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.map.views.FieldManualBottomBarView.MeasuringState.STATE_MAIN_MARKER_SELECTED
import lt.bratero.fieldnavigator.ui.main.map.views.FieldManualBottomBarView.MeasuringState.STATE_MID_MARKER_SELECTED
import lt.bratero.fieldnavigator.ui.main.map.views.FieldManualBottomBarView.MeasuringState.STATE_NOTHING_SELECTED

class FieldManualBottomBarView : FrameLayout {

    /**
     * ButtonImageN is the icon inside ButtonLayoutN: the layouts receive clicks and the enabled
     * flag, while the images receive the drawable and tint.
     */
    lateinit var ButtonImage1: AppCompatImageView
    lateinit var ButtonImage2: AppCompatImageView
    lateinit var ButtonImage3: AppCompatImageView
    lateinit var ButtonImage4: AppCompatImageView
    lateinit var ButtonImage5: AppCompatImageView

    lateinit var ButtonLayout1: FrameLayout
    lateinit var ButtonLayout2: FrameLayout
    lateinit var ButtonLayout3: FrameLayout
    lateinit var ButtonLayout4: FrameLayout
    lateinit var ButtonLayout5: FrameLayout

    /**
     * Loaded once in initialize and only swapped between the image views by
     * validateButtonResources, never reloaded.
     */
    lateinit var previousDrawable: Drawable
    lateinit var nextDrawable: Drawable
    lateinit var undoDrawable: Drawable
    lateinit var redoDrawable: Drawable
    lateinit var removeDrawable: Drawable
    lateinit var addDrawable: Drawable

    /**
     * Both hold 0 until initialize resolves them; the plain colour marks an active button and the
     * medium colour an unavailable one.
     */
    var colorOnTransparentPanel = 0
    var colorOnTransparentPanelMedium = 0

    /**
     * While null, every click is ignored, because each handler uses a safe call.
     */
    var manualStateListener: OnManualBottomBarSelectionListener? = null

    /**
     * Read on every click and by validateButtonResources; changing it does not repaint the bar by
     * itself.
     */
    var currentState = MeasuringState.STATE_NOTHING_SELECTED

    enum class MeasuringState {
        STATE_MAIN_MARKER_SELECTED,
        STATE_MID_MARKER_SELECTED,
        STATE_NOTHING_SELECTED
    }

    /**
     * Click callbacks; which one fires depends on both the button and currentState at click time.
     */
    interface OnManualBottomBarSelectionListener {
        fun onPreviousHoleClicked()
        fun onNextHoleClicked()

        fun onRemoveMarkerClicked()
        fun onAddMarkerClicked()

        fun onPreviousMarkerClicked()
        fun onNextMarkerClicked()

        fun onRedoClicked()
        fun onUndoClicked()

        fun onEditLocationClicked()
    }


    /**
     * Kotlin runs the property initializers, including the flags declared lower in the class,
     * before these constructor bodies, so the flags already hold their defaults when initialize
     * repaints.
     */
    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context)
    }

    fun initialize(context: Context) {

        // Because attachToRoot is false, the inflated root is added by hand, which puts it inside
        // this view so the findViewById calls below can reach the button ids.
        LayoutInflater.from(context).inflate(R.layout.component_field_manual_bottom_bar, this, false)
            .also {
                addView(it)
            }

        // The !! throws during construction if any drawable cannot be resolved.
        previousDrawable = ContextCompat.getDrawable(context, R.drawable.ict_left)!!
        nextDrawable = ContextCompat.getDrawable(context, R.drawable.ict_right)!!
        undoDrawable = ContextCompat.getDrawable(context, R.drawable.ict_undo)!!
        redoDrawable = ContextCompat.getDrawable(context, R.drawable.ict_redo)!!
        removeDrawable = ContextCompat.getDrawable(context, R.drawable.ict_minus)!!
        addDrawable = ContextCompat.getDrawable(context, R.drawable.ict_plus)!!

        // The full colour comes from the theme attribute, while the medium colour is a fixed
        // colour resource.
        colorOnTransparentPanel = MaterialColors.getColor(this, R.attr.colorOnTransparentPanel)
        colorOnTransparentPanelMedium = ContextCompat.getColor(context, R.color.on_transparent_panel_60)

        ButtonLayout1 = findViewById(R.id.ButtonLayout1)
        ButtonLayout2 = findViewById(R.id.ButtonLayout2)
        ButtonLayout3 = findViewById(R.id.ButtonLayout3)
        ButtonLayout4 = findViewById(R.id.ButtonLayout4)
        ButtonLayout5 = findViewById(R.id.ButtonLayout5)

        ButtonImage1 = findViewById(R.id.ButtonImage1)
        ButtonImage2 = findViewById(R.id.ButtonImage2)
        ButtonImage3 = findViewById(R.id.ButtonImage3)
        ButtonImage4 = findViewById(R.id.ButtonImage4)
        ButtonImage5 = findViewById(R.id.ButtonImage5)

        // The starting tint for all five icons. ButtonImage2 keeps this tint afterwards, since no
        // branch of validateButtonResources recolours it.
        ButtonImage1.setColorFilter(colorOnTransparentPanel)
        ButtonImage2.setColorFilter(colorOnTransparentPanel)
        ButtonImage3.setColorFilter(colorOnTransparentPanel)
        ButtonImage4.setColorFilter(colorOnTransparentPanel)
        ButtonImage5.setColorFilter(colorOnTransparentPanel)

        // Left navigation: steps to the previous hole when nothing is selected, and to the
        // previous marker when either kind of marker is selected.
        ButtonLayout1.setOnClickListener {
            when (currentState) {
                STATE_NOTHING_SELECTED -> {
                    manualStateListener?.onPreviousHoleClicked()
                }
                STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onPreviousMarkerClicked()
                }
                STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onPreviousMarkerClicked()
                }
            }
        }
        // The same button removes a main marker or adds at a mid marker; with nothing selected it
        // does nothing, and validateButtonResources also disables it.
        ButtonLayout2.setOnClickListener {
            when (currentState) {
                STATE_NOTHING_SELECTED -> {
                    // No marker selected, nothing to add or remove
                }
                STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onRemoveMarkerClicked()
                }
                STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onAddMarkerClicked()
                }
            }
        }
        // Undo does not depend on state; the three identical branches only keep the when
        // exhaustive.
        ButtonLayout3.setOnClickListener {
            when (currentState) {
                STATE_NOTHING_SELECTED -> {
                    manualStateListener?.onUndoClicked()
                }
                STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onUndoClicked()
                }
                STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onUndoClicked()
                }
            }
        }
        // Redo does not depend on state either.
        ButtonLayout4.setOnClickListener {
            when (currentState) {
                STATE_NOTHING_SELECTED -> {
                    manualStateListener?.onRedoClicked()
                }
                STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onRedoClicked()
                }
                STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onRedoClicked()
                }
            }
        }
        // Mirrors button 1, moving forward to the next hole or the next marker.
        ButtonLayout5.setOnClickListener {
            when (currentState) {
                STATE_NOTHING_SELECTED -> {
                    manualStateListener?.onNextHoleClicked()
                }
                STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onNextMarkerClicked()
                }
                STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onNextMarkerClicked()
                }
            }
        }

        // Sets the icons for the default state of nothing selected, using the default flags, so
        // holesAvailable false leaves buttons 1 and 5 greyed and disabled.
        validateButtonResources()
    }

    /**
     * Recomputes every icon and enabled flag from scratch. For example, with
     * STATE_MAIN_MARKER_SELECTED and undoAvailable false, button 3 shows the undo icon with the
     * medium tint and ignores clicks, while buttons 1, 2 and 5 stay enabled.
     */
    fun validateButtonResources() {
        when (currentState) {
            STATE_NOTHING_SELECTED -> {
                ButtonImage1.setImageDrawable(previousDrawable)
                ButtonImage2.setImageDrawable(null)
                ButtonImage3.setImageDrawable(undoDrawable)
                ButtonImage4.setImageDrawable(redoDrawable)
                ButtonImage5.setImageDrawable(nextDrawable)
                // Buttons 1 and 5 follow holesAvailable here: the medium tint and a disabled flag
                // when there is no other hole to step to.
                ButtonImage1.setColorFilter(if (holesAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage3.setColorFilter(if (undoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage4.setColorFilter(if (redoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage5.setColorFilter(if (holesAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonLayout1.isEnabled = holesAvailable
                // With nothing selected, button 2 has no icon and is disabled, so its empty click
                // branch is never reached by a tap.
                ButtonLayout2.isEnabled = false
                ButtonLayout3.isEnabled = undoAvailable
                ButtonLayout4.isEnabled = redoAvailable
                ButtonLayout5.isEnabled = holesAvailable
            }
            // For a main marker, button 2 shows the minus icon, matching the remove callback in
            // its click handler.
            STATE_MAIN_MARKER_SELECTED -> {
                ButtonImage1.setImageDrawable(previousDrawable)
                ButtonImage2.setImageDrawable(removeDrawable)
                ButtonImage3.setImageDrawable(undoDrawable)
                ButtonImage4.setImageDrawable(redoDrawable)
                ButtonImage5.setImageDrawable(nextDrawable)
                // Once a marker is selected, navigation is always enabled at full tint and
                // holesAvailable is ignored.
                ButtonImage1.setColorFilter(colorOnTransparentPanel)
                ButtonImage3.setColorFilter(if (undoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage4.setColorFilter(if (redoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage5.setColorFilter(colorOnTransparentPanel)
                ButtonLayout1.isEnabled = true
                ButtonLayout2.isEnabled = true
                ButtonLayout3.isEnabled = undoAvailable
                ButtonLayout4.isEnabled = redoAvailable
                ButtonLayout5.isEnabled = true
            }
            // Same as the main-marker branch except that button 2 shows the plus icon for adding.
            STATE_MID_MARKER_SELECTED -> {
                ButtonImage1.setImageDrawable(previousDrawable)
                ButtonImage2.setImageDrawable(addDrawable)
                ButtonImage3.setImageDrawable(undoDrawable)
                ButtonImage4.setImageDrawable(redoDrawable)
                ButtonImage5.setImageDrawable(nextDrawable)
                ButtonImage1.setColorFilter(colorOnTransparentPanel)
                ButtonImage3.setColorFilter(if (undoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage4.setColorFilter(if (redoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage5.setColorFilter(colorOnTransparentPanel)
                ButtonLayout1.isEnabled = true
                ButtonLayout2.isEnabled = true
                ButtonLayout3.isEnabled = undoAvailable
                ButtonLayout4.isEnabled = redoAvailable
                ButtonLayout5.isEnabled = true
            }
        }
    }

    /**
     * Starts true, so undo looks active until setUndoAvailable(false) is called.
     */
    private var undoAvailable = true

    /**
     * Each availability setter repaints immediately, so calling one before currentState is up to
     * date paints the old state's layout.
     */
    fun setUndoAvailable(available: Boolean) {
        undoAvailable = available
        validateButtonResources()
    }

    private var redoAvailable = true

    fun setRedoAvailable(available: Boolean) {
        redoAvailable = available
        validateButtonResources()
    }

    /**
     * Starts false, so hole navigation is greyed out until nextPreviousHoleAvailable(true) is
     * called.
     */
    private var holesAvailable = false

    /**
     * This flag only affects the bar while nothing is selected, since the marker branches enable
     * buttons 1 and 5 unconditionally.
     */
    fun nextPreviousHoleAvailable(available: Boolean) {
        holesAvailable = available
        validateButtonResources()
    }
}
