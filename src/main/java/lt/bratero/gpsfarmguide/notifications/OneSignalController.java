package lt.bratero.gpsfarmguide.notifications;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import lt.aldeto.libraries.notificationcontroller.data.models.BaseNotificationModel;
import lt.bratero.gpsfarmguide.notifications.data.models.AldetoNotificationModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OneSignal controller class that allows to subscribe to, handle and process notifications received on the device.
 */
public class OneSignalController {
    public static final String TAG = "OneSignalController";

    /**
     * Use this method to subscribe to receiving notifications
     */
    public static void beginSubscription() {
        OneSignal.setSubscription(true);
    }

    /**
     * Processes the notification data from the OneSignal Service
     *
     * @param context             Current context
     * @param oneSignalOSNotification Data received from OneSignal Service
     */
    public static void handleReceivedOneSignalNotification(Context context, OSNotificationPayload oneSignalOSNotification) {
        Log.i(TAG, "Handling the notification received from OneSignal's Service...");
        // additionalData may be null; the log message below handles that case.
        JSONObject additionalData = oneSignalOSNotification.additionalData;
        try {
            processOneSignalPayload(context, additionalData);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log("Failed to process notification received from OneSignal's Service: " + (additionalData != null ? additionalData.toString() : "no additional data object"));
            Crashlytics.logException(e);
        }
    }

    private static void processOneSignalPayload(Context context, JSONObject additionalData) throws JSONException {
        AldetoNotificationModel notification = new AldetoNotificationModel(additionalData);
        // Notifications of type 666 are dropped here and never reach the notification controller.
        if (!isNotificationFromTheGame(notification)) {
            AldetoNotificationHelper.getControllerWithProjectSettings(context).processNotification(notification);
        }
    }

    private static boolean isNotificationFromTheGame(BaseNotificationModel notification) {
        return notification.getType() == 666;
    }

}
