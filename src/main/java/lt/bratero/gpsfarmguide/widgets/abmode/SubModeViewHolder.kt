/*
 * A framed mode-picker row that shows an icon above or beside a text label and switches between a
 * selected and an unselected look. Every constructor runs initialize, which reads colors, the icon
 * and the active flag from styled attributes, inflates the row layout into this frame and applies
 * the tint. setActive then keeps two things in step: the drawable state, which adds the
 * selectedState attribute for the background frame, and the color tint of the icon and label.
 */
package lt.bratero.gpsfarmguide.widgets.abmode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import lt.bratero.farmisfieldnavigator.free.R

class SubModeViewHolder : FrameLayout {
    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?)  : super(context, attributeSet) {
        initialize(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)  : super(context, attributeSet, defStyleAttr) {
        initialize(context, attributeSet, defStyleAttr)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        initialize(context, attributeSet, defStyleAttr, defStyleRes)
    }

    /**
     * Single-entry state set merged into the drawable state while the item is active, so the
     * background frame can pick its selected variant.
     */
    private val selectionState = intArrayOf(R.attr.selectedState)

    lateinit var container: LinearLayoutCompat
    lateinit var image: AppCompatImageView
    lateinit var text: TextView

    @get:JvmName("isItemActive")
    var itemActive = false
        private set

    var colorSelected = 0

    var colorNotSelected = 0

    override fun drawableStateChanged() {
        super.drawableStateChanged()
    }

    /**
     * The one- and two-argument constructors fall back to these defaults; the three-argument one
     * keeps the default style resource.
     */
    fun initialize(context: Context,
                   attributeSet: AttributeSet? = null,
                   defStyle: Int = R.attr.defModeSubViewHolder,
                   defStyleRes: Int = R.style.ModeSubViewHolderDefault) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.SubModeViewHolder,
            defStyle,
            defStyleRes)

        // Styleable indices: 0 = not-selected color, 1 = selected color, 2 = image, 3 = active flag
        itemActive = typedArray.getBoolean(3, false)
        colorSelected = typedArray.getColor(
            1,
            MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnPrimary)
        )
        colorNotSelected = typedArray.getColor(
            0,
            MaterialColors.getColor(this, R.attr.colorOnBackground)
        )
        var drawable = typedArray.getDrawable(2)
        // Every value is read before recycling, because a recycled TypedArray must not be read
        // again.
        typedArray.recycle()
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ict_edit)
        }
        background = ContextCompat.getDrawable(context, R.drawable.drawable_mode_view_sub_holder_frame)!!.also { it.applyTheme(context.theme) }

        // Clears any row from an earlier call, so calling initialize again leaves one inflated row
        // rather than two.
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.navigation_dialog_sub_ab_item, this, false)
        container = view.findViewById(R.id.container)

        image = view.findViewById(R.id.image)
        text = view.findViewById(R.id.text)

        image.setImageDrawable(drawable)

        // Must follow the findViewById calls, since it tints image and text.
        invalidateSelectionState()

        addView(view)
    }

    fun invalidateSelectionState() {
        if (itemActive) {
            image.setColorFilter(colorSelected)
            text.setTextColor(colorSelected)
        }
        else {
            image.setColorFilter(colorNotSelected)
            text.setTextColor(colorNotSelected)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for selectedState; mergeDrawableStates writes into that free
        // slot at the end of the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (itemActive) {
            mergeDrawableStates(drawableState, selectionState)
        }
        return drawableState
    }

    fun setActive(isActive: Boolean) {
        itemActive = isActive
        // Runs first so that onCreateDrawableState sees the new itemActive value and the
        // background updates, then the icon and label are recolored.
        refreshDrawableState()
        invalidateSelectionState()
    }

    /**
     * Takes a string resource ID, not a number to display.
     */
    fun setText(text: Int) {
        this.text.text = context.getString(text)
    }

    fun setText(text: String) {
        this.text.text = text
    }
}
