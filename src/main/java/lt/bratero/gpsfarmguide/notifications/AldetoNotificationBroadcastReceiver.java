/*
 * Gives the library's notification broadcast receiver a controller configured by the project
 * helper, while incoming broadcasts go straight to the base class.
 */
package lt.bratero.gpsfarmguide.notifications;

import android.content.Context;
import android.content.Intent;

import lt.aldeto.libraries.notificationcontroller.NotificationController;
import lt.aldeto.libraries.notificationcontroller.receivers.NotificationBroadcastReceiver;

public class AldetoNotificationBroadcastReceiver extends NotificationBroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

    }

    @Override
    protected NotificationController getController(Context context) {
        // The controller is built on the first request and kept in the inherited field, so later
        // calls reuse the same instance.
        if (mNotificationController == null) {
            mNotificationController = AldetoNotificationHelper.getControllerWithProjectSettings(context);
        }
        return mNotificationController;
    }

}
