/*
 * Walks from the map through the drawer to the units screen, picks are (a) in the area-units
 * dialog, and reads the stored units back from the fragment's preferences manager. The ids are
 * sorted before comparing, so the stored order doesn't matter. ha is expected beside a even though
 * the test never taps it.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Settings from the navigation drawer: the user adds ares to the area units, and they are stored. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsUnitsTest {

    @Test
    fun chosenAreaUnitsAreStored() {
        val user = ScreenWalker()
        user.tap("Open navigation drawer")
        user.tap("Settings")
        user.tap("Choose units")
        user.tap("Select area units")
        user.tap("are (a)")
        user.tap("Done")

        val screen = user.screen as UnitsConfigFragment
        val stored = runBlocking { screen.mViewModel.preferencesManager.getAreaUnits().first() }
        assertEquals(listOf("a", "ha"), stored.units.map { it.id }.sorted())
    }
}
