/*
 * Inflates its layout into itself and fills the icon and the title from the layout attributes,
 * leaving the value for setValue.
 */
package lt.bratero.fieldnavigator.ui.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textview.MaterialTextView
import lt.bratero.farmisfieldnavigator.free.R

/**
 * One line of the track info: an icon (android:src), its title (android:text) and the value that
 * the screen sets.
 */
class TrackInfoLineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    val icon: AppCompatImageView
    val title: MaterialTextView
    val value: MaterialTextView

    init {
        orientation = VERTICAL
        // With attachToRoot true, the layout's views go inside this view, so the findViewById
        // calls below find them here.
        LayoutInflater.from(context).inflate(R.layout.component_track_info_item, this, true)
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        value = findViewById(R.id.value)

        // The indices follow the requested array: 0 is android:src and 1 is android:text. Without
        // a src, the icon keeps whatever the inflated layout gives it.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        a.getDrawable(0)?.let { icon.setImageDrawable(it) }
        title.text = a.getText(1)
        a.recycle()
    }

    fun setValue(text: String) {
        value.text = text
    }
}
