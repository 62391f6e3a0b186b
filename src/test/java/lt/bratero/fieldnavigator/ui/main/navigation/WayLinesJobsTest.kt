package lt.bratero.fieldnavigator.ui.main.navigation

import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import lt.bratero.fieldnavigator.ui.main.billing.BillingFragment
import lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WayLinesJobsTest {

    /** A field drawn on the map and selected; its card's "Create new" opens the start of a new guidance. */
    private fun startNew(): ScreenWalker = ScreenWalker().apply {
        drawField("North field")
        tap("@id/mapUiCenterMeasures")
        tap("200,350")
        tap("@id/createNewAndNavigateButton")
    }

    /** Guidance along an A–B line tapped on the map, past the rate-the-app question (asked once). */
    private fun startAlongATappedLine(): ScreenWalker = startNew().apply {
        tap("Manual")
        tap("@id/next")
        tapWayLine("200,320", "200,380")
        back()
    }

    /** Way line points tapped on the map in the manual mode, then named "Way line 1". */
    private fun ScreenWalker.tapWayLine(vararg points: String) {
        waitFor(1000)
        points.forEach { tap(it) }
        tap("@id/nextButton")
        tap("Done")
    }

    @Test
    fun createNewOnTheFieldCardStartsANewGuidance() {
        val w = startNew()
        assertTrue(w.screen is StartNavEquipmentFragment)
    }

    @Test
    fun aGpsCurveSendsTheFreeUserToPurchaseAndACurveTappedOnTheMapGuides() {
        val w = startNew()
        w.tap("Curve")
        w.tap("@id/purchaseOptions")
        assertTrue(w.screen is BillingFragment)
        w.back()
        w.tap("Manual")
        w.tap("@id/next")
        w.tapWayLine("200,320", "230,350", "200,380")
        w.back() // the rate-the-app question
        for (i in 0..3) w.gps(54.9998 + i * 0.0001, 24.0001, 2f)
        assertEquals(listOf(listOf("2", "Way line 1")), w.query("select type, name from wayline"))
        assertEquals(3, w.query("select way_line from wayline").single()[0].toString().split(",").size)
        assertTrue(w.texts().toString(), w.text("@id/deflection").matches(Regex("""[\d.]+ c?m""")))
        assertEquals(listOf(listOf("1")), w.query("select count(*) from activity_tracks t join wayline l on t.way_line_id = l._id"))
    }

    @Test
    fun anAbLineTappedOnTheMapIsSavedAmongTheFieldsWayLines() {
        val w = ScreenWalker()
        w.drawField("North field")
        w.tap("@id/mapUiCenterMeasures")
        w.tap("200,350")
        w.tap("@id/fieldInfoCard")
        w.tap("Way lines")
        w.tap("@id/createWayLine")
        w.tapWayLine("180,320", "220,380")
        assertTrue(w.screen is FieldWayLinesFragment)
        assertTrue(w.texts().toString(), w.shown("Way line 1") != null)
        assertEquals(listOf(listOf("1", "2")), w.query("select type, length(way_line) - length(replace(way_line, ',', '')) + 1 from wayline"))
    }

    @Test
    fun shiftingTheWayLineDuringGuidanceMovesTheSavedLineAndTheGuidanceFollowsIt() {
        val w = startAlongATappedLine()
        // nearest the A–B line itself, the first of the lines
        for (i in 0..3) w.gps(54.9998 + i * 0.0001, 24.00003, 2f)
        val before = w.query("select way_line from wayline").single()[0]
        assertEquals("1.92 m", w.text("@id/deflection"))
        val driven = w.text("@id/pathValue")
        w.tap("@id/waylineShiftOptionsExpand")
        w.tap("@id/waylineShiftRight")
        w.gps(54.9998 + 4 * 0.0001, 24.00003, 2f)
        // the default shift step is 0.127 m: the line moved that far west, the guidance 1.92 m → 2.04 m
        assertTrue(before != w.query("select way_line from wayline").single()[0])
        assertEquals("2.04 m", w.text("@id/deflection"))
        // the track drawn again after the shift keeps the distance driven
        assertTrue(driven, w.text("@id/pathValue").substringBefore(" ").toDouble() > driven.substringBefore(" ").toDouble())
        w.tap("@id/waylineFocusCenter")
        assertEquals("0 cm", w.text("@id/deflection"))
    }

    @Test
    fun comingBackBesideTheLineAfterDrivingOutOfItsReachSelectsItAgain() {
        val w = startAlongATappedLine()
        val shiftShown = { w.find { w.idName(it) == "@id/navigationShift" } != null }
        w.gps(54.9998, 24.00003, 2f)
        assertTrue(shiftShown())
        // far east of every line: the line is let go, and its shift buttons with it
        w.gps(54.9999, 24.01, 2f)
        assertFalse(shiftShown())
        // back beside the same line: it is chosen again
        w.gps(55.0, 24.00003, 2f)
        assertTrue(shiftShown())
    }

    @Test
    fun duringGuidanceTheWidthWarningAndTheTramlineDialogSayWhatTheyAsk() {
        val w = startAlongATappedLine()
        w.gps(54.9999, 24.0001, 2f)
        w.tap("Width")
        w.type("@id/widthTextInput", "7")
        w.tap("Done")
        assertEquals("Change the equipment width?", w.text("@id/dialogTitleTextView"))
        assertEquals("The guidance lines will be redrawn for the new width.", w.text("@id/dialogMessageTextView"))
        w.tap("Yes")
        w.tap("@id/pauseButton")
        w.tap("Tram")
        assertEquals("Number of lines from one tramline to the next", w.text("@id/message"))
    }

    @Test
    fun theSecondGuidanceContinuingTheLastTrackShowsPauseUntilBackPausesIt() {
        val w = startAlongATappedLine()
        w.gps(54.9999, 24.0001, 2f)
        w.tap("@id/pauseButton")
        w.tap("@id/stopButton")
        w.tap("Save")
        w.tap("@id/mapUiCenterMeasures")
        w.tap("200,350")
        w.tap("@id/navigateBtn")
        w.tap("@id/continueLastTrackButton")
        w.gps(55.0, 24.0001, 2f)
        assertEquals("3.63 m", w.text("@id/deflection"))
        assertTrue(w.find { w.idName(it) == "@id/pauseButton" } != null)
        w.back()
        assertTrue(w.find { w.idName(it) == "@id/pauseButton" } == null)
        assertTrue(w.find { w.idName(it) == "@id/startButton" } != null)
        // the one track goes on: a fix and a pause point from each session
        assertEquals(listOf(listOf("1", "4")), w.query("select count(distinct t._id), count(p._id) from activity_tracks t join track_point p on p.track_id = t._id"))
    }
}
