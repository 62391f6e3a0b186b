/*
 * Logs a UI event and a data event through UIAnalytics and DataAnalytics. It then checks that both
 * event names appear in the messages that Robolectric's ShadowLog captured under the
 * FirebaseAnalytics tag.
 */
package lt.bratero.fieldnavigator.core.analytics

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A screen's event and a data change reach the analytics stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsEventsTest {
    @Test
    fun eventsReachTheAnalyticsStandIn() {
        val analytics = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
        UIAnalytics(analytics).logUiEvent(UIAnalytics.RateApp.SHOWN, null)
        DataAnalytics(analytics).logDataEvent(DataAnalytics.DataObject.TRACK, DataAnalytics.Event.DELETE)
        // All messages under the tag are joined into one string, which also serves as the failure
        // message of both asserts.
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").joinToString("\n") { it.msg }
        assertTrue(logged, logged.contains("Rateme_Shown"))
        assertTrue(logged, logged.contains("track_delete"))
    }
}
