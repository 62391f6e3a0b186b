package lt.bratero.fieldnavigator.ui.main.map.states

import android.os.Bundle
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A field's shape editor, opened by holding a finger on the selected field, offers to split it with a
 * line, to merge it with a neighbour and to cut away where it overlaps its surroundings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FieldSplitMergeTest {

    /** North field, a second one drawn from (secondLeft, secondTop), North field selected and its editor's extra tools shown. */
    private fun editNorthField(secondLeft: Int, secondTop: Int) = ScreenWalker().apply {
        drawField("North field")
        drawField("South field", secondLeft, secondTop)
        tap("@id/mapUiCenterMeasures")
        tap("170,320")
        pressAt(170f, 320f)
        waitFor(2000)
        tap("@id/expandBtn")
    }

    /** A field (North field unless named) drawn, its shape editor opened from the field's info and its extra tools shown. */
    private fun editNorthFieldFromItsInfo(name: String = "North field") = ScreenWalker().apply {
        drawField(name)
        tap("Open navigation drawer")
        tap("Fields")
        tap(name)
        tap("@id/fieldEditButton")
        tap(app.getString(R.string.edit_measure_form))
        waitFor(2000)
        tap("@id/expandBtn")
    }

    /** The edited field split by a line across it and saved: the field fills the middle of the screen, so a line from above it to below it. */
    private fun ScreenWalker.splitAcrossAndSave() {
        tap("@id/splitField2")
        waitFor(2000)
        tap("200,100")
        tap("200,620")
        tap(app.getString(R.string.g_split))
        tap(app.getString(R.string.g_save_btn))
        waitFor(2000)
    }

    private fun ScreenWalker.areas() = query("SELECT name, area FROM fields ORDER BY _id").associate { it[0] to it[1] as Double }

    @Test
    fun lineAcrossSplitsFieldInTwo() {
        // this time the shape editor is opened from the field's info, on a map that has just been opened for it
        val user = editNorthFieldFromItsInfo()
        val before = user.areas().getValue("North field")
        user.splitAcrossAndSave()

        val parts = user.areas().filterKeys { (it as String).startsWith("North field") }
        assertEquals(listOf("North field", "North field part (1)"), parts.keys.toList())
        assertEquals(before, parts.values.sum(), 1.0)
    }

    @Test
    fun undoAfterSplitDropsTheSplitThatWouldBeSaved() {
        val user = editNorthFieldFromItsInfo()
        user.tap("@id/splitField2")
        user.waitFor(2000)
        user.tap("200,100")
        user.tap("200,620")
        user.tap("250,620")
        user.tap(user.app.getString(R.string.g_split))
        assertEquals(user.app.getString(R.string.g_save_btn), user.text("@id/nextButton"))
        // undoing the last point changes the line, so its split is no longer the one to save
        user.tap("@id/ButtonLayout3")
        assertEquals(user.app.getString(R.string.g_split), user.text("@id/nextButton"))
    }

    @Test
    fun neighbourIsMergedIn() {
        val user = editNorthField(150, 400)
        val before = user.areas()
        user.tap("@id/mergeFields")
        user.tap("@id/mapUiCenterMeasures")
        user.tap("200,600")
        user.tap(user.app.getString(R.string.g_merge))
        user.tap(user.app.getString(R.string.g_save_btn))
        user.waitFor(2000)

        val after = user.areas()
        assertEquals(listOf("North field"), after.keys.toList())
        assertEquals(before.values.sum(), after.getValue("North field"), 1.0)
    }

    @Test
    fun mergeSelectionIsSavedAsItself() {
        val user = editNorthField(150, 400)
        user.tap("@id/mergeFields")
        // the app is sent to the background while the neighbour is being chosen
        val saved = Bundle()
        user.activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<MainMapFragment>().first().onSaveInstanceState(saved)
        assertEquals(MapStateType.FIELD_MERGE_SELECT_STATE.name, saved.getString("currentMapState"))
    }

    @Test
    fun overlapIsCutAway() {
        val user = editNorthField(200, 350)
        val before = user.areas().getValue("North field")
        user.tap("@id/cutToSurroundings")
        user.waitFor(1000)
        user.tap("@id/buttonDone")
        user.waitFor(2000)

        val after = user.areas().getValue("North field")
        assertTrue("$after < $before", after < before - 500)
    }

    /** A field of this name split by a line across it, as in lineAcrossSplitsFieldInTwo; the name its new part gets. */
    private fun nameOfNewPartAfterSplitting(name: String): String {
        val user = editNorthFieldFromItsInfo(name)
        user.splitAcrossAndSave()
        return user.query("SELECT name FROM fields ORDER BY _id").map { it[0] as String }.single { it != name }
    }

    @Test
    fun aNameAFewCharactersTooLongForThePostfixHasThePostfixCut() {
        // 72 characters: with " part (1)" one over the 80 that fit
        val name = "North field behind the old windmill, from the birch grove to the ditches"
        assertEquals("$name ... (1)", nameOfNewPartAfterSplitting(name))
    }

    @Test
    fun aNameTooLongEvenWithoutThePostfixIsCutToFit() {
        val name = "North field behind the old windmill, from the birch grove down to the drainage ditch by the road"
        assertEquals("${name.take(73)}... (1)", nameOfNewPartAfterSplitting(name))
    }
}
