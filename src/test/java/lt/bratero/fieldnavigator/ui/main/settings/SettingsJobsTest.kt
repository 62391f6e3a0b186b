/*
 * Drives the settings screen the way a user would, through a fresh ScreenWalker per test, then
 * checks what each action leaves behind. The checks read either the views on screen or the stores
 * behind the fragment's view model. openSettings gets there through the drawer. The backup test
 * starts from the map instead, because its field must exist before the backup is made. Robolectric
 * runs every test on a fixed 400x720dp mdpi screen with native graphics.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Settings from the navigation drawer: language, the GPS values, the privacy policy, backup and restore. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {

    /**
     * Taps the drawer button, then its Settings entry, and returns the walker so the test can keep
     * tapping and read its current screen.
     */
    private fun openSettings() = ScreenWalker().apply {
        tap("Open navigation drawer")
        tap("Settings")
    }

    @Test
    fun titledSettingsOpenTheDrawerFromTheirTopBar() {
        val user = openSettings()
        // The view is taken before the tap, so the toolbar and drawer found below are looked up
        // inside the settings fragment's own view tree.
        val view = user.screen.requireView()
        user.tap("Open navigation drawer")

        assertEquals("Settings", view.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(view.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun chosenLanguageIsStoredAndTheAppRestartsInIt() {
        val user = openSettings()
        // The preferences manager is taken before the language change, since the activity is made
        // again afterwards and user.screen may no longer be this fragment.
        val preferences = (user.screen as SettingsFragment).mViewModel.preferencesManager
        user.tap("Display language")
        user.tap("Deutsch")
        user.tap("Done")

        // getLocale is a flow: first() takes its current value, and runBlocking waits for it on
        // the test thread.
        assertEquals("de", runBlocking { preferences.getLocale().first() }.language)
        // the activity is made again in German: its settings screen shows the language by its own name
        assertEquals("de", user.shown("Deutsch")!!.resources.configuration.locales[0].language)
        // and its texts are German: the top bar's title
        assertNotNull(user.shown("Einstellungen"))
    }

    @Test
    fun gpsValuesSetInTheDialogsAreStoredAndShown() {
        val user = openSettings()
        // All four dialogs share one input, @id/widthTextInput, and one @id/next button. The
        // distances are typed in centimetres and the store keeps metres, so 150 becomes 1.5 and
        // 300 becomes 3.0.
        for ((item, value) in listOf("GPS refresh rate" to "5", "GPS antenna location" to "150",
                "Implement distance from the GPS" to "300", "Way line shift" to "20")) {
            user.tap(item)
            user.type("@id/widthTextInput", value)
            user.tap("@id/next")
        }
        user.tap("External GPS")
        // user.screen must still be the SettingsFragment after back(), or the cast on the next
        // line throws.
        user.back()

        val stored = runBlocking { (user.screen as SettingsFragment).mViewModel.preferencesManager.gpsSettings.data.first() }
        // Only three general values are compared; the way line shift of 20 is checked only through
        // its shown summary, 20 cm.
        assertEquals(listOf(5.0, 1.5, 3.0), stored.generalSettings.let { listOf(it.refreshRate, it.antennaOffset, it.implementDistance) })
        // The summary text doubles as the assertion message, so a failure names the summary that
        // wasn't found.
        for (summary in listOf("5", "1.5 m", "3 m", "20 cm")) assertNotNull(summary, user.shown(summary))
    }

    @Test
    fun privacyPolicyOpensItsAddressInTheBrowser() {
        val user = openSettings()
        user.tap("Privacy policy")

        // nextStartedActivity is null if nothing was started, and the next line then fails with an
        // exception rather than an assertion.
        val started = shadowOf(user.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The expected address is read from the same string resource the app uses, so the test
        // doesn't depend on its text.
        assertEquals(Uri.parse(user.app.getString(R.string.aldeto_privacy_policy_link)), started.data)
    }

    @Test
    fun fieldDeletedAfterTheBackupComesBackWithTheRestore() {
        val user = ScreenWalker()
        user.insertField("Backed up")
        user.tap("Open navigation drawer")
        user.tap("Settings")
        user.tap("Create backup")
        val backup = user.saveFile("navigator_backup.ssndb")
        user.waitFor(2000)

        user.back()
        // The map fragment sits one level down, in the child fragment manager of the activity's
        // first fragment; first() throws if no MainMapFragment is there.
        val map = user.activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<MainMapFragment>().first()
        val fields = map.mViewModel.fieldsRepository
        // The delete runs off the test thread on a thread joined at once, and removes the
        // repository's current list of all fields. query then reads the table directly to confirm
        // it is empty.
        Thread { fields.delete(runBlocking { fields.getAllFields().first() }) }.apply { start(); join() }
        assertEquals(emptyList<Any>(), user.query("SELECT name FROM fields"))

        user.tap("Open navigation drawer")
        user.tap("Settings")
        user.tap("Restore backup")
        user.pickFile(backup.path)
        user.waitFor(2000)
        // Each inner list is one row's columns, here only name, so exactly one restored row is
        // expected.
        assertEquals(listOf(listOf("Backed up")), user.query("SELECT name FROM fields"))
    }
}
