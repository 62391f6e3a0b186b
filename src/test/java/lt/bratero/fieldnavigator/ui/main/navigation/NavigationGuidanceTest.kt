package lt.bratero.fieldnavigator.ui.main.navigation

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigationGuidanceTest {

    @Test
    fun guidanceAlongANewAbLineRecordsATrackWithCoverageThatTheTracksScreensShow() {
        val phone = NaviScreens()
        phone.insertField("Meadow")
        // The field is selected by tapping its shape on the map, then a new way line is chosen.
        phone.tap("@id/mapUiCenterMeasures")
        phone.tapAt(200f, 380f)
        phone.tap("@id/navigateBtn")
        phone.tap("@id/createNewWayline")
        phone.type("@id/widthTextInput", "10")
        phone.tap("@id/next")
        phone.back() // the rate-the-app question
        phone.gps(54.0020, 23.002, 3f)
        phone.tap("@id/ab_button") // A
        for (i in 1..8) phone.gps(54.0020 + i * 0.0001, 23.002, 3f)
        phone.tap("@id/ab_button") // B: guidance starts
        for (i in 1..6) phone.gps(54.0030 + i * 0.0001, 23.0021, 3f)
        phone.tap("@id/pauseButton")
        phone.tap("@id/stopButton")
        phone.tap("Save")

        val db = SQLiteDatabase.openDatabase(phone.app.getDatabasePath("allAreas").path, null, SQLiteDatabase.OPEN_READONLY)
        db.rawQuery("select name, implement_width, way_line_id, (select count(*) from track_point where track_id = t._id) from activity_tracks t", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("Track 1", it.getString(0))
            assertEquals(10.0, it.getDouble(1), 0.0)
            assertTrue(it.getLong(2) > 0)
            assertTrue(it.getInt(3) > 0)
        }
        db.close()

        phone.tap("Open navigation drawer")
        phone.tap("Tracks")
        assertEquals("Meadow", phone.text("@id/fieldName"))
        phone.tap("Track 1")
        phone.waitFor(1000)
        val info = phone.texts()
        assertTrue(info.toString(), info.contains("Way line 1"))
        // distance driven and sprayed area are both above zero
        assertTrue(info.toString(), info.any { it.matches(Regex("""[1-9][\d.]* m""")) && it != "10 m" })
        assertTrue(info.toString(), info.any { it.matches(Regex("""0\.[1-9]\d* ha|[1-9][\d.]* ha""")) })
    }
}
