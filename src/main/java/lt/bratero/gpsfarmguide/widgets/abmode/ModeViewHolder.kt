/*
 * A selectable tile with an icon and a label over a framed background, whose look follows a single
 * active flag. initialize reads the starting flag, three colors and the icon from styled
 * attributes, falls back to theme colors and a default icon, and then inflates the content.
 * setActive updates the flag and then drives two paths: the drawable state, where
 * onCreateDrawableState adds the selected state, and invalidateSelectionState, which tints the
 * icon and label.
 */
package lt.bratero.gpsfarmguide.widgets.abmode

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import lt.bratero.farmisfieldnavigator.free.R

class ModeViewHolder : FrameLayout {
    lateinit var container: LinearLayoutCompat
    lateinit var image: AppCompatImageView
    lateinit var text: TextView

    /**
     * This flag is changed only by initialize and setActive, and its Java getter is named
     * isItemActive.
     */
    var itemActive = false
        @JvmName("isItemActive") get
        private set

    @ColorInt
    var colorBackground: Int = 0

    @ColorInt
    var colorNotSelected: Int = 0

    @ColorInt
    var colorSelected: Int = 0
    /**
     * This state is merged into the drawable state while the tile is active, so drawables that
     * check R.attr.selectedState can see it.
     */
    private val selectionState = intArrayOf(R.attr.selectedState)

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    /**
     * Like the one-argument constructor, this one keeps the default theme attribute and default
     * style, so holders inflated from XML still get styled values.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context, attrs, defStyleAttr)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initialize(context, attrs, defStyleAttr, defStyleRes)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
    }

    @SuppressLint("WrongConstant")
    fun initialize(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.defModeViewHolder,
        defStyleRes: Int = R.style.ModeViewHolderDefault
    ) {
        // Values resolve from the XML attributes, then from the style named by defStyleAttr, then
        // from defStyleRes. Each read below takes its own index into R.styleable.ModeViewHolder
        // and uses the given fallback when that index has no value.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ModeViewHolder,
            defStyleAttr,
            defStyleRes
        )
        itemActive = array.getBoolean(4, false)
        colorSelected = array.getColor(
            2,
            MaterialColors.getColor(this, com.airbnb.lottie.R.attr.colorPrimary)
        )
        colorNotSelected = array.getColor(
            1,
            MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSurface)
        )
        colorBackground = array.getColor(
            0,
            MaterialColors.getColor(this, com.google.android.material.R.attr.colorSurface)
        )
        val image = array.getDrawable(3)
        // Every value is read before recycle, because the TypedArray must not be used afterwards.
        array.recycle()
        val drawable: Drawable? = image ?: context.getDrawable(R.drawable.ict_left)
        val frame = ContextCompat.getDrawable(
            context,
            R.drawable.drawable_mode_view_holder_frame
        )!!
        frame.applyTheme(context.theme)
        background = frame
        // Earlier children are cleared here, so a repeated initialize does not stack a second
        // content view.
        removeAllViews()
        val root = LayoutInflater.from(context).inflate(R.layout.navigation_dialog_ab_item, this, false)
        container = root.findViewById(R.id.container)
        this@ModeViewHolder.image = root.findViewById(R.id.image)
        text = root.findViewById(R.id.text)

        this@ModeViewHolder.image.setImageDrawable(drawable)
        invalidateSelectionState()
        addView(root)

    }

    fun invalidateSelectionState() {
        if (itemActive) {
            image.setColorFilter(colorSelected)
            text.setTextColor(colorSelected)
        } else {
            image.setColorFilter(colorNotSelected)
            text.setTextColor(colorNotSelected)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that merging selectionState has room in the returned
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (itemActive) {
            mergeDrawableStates(drawableState, selectionState)
        }
        return drawableState
    }

    fun setActive(active: Boolean) {
        // The flag is set first because refreshDrawableState calls onCreateDrawableState, which
        // reads it.
        itemActive = active
        refreshDrawableState()
        invalidateSelectionState()
    }

    fun setText(@StringRes resource: Int) {
        text.text = context.getString(resource)
    }

    fun setText(string: String) {
        text.text = string
    }
}
