/*
 * One long test walks a free user through two guidance sessions on a field that is inserted
 * directly. The first session creates an A–B line from fed GPS fixes and records a track. That
 * track is then checked in the database and on the Tracks screens. The second session is started
 * on the saved line and must reuse it. Database values come back as strings, so ids and counts are
 * parsed before comparing.
 */
package lt.bratero.fieldnavigator.ui.main.navigation

import android.widget.EditText
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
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
    fun guidanceAlongANewAbLineThenAlongTheChosenLineRecordsTracksWithCoverageThatTheTracksScreensShow() {
        val phone = ScreenWalker()
        phone.insertField("Meadow")
        // The field is selected by tapping its shape on the map, then a new way line is chosen.
        phone.tap("@id/mapUiCenterMeasures")
        phone.tap("200,380")
        phone.tap("@id/navigateBtn")
        phone.tap("@id/createNewWayline")
        // a width of 0 is refused on the spot
        phone.type("@id/widthTextInput", "0")
        // The error is set on the EditText as soon as "0" is typed, before next is tapped.
        assertEquals(phone.app.getString(R.string.error_input_number_out_of_bounds_title),
            (phone.find { phone.idName(it) == "@id/widthTextInput" } as EditText).error?.toString())
        phone.type("@id/widthTextInput", "10")
        phone.tap("@id/next")
        phone.back() // the rate-the-app question
        // Point A is set at latitude 54.0020; eight fixes then step 0.0001 north at the same
        // longitude, so B is taken at 54.0028.
        phone.gps(54.0020, 23.002, 3f)
        phone.tap("@id/ab_button") // A
        for (i in 1..8) phone.gps(54.0020 + i * 0.0001, 23.002, 3f)
        phone.tap("@id/ab_button") // B: guidance starts
        // These six fixes, from 54.0031 to 54.0036, come after guidance starts and become the
        // track's points.
        for (i in 1..6) phone.gps(54.0030 + i * 0.0001, 23.0021, 3f)
        phone.tap("@id/pauseButton")
        phone.tap("@id/stopButton")
        phone.tap("Save")

        // The subquery counts each track's own points; first() takes the first track row.
        val (name, width, wayLine, points) = phone.query("select name, implement_width, way_line_id, " +
            "(select count(*) from track_point where track_id = t._id) from activity_tracks t").first()
        assertEquals("Track 1", name)
        assertEquals(10.0, width as Double, 0.0)
        // A positive way_line_id shows that the track is tied to the saved way line.
        assertTrue((wayLine as String).toLong() > 0)
        assertTrue((points as String).toInt() > 0)

        phone.tap("Open navigation drawer")
        phone.tap("Tracks")
        assertEquals("Meadow", phone.text("@id/fieldName"))
        phone.tap("Track 1")
        phone.waitFor(1000)
        val info = phone.texts()
        assertTrue(info.toString(), info.contains("Way line 1"))
        // distance driven and sprayed area are both above zero
        assertTrue(info.toString(), info.any { it.matches(Regex("""[1-9][\d.]* m""")) && it != "10 m" })
        // The pattern accepts either 0.x ha with a nonzero first decimal or a value of 1 ha or
        // more, so 0.0 ha fails.
        assertTrue(info.toString(), info.any { it.matches(Regex("""0\.[1-9]\d* ha|[1-9][\d.]* ha""")) })

        phone.back()
        phone.back()
        // The saved way line is listed and chosen for a second guidance; the free user is told how many rides are left.
        phone.tap("@id/mapUiCenterMeasures")
        phone.tap("200,380")
        phone.tap("@id/navigateBtn")
        phone.tap("@id/chooseWayline")
        assertEquals("Way line 1", phone.text("@id/wayLineName"))
        phone.tap("@id/navigateButton")
        // One guidance has already been used, so two free ones remain.
        assertEquals("2 free navigations left", phone.text("@id/purchaseTitle"))
        phone.tap("@id/continueCreateTrack")
        phone.tap("@id/next")
        phone.back()
        for (i in 1..3) phone.gps(54.0040 + i * 0.0001, 23.0021, 3f)
        // Fixes after the second start record a second track; one distinct way_line_id shows that
        // both tracks use the same line.
        assertEquals(listOf("2", "1"), phone.query("select count(*), count(distinct way_line_id) from activity_tracks").single())
    }
}
