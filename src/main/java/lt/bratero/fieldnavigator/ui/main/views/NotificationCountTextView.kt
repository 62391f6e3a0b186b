package lt.bratero.fieldnavigator.ui.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Count badge beside a drawer menu item: shows the number, and hides itself while there is
 * nothing to count.
 */
class NotificationCountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        visibility = View.GONE
    }

    fun setNotificationCount(count: Long) {
        text = count.toString()
        visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
