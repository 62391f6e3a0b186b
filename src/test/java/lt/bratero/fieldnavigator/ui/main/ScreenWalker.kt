package lt.bratero.fieldnavigator.ui.main

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import lt.bratero.farmisfieldnavigator.free.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The user's part in the screen tests: starts the app as the launcher does (location allowed), walks past
 * the introduction to the map (unless told to stop at the first screen), and taps or types on what the screen shows.
 */
class ScreenWalker(toMap: Boolean = true) {
    val activity: MainActivity

    init {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        if (toMap) {
            repeat(4) { tap(activity.findViewById(R.id.nextBtn)) }
            tap(activity.findViewById(R.id.closeBtn))
        }
    }

    /** The fragment the navigation shows now. */
    val screen get() = (activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    /** Taps the view showing this text (a title with the same text is passed over). */
    fun tap(text: String) = tap(shown(text, clickable = true))

    /** The view showing this text, waited for a while (answers of the servers come on their own threads). */
    fun shown(text: String, clickable: Boolean = false): View? {
        var view = find(text, clickable)
        repeat(20) { if (view == null) settle().also { view = find(text, clickable) } }
        return view
    }

    fun tap(view: View?) {
        checkNotNull(clickable(checkNotNull(view) { "nothing to tap" })).performClick()
        settle()
    }

    /** Picks the item showing this text from a shown list, such as a popup menu's. */
    fun choose(text: String) {
        var row: View = checkNotNull(shown(text)) { "no item $text" }
        while (row.parent !is AdapterView<*>) row = row.parent as View
        (row.parent as AdapterView<*>).let { it.performItemClick(row, it.getPositionForView(row), 0) }
        settle()
    }

    private fun clickable(view: View): View? = if (view.isClickable) view else (view.parent as? View)?.let { clickable(it) }

    fun type(id: Int, text: String) {
        roots().reversed().firstNotNullOf { it.findViewById<EditText>(id) }.setText(text)
        settle()
    }

    /**
     * Lets the main looper and the app's background work run for a while (the start screen waits a moment),
     * drawing the screen as the phone does, which moves the drawer as it opens.
     */
    fun settle() = repeat(10) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        roots().forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun roots() = Class.forName("android.view.WindowManagerGlobal").let { global ->
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        field.get(global.getMethod("getInstance").invoke(null)) as List<View>
    }.filter { it.isShown && it.width > 0 }

    /** The shown view with this text or description (trimmed), in the activity or a dialog above it. */
    private fun find(text: String, clickable: Boolean): View? {
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (((view as? TextView)?.text?.toString()?.trim() == text || view.contentDescription?.toString() == text) &&
                (!clickable || clickable(view) != null)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return roots().reversed().firstNotNullOfOrNull { find(it) }
    }
}
