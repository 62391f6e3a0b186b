/*
 * Draws the dots at pixel sizes from UtilsK.getPx and sizes itself by count alone. Setting count
 * asks for a new layout and a redraw, while setting selected only redraws, since the size does not
 * depend on which dot is selected.
 */
package lt.bratero.fieldnavigator.ui.main.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import lt.bratero.gpsfarmguide.utils.UtilsK

/**
 * A row of dots, one per page, the selected one drawn filled.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dotRadius = UtilsK.getPx(3).toFloat()
    private val dotSpacing = UtilsK.getPx(6).toFloat()
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    var count: Int = 0
        set(value) {
            field = value
            // The width depends on count, so a new count needs a layout pass and not just a
            // redraw.
            requestLayout()
            invalidate()
        }

    var selected: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is count diameters plus count-1 gaps: 3 dots of radius r and spacing s give 6r
        // + 2s. coerceAtLeast keeps a count of 0 from adding a negative gap.
        val width = (count * dotRadius * 2 + (count - 1).coerceAtLeast(0) * dotSpacing).toInt() + paddingLeft + paddingRight
        val height = (dotRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + dotRadius
        for (i in 0 until count) {
            // Each centre lies one diameter plus one gap to the right of the previous one.
            val cx = paddingLeft + dotRadius + i * (dotRadius * 2 + dotSpacing)
            // A selected index outside 0 until count leaves every dot grey.
            canvas.drawCircle(cx, cy, dotRadius, if (i == selected) selectedPaint else unselectedPaint)
        }
    }
}
