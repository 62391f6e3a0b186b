/*
 * Runs NotificationController under Robolectric with a LimitNotificationModel. The model is
 * rejected with InvalidParameterException until it has an active count. With a count of 3, one
 * notification is posted, and its text carries that count.
 */
package lt.aldeto.libraries.notificationcontroller

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.security.InvalidParameterException
import lt.aldeto.libraries.notificationcontroller.data.models.LimitNotificationModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LimitNotificationTest {
    @Test
    fun limitNoticeIsDeliveredOnlyWhenMessagesAreWaiting() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val controller = NotificationController.with(context)
        val notice = LimitNotificationModel()

        // A fresh model has no count set, and processNotification throws on it instead of posting
        // anything.
        assertThrows(InvalidParameterException::class.java) { controller.processNotification(notice) }

        // Its callback consumes the event, but the notice forces its delivery.
        notice.setActiveNotificationCount(3)
        controller.processNotification(notice)

        // The shadow of the system NotificationManager lists what was posted, so the delivered
        // notification is read back from it.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, shown.size)
        assertEquals("You have 3 new messages", shadowOf(shown[0]).contentText.toString())
    }
}
