/*
 * Drives the real activity through ScreenWalker. Bumping the navigation count makes the rating
 * prompt appear, then a low star value is touched and the feedback form is filled and sent. The
 * test waits until the stored rating state reads RATING_FINISHED. Then it reads the local feedback
 * server's api/issues list and finds the report by its unique message to check the email that went
 * with it.
 */
package lt.bratero.fieldnavigator.core.rate_app

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonParser
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The rating prompt after the first navigation (the remote config's default trigger): two stars, then the
 * feedback form, whose text reaches the feedback server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppReviewManagerTest {

    companion object {
        /**
         * The local servers must be running before the activity starts, so the feedback request
         * has a server to reach.
         */
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    @Test
    fun lowRatingFeedbackReachesTheFeedbackServer() {
        val user = ScreenWalker()
        val preferences = user.activity.mReviewManager.preferenceManager
        // what starting a navigation counts
        runBlocking { preferences.incrementNavigationCount() }
        // The rating bar is found from the root of the view showing the prompt's title, so it
        // stays null when no prompt is shown.
        val stars = user.shown(user.activity.getString(R.string.rateme_how_do_you_rate_our_app))
            ?.rootView?.findViewById<View>(R.id.ratingBar)
        assertNotNull("no rating prompt", stars)
        // The touch position sets the rating: 35% of the bar's width gives the low value that
        // leads to the feedback form.
        touch(stars!!, stars.width * 0.35f)
        user.settle()

        // nanoTime makes the message unique per run, so single() on the server's stored issues
        // matches only this run's report.
        val message = "The map froze twice while I was spraying, run ${System.nanoTime()}"
        assertNotNull("no feedback form", user.shown(user.activity.getString(R.string.rateme_sorry)))
        user.type("@id/titleInputEditText", message)
        user.type("@id/emailInputEditText", "farmer@example.com")
        user.tap(user.activity.getString(R.string.rateme_send))
        // Sending finishes asynchronously, so at most ten settle rounds are run, skipping further
        // settles once the state reads RATING_FINISHED.
        repeat(10) { if (runBlocking { preferences.getAppRating().first() }.state != AppRating.RatingState.RATING_FINISHED) user.settle() }

        assertEquals(AppRating.RatingState.RATING_FINISHED, runBlocking { preferences.getAppRating().first() }.state)
        // The property value has api/issues appended directly, so it must end with a slash; the
        // reply is parsed as a JSON array.
        val stored = JsonParser.parseString(URL(System.getProperty("server.feedback") + "api/issues").readText()).asJsonArray
        val report = stored.map { it.asJsonObject }.single { it["message"].asString == message }
        assertEquals("farmer@example.com", report["email"].asString)
    }

    /** A finger put on the stars at x and lifted there. */
    private fun touch(view: View, x: Float) {
        // Both events share this down time, and the up event comes 50 ms later, so the view gets a
        // short press and release.
        val down = SystemClock.uptimeMillis()
        val y = view.height / 2f
        // Half the height keeps the touch inside the bar vertically; the last argument is the meta
        // state, here none.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
