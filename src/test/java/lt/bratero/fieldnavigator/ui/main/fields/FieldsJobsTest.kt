package lt.bratero.fieldnavigator.ui.main.fields

import android.Manifest
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.MainActivity
import lt.bratero.gpsfarmguide.database.DB

/** The fields and groups jobs, walked from the app's start as a user does them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FieldsJobsTest {

    companion object {
        @BeforeClass @JvmStatic fun setUpClass() = servers.LocalServers.start()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun startAtMap() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(3000)
        repeat(4) { tap(R.id.nextBtn) }
        tap(R.id.closeBtn)
        settle(2000)
    }

    @Test
    fun drawnFieldIsSavedWithItsAreaAndListed() {
        startAtMap()
        // the map follows a GPS fix to the farm, then the field's corners are tapped on it
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.0; longitude = 24.0; accuracy = 1f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        settle(1000)
        tap(R.id.mapUiLocation)
        settle(2000)
        tap(R.id.createFieldBtn)
        tapText("Manual marking")
        for ((x, y) in listOf(150 to 300, 250 to 300, 250 to 400, 150 to 400)) tapAt(x.toFloat(), y.toFloat())
        settle(1000)
        assertTrue(textOf(R.id.areaValue).endsWith("ha"))
        tap(R.id.buttonDone)
        settle(1000)
        (find { it.id == R.id.measure_name } as EditText).setText("North field")
        tapText(app.getString(R.string.save))
        settle(2000)

        val (name, area) = query("SELECT name, area FROM fields").single()
        assertEquals("North field", name)
        // four corners 100 px apart at the zoom the location button sets: a field of a few thousand square metres
        assertTrue("area $area", (area as Double) in 1000.0..20000.0)

        tapText("Open navigation drawer")
        settle(1000)
        tapText(app.getString(R.string.drawer_measures))
        settle(2000)
        assertNotNull(find { it is TextView && it.text.toString() == "North field" })
    }

    @Test
    fun groupIsCreated() {
        startAtMap()
        tapText("Open navigation drawer")
        settle(1000)
        tapText(app.getString(R.string.nav_groups))
        settle(2000)
        tap(R.id.groupCreateFab)
        (find { it.id == R.id.titleInputEditText } as EditText).setText("Wheat")
        tap(R.id.doneButton)
        settle(2000)

        assertEquals(listOf("Wheat"), query("SELECT name FROM groups").map { it[0] })
        assertNotNull(find { it is TextView && it.text.toString() == "Wheat" })
    }

    private fun query(sql: String): List<List<Any?>> {
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath(DB.DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READONLY)
        return db.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { i ->
                if (c.getType(i) == android.database.Cursor.FIELD_TYPE_FLOAT) c.getDouble(i) else c.getString(i)
            } else null }.toList()
        }.also { db.close() }
    }

    private fun settle(millis: Long = 300) {
        repeat(10) {
            Thread.sleep(millis / 10)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis / 10))
            // a drawn frame, as a screen shows: the drawer slides open while it is drawn
            for (root in roots()) if (root.width > 0 && root.height > 0)
                root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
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

    private fun find(predicate: (View) -> Boolean): View? =
        roots().reversed().asSequence().flatMap { all(it) }.firstOrNull(predicate)

    private fun textOf(id: Int) = (find { it.id == id } as TextView).text.toString()

    private fun click(start: View?) {
        var view = start
        while (view != null && !view.isClickable) view = view.parent as? View
        assertNotNull("nothing to tap", view)
        view!!.performClick()
        settle()
    }

    private fun tap(id: Int) = click(find { it.id == id })

    private fun tapText(text: String) = click(find {
        (it as? TextView)?.text?.toString().equals(text, true) || it.contentDescription?.toString().equals(text, true)
    })

    private fun tapAt(x: Float, y: Float) {
        val root = roots().last()
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }
}
