package lt.aldeto.libraries.notificationcontroller.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import lt.aldeto.libraries.notificationcontroller.NotificationController;

/**
 * This is a WakeFulBroadcastReceiver that will wake up the application from a possibly sleep state, and execute the
 * notification update logic. It is necessary to implement the BroadcastReceiver, since the controller needs a
 * reference to a Context object.
 * <p>
 * In order to customize the behaviour of the NotificationBroadcastReceiver, a custom class needs to provide the
 * instance of the NotificationController.
 */
public class NotificationBroadcastReceiver extends WakefulBroadcastReceiver {

    public static final String TAG = "NotificationBroadcastReceiver";

    protected NotificationController mNotificationController;
    protected String mHandlerThreadName = "notificationHandlerThread";
    protected IntentFilter mIntentFilter;
    protected Handler mActionHandler;

    private static HandlerThread sActionThread;

    /**
     * Setup the handler for the receiver.
     */
    public NotificationBroadcastReceiver() {

        // Lists the three actions this receiver handles. onReceive does its own string comparison
        // and does not consult this filter.
        this.mIntentFilter = new IntentFilter();

        // Receive notification actions
        this.mIntentFilter.addAction("lt.aldeto.libraries.notificationcontroller.notification.OPEN");
        this.mIntentFilter.addAction("lt.aldeto.libraries.notificationcontroller.notification.DELETE");
        this.mIntentFilter.addAction("lt.aldeto.libraries.notificationcontroller.notification.SUMMARY_OPEN");

        // Setup the handler thread
        // start() must come before getLooper(), which blocks until the thread's looper exists.
        // All receiver instances share one thread, started by the first instance.
        synchronized (NotificationBroadcastReceiver.class) {
            if (sActionThread == null) {
                sActionThread = new HandlerThread(this.mHandlerThreadName);
                sActionThread.start();
            }
        }
        Looper actionLooper = sActionThread.getLooper();
        // Work posted to this handler runs off the main thread, one event at a time, in posting
        // order.
        this.mActionHandler = new Handler(actionLooper);

    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        Log.i(TAG, "Received a broadcast. Handling notification changes...");

        // Compared case-insensitively against the three actions. Any other action is logged and
        // otherwise ignored.
        final String action = intent.getAction();

        if (action.equalsIgnoreCase("lt.aldeto.libraries.notificationcontroller.notification.OPEN")) {
            mActionHandler.post(new Runnable() {
                @Override
                public void run() {
                    // getController is called inside the runnable, on the handler thread, after
                    // onReceive has returned. The base version throws, so a subclass must override
                    // it before any event can be handled.
                    getController(context).handleNotificationOpenEvent(intent);
                }
            });
        }

        if (action.equalsIgnoreCase("lt.aldeto.libraries.notificationcontroller.notification.DELETE")) {
            mActionHandler.post(new Runnable() {
                @Override
                public void run() {
                    getController(context).handleNotificationDeleteEvent(intent);
                }
            });
        }

        if (action.equalsIgnoreCase("lt.aldeto.libraries.notificationcontroller.notification.SUMMARY_OPEN")) {
            mActionHandler.post(new Runnable() {
                @Override
                public void run() {
                    getController(context).handleSummaryNotificationOpenEvent(intent);
                }
            });
        }
    }

    /**
     * Override this method in custom receiver implementations to provide the controller access to the receiver.
     */
    protected NotificationController getController(Context context) {
        // If you extend the NotificationBroadcastReceiver, create a custom controller instance with a custom initializer
        throw new NullPointerException();
    }
}
