/*
 * Hands each notification payload that OneSignal delivers to the app's controller for processing,
 * rather than letting OneSignal handle it.
 */
package lt.bratero.gpsfarmguide.notifications;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class OneSignalNotificationService extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OneSignalController.handleReceivedOneSignalNotification(getBaseContext(), receivedResult.payload);
        // Return true to stop the notification from displaying
        return true;
    }
}
