package lt.bratero.gpsfarmguide.utils

import android.view.View
import java.util.WeakHashMap

/**
 * Have this line:
 * exampleButton.setOnClickListener(DebounceClickListener {
 *      println(" clicked")
 * })
 */
class DebounceClickListener(
        val onClick: (View) -> Unit,
        val interval: Long = 500
) : View.OnClickListener {

    /**
     * Weak keys let a view's entry drop once the view is collected, and one listener shared by
     * several views keeps a separate timestamp for each.
     */
    private val map = WeakHashMap<View, Long?>()

    override fun onClick(v: View) {
        val real = map[v]
        val now = System.currentTimeMillis()

        // A click exactly interval ms after the last accepted one is still dropped; dropped clicks
        // do not move the timestamp.
        if (real == null || now - real > interval) {
            map[v] = now
            onDebouncedClick(v)
        }
    }

    fun onDebouncedClick(v: View) {
        // onClick(v) would call the override above again, which drops it as a repeat.
        onClick.invoke(v)
    }
}
