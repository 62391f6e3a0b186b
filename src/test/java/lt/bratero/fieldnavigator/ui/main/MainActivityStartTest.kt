/*
 * Launches the main activity under Robolectric and reads the navigation host's current destination
 * twice: once after the launch has settled, and again after the introduction has been clicked
 * through. The settle helper runs between every step, so that work posted to the main looper or
 * done on other threads finishes before the next view lookup or assertion.
 */
package lt.bratero.fieldnavigator.ui.main

import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import java.time.Duration
import lt.bratero.farmisfieldnavigator.free.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start: the first launch shows the introduction; closing it reaches the map in its idle state. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    /**
     * Splits the wait into ten slices. Each slice sleeps in real time, giving background threads a
     * chance to run, then advances the main looper by the same amount. For example, settle(3000)
     * sleeps 300 ms and idles 300 ms, ten times over.
     */
    private fun settle(millis: Long) = repeat(10) {
        Thread.sleep(millis / 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10))
    }

    @Test
    fun firstLaunchGoesFromIntroductionToMap() {
        // setup() takes the activity through create, start and resume, so the launch destination
        // is already chosen.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(3000)
        val navController = Navigation.findNavController(activity, R.id.main_host_fragment)
        assertEquals(R.id.landingFragment, navController.currentDestination?.id)

        // Each next click gets 300 ms of settling, so the following page is shown before nextBtn
        // is looked up again.
        repeat(4) { activity.findViewById<View>(R.id.nextBtn).performClick(); settle(300) }
        activity.findViewById<View>(R.id.closeBtn).performClick()
        settle(2000)

        assertEquals(R.id.mainMapFragment, navController.currentDestination?.id)
        // The visible create-field button is what the assertions take as the map's idle state.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.createFieldBtn).visibility)
    }
}
