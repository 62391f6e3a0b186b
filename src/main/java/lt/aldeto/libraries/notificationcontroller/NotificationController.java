package lt.aldeto.libraries.notificationcontroller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lt.aldeto.libraries.bitflags.BitFlags;
import lt.aldeto.libraries.notificationcontroller.data.configurations.NotificationConfiguration;
import lt.aldeto.libraries.notificationcontroller.data.models.BaseNotificationModel;
import lt.aldeto.libraries.notificationcontroller.data.providers.BaseNotificationDataProvider;
import lt.aldeto.libraries.notificationcontroller.utilities.NotificationHelper;
import lt.aldeto.libraries.notificationcontroller.utilities.NotificationUtilities;

/**
 * This class is responsible for processing and displaying notifications to users.
 *
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class NotificationController {

    // Log tag shared by every message this controller writes.
    public static final String TAG = "NotificationController";

    protected Context mContext;
    protected NotificationControllerSettings mSettings;
    protected NotificationManagerCompat mNotificationManager;
    protected static Handler mHandler;

    // Each call builds a new controller, so the channel setup in the constructor runs again and
    // settings belong only to that instance. The background handler is shared by all of them.
    public static NotificationController with(Context context){
        return new NotificationController(context);
    }

    // The channel ID created here must stay equal to the one passed to setChannelId in
    // showNotification, or notifications on API 26+ have no channel to post to.
    protected NotificationController(Context context){
        mContext = context;

        mNotificationManager = NotificationManagerCompat.from(mContext);

        // NotificationChannel exists only from API 26, so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new
                    NotificationChannel(
                    "ads_channel",
                    mContext.getString(R.string.notification_ads_group),
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            notificationChannel.setLightColor(ContextCompat.getColor(
                    mContext,
                    R.color.notification_blue
            ));

            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    public NotificationController useSettings(NotificationControllerSettings settings){
        mSettings = settings;
        return this;
    }

    // Defaults are created on first use. If useSettings is called afterwards, later reads see the
    // new settings, but a handler thread already started keeps its old name.
    protected NotificationControllerSettings getSettings() {
        if (mSettings == null) {
            mSettings = NotificationControllerSettings.useDefaultSettings();
        }
        return mSettings;
    }

    // Created on the first use by any controller and shared by all later ones, so repeated with()
    // calls do not each leave an idle thread behind. Delayed summaries and bulk cancellation run
    // on this thread, never on the caller's. getLooper waits until the started thread has
    // prepared its looper.
    protected Handler getHandler(){
        if (mHandler == null) {
            HandlerThread handlerThread = new HandlerThread(getSettings().getThreadName());
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            mHandler = new Handler(looper);
        }
        return mHandler;
    }

    /* Event handling */

    //Open
    public void handleNotificationOpenEvent(Intent intent) {
        // The model is read under "key_notification", the key written by
        // createNotificationContentPendingIntent. Every failure below, including the thrown
        // InvalidParameterException, ends in the catch block, which opens the main activity and
        // shows a toast.
        Log.v(TAG, "Handling the notification open event...");

        try {
            //Fetch the notification from the provided Intent, using the key.
            BaseNotificationModel notificationModel = intent.getParcelableExtra("key_notification");

            if (notificationModel == null || notificationModel.isEmpty()) {
                Log.e(TAG, "Aborting the handling of this event, because the extracted notification model is empty or invalid!");
                throw new InvalidParameterException("Could not extract a valid notification model from the received Intent.");
            }

            //Try notifying the callback that the notification is about to be opened. The method will return the value of whether or not the event has been consumed from within the callback.
            boolean eventConsumed = notificationModel.getCallback(mContext).onBeforeDismissalAction(true);

            //Check if the event has been consumed.
            if (eventConsumed && !notificationModel.getDeliveryFlags().isSet(2)) {
                // Reached only when the callback consumed the event and flag 2 is clear. Flag 2
                // forces delivery, so a forced notification is opened even if consumed.
                Log.v(TAG, "The event has been consumed and the delivery of the notification is not being forced. The notification should not be opened and the related regular procedures should be cancelled!");
                return;
            }

            // Fallback order when the configuration gives no intent: the intent from settings,
            // then the main activity intent.
            Intent notificationOpenIntent = notificationModel.getConfiguration().getOpenIntent(mContext);

            if (notificationOpenIntent == null) {
                Log.e(TAG, "The notification open Intent is invalid. Creating the default Intent for the notification List Activity instead...");

                if (getSettings().getFallbackNotificationOpenIntent() != null) {
                    notificationOpenIntent = getSettings().getFallbackNotificationOpenIntent();
                } else {
                    notificationOpenIntent = NotificationUtilities.getMainActivityIntent(mContext);
                }
            }

            mContext.startActivity(notificationOpenIntent);

            // Flag 1 set means the notification is not stored. In that case no database write
            // happens and the after-callback always fires. Otherwise it fires only if setRead
            // reports a changed record.
            boolean saveToPermanentStorage = !notificationModel.getDeliveryFlags().isSet(1);
            boolean recordChanged = false;

            //Check the permanent storage flag inside the notification's delivery flags.
            if (saveToPermanentStorage) {
                //Update the values for this notification inside the database.
                recordChanged = notificationModel.getDatabaseWriter(mContext).setRead(notificationModel.getActualID());
            }

            //If the notification is not kept in permanent storage or the values within the database are written properly, proceed with further processing.
            if (!saveToPermanentStorage || recordChanged) {
                // true marks an open; the delete handler passes false.
                notificationModel.getCallback(mContext).onAfterDismissalAction(true);
            }
        } catch (Exception e) {
            // Any failure still sends the user to the main activity, with a toast explaining that
            // the notification could not be opened.
            e.printStackTrace();

            Log.e(TAG, "Failed to create or start an Intent for the open action event for this notification...");

            NotificationUtilities.startMainActivityIntent(mContext);
            Toast.makeText(mContext, R.string.toast_notification_open_failed, Toast.LENGTH_SHORT).show();
        }
    }

    //Delete/Dismiss
    public void handleNotificationDeleteEvent(Intent intent) {
        // The list is read under "key_notifications", the key used by both delete and summary-open
        // intents. One try wraps the whole loop, so an exception on one model skips all models
        // after it. Unlike the open handlers, there is no fallback activity here, only a log
        // entry.
        Log.v(TAG, "Handling the notification delete event...");

        try {
            //Fetch the notifications from the provided Intent, using the key.
            ArrayList<? extends BaseNotificationModel> notificationModelList = intent.getParcelableArrayListExtra("key_notifications");

            if (notificationModelList == null || notificationModelList.isEmpty()) {
                Log.e(TAG, "Aborting the handling of this event, because the extracted List of notification models is invalid or empty!");
                throw new InvalidParameterException("Could not extract a valid List of notification models from the received Intent.");
            }

            for (BaseNotificationModel notificationModel : notificationModelList) {

                boolean saveToPermanentStorage = !notificationModel.getDeliveryFlags().isSet(1);
                boolean recordChanged = false;

                //Check the permanent storage flag inside the notification's delivery flags.
                if (saveToPermanentStorage) {
                    //Update the values for this notification inside the database.
                    recordChanged = notificationModel.getDatabaseWriter(mContext).setInactive(notificationModel.getActualID());
                }

                //If the notification is not kept in permanent storage or the values within the database are written properly, proceed with further processing.
                if (!saveToPermanentStorage || recordChanged) {
                    // false marks a dismissal, as opposed to an open.
                    notificationModel.getCallback(mContext).onAfterDismissalAction(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            Log.e(TAG, "Failed to process the deletion/dismissal event of this particular notification...");
        }
    }

    //Summary Open
    public void handleSummaryNotificationOpenEvent(Intent intent) {
        // All callbacks in the list are asked before anything opens. A single consumer without
        // flag 2 cancels the open for the whole group.
        Log.v(TAG, "Handling the group summary notification open event...");

        try {
            //Fetch a list of all the notifications from the provided Intent, using the key.
            ArrayList<? extends BaseNotificationModel> notificationModelList = intent.getParcelableArrayListExtra("key_notifications");

            if (notificationModelList == null || notificationModelList.isEmpty()) {
                Log.e(TAG, "Aborting the handling of this event, because the extracted List of notification models is invalid or empty!");
                throw new InvalidParameterException("Could not extract a valid List of notification models from the received Intent.");
            }

            //Fetch the first notification on the list, since all the notifications on it should have the same type - meaning, that they will all have pretty much the same configuration that was used for the summary notification.
            BaseNotificationModel rootNotificationModel = notificationModelList.get(0);

            //Notify all notification callbacks that the notification is about to be opened and, keeping track of whether or not it has been consumed in any callback.
            boolean eventConsumed = false;
            // The loop does not stop at the first consumer, so every callback always receives
            // onBeforeDismissalAction.
            for (BaseNotificationModel notificationModel : notificationModelList) {
                boolean thisCallbackReportsConsumed = notificationModel.getCallback(mContext).onBeforeDismissalAction(true);

                if (thisCallbackReportsConsumed && !notificationModel.getDeliveryFlags().isSet(2)) {
                    Log.v(TAG, "The event has been consumed and the delivery of the notification is not being forced. The notification should not be opened and the related regular procedures should be cancelled!");
                    eventConsumed = true;
                }
            }

            //Check if the event has been consumed.
            if (eventConsumed) {
                Log.v(TAG, "At least one notification consumed the event during a callback. Aborting...");
                return;
            }

            // The open intent comes from the first model's configuration, on the assumption that
            // all models in the list share one type.
            mContext.startActivity(rootNotificationModel.getConfiguration().getSummaryNotificationOpenIntent(mContext));

            //Update the database values for all the notifications on the list and notify their callbacks that the event has taken place.
            for (BaseNotificationModel notificationModel : notificationModelList) {
                // Flag 1 is read from the root model, not from each item, so the root alone
                // decides whether each item's record is updated. Items are marked inactive here,
                // whereas a single open uses setRead.
                boolean saveToPermanentStorage = !rootNotificationModel.getDeliveryFlags().isSet(1);
                boolean recordChanged = false;

                //Check the permanent storage flag inside the root notification's delivery flags.
                if (saveToPermanentStorage) {
                    //Update the values for this notification inside the database.
                    recordChanged = notificationModel.getDatabaseWriter(mContext).setInactive(notificationModel.getActualID());
                }

                //If the notification is not kept in permanent storage or the values within the database are written properly, proceed with further processing.
                if (!saveToPermanentStorage || recordChanged) {
                    // true marks an open, matching the single-notification open handler.
                    notificationModel.getCallback(mContext).onAfterDismissalAction(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            Log.e(TAG, "Failed to create or start an Intent for the open action event for this summary notification...");

            NotificationUtilities.startMainActivityIntent(mContext);
            Toast.makeText(mContext, R.string.toast_notification_open_failed, Toast.LENGTH_SHORT).show();
        }
    }

    //Processing
    public <N extends BaseNotificationModel> void processNotification(N notification) {
        // This check is outside any try, so callers receive the InvalidParameterException. All
        // database calls below run synchronously on the calling thread.
        if (notification == null || notification.isEmpty()) {
            Log.e(TAG, "The received notification model is null or empty. Cannot process. Aborting...");
            throw new InvalidParameterException("The provided notification model is invalid or empty!");
        }

        //Try notifying the callback that the notification is about to be delivered. The method will return the value of whether or not the event has been consumed from within the callback.
        boolean eventConsumed = notification.getCallback(mContext).onBeforeDeliveryAction();

        //Check if the event has been consumed.
        if (eventConsumed && !notification.getDeliveryFlags().isSet(2)) {
            Log.v(TAG, "The event has been consumed and the delivery of the notification is not being forced. The notification should not be processed and the related regular procedures should be cancelled!");
            return;
        }

        //Get the applicable database writer for this notification type.
        BaseNotificationDataProvider databaseWriter = notification.getDatabaseWriter(mContext);

        // Order matters: first the before-callback, then the limit check, storage, display, the
        // optional summary, and finally the after-callback.
        BitFlags deliveryFlags = notification.getDeliveryFlags();

        //Check whether or not this notification should be saved to permanent storage with this database writer. Both checks must pass. If the database writer is still null, then storing the notification is forbidden.
        boolean saveToPermanentStorage = !deliveryFlags.isSet(1) && databaseWriter != null;
        // Flag 8 allows grouping into a summary. Flag 2 lets delivery bypass both consumption and
        // the limit.
        boolean stackAllowed = deliveryFlags.isSet(8);
        boolean forceableDelivery = deliveryFlags.isSet(2);
        // The count stays 0 without storage, so the limit can never trigger for unstored
        // notifications.
        int activeNotificationCount = 0;

        if (saveToPermanentStorage) {
            //Fetch the amount of active notifications currently stored on the database.
            activeNotificationCount = databaseWriter.getActiveNotificationCount();
        }

        //Check if it is necessary to limit the delivery of the new notification/s.
        if (saveToPermanentStorage && activeNotificationCount > getSettings().getDeliverableNotificationLimit() && !forceableDelivery) {
            // The count is taken before this notification is inserted, and the comparison is
            // strict. With the default limit of 50, the branch runs once 51 are already active, so
            // it applies to the 52nd notification. Forced delivery skips the branch entirely.
            Log.w(TAG, "The maximum deliverable notification limit has been reached! Executing appropriate procedures...");

            // Add extra flags to the delivery of the current notification(because it should be the only one effected) and
            // build the Notification without the props that shouldn't be set, due to extra delivery limitation flags,
            // which were set by the user in settings.
            deliveryFlags = notification.getDeliveryFlags();
            // The combo is added to this model's own flags before the display test and before the
            // feedback flags are read. A combo containing 0 or 5 therefore hides this
            // notification.
            deliveryFlags.set(getSettings().getDeliveryLimitComboFlag());

            if (getSettings().shouldShowDeliveryLimitNotification()) {
                //Create the instance of limit notification model
                getSettings().getLimitNotificationModel().setActiveNotificationCount(activeNotificationCount);
                getSettings().getLimitNotificationModel().processRetainChanges(mContext);
            }

            if (getSettings().shouldCancelActiveNotificationsOnLimitReached()) {
                // The active list is fetched now, before the insert, so the new notification is
                // not in it. The actual cancelling happens later on the handler thread.
                cancelActiveNotifications(databaseWriter.getActiveNotifications());
            }
        }

        // The insert runs before showNotification builds its intents, so the parcelled model
        // carries the ID returned here.
        if (saveToPermanentStorage) {
            //Save the notification, in order to later be able to fetch it from other classes using database ID.
            notification.setID(databaseWriter.insertNotification(notification));
        } else {
            Log.v(TAG, "Delivery properties do not allow this notification to be saved to any persistent storage. Procedure skipped...");
        }

        // Flag 0 always blocks display. Flag 5 blocks display unless flag 2 forces it. Example:
        // flags {5, 2} show the notification; flags {0, 2} do not.
        if (!deliveryFlags.areEitherSet(0, 5) || (!deliveryFlags.isSet(0) && forceableDelivery)) {
            //Show the notification to the user.
            showNotification(notification);

            //Check if the amount of pending notifications warrants a group summary notification that would contain and group the existing ones.
            if (saveToPermanentStorage && stackAllowed && databaseWriter.getActiveNotificationInGroupCount(notification.getUsableGroupID()) > 1) {
                // The group count is read after the insert. The summary is posted after the
                // stacking delay, 10000 ms by default.
                showGroupSummaryNotificationDelayed(notification);
            }

            //Notify the callback.
            notification.getCallback(mContext).onAfterDeliveryAction();
        } else {
            Log.v(TAG, "The notification delivery properties disallow showing this notification to the user. Actual delivery was canceled...");
        }
    }

    //Notification
    protected <N extends BaseNotificationModel> void showNotification(final N notification) {
        //Extract the notification configuration object from the model, to provide notification details.
        final NotificationConfiguration config = notification.getConfiguration();

        //Create the notification content and delete pending intents.
        PendingIntent contentPendingIntent = createNotificationContentPendingIntent(notification);
        // The content intent uses the notification's ID as request code; the delete intent uses a
        // pseudo-random one.
        PendingIntent deletePendingIntent = createNotificationDeletePendingIntent(notification);

        //Now begin assembling the notification using the NotificationBuilder.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);

        //Set notification category, accent color, activity intent, delete intent and set Auto Cancel to "true".
        builder.setCategory(notification.getConfiguration().getCategory());
        builder.setColor(notification.getConfiguration().getAccentColor(mContext));
        builder.setContentIntent(contentPendingIntent);
        builder.setDeleteIntent(deletePendingIntent);
        // Auto-cancel removes the notification when it is tapped. The delete intent covers the
        // user clearing it.
        builder.setAutoCancel(true);
        //Set the priority.
        builder.setPriority(notification.getAdjustedPriority());
        //Set notification visibility
        builder.setVisibility(notification.getVisibility());
        //Change the ticker of the notification.
        builder.setTicker(config.getTicker(mContext));
        //Set the small and large icons.
        builder.setSmallIcon(config.getSmallIcon());
        builder.setLargeIcon((config.getLargeIcon(mContext)));
        //Change the title of the notification.
        builder.setContentTitle(config.getTitle(mContext));
        //Change the displayed text of the notification. This is the most basic view.
        builder.setContentText(config.getContent(mContext));
        //Set the 'when', the beginning of the event.
        builder.setWhen(notification.getWhen());

        //Set notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel ID created in the constructor.
            builder.setChannelId("ads_channel");
        }

        //Add the notification to a group, if needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Grouping is applied only from API 21 here, while the summary sets its group
            // unconditionally.
            builder.setGroup(notification.getUsableGroupID());
        }

        //Now add additional configuration props, if the notification models supply them.
        //Change the style if a different one was provided.
        NotificationCompat.Style additionalStyle = config.getAdditionalNotificationStyle(mContext);
        if (additionalStyle != null) {
            builder.setStyle(additionalStyle);
        }

        //Add the notification button Action, if it has a URL present.
        if (!TextUtils.isEmpty(notification.getURL())) {
            // Different URLs give intents with different data, so they produce separate
            // PendingIntents even though all share request code 0.
            Intent actionIntent = new Intent("android.intent.action.VIEW", Uri.parse(notification.getURL()));
            PendingIntent actionPendingIntent = PendingIntent.getActivity(mContext, 0, actionIntent, 0);

            // Without a button label, the URL itself is used as the action title.
            String actionTitle = !TextUtils.isEmpty(notification.getButtonLabel()) ? notification.getButtonLabel() : notification.getURL();

            builder.addAction(R.drawable.ic_open_in_browser_white_36dp, actionTitle, actionPendingIntent);
        }

        // Feedback is applied last and reads the flags as they are now, including any combo flags
        // added by the limit check.
        provideDeliveryFeedback(builder, notification);

        //Now simply build the notification and display it to the user.
        Notification notificationInstance = builder.build();

        // Reusing an ID replaces the notification already shown under it. This ID is also the
        // content intent's request code.
        mNotificationManager.notify(notification.getUsableID(), notificationInstance);
    }

    // Runs on the handler thread after the stacking delay. Flags 10 and 11 are set on the model
    // instance itself, so the change persists on that object. Each qualifying notification posts
    // its own delayed rebuild.
    protected <N extends BaseNotificationModel> void showGroupSummaryNotificationDelayed(final N notification) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //Silence the sound and vibration of the summary notification.
                notification.getDeliveryFlags().set(10, 11);
                showGroupSummaryNotification(notification);
            }
        }, getSettings().getNotificationStackingDelay());
    }

    // Always rebuilt from the database, so the latest run reflects the current group. The summary
    // ID comes from the configuration, so a new summary replaces the earlier one. With an empty
    // list, the summary is still posted, with number 0.
    protected <N extends BaseNotificationModel> void showGroupSummaryNotification(final N notification) {
        //Add the notification to a group, if needed.
        String notificationGroup = notification.getUsableGroupID();
        NotificationConfiguration config = notification.getConfiguration();
        BaseNotificationDataProvider databaseWriter = notification.getDatabaseWriter(mContext);

        //This list of the pending notifications in this group has to be fetched directly from the proper group, should the use of another group be necessary in the future.
        List<N> activeNotificationList = databaseWriter.getActiveNotificationsInGroup(notificationGroup);
        int activeNotificationCount = activeNotificationList.size();

        //First cancel the individual notifications and update their proper representations in the database. This is permissible because the individual notifications should not be able to be opened anymore, as the summary notification is ALWAYS rebuilt using fresh data from the database.
        for (N activeNotification : activeNotificationList) {
            // Individual notifications are removed from the tray so the summary alone represents
            // the group.
            mNotificationManager.cancel(activeNotification.getUsableID());
            databaseWriter.setActive(activeNotification.getActualID());
        }

        //Recreate the summary notification.
        //Create the content and delete pending intents.
        PendingIntent contentPendingIntent = createSummaryNotificationContentPendingIntent(activeNotificationList);
        // The delete intent carries the whole list, so dismissing the summary runs the delete
        // handler for every item in the group.
        PendingIntent deletePendingIntent = createNotificationDeletePendingIntent(activeNotificationList);

        //Create the notification style that will display multiple lines/messages, using the list of notifications and customizable style handlers - NotificationHelper and NotificationConfiguration
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(config.getSummaryTitle(mContext));
        style.setSummaryText(config.getSummaryText(mContext));

        for (N activeNotification : activeNotificationList) {
            style.addLine(NotificationHelper.makeStyledNotificationInboxLine(mContext, activeNotification));
        }

        //Now begin assembling the Group Summary notification using the NotificationBuilder.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);

        //Set notification category, accent color, activity intent, delete intent and set Auto Cancel to "true".
        builder.setCategory(config.getCategory());
        builder.setColor(config.getAccentColor(mContext));
        builder.setContentIntent(contentPendingIntent);
        builder.setDeleteIntent(deletePendingIntent);
        builder.setAutoCancel(true);
        //Set the priority.
        builder.setPriority(notification.getAdjustedPriority());
        //Set notification visibility
        builder.setVisibility(notification.getVisibility());
        //Change the ticker of the notification.
        builder.setTicker(config.getTicker(mContext));
        //Set the small and large icons.
        builder.setSmallIcon(config.getSmallIcon());
        builder.setLargeIcon(config.getLargeIconForGroup(mContext));
        //Change the title of the notification.
        builder.setContentTitle(config.getSummaryTitle(mContext));
        //Change the displayed text of the notification. This is the most basic view.
        builder.setContentText(config.getSummaryContent(mContext));
        //Set the NotificationStyle, with all the details from full notifications.
        builder.setStyle(style);
        //Set the current number of notifications in this notification group.
        builder.setNumber(activeNotificationCount);
        //Set the notification to a group and turn it into a group summary.
        builder.setGroupSummary(true);
        // Setting the group together with setGroupSummary(true) makes this the summary for that
        // group.
        builder.setGroup(notificationGroup);

        // Uses the flags set by the delayed runnable, so the summary normally makes no sound and
        // does not vibrate.
        provideDeliveryFeedback(builder, notification);

        //Now simply build the notification and display it to the user.
        int notificationID = config.obtainSummaryNotificationID();
        Notification notificationInstance = builder.build();
        mNotificationManager.notify(notificationID, notificationInstance);
    }

    // Flag 10 disables sound and flag 11 disables vibration. Flag 12 selects the brief vibration
    // pattern. On API 26 and later, the channel's own settings govern sound, vibration and lights.
    protected <N extends BaseNotificationModel> void provideDeliveryFeedback(NotificationCompat.Builder builder, N notification) {
        // SOUND
        if (!notification.getDeliveryFlags().isSet(10)) {

            // Initialize URI to the package specific resources location.
            Uri packageSpecificSoundUri = Uri.parse("android.resource://"
                    + mContext.getPackageName() + "/" + notification.getConfiguration().getSoundResource());

            // Initialize URI to the app and system resources location.
            Uri defaultSoundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            builder.setSound(packageSpecificSoundUri);
            builder.setSound(defaultSoundUri);
        }

        // VIBRATION
        if (!notification.getDeliveryFlags().isSet(11)) {
            if (notification.getDeliveryFlags().isSet(12)) {
                // Both vibration patterns come from settings; see NotificationConstants for the
                // defaults.
                builder.setVibrate(getSettings().getBriefVibrationPattern());
            } else {
                builder.setVibrate(getSettings().getRegularVibrationPattern());
            }
        }

        // LIGHTS
        if (!notification.getDeliveryFlags().areSet(10, 11)) {
            // Lights are skipped only when flags 10 and 11 are reported set together. 400, 400
            // means 400 ms on and 400 ms off.
            builder.setLights(notification.getConfiguration().getPriorityColor(mContext), 400, 400);
        }
    }

    // Runs later on the handler thread. Notifications with flag 2 keep both their own notification
    // and their summary. Cancelling an ID that is not shown has no effect.
    protected <N extends BaseNotificationModel> void cancelActiveNotifications(final List<N> activeNotificationList) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (N notification : activeNotificationList) {
                    //If this notification's delivery is not being forced.
                    if (!notification.getDeliveryFlags().isSet(2)) {
                        //Cancel the specific notification.
                        mNotificationManager.cancel(notification.getUsableID());
                        //Cancel the Summary notification.
                        mNotificationManager.cancel(notification.getConfiguration().obtainSummaryNotificationID());
                    }
                }
            }
        });
    }

    /* Intents */

    //Normal intents
    protected <N extends BaseNotificationModel> PendingIntent createNotificationContentPendingIntent(N notification){
        //Create the Intent, which will be filled with extras and put into the pending intent, used to open related activities.
        Intent intent = new Intent("lt.aldeto.libraries.notificationcontroller.notification.OPEN");
        // Must stay the same key that handleNotificationOpenEvent reads.
        intent.putExtra("key_notification", notification);

        //Use the notification's ID as the REQUEST_CODE
        int requestCode = notification.getUsableID();

        // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent with the same
        // request code. Reposting the same ID therefore sends the newest model.
        return PendingIntent.getBroadcast(
                mContext.getApplicationContext(),
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    protected <N extends BaseNotificationModel> PendingIntent createNotificationDeletePendingIntent(N notification){
        // Wrapped into a list so the delete handler always receives a list.
        return createNotificationDeletePendingIntent(Arrays.asList(notification));
    }

    protected <N extends BaseNotificationModel> PendingIntent createNotificationDeletePendingIntent(List<N> notificationList){
        Intent intent = new Intent("lt.aldeto.libraries.notificationcontroller.notification.DELETE");
        // Copied into an ArrayList because the Parcelable list extra requires ArrayList;
        // Arrays.asList returns a different type.
        intent.putExtra("key_notifications", new ArrayList<>(notificationList));

        //Use a pseudo-random REQUEST_CODE
        int requestCode = NotificationUtilities.generatePseudoID();

        // A pseudo-random request code keeps one notification's delete extras from overwriting
        // another's.
        return PendingIntent.getBroadcast(
                mContext.getApplicationContext(),
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    //Summary intents
    protected <N extends BaseNotificationModel> PendingIntent createSummaryNotificationContentPendingIntent(List<N> notificationList){
        //Create the Intent, which will be filled with extras and put into the pending intent, used to open related activities.
        Intent intent = new Intent("lt.aldeto.libraries.notificationcontroller.notification.SUMMARY_OPEN");
        // Same key that handleSummaryNotificationOpenEvent reads.
        intent.putExtra("key_notifications", new ArrayList<>(notificationList));

        //Use the summary notification ID as the 'rootRequestCode', or a pseudo-random one if the list is empty.
        int rootRequestCode = !notificationList.isEmpty() ?
                notificationList.get(0).getConfiguration().obtainSummaryNotificationID() :
                NotificationUtilities.generatePseudoID();

        // The request code equals the summary ID, so each rebuild replaces the extras with the
        // fresh list.
        return PendingIntent.getBroadcast(
                mContext.getApplicationContext(),
                rootRequestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }
}
