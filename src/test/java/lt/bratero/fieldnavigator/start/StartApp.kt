package lt.bratero.fieldnavigator.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The README's start command: does the phone's part and no more. Android starts the app as the manifest
 * says (NavigatorApp, then the launcher activity MainActivity); then the steps given in -Dsteps are walked,
 * separated by ";":
 *   tap:@id/name   tap:Some text   tap:x,y (screen pixels)   type:@id/name=text   back
 *   gps:lat,lon[,speed m/s]   wait:seconds
 * After each step the visible texts are printed with their view ids and the screen is saved as
 * target/start/step-N.png. Not a test: surefire runs it only when asked for with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        /** Before the app starts: the servers it calls, replaced on this machine (README, "Servers on this machine"). */
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun start() {
        val launcher = "lt.bratero.fieldnavigator.ui.main.MainActivity"
        val activityClass = try {
            Class.forName(launcher).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("$launcher is not in the build yet (see build-excludes.txt): the app can't start.")
            fail("MainActivity is not in the build")
            return
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the phone plays the app's sounds (Robolectric's media player needs to be told each source exists)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        Robolectric.buildActivity(activityClass).setup()
        settle()
        show(0, "start")
        val steps = System.getProperty("steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            run(step)
            settle()
            show(i + 1, step)
        }
    }

    private fun run(step: String) {
        val verb = step.substringBefore(":")
        val arg = step.substringAfter(":", "")
        when (verb) {
            "tap" -> tap(arg)
            "type" -> {
                val view = findById(arg.substringBefore("=")) as? EditText ?: error("no text field ${arg.substringBefore("=")}")
                view.requestFocus()
                view.setText(arg.substringAfter("="))
            }
            "back" -> roots().last().let { root ->
                root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            "gps" -> gps(arg.split(",").map { it.trim().toDouble() })
            "wait" -> waitFor((arg.toDouble() * 1000).toLong())
            else -> error("unknown step '$step'")
        }
    }

    private fun tap(arg: String) {
        val xy = Regex("""^(\d+),(\d+)$""").find(arg)
        if (xy != null) {
            val root = roots().last()
            val (x, y) = xy.destructured.toList().map { it.toFloat() }
            val down = SystemClock.uptimeMillis()
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
            return
        }
        var view: View? = if (arg.startsWith("@id/")) findById(arg) else findByText(arg)
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: error("nothing to tap for '$arg'")).performClick()
    }

    private fun gps(values: List<Double>) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val shadow = shadowOf(manager)
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadow.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = values[0]
            longitude = values[1]
            if (values.size > 2) speed = values[2].toFloat()
            accuracy = 1f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    private fun waitFor(millis: Long) {
        val slices = 10
        repeat(slices) {
            Thread.sleep(millis / slices)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / slices))
            drawFrame()
        }
    }

    /** Lets the main looper and the app's background work run until the screen is still. */
    private fun settle() {
        repeat(10) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
            drawFrame()
        }
    }

    /** Draws the windows as a screen does each frame (animations such as the drawer's run while drawn). */
    private fun drawFrame() {
        for (root in roots()) if (root.width > 0 && root.height > 0)
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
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

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else runCatching { "@id/" + view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")

    private fun findById(name: String): View? = visible().firstOrNull { idName(it) == name }

    private fun findByText(text: String): View? =
        visible().firstOrNull { (it as? TextView)?.text?.toString()?.trim().equals(text, ignoreCase = true) }
            ?: visible().firstOrNull { it.contentDescription?.toString().equals(text, ignoreCase = true) }

    private fun show(index: Int, step: String) {
        println("== step $index: $step")
        for (root in roots()) {
            println("-- window ${root.javaClass.simpleName} ${root.width}x${root.height}")
            for (view in all(root)) {
                val text = (view as? TextView)?.let { it.text?.toString().orEmpty().ifEmpty { it.hint?.toString()?.let { h -> "hint: $h" }.orEmpty() } }
                    ?: view.contentDescription?.toString()
                if (!text.isNullOrBlank()) println("${idName(view).ifEmpty { view.javaClass.simpleName }}: \"${text.replace("\n", " ")}\"")
            }
        }
        save(index)
    }

    private fun save(index: Int) {
        val roots = roots()
        val first = roots.firstOrNull() ?: return
        val width = first.width.coerceAtLeast(1)
        val height = first.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in roots) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val dir = File("target/start").apply { mkdirs() }
        FileOutputStream(File(dir, "step-$index.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
