/*
 * Walks the field and group jobs from the app's start through ScreenWalker, then checks both the
 * shown views and the rows in the app's database. Drawn fields are checked against area ranges and
 * ratios that follow from the tapped pixel distances at the zoom the location button sets. One
 * test routes the architecture components' disk IO tasks into a queue, holding the field's data
 * back until the taps are done. The last tests use ManyToOneRelationMap directly, with a
 * comparator that treats only equal strings as the same key.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.os.Looper
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import java.util.concurrent.LinkedBlockingQueue
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import lt.bratero.gpsfarmguide.utils.mapthumb.ManyToOneRelationMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The fields and groups jobs, walked from the app's start as a user does them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FieldsJobsTest {

    companion object {
        /**
         * Starts the local servers once before any test in the class; each ScreenWalker also calls
         * start in its init.
         */
        @BeforeClass @JvmStatic fun setUpClass() = servers.LocalServers.start()
    }

    /**
     * Opens a drawer entry by its string resource, then gives the opened screen two seconds to
     * load.
     */
    private fun openFromDrawer(user: ScreenWalker, title: Int) {
        user.tap("Open navigation drawer")
        user.tap(user.app.getString(title))
        user.waitFor(2000)
    }

    /** On the groups list: the create button, a name, done. */
    private fun createGroup(user: ScreenWalker, name: String) {
        // Expects the groups list to be shown already, since it starts from that list's create
        // button.
        user.tap("@id/groupCreateFab")
        user.type("@id/titleInputEditText", name)
        user.tap("@id/doneButton")
        user.waitFor(2000)
    }

    @Test
    fun drawnFieldIsSavedWithItsAreaAndListed() {
        val user = ScreenWalker()
        user.drawField("North field")

        // single() fails unless exactly one field row is stored.
        val (name, area, perimeter) = user.query("SELECT name, area, perimeter FROM fields").single()
        assertEquals("North field", name)
        // four corners 100 px apart at the zoom the location button sets: a square field of a few thousand square metres
        assertTrue("area $area", (area as Double) in 1000.0..20000.0)
        // A square's perimeter is four times the square root of its area. For example, an area of
        // 4000 m² gives about 4 × 63.2 ≈ 253 m. The tolerance is 5 % of the stored perimeter.
        assertEquals("all four sides", 4 * Math.sqrt(area), perimeter as Double, 0.05 * perimeter)

        openFromDrawer(user, R.string.drawer_measures)
        assertNotNull(user.shown("North field"))
    }

    @Test
    fun fieldDrawnRightAfterAnotherIsMeasuredAsDrawn() {
        val user = ScreenWalker()
        user.drawField("North field")
        // the map comes back from the save where it was: the next field is drawn without centring it again
        user.tap("@id/addField")
        user.tap("Manual marking")
        // Marks a rectangle 120 px wide and 180 px tall, starting from the top left corner at
        // 150,300.
        for ((x, y) in listOf(150 to 300, 270 to 300, 270 to 480, 150 to 480)) user.tapAt(x.toFloat(), y.toFloat())
        user.tap("@id/buttonDone")
        user.type("@id/measure_name", "South field")
        user.tap(user.app.getString(R.string.save))
        user.waitFor(2000)

        // Ordering by _id puts the field drawn first first.
        val (north, south) = user.query("SELECT area FROM fields ORDER BY _id").map { it[0] as Double }
        // about 120 x 180 px against 100 x 100 px at the same zoom (at world zoom it was millions of times more)
        assertTrue("areas $north, $south", south / north in 2.0..2.5)
    }

    @Test
    fun fieldRenamedFromTheMapCardIsShownSoOnTheCard() {
        val user = ScreenWalker()
        user.insertField("Meadow")
        user.tap("@id/mapUiCenterMeasures")
        // The tap at screen pixels 200,380 relies on the map having just been moved by the
        // centre-measures button.
        user.tap("200,380")
        user.tap("@id/fieldInfoCard")
        user.tap("@id/fieldEditButton")
        user.tap(user.app.getString(R.string.edit_measure_information))
        user.type("@id/measure_name", "Pasture")
        user.tap("@id/bar_save")
        user.waitFor(2000)
        // Back leaves the editor for the field card, whose fieldName must then show the new name.
        user.back()
        user.waitFor(2000)
        assertEquals("Pasture", user.text("@id/fieldName"))
    }

    @Test
    fun groupIsCreatedRenamedAndDeleted() {
        val user = ScreenWalker()
        openFromDrawer(user, R.string.nav_groups)
        createGroup(user, "Wheat")
        // Group names come back from query as text, so they compare directly with strings.
        assertEquals(listOf("Wheat"), user.query("SELECT name FROM groups").map { it[0] })
        assertNotNull(user.shown("Wheat"))

        user.tap("@id/menu")
        user.touch("Edit")
        user.type("@id/titleInputEditText", "Barley")
        user.tap("@id/doneButton")
        user.waitFor(2000)
        assertEquals(listOf("Barley"), user.query("SELECT name FROM groups").map { it[0] })

        user.tap("@id/menu")
        user.touch("Delete")
        user.tap(user.app.getString(R.string.yes))
        user.waitFor(2000)
        // Only rows with a null deleted_at are counted, so the check holds whether deletion
        // removes the row or only marks it.
        assertEquals(0, user.query("SELECT _id FROM groups WHERE deleted_at IS NULL").size)
        assertNotNull(user.shown(user.app.getString(R.string.no_saved_groups)))
    }

    @Test
    fun fieldInfoShowsItsMeasuresAndIsEditedThenDeleted() {
        val user = ScreenWalker()
        user.drawField("North field")
        openFromDrawer(user, R.string.nav_groups)
        createGroup(user, "Wheat")
        openFromDrawer(user, R.string.drawer_measures)
        user.tap("North field")
        user.waitFor(2000)
        assertTrue(user.text("@id/fieldArea").endsWith("ha"))
        assertTrue(user.text("@id/fieldPerimeter").endsWith("m"))

        user.tap("@id/fieldEditButton")
        user.tap(user.app.getString(R.string.edit_measure_information))
        user.type("@id/measure_name", "South field")
        user.tap("@id/colorSelectButton")
        // The colour is tapped by its shown text or content description, and the color column must
        // then hold the same string.
        user.tap("#2196F3")
        user.tap("@id/selectGroup")
        user.tap("Wheat")
        user.tap("@id/bar_save")
        user.waitFor(2000)
        // The join passes only if the field's group_id points at the group chosen in the editor.
        val (name, group) = user.query("SELECT fields.name, groups.name FROM fields JOIN groups ON groups._id = fields.group_id").single()
        assertEquals(listOf("South field", "Wheat"), listOf(name, group))
        // single() yields the one row as a list, compared here with a one-element list.
        assertEquals(listOf("#2196F3"), user.query("SELECT color FROM fields").single())
        assertEquals("South field", user.text("@id/fieldName"))

        user.tap("@id/fieldEditButton")
        user.tap(user.app.getString(R.string.g_delete_btn))
        user.tap(user.app.getString(R.string.yes))
        user.waitFor(2000)
        // As with groups, a field counts as deleted once its deleted_at is set.
        assertEquals(0, user.query("SELECT _id FROM fields WHERE deleted_at IS NULL").size)
    }

    @Test
    fun newNavigationTappedBeforeTheFieldHasLoadedKeepsTheFieldScreen() {
        val user = ScreenWalker()
        user.drawField("North field")
        openFromDrawer(user, R.string.drawer_measures)
        // a slow database: the field screen opens and is tapped before its field has come
        val held = LinkedBlockingQueue<Runnable>()
        // Disk IO tasks are queued in held instead of running, so the field screen gets no data
        // during the two taps. Main-thread posts still go to the main looper.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { held.add(runnable) }
            override fun postToMainThread(runnable: Runnable) { android.os.Handler(Looper.getMainLooper()).post(runnable) }
            override fun isMainThread() = Looper.getMainLooper().isCurrentThread
        })
        try {
            user.tap("North field")
            user.tap("@id/createNewAndNavigateButton")
        } finally {
            // The finally block restores the default executor, then hands the held tasks to the IO
            // executor, so the field loads before the assertions.
            ArchTaskExecutor.getInstance().setDelegate(null)
            held.forEach { ArchTaskExecutor.getIOThreadExecutor().execute(it) }
        }
        user.waitFor(2000)
        // The early tap on createNewAndNavigateButton must leave the field info screen in place.
        assertEquals(FieldInfoFragment::class.java, user.screen.javaClass)
        assertEquals("North field", user.text("@id/fieldName"))
    }

    @Test
    fun fieldsListIsSortedAndSearched() {
        val user = ScreenWalker()
        user.drawField("Beta")
        // With y = 450, Alpha's square spans 450 to 550 px and Beta's spans 300 to 400 px, so the
        // two don't overlap.
        user.drawField("Alpha", y = 450)
        openFromDrawer(user, R.string.drawer_measures)
        // Alpha is listed first although it was drawn second, so the list starts sorted by name,
        // ascending.
        assertEquals(listOf("Alpha", "Beta"), shownFieldNames(user))

        // the sort the list has already (by name) turns its direction
        user.tap("More options")
        // Sort and By name are popup rows, so touch is used instead of a click.
        user.touch("Sort")
        user.touch("By name")
        assertEquals(listOf("Beta", "Alpha"), shownFieldNames(user))

        user.tap("@id/bar_search")
        // The lowercase query alp must match Alpha.
        user.type("@id/search_src_text", "alp")
        assertEquals(listOf("Alpha"), shownFieldNames(user))
    }

    @Test
    fun fieldIsRecordedByWalkingAroundIt() {
        val user = ScreenWalker()
        user.tap("@id/createFieldBtn")
        user.tap("GPS marking")
        user.tap("Start measuring")
        // about 111 m north and 102 m east
        for ((lat, lon) in listOf(55.0 to 24.0, 55.001 to 24.0, 55.001 to 24.0016, 55.0 to 24.0016, 55.0 to 24.0)) user.gps(lat, lon)
        user.tap("@id/buttonStart")
        user.tap("Next")
        user.tap("@id/buttonDone")
        user.type("@id/measure_name", "Walked")
        user.tap(user.app.getString(R.string.save))
        user.waitFor(2000)

        val (name, area) = user.query("SELECT name, area FROM fields").single()
        assertEquals("Walked", name)
        // About 111 m × 102 m ≈ 11 300 m², which lies inside the accepted range.
        assertTrue("area $area", (area as Double) in 10000.0..12500.0)
    }

    @Test
    fun listRowBoundTwiceToAFieldThenToAnotherWaitsOnlyForTheOthersThumbnail() {
        // Each put records that a row waits for a field's thumbnail.
        val pending = rowsWaitingForThumbnails()
        // a row is bound to North field again before its thumbnail is made, then scrolled onto South field
        pending.put("row 1", "North field")
        pending.put("row 1", "North field")
        pending.put("row 1", "South field")
        // After the repeated put and the move to South field, North field must have no row
        // waiting.
        assertEquals(listOf<String>(), pending.getReverse("North field"))
        assertEquals(listOf("row 1"), pending.getReverse("South field"))
    }

    @Test
    fun allRowsWaitingForAThumbnailAreDoneWhenItIsMade() {
        val pending = rowsWaitingForThumbnails()
        pending.put("row 1", "North field")
        pending.put("row 2", "North field")
        // the thumbnail is made: every row waiting for it gets it and stops waiting
        for (row in pending.getReverse("North field")) pending.remove(row)
        // Removing both rows must leave no row-to-field pair at all.
        assertEquals(mapOf<String, String>(), pending.toMap())
    }

    /** The rows waiting for each thumbnail, kept as the thumbnail generator keeps them. */
    private fun rowsWaitingForThumbnails() =
        ManyToOneRelationMap<String, String>(Comparator<String> { a: String?, b: String? -> if (a == b) 0 else 1 })

    /**
     * Collects the fieldName text of every shown row across all windows, in view-tree order.
     */
    private fun shownFieldNames(user: ScreenWalker) =
        user.roots().flatMap { user.all(it) }.filter { it.id == R.id.fieldName }.map { (it as TextView).text.toString() }
}
