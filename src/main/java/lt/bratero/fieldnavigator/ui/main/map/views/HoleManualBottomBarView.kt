/*
 * A five-slot bottom bar for manual hole editing: it shows icons, applies tints and routes clicks
 * to a listener, all based on currentState and three availability flags. Every constructor runs
 * initialize, which inflates the layout, loads drawables and colors, looks up the slot views,
 * wires click handlers and paints the first state. validateButtonResources repaints every slot,
 * and each availability setter stores its flag and then calls it. Assigning currentState does not
 * repaint by itself, so callers must call validateButtonResources after changing it. Click
 * handlers read currentState when the click happens.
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

/**
 * Custom FrameLayout whose content comes from an inflated child layout, not from its own
 * attributes.
 */
class HoleManualBottomBarView : FrameLayout {

    /**
     * All three flags start true, so the first paint enables every slot. They change only through
     * the setters below, and each setter repaints.
     */
    private var undoAvailable: Boolean = true
    private var redoAvailable: Boolean = true
    private var holesAvailable: Boolean = true

    /**
     * Icons loaded once in initialize. Reading any of them before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var previousDrawable: Drawable
    lateinit var nextDrawable: Drawable
    lateinit var undoDrawable: Drawable
    lateinit var redoDrawable: Drawable
    lateinit var removeDrawable: Drawable
    lateinit var deleteDrawable: Drawable
    lateinit var addDrawable: Drawable

    /**
     * The first color tints active slots and the second tints inactive ones. Both stay 0 until
     * initialize fills them.
     */
    var colorOnTransparentPanel = 0
    var colorOnTransparentPanelMedium = 0

    /**
     * Slot roles follow the click handlers: 1 goes back, 2 is the state-dependent action, 3 is
     * undo, 4 is redo and 5 goes forward.
     */
    lateinit var ButtonLayout1: FrameLayout
    lateinit var ButtonLayout2: FrameLayout
    lateinit var ButtonLayout3: FrameLayout
    lateinit var ButtonLayout4: FrameLayout
    lateinit var ButtonLayout5: FrameLayout

    lateinit var ButtonImage1: AppCompatImageView
    lateinit var ButtonImage2: AppCompatImageView
    lateinit var ButtonImage3: AppCompatImageView
    lateinit var ButtonImage4: AppCompatImageView
    lateinit var ButtonImage5: AppCompatImageView

    /**
     * When no listener is set, clicks do nothing because every call goes through a safe call.
     */
    var manualStateListener: OnManualBottomBarSelectionListener? = null

    /**
     * Selects both the click mapping and the icons. Call validateButtonResources after assigning
     * it, or the icons will not match what the clicks do.
     */
    var currentState: MeasuringState = MeasuringState.STATE_NOTHING_SELECTED

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    /**
     * Order matters here: the inflated view is added before findViewById so the lookups can reach
     * its children, and validateButtonResources runs last because it needs the drawables, colors
     * and views. A missing drawable makes the !! throw a NullPointerException.
     */
    fun initialize(context: Context) {
        addView(LayoutInflater.from(context).inflate(R.layout.component_field_manual_bottom_bar, this, false))
        previousDrawable = ContextCompat.getDrawable(context, R.drawable.ict_left)!!
        nextDrawable = ContextCompat.getDrawable(context, R.drawable.ict_right)!!
        undoDrawable = ContextCompat.getDrawable(context, R.drawable.ict_undo)!!
        redoDrawable = ContextCompat.getDrawable(context, R.drawable.ict_redo)!!
        removeDrawable = ContextCompat.getDrawable(context, R.drawable.ict_minus)!!
        deleteDrawable = ContextCompat.getDrawable(context, R.drawable.ict_delete_outline)!!
        addDrawable = ContextCompat.getDrawable(context, R.drawable.ict_plus)!!

        // Resolved from this view's theme. MaterialColors throws IllegalArgumentException if the
        // attribute is missing from the theme.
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

        // With nothing selected, slot 1 moves between holes. With either kind of marker selected,
        // it moves between markers.
        ButtonLayout1.setOnClickListener {
            when (currentState) {
                MeasuringState.STATE_NOTHING_SELECTED -> {
                    manualStateListener?.onPreviousHoleClicked()
                }
                MeasuringState.STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onPreviousMarkerClicked()
                }
                MeasuringState.STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onPreviousMarkerClicked()
                }
            }
        }

        // Slot 2's meaning depends on the state: delete the hole, remove a main marker, or add a
        // marker at a mid marker. The icons set in validateButtonResources match these cases.
        ButtonLayout2.setOnClickListener {
            when (currentState) {
                MeasuringState.STATE_NOTHING_SELECTED -> {
                    manualStateListener?.onDeleteCurrentHoleClicked()
                }
                MeasuringState.STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onRemoveMarkerClicked()
                }
                MeasuringState.STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onAddMarkerClicked()
                }
            }
        }

        // Undo is the same in every state. The when lists all three states anyway.
        ButtonLayout3.setOnClickListener {
            when (currentState) {
                MeasuringState.STATE_NOTHING_SELECTED -> {
                    manualStateListener?.onUndoClicked()
                }
                MeasuringState.STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onUndoClicked()
                }
                MeasuringState.STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onUndoClicked()
                }
            }
        }

        // Redo, like undo, does not depend on the state.
        ButtonLayout4.setOnClickListener {
            when (currentState) {
                MeasuringState.STATE_NOTHING_SELECTED -> {
                    manualStateListener?.onRedoClicked()
                }
                MeasuringState.STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onRedoClicked()
                }
                MeasuringState.STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onRedoClicked()
                }
            }
        }

        // Mirrors slot 1, moving forward to the next hole or the next marker.
        ButtonLayout5.setOnClickListener {
            when (currentState) {
                MeasuringState.STATE_NOTHING_SELECTED -> {
                    manualStateListener?.onNextHoleClicked()
                }
                MeasuringState.STATE_MAIN_MARKER_SELECTED -> {
                    manualStateListener?.onNextMarkerClicked()
                }
                MeasuringState.STATE_MID_MARKER_SELECTED -> {
                    manualStateListener?.onNextMarkerClicked()
                }
            }
        }

        // First paint, using the defaults: nothing selected and every flag true.
        validateButtonResources()
    }

    /**
     * For each state, sets every slot's icon, tint and enabled flag. Example: in the main-marker
     * state with undoAvailable false, slot 3 gets the medium tint and its layout is disabled, so
     * its click handler does not fire.
     */
    fun validateButtonResources() {
        when (currentState) {
            MeasuringState.STATE_NOTHING_SELECTED -> {
                ButtonImage1.setImageDrawable(previousDrawable)
                ButtonImage2.setImageDrawable(deleteDrawable)
                ButtonImage3.setImageDrawable(undoDrawable)
                ButtonImage4.setImageDrawable(redoDrawable)
                ButtonImage5.setImageDrawable(nextDrawable)

                // And set colors
                ButtonImage1.setColorFilter(if (holesAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                // Delete stays active whatever the flags say.
                ButtonImage2.setColorFilter(colorOnTransparentPanel)
                ButtonImage3.setColorFilter(if (undoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage4.setColorFilter(if (redoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage5.setColorFilter(if (holesAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)

                // holesAvailable controls slots 1 and 5 only in this state. Both marker states
                // ignore it.
                ButtonLayout1.isEnabled = holesAvailable
                ButtonLayout2.isEnabled = true
                ButtonLayout3.isEnabled = undoAvailable
                ButtonLayout4.isEnabled = redoAvailable
                ButtonLayout5.isEnabled = holesAvailable
            }
            MeasuringState.STATE_MAIN_MARKER_SELECTED -> {
                // With a main marker selected, slot 2 shows the minus icon, matching
                // onRemoveMarkerClicked.
                ButtonImage1.setImageDrawable(previousDrawable)
                ButtonImage2.setImageDrawable(removeDrawable)
                ButtonImage3.setImageDrawable(undoDrawable)
                ButtonImage4.setImageDrawable(redoDrawable)
                ButtonImage5.setImageDrawable(nextDrawable)

                // And set colors
                ButtonImage1.setColorFilter(colorOnTransparentPanel)
                ButtonImage2.setColorFilter(colorOnTransparentPanel)
                ButtonImage3.setColorFilter(if (undoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage4.setColorFilter(if (redoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage5.setColorFilter(colorOnTransparentPanel)

                // Marker navigation is always active, whatever holesAvailable is.
                ButtonLayout1.isEnabled = true
                ButtonLayout2.isEnabled = true
                ButtonLayout3.isEnabled = undoAvailable
                ButtonLayout4.isEnabled = redoAvailable
                ButtonLayout5.isEnabled = true
            }
            MeasuringState.STATE_MID_MARKER_SELECTED -> {
                // With a mid marker selected, slot 2 shows the plus icon, matching
                // onAddMarkerClicked.
                ButtonImage1.setImageDrawable(previousDrawable)
                ButtonImage2.setImageDrawable(addDrawable)
                ButtonImage3.setImageDrawable(undoDrawable)
                ButtonImage4.setImageDrawable(redoDrawable)
                ButtonImage5.setImageDrawable(nextDrawable)

                // And set colors
                ButtonImage1.setColorFilter(colorOnTransparentPanel)
                ButtonImage2.setColorFilter(colorOnTransparentPanel)
                ButtonImage3.setColorFilter(if (undoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage4.setColorFilter(if (redoAvailable) colorOnTransparentPanel else colorOnTransparentPanelMedium)
                ButtonImage5.setColorFilter(colorOnTransparentPanel)

                ButtonLayout1.isEnabled = true
                ButtonLayout2.isEnabled = true
                // Undo and redo use the same flags in all three states.
                ButtonLayout3.isEnabled = undoAvailable
                ButtonLayout4.isEnabled = redoAvailable
                ButtonLayout5.isEnabled = true

            }
        }
    }

    /**
     * Stores the flag and repaints right away, so the bar never shows a stale state after this
     * call.
     */
    fun setUndoAvailable(undoAvailable: Boolean) {
        this.undoAvailable = undoAvailable
        validateButtonResources()
    }

    fun setRedoAvailable(redoAvailable: Boolean) {
        this.redoAvailable = redoAvailable
        validateButtonResources()
    }

    /**
     * One flag controls both previous and next hole navigation.
     */
    fun nextPreviousHoleAvailable(holesAvailable: Boolean) {
        this.holesAvailable = holesAvailable
        validateButtonResources()
    }

    /**
     * Selection states that decide the slot icons and click routing. STATE_NOTHING_SELECTED is the
     * default.
     */
    enum class MeasuringState {
        STATE_MAIN_MARKER_SELECTED,
        STATE_MID_MARKER_SELECTED,
        STATE_NOTHING_SELECTED
    }

    /**
     * One callback per bar action. Which callback a click reaches depends on the slot and on
     * currentState at the time of the click.
     */
    interface OnManualBottomBarSelectionListener {

        fun onPreviousHoleClicked()

        fun onPreviousMarkerClicked()

        fun onDeleteCurrentHoleClicked()

        fun onRemoveMarkerClicked()

        fun onAddMarkerClicked()

        fun onUndoClicked()

        fun onRedoClicked()

        fun onNextHoleClicked()

        fun onNextMarkerClicked()

    }

}
