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

    /** Follows a GPS fix to the farm, taps a field's four corners on the map (x, y: its top left corner) and saves it. */
    private fun drawField(name: String, x: Int = 150, y: Int = 300) {
        gpsFix(55.0, 24.0)
        tap(R.id.mapUiLocation)
        settle(2000)
        // the map offers "Create field" while there is none, then its add button
        tap(if (find { it.id == R.id.createFieldBtn } != null) R.id.createFieldBtn else R.id.addField)
        tapText("Manual marking")
        for ((dx, dy) in listOf(0 to 0, 100 to 0, 100 to 100, 0 to 100)) tapAt((x + dx).toFloat(), (y + dy).toFloat())
        settle(1000)
        assertTrue(textOf(R.id.areaValue).endsWith("ha"))
        saveField(name)
    }

    /** The field marked on the map goes on to its details, is named and saved. */
    private fun saveField(name: String) {
        tap(R.id.buttonDone)
        settle(1000)
        (find { it.id == R.id.measure_name } as EditText).setText(name)
        tapText(app.getString(R.string.save))
        settle(2000)
    }

    private fun gpsFix(latitude: Double, longitude: Double) {
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 1f; speed = 1f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        settle(1000)
    }

    private fun openFromDrawer(title: Int) {
        tapText("Open navigation drawer")
        settle(1000)
        tapText(app.getString(title))
        settle(2000)
    }

    /** On the groups list: the create button, a name, done. */
    private fun createGroup(name: String) {
        tap(R.id.groupCreateFab)
        (find { it.id == R.id.titleInputEditText } as EditText).setText(name)
        tap(R.id.doneButton)
        settle(2000)
    }

    @Test
    fun drawnFieldIsSavedWithItsAreaAndListed() {
        startAtMap()
        drawField("North field")

        val (name, area) = query("SELECT name, area FROM fields").single()
        assertEquals("North field", name)
        // four corners 100 px apart at the zoom the location button sets: a field of a few thousand square metres
        assertTrue("area $area", (area as Double) in 1000.0..20000.0)

        openFromDrawer(R.string.drawer_measures)
        assertNotNull(find { it is TextView && it.text.toString() == "North field" })
    }

    @Test
    fun groupIsCreatedRenamedAndDeleted() {
        startAtMap()
        openFromDrawer(R.string.nav_groups)
        createGroup("Wheat")
        assertEquals(listOf("Wheat"), query("SELECT name FROM groups").map { it[0] })
        assertNotNull(find { it is TextView && it.text.toString() == "Wheat" })

        tap(R.id.menu)
        touchText("Edit")
        (find { it.id == R.id.titleInputEditText } as EditText).setText("Barley")
        tap(R.id.doneButton)
        settle(2000)
        assertEquals(listOf("Barley"), query("SELECT name FROM groups").map { it[0] })

        tap(R.id.menu)
        touchText("Delete")
        tapText(app.getString(R.string.yes))
        settle(2000)
        assertEquals(0, query("SELECT _id FROM groups WHERE deleted_at IS NULL").size)
        assertNotNull(find { it is TextView && it.text.toString() == app.getString(R.string.no_saved_groups) })
    }

    @Test
    fun fieldInfoShowsItsMeasuresAndIsEditedThenDeleted() {
        startAtMap()
        drawField("North field")
        openFromDrawer(R.string.nav_groups)
        createGroup("Wheat")
        openFromDrawer(R.string.drawer_measures)
        tapText("North field")
        settle(2000)
        assertTrue(textOf(R.id.fieldArea).endsWith("ha"))
        assertTrue(textOf(R.id.fieldPerimeter).endsWith("m"))

        tap(R.id.fieldEditButton)
        tapText(app.getString(R.string.edit_measure_information))
        settle(1000)
        (find { it.id == R.id.measure_name } as EditText).setText("South field")
        tap(R.id.colorSelectButton)
        tapText("#2196F3")
        settle(1000)
        tap(R.id.selectGroup)
        settle(1000)
        tapText("Wheat")
        settle(1000)
        tap(R.id.bar_save)
        settle(2000)
        val (name, group) = query("SELECT fields.name, groups.name FROM fields JOIN groups ON groups._id = fields.group_id").single()
        assertEquals(listOf("South field", "Wheat"), listOf(name, group))
        assertEquals(listOf("#2196F3"), query("SELECT color FROM fields").single())
        assertEquals("South field", textOf(R.id.fieldName))

        tap(R.id.fieldEditButton)
        tapText(app.getString(R.string.g_delete_btn))
        tapText(app.getString(R.string.yes))
        settle(2000)
        assertEquals(0, query("SELECT _id FROM fields WHERE deleted_at IS NULL").size)
    }

    @Test
    fun fieldsListIsSortedAndSearched() {
        startAtMap()
        drawField("Beta")
        drawField("Alpha", y = 450)
        openFromDrawer(R.string.drawer_measures)
        assertEquals(listOf("Alpha", "Beta"), shownFieldNames())

        // the sort the list has already (by name) turns its direction
        tapText("More options")
        touchText("Sort")
        touchText("By name")
        settle(1000)
        assertEquals(listOf("Beta", "Alpha"), shownFieldNames())

        tap(R.id.bar_search)
        (find { it.id == androidx.appcompat.R.id.search_src_text } as EditText).setText("alp")
        settle(1000)
        assertEquals(listOf("Alpha"), shownFieldNames())
    }

    @Test
    fun fieldIsRecordedByWalkingAroundIt() {
        startAtMap()
        tap(R.id.createFieldBtn)
        tapText("GPS marking")
        tapText("Start measuring")
        // about 111 m north and 102 m east
        for ((lat, lon) in listOf(55.0 to 24.0, 55.001 to 24.0, 55.001 to 24.0016, 55.0 to 24.0016, 55.0 to 24.0)) gpsFix(lat, lon)
        tap(R.id.buttonStart)
        tapText("Next")
        settle(1000)
        saveField("Walked")

        val (name, area) = query("SELECT name, area FROM fields").single()
        assertEquals("Walked", name)
        assertTrue("area $area", (area as Double) in 10000.0..12500.0)
    }

    private fun shownFieldNames() =
        roots().flatMap { all(it) }.filter { it.id == R.id.fieldName }.map { (it as TextView).text.toString() }.toList()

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

    /** A finger on the view showing this text (the rows of a popup list take touches, not clicks). */
    private fun touchText(text: String) {
        val view = find { (it as? TextView)?.text?.toString() == text }!!
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tapAt(at[0] + view.width / 2f, at[1] + view.height / 2f, view.rootView)
    }

    private fun tapAt(x: Float, y: Float, root: View = roots().last()) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }
}
