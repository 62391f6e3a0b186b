package lt.bratero.fieldnavigator.ui.main.navigation

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import kotlinx.coroutines.runBlocking
import lt.bratero.fieldnavigator.NavigatorApp
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import lt.bratero.fieldnavigator.ui.main.MainActivity
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The phone's part in the screen tests of equipment, navigation and tracks: taps, typing, GPS fixes, waiting. */
class NaviScreens {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val activity: FragmentActivity

    init {
        servers.LocalServers.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The phone plays the app's sounds (beeps while navigating).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // The introduction was seen before.
        runBlocking { (app as NavigatorApp).preferenceManager.initialLaunchDone() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(2000)
    }

    /** A field saved through the app's own repository (drawing fields is another screen's job). */
    fun insertField(name: String) {
        val host = activity.supportFragmentManager.fragments.first()
        val repository = host.childFragmentManager.fragments.filterIsInstance<MainMapFragment>().first().mViewModel.fieldsRepository
        val field = FieldWithGroup.initEmptyField(ColorModel.initializeColorModel(0x00FF00)).field.apply {
            this.name = name
            coordinates = PolygonWktModel(mutableListOf(mutableListOf(
                LatLng(54.0, 23.0), LatLng(54.0, 23.01), LatLng(54.01, 23.01), LatLng(54.01, 23.0), LatLng(54.0, 23.0))))
        }
        Thread { repository.saveField(field) }.apply { start(); join() }
        settle()
    }

    fun tap(target: String) {
        var view: View? = if (target.startsWith("@id/")) find { idName(it) == target } else find {
            (it as? TextView)?.text?.toString().equals(target, true) || it.contentDescription?.toString().equals(target, true)
        }
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: error("nothing to tap for '$target' among ${texts()}")).performClick()
        settle()
    }

    fun tapAt(x: Float, y: Float) {
        val root = roots().last()
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    fun type(id: String, text: String) {
        (find { idName(it) == id } as EditText).apply { requestFocus(); setText(text) }
        settle()
    }

    fun back() {
        val root = roots().last()
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
    }

    fun gps(latitude: Double, longitude: Double, speed: Float) {
        val shadow = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadow.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.speed = speed
            accuracy = 1f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        waitFor(1000)
    }

    fun text(id: String): String = (find { idName(it) == id } as TextView).text.toString()

    fun texts(): List<String> = visible().mapNotNull { (it as? TextView)?.text?.toString() }.toList()

    fun waitFor(millis: Long) {
        repeat(10) {
            Thread.sleep(millis / 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10))
        }
    }

    /** Lets the app's work run, and draws the screen as the phone does (drawing moves the drawer's slide). */
    private fun settle() = repeat(10) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        for (root in roots()) root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    private fun all(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(all(view.getChildAt(i)))
    }

    private fun visible() = roots().reversed().asSequence().flatMap { all(it) }

    private fun find(predicate: (View) -> Boolean): View? = visible().firstOrNull(predicate)

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else runCatching { "@id/" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
}
