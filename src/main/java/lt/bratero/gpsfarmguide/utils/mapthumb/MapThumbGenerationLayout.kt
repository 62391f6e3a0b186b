/*
 * Hosts a stack of MapThumbGenerationView children that all fill the frame, created by initMaps,
 * with one plain View added last so it sits above them; getMaps returns only the map children,
 * skipping that cover view. In the layout editor each constructor builds two maps so the preview
 * is not empty.
 */
package lt.bratero.gpsfarmguide.utils.mapthumb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class MapThumbGenerationLayout : FrameLayout {
    constructor(context: Context) : super(context) {
        if (isInEditMode) {
            initMaps(2)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (isInEditMode) {
            initMaps(2)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            initMaps(2)
        }
    }

    /**
     * Filters by type rather than by index, so the trailing cover View and any other child are
     * left out; order follows child order.
     */
    fun getMaps(): List<MapThumbGenerationView> {
        val maps = mutableListOf<MapThumbGenerationView>()
        childLoop@ for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child !is MapThumbGenerationView) {
                continue@childLoop
            }
            maps.add(child)
        }
        return maps
    }

    /**
     * Clears existing children first, so calling again replaces the maps; a count of 0 leaves just
     * the cover View.
     */
    fun initMaps(count: Int) {
        removeAllViews()
        var index = 0
        while (index < count) {
            val params = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT)
            val view = MapThumbGenerationView(context)
            view.layoutParams = params
            addView(view)
            index++
        }

        val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        val view = View(context)
        view.layoutParams = params
        addView(view)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The argument order is height first, then width; reassigning the params makes the view
     * request a new layout.
     */
    public fun setViewHeight(height: Int, width: Int) {

        val layoutParams = layoutParams
        layoutParams.height = height
        layoutParams.width = width
        setLayoutParams(layoutParams)

    }
}
