package lt.bratero.fieldnavigator.ui.main.map.states

import com.google.maps.android.SphericalUtil
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import lt.bratero.fieldnavigator.utils.wkt.WKTReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Editing a saved field's boundary and its holes, walked from the app's start as a user does it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FieldEditJobsTest {

    /** Draws the README's field, opens its info card and "Edit field shape", and frames it: corners at 56..344, 227..515. */
    private fun editDrawnField(): ScreenWalker = ScreenWalker().apply {
        drawField("North field")
        tap("@id/mapUiCenterMeasures")
        tap("200,350")
        tap("@id/fieldInfoCard")
        tap("@id/fieldEditButton")
        tap("Edit field shape")
        waitFor(2000)
        tap("@id/mapUiCenterMeasures")
    }

    /** The stored field: its area and its rings (boundary first, then the holes). */
    private fun ScreenWalker.storedField(): Pair<Double, List<List<com.google.android.gms.maps.model.LatLng>>> =
        query("SELECT area, coordinates FROM fields").single().let { (area, wkt) -> area as Double to WKTReader().readPolygon(wkt as String) }

    /** Gives the selected corner these coordinates in the coordinates dialog (latitude kept when null). */
    private fun ScreenWalker.moveSelected(latitude: String?, longitude: String) {
        tap("@id/mapUiEnterLocation")
        latitude?.let { type("@id/latitude_input", it) }
        type("@id/longitude_input", longitude)
        tap("Done")
    }

    @Test
    fun boundaryGetsANewCornerMovedOutUndoneRedoneAndSaved() {
        val user = editDrawnField()
        val (areaBefore, _) = user.storedField()
        val shown = user.text("@id/areaValue")
        user.tap("56,227")             // the top left corner
        user.tap("@id/ButtonLayout5")  // next: the mid point of its edge down
        user.tap("@id/ButtonLayout2")  // add: it becomes a corner
        user.moveSelected(null, "23.999")
        // the area shown is worked out at most twice a second
        user.waitFor(1000)
        val moved = user.text("@id/areaValue")
        user.tap("@id/ButtonLayout3")  // undo: the new corner back on its edge, the area as it was
        user.waitFor(1000)
        assertEquals(shown, user.text("@id/areaValue"))
        user.tap("@id/ButtonLayout4")  // redo
        user.waitFor(1000)
        assertEquals(moved, user.text("@id/areaValue"))
        user.tap("Save")
        user.waitFor(2000)

        val (area, rings) = user.storedField()
        assertEquals(6, rings.single().size)  // five corners and the closing point
        assertTrue(rings.single().any { it.longitude == 23.999 })
        assertTrue("area $areaBefore -> $area", area > areaBefore + 500)
    }

    @Test
    fun holeMarkedByTapsThenEditedIsTakenFromTheArea() {
        val user = editDrawnField()
        val (fieldArea, _) = user.storedField()
        user.tap("@id/expandBtn")
        user.tap("@id/cutHole")
        user.tap("Manual marking")
        for ((x, y) in listOf(150 to 320, 250 to 320, 250 to 420, 150 to 420)) user.tap("$x,$y")
        user.tap("@id/buttonDone")
        user.tap("Save")
        user.waitFor(2000)
        val (areaWithHole, rings) = user.storedField()
        assertEquals(2, rings.size)
        assertEquals(fieldArea - SphericalUtil.computeArea(rings[1]), areaWithHole, 1.0)

        // the hole again: open the field's shape, tap the hole, move its first corner out
        user.tap("@id/fieldInfoCard")
        user.tap("@id/fieldEditButton")
        user.tap("Edit field shape")
        user.waitFor(2000)
        user.tap("@id/mapUiCenterMeasures")
        user.tap("170,345")            // inside the hole, beside the field's label in its middle
        user.tap("150,320")
        user.moveSelected("55.0003", "23.9997")
        user.tap("@id/buttonDone")
        user.tap("Save")
        user.waitFor(2000)
        val (area, edited) = user.storedField()
        assertTrue(edited[1].any { it.latitude == 55.0003 && it.longitude == 23.9997 })
        assertEquals(fieldArea - SphericalUtil.computeArea(edited[1]), area, 1.0)
        assertTrue("area $areaWithHole -> $area", area < areaWithHole)
    }

    @Test
    fun holeWalkedWithGpsIsTakenFromTheArea() {
        val user = editDrawnField()
        val (fieldArea, _) = user.storedField()
        user.tap("@id/expandBtn")
        user.tap("@id/cutHole")
        user.tap("GPS marking")
        user.tap("@id/buttonStart")
        for ((lat, lon) in listOf(55.0002 to 23.9998, 55.0002 to 24.0002, 55.0 to 24.0002, 55.0 to 23.9998)) user.gps(lat, lon)
        user.tap("@id/buttonStart")  // pause
        user.tap("@id/buttonNext")
        user.tap("Save")
        user.waitFor(2000)

        val (area, rings) = user.storedField()
        assertEquals(2, rings.size)
        assertEquals(fieldArea - SphericalUtil.computeArea(rings[1]), area, 1.0)
        assertTrue("area $fieldArea -> $area", area < fieldArea - 500)
    }
}
