/*
 * Each test starts its own ScreenWalker, so no state is shared between tests. It reaches an import
 * screen from one of three places: the map's create-field button, the Fields list's overflow menu,
 * or a field's way line list. It then checks what was saved by querying the app's database rather
 * than reading the screen.
 */
package lt.bratero.fieldnavigator.ui.main.imports

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Fields and way lines imported from a file the user picks; a zipped shapefile goes through the conversion server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportJobsTest {

    @Test
    fun fieldFromKmlFileIsImportedFromTheMap() {
        val user = ScreenWalker()
        user.tap("@id/createFieldBtn")
        user.tap("Import fields")
        user.pickFile("imports/meadow.kml")
        user.tap("Meadow")
        user.tap("@id/importButton")

        // single() fails the test unless exactly one field row exists, so an import that saves
        // nothing or saves twice fails here; the area may differ from the expected value by up to
        // 1.0.
        val (name, area) = user.query("SELECT name, area FROM fields").single()
        assertEquals("Meadow", name)
        assertEquals(355_456.0, area as Double, 1.0)
    }

    @Test
    fun backOnTheImportListAsksBeforeCancelling() {
        val user = ScreenWalker()
        user.tap("@id/createFieldBtn")
        user.tap("Import fields")
        user.pickFile("imports/meadow.kml")
        // Back is pressed after a file is picked but before anything is imported, so the list is
        // still open when the confirmation should appear.
        user.back()

        assertNotNull(user.shown(user.app.getString(R.string.cancel_import_confimration)))
        assertEquals(FieldImportListFragment::class.java, user.screen.javaClass)
    }

    @Test
    fun zippedShapefileIsConvertedByTheServerAndImportedFromTheFieldsList() {
        val user = ScreenWalker()
        user.tap("Open navigation drawer")
        user.tap("Fields")
        user.tap("More options")
        user.touch("Import fields")
        user.pickFile("imports/pasture.zip")
        // Unlike the KML test, which taps one feature by name, every feature in the file is
        // selected here.
        user.tap("Select all")
        user.tap("@id/importButton")

        val (name, area) = user.query("SELECT name, area FROM fields").single()
        assertEquals("Pasture", name)
        assertEquals(355_368.0, area as Double, 1.0)
    }

    @Test
    fun wayLinesFromFileAreImportedIntoTheField() {
        val user = ScreenWalker()
        // The field is written straight into the data, so only the way line import is walked
        // through the screens; the tap at 200,380 on the 400x720 screen selects it.
        user.insertField("Meadow")
        user.tap("@id/mapUiCenterMeasures")
        user.tap("200,380")
        user.tap("@id/fieldInfoCard")
        user.tap("Way lines")
        user.tap("Import way lines")
        user.pickFile("imports/lines.json")
        user.tap("Select all")
        user.tap("@id/importButton")

        // Query values come back as strings, so the way line type is compared as "1".
        assertEquals(listOf("Middle AB", "1"), user.query("SELECT name, type FROM wayline").single())
        assertEquals("Middle AB", user.text("@id/wayLineName"))
    }
}
