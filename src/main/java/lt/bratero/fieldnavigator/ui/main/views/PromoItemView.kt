/*
 * Builds the promo row in code as a horizontal, clickable row. The title takes the spare width,
 * and the progress count and the reward text follow it, both sized to their content. The title is
 * read once from the layout's android:text. The caller sets the count and the reward through
 * count, setActiveText and setCountVisibility.
 */
package lt.bratero.fieldnavigator.ui.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.utils.UtilsK

/**
 * One promo row of the free rides dialog: its title (android:text), the progress count
 * ("progress/max") and the reward still to be had.
 */
class PromoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    val titleTextView = AppCompatTextView(context)
    val countTextView = AppCompatTextView(context)
    val activeTextView = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.clickable_item_background)
        setPadding(UtilsK.getPx(8), UtilsK.getPx(8), UtilsK.getPx(8), UtilsK.getPx(8))
        isClickable = true

        // Only android:text is requested, so index 0 of the typed array is that attribute. recycle
        // releases the array once it has been read.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        titleTextView.text = a.getText(0)
        a.recycle()

        // A width of 0 with weight 1 lets the title fill whatever the count and the reward leave,
        // which pushes those two to the end of the row.
        addView(titleTextView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(countTextView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = UtilsK.getPx(8)
        })
        addView(activeTextView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun count(progress: Int, max: Int) {
        countTextView.text = "$progress/$max"
    }

    fun setActiveText(text: String) {
        activeTextView.text = text
    }

    /**
     * GONE, not INVISIBLE, so a hidden count gives up its space and its end margin.
     */
    fun setCountVisibility(visible: Boolean) {
        countTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
