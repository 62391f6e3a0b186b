package lt.aldeto.libraries.notificationcontroller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This broadcast receiver is used to send notifications about possible changes in the notifications, so that other
 * parts of the app can reflect them.
 */
public class NotificationUpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This receiver does not react to the broadcasts in any way.
    }

    /**
     * Inform the app's components that a notification has been delivered to the device.
     */
    public static void sendNotificationDeliveredBroadcast(Context context, int... notificationIds) {
        // Listeners match on this action and read the event type and ids from the two extras.
        Intent deliveredIntent = new Intent("lt.aldeto.libraries.notificationcontroller.notification.DELIVERED");
        // The enum goes in as a Serializable extra, so readers fetch it with getSerializableExtra
        // and a cast.
        deliveredIntent.putExtra("key_notification_update_event_type",
                NotificationsUpdateEvent.DELIVERY);
        // Varargs arrive as an int[], so readers use getIntArrayExtra. A call with no ids sends an
        // empty array.
        deliveredIntent.putExtra("key_notification_ids", notificationIds);
        context.sendBroadcast(deliveredIntent);
    }

    public enum NotificationsUpdateEvent {

        /**
         * Packed into intent to signify a notification delivery event.
         */
        DELIVERY,
        /**
         * Packed into intent to signify a data model insert into DB.
         */
        DATABASE_INSERT,
        /**
         * Packed into intent to signify a data model update.
         */
        DATABASE_UPDATE,
        /**
         * Packed into intent to signify a data model delete.
         */
        DATABASE_DELETE
    }

}
