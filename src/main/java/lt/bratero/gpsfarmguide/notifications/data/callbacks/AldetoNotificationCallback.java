/*
 * Guards one non-empty notification model and reacts to the notification library's lifecycle
 * events for it. The constructor validates the model before anything else runs. Both "before"
 * hooks just return false. After delivery, a delivered broadcast carrying the model's actual ID
 * goes out unless delivery flag 6 is set. The dismissal hooks do nothing.
 */
package lt.bratero.gpsfarmguide.notifications.data.callbacks;

import android.content.Context;
import android.util.Log;

import lt.aldeto.libraries.notificationcontroller.data.callbacks.NotificationCallback;
import lt.aldeto.libraries.notificationcontroller.receivers.NotificationUpdateBroadcastReceiver;
import lt.bratero.gpsfarmguide.notifications.data.models.AldetoNotificationModel;

public class AldetoNotificationCallback implements NotificationCallback {

    public static final String TAG = AldetoNotificationCallback.class.getSimpleName();

    private AldetoNotificationModel mNotification;
    protected Context mContext;

    /**
     * A null or empty model is logged and rejected with IllegalArgumentException before any field
     * is assigned, so every callback can read mNotification without a null check; the context is
     * stored without any check.
     */
    public AldetoNotificationCallback(Context context, AldetoNotificationModel notification) throws IllegalArgumentException {
        if (notification == null || notification.isEmpty()) {
            Log.e(TAG, "The provided notification model is invalid, empty or null. Only valid non empty notification models should be used!");
            throw new IllegalArgumentException("The provided notification model is invalid, empty or null. Events can only be triggered for valid, non empty notification models!");
        }
        mNotification = notification;
        mContext = context;
    }

    @Override
    public boolean onBeforeDeliveryAction() {
        // Does no work and reports false; onBeforeDismissalAction below behaves the same way for
        // every dismissal, single or multiple.
        return false;
    }

    @Override
    public void onAfterDeliveryAction() {
        // The broadcast is sent only when flag 6 is clear in the model's delivery flags; with the
        // flag set, delivery finishes with no further action here.
        if (!mNotification.getDeliveryFlags().isSet(6)) {
            // Send the delivery broadcast to another receiver for counting or mark it as
            // delivered and being displayed.
            NotificationUpdateBroadcastReceiver.sendNotificationDeliveredBroadcast(mContext, mNotification.getActualID());
        }
    }

    @Override
    public boolean onBeforeDismissalAction(boolean isMultiDismissal) {
        return false;
    }

    @Override
    public void onAfterDismissalAction(boolean isMultiDismissal) {

    }
}
