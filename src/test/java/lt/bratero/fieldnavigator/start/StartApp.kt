package lt.bratero.fieldnavigator.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: does the phone's part and no more. Android starts the app as the manifest
 * says (NavigatorApp, then the launcher activity MainActivity); then the steps given in -Dsteps are walked,
 * separated by ";":
 *   tap:@id/name   tap:Some text   tap:x,y (screen pixels)   type:@id/name=text   back
 *   gps:lat,lon[,speed m/s]   wait:seconds   file:path (the file picker answers with a test resource or a file)
 *   link:URL (the phone opens a link, e.g. a shared field's)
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

    @Test
    fun start() {
        // Android starts NavigatorApp and the manifest's launcher activity MainActivity
        val phone = ScreenWalker(toMap = false)
        show(phone, 0, "start")
        val steps = System.getProperty("steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            run(phone, step)
            show(phone, i + 1, step)
        }
    }

    private fun run(phone: ScreenWalker, step: String) {
        val arg = step.substringAfter(":", "")
        when (step.substringBefore(":")) {
            "tap" -> phone.tap(arg)
            "type" -> phone.type(arg.substringBefore("="), arg.substringAfter("="))
            "back" -> phone.back()
            "gps" -> arg.split(",").map { it.trim().toDouble() }.let { phone.gps(it[0], it[1], it.getOrElse(2) { 0.0 }.toFloat()) }
            "wait" -> phone.waitFor((arg.toDouble() * 1000).toLong())
            "link" -> phone.openLink(arg)
            "file" -> phone.pickFile(arg)
            "press" -> arg.split(",").map { it.trim().toFloat() }.let { phone.pressAt(it[0], it[1]) }
            else -> error("unknown step '$step'")
        }
    }

    private fun show(phone: ScreenWalker, index: Int, step: String) {
        println("== step $index: $step")
        for (root in phone.roots()) {
            println("-- window ${root.javaClass.simpleName} ${root.width}x${root.height}")
            for (view in phone.all(root)) {
                val text = (view as? TextView)?.let { it.text?.toString().orEmpty().ifEmpty { it.hint?.toString()?.let { h -> "hint: $h" }.orEmpty() } }
                    ?: view.contentDescription?.toString()
                if (!text.isNullOrBlank()) println("${phone.idName(view).ifEmpty { view.javaClass.simpleName }}: \"${text.replace("\n", " ")}\"")
            }
        }
        // what the app handed to other apps, such as the share sheet's text (a shared link) or file
        generateSequence { shadowOf(phone.app).nextStartedActivity }.forEach { started ->
            val shared = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
            println("-- handed to other apps (${started.action}): ${shared.getStringExtra(Intent.EXTRA_TEXT) ?: shared.extras?.get(Intent.EXTRA_STREAM) ?: shared.data}")
        }
        save(phone.roots(), index)
    }

    private fun save(roots: List<View>, index: Int) {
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
