/*
 * The test puts a list of version codes that must update into the remote config test values and
 * starts the app without going to the map. It checks that the app lands on the update screen, that
 * skip is hidden, and that next launches a view intent for the app's store listing.
 */
package lt.bratero.fieldnavigator.ui.main.landing

import android.content.Intent
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The remote config says this version (185) must be updated: the app opens on the update screen, which can't be skipped. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUpdateEnforcementFragmentTest {

    /**
     * testValues is a static map, so clearing it after each test keeps the forced-update list out
     * of other tests.
     */
    @After
    fun forgetRemoteValues() = FirebaseRemoteConfig.testValues.clear()

    @Test
    fun forcedUpdateLeadsOnlyToTheStore() {
        FirebaseRemoteConfig.testValues["ForceUpdateDialogVersionCode"] = """{"versions":[184,185]}"""
        val user = ScreenWalker(toMap = false)
        // The update screen may appear only after a few settle rounds; up to five are run,
        // stopping once it shows, and the assertion below fails if it never does.
        repeat(5) { if (user.screen !is AppUpdateEnforcementFragment) user.settle() }

        assertEquals(AppUpdateEnforcementFragment::class.java, user.screen.javaClass)
        assertNotNull(user.shown(user.activity.getString(R.string.force_update_description)))
        assertEquals(View.GONE, user.activity.findViewById<View>(R.id.skipButton).visibility)
        user.tap(user.activity.findViewById(R.id.next))
        // The shadow records the intent that the tap on next started, without any activity
        // actually opening.
        val store = shadowOf(user.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=lt.bratero.farmisfieldnavigator.free", store.dataString)
    }
}
