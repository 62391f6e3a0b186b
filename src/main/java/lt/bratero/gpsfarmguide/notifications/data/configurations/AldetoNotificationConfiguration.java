/*
 * Turns one notification model into everything needed to display it: summary IDs, open intents,
 * texts, style, icons, sound, colour and category. Most values are chosen by switching on the
 * model's type, where 4 and 12 have branches and every other type falls to defaults. Group-related
 * values are chosen by matching the model's actual group ID. Texts are read from the model's
 * arguments array by position (0 title, 1 content, 2 message), with string resources as fallbacks.
 * The ticker and the big-picture style reuse getTitle and getContent, the large icon reuses
 * getPriorityColor, and the summary open intent reuses getOpenIntent, so a change in one of those
 * carries into the others.
 */
package lt.bratero.gpsfarmguide.notifications.data.configurations;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;

import lt.aldeto.libraries.notificationcontroller.data.configurations.NotificationConfiguration;
import lt.aldeto.libraries.notificationcontroller.exceptions.InvalidNotificationTypeException;
import lt.aldeto.libraries.notificationcontroller.utilities.NotificationIconBuilder;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.notifications.AldetoNotificationHelper;
import lt.bratero.gpsfarmguide.notifications.data.models.AldetoNotificationModel;
import lt.bratero.gpsfarmguide.utils.loader.ImageLoaderFactory;
import lt.bratero.gpsfarmguide.views.NotificationDetailsActivity;

public class AldetoNotificationConfiguration implements NotificationConfiguration {

    // ######################################
    //           Statics
    // ######################################
    public static final String TAG = AldetoNotificationConfiguration.class.getSimpleName();

    // ######################################
    //           Members
    // ######################################
    public AldetoNotificationModel mNotification;

    // ######################################
    //          Constructors
    // ######################################
    /**
     * Constructor that should initialise an instance of this configuration
     *
     * @param notification The Notification that this Configuration will be used with
     * @throws IllegalArgumentException If the notification passed in is null
     * @throws InvalidNotificationTypeException If the notification type does not correspond to an actual logical type
     */
    public AldetoNotificationConfiguration(AldetoNotificationModel notification) throws IllegalArgumentException, InvalidNotificationTypeException {
        // A null model is refused here because every configuration method dereferences
        // mNotification without checking it.
        if (notification == null) {
            Log.e(TAG, "The provided notification model is null. Only valid non empty notification models should be used!");
            throw new IllegalArgumentException("The provided notification model is invalid and cannot be configured!");
        }

        // Only negative types are rejected, so a type of 0 passes this check; such a type, like
        // any type other than 4 or 12, then takes the default branch in each switch below.
        if (notification.getType() <= -1) {
            Log.e(TAG, "The type of the provided notification model is invalid - has to be a positive integer and correspond to an actual type...");
            throw new InvalidNotificationTypeException("The type of the provided notification model is invalid. Notification type has to be a positive integer and correspond to an actual logical type. Most of the configuration is based solely on this property!");
        }

        mNotification = notification;
    }

    // ######################################
    //          Configuration Methods
    // ######################################
    @Override
    public int obtainSummaryNotificationID() {
        // Exact group names are matched case-insensitively, but the two prefix tests use
        // case-sensitive startsWith. The exact "group_main" and "group_conversation" checks come
        // before their prefix checks, so those bare names never reach the prefix branches.
        // "group_ad" and "group_main" share 323767, and any unmatched group gets 323766.
        if (mNotification.getActualGroupID().equalsIgnoreCase("group_general")) {
            return 323765;

        }else if (mNotification.getActualGroupID().equalsIgnoreCase("group_internal")) {
            return 323764;

        }else if (mNotification.getActualGroupID().equalsIgnoreCase("group_important")) {
            return 323763;

        }else if (mNotification.getActualGroupID().equalsIgnoreCase("group_ad")) {
            Log.e(TAG, "Ads should never be grouped. An error has occurred here for some reason. Attempting to handle the matter quietly...");
            return 323767;

        }else if (mNotification.getActualGroupID().equalsIgnoreCase("group_main")) {
            return 323767;

        }else if (mNotification.getActualGroupID().startsWith("group_main_")) {
             // Groups with the "group_main_" prefix produce no ID: the exception propagates to
             // whoever asked for the summary ID.
             throw new UnsupportedOperationException("Grouping 'GROUP_MAIN_PREFIX'is currently unsupported. Please do not use!");

        }else if (mNotification.getActualGroupID().equalsIgnoreCase("group_conversation")) {
            return 323762;

        }else if (mNotification.getActualGroupID().startsWith("group_conversation_")) {
            // Each conversation-specific group gets its own summary ID by offsetting the numeric
            // relation ID, for example relation ID "15" gives 15 + 323767 = 323782.
            int id;
            try {
                id = Integer.parseInt(mNotification.getRelationID());
                return id + 323767;

            }catch (NumberFormatException e) {
                e.printStackTrace();
                Crashlytics.log("Failed to create an appropriate ID for the notification group (namely a conversation summary). The default will be used instead...");
                Crashlytics.logException(e);
                return 323762; // Default in case of failure

            }

        }else {
            // Covers every group ID not matched above, including unknown ones.
            return 323766;
        }
    }

    @Override
    public Intent getOpenIntent(Context context) {
        Intent intent = null;

        // Types 4 and 12 both open NotificationDetailsActivity with the whole model under
        // "key_notification". Any other type is logged and yields null, which
        // getSummaryNotificationOpenIntent treats as the cue to fall back.
        switch (mNotification.getType()) {
            case 4:
                intent = new Intent(context, NotificationDetailsActivity.class);
                intent.putExtra("key_notification", mNotification);
                break;
            case 12:
                intent = new Intent(context, NotificationDetailsActivity.class);
                intent.putExtra("key_notification", mNotification);
                break;
            default:
                Log.e(TAG, "The type of the notification that is being handled was not recognised. Returning null...");
                break;
        }

        // Flags are added only to a real intent. NEW_TASK lets the activity start from a
        // non-activity context such as a receiver. CLEAR_TOP removes any activities above an
        // existing instance of the target activity.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return intent;
    }

    @Override
    public Intent getSummaryNotificationOpenIntent(Context context) {
        Intent intent = null;

        // Only conversation-specific groups try the per-notification intent. Every other group, or
        // a conversation type that getOpenIntent cannot handle, ends with the helper's
        // notification list intent.
        if (!shouldOpenNotificationList()) {
            intent = getOpenIntent(context);
        }

        if (intent == null) {
            Log.e(TAG, "The notification being handled was not recognised. Creating the default Intent for the notification List Activity...");
            intent = AldetoNotificationHelper.createNotificationListIntent(context);
        }

        return intent;
    }

    @Override
    public String getTitle(Context context) {
        // The title is argument 0, with a type-specific string resource handed to getArgument as
        // the fallback; other types skip the arguments and use the generic title.
        String[] arguments = mNotification.getArguments();

        switch (mNotification.getType()) {
            case 4:
                return AldetoNotificationHelper.getArgument(arguments, 0, context.getString(R.string.notification_info_default_title));

            case 12:
                return AldetoNotificationHelper.getArgument(arguments, 0, context.getString(R.string.notification_ad_default_title));

            default:
                return context.getString(R.string.notification_default_title);
        }
    }

    @Override
    public CharSequence getContent(Context context) {
        // The content is argument 1, with the same default content string as fallback for both
        // handled types and for all others.
        String[] arguments = mNotification.getArguments();

        switch (mNotification.getType()) {
            case 4:
                return AldetoNotificationHelper.getArgument(arguments, 1, context.getString(R.string.notification_default_content));

            case 12:
                return AldetoNotificationHelper.getArgument(arguments, 1, context.getString(R.string.notification_default_content));

            default:
                return context.getString(R.string.notification_default_content);
        }
    }

    @Override
    public String getMessage(Context context) {
        // The message is argument 2, with an empty string as the fallback for handled types and
        // the result for all others.
        String[] arguments = mNotification.getArguments();

        switch (mNotification.getType()) {
            case 4:
                return AldetoNotificationHelper.getArgument(arguments, 2, "");

            case 12:
                return AldetoNotificationHelper.getArgument(arguments, 2, "");

            default:
                return "";
        }
    }

    @Override
    public String getTicker(Context context) {
        // The ticker is the ticker resource formatted with getContent, so it inherits the
        // content's argument and fallback rules.
        return context.getString(R.string.notification_default_ticker, getContent(context));
    }

    @Override
    public String getSummaryTitle(Context context) {
        // Any conversation group, bare or suffixed, uses argument 1 as the summary title, the same
        // slot getContent reads. TextUtils.isEmpty treats null and "" alike, so either one
        // switches to the chat title resource. All other groups use the inbox title.
        if (mNotification.getActualGroupID().equalsIgnoreCase("group_conversation") || mNotification.getActualGroupID().startsWith("group_conversation_")) {
            String title = AldetoNotificationHelper.getArgument(mNotification.getArguments(), 1);
            if (TextUtils.isEmpty(title)) {
                // Use a default message
                title = context.getString(R.string.notification_group_chat_title);
            }
            return title;

        }else {
            return context.getString(R.string.notification_group_inbox_title);
        }
    }

    @Override
    public String getSummaryContent(Context context) {
        return context.getString(R.string.notification_group_inbox_content);
    }

    @Override
    public String getSummaryText(Context context) {
        return context.getString(R.string.notification_group_inbox_summary);
    }

    @Override
    public NotificationCompat.Style getAdditionalNotificationStyle(Context context) {
        // Only types 4 and 12 with a non-empty image URL get a style; otherwise null is returned.
        // The title and summary are set before the image is fetched, so a failed load still
        // returns a big-picture style without the bitmap.
        NotificationCompat.Style notificationStyle = null;
        switch (mNotification.getType()) {
            case 4:
                if (!TextUtils.isEmpty(mNotification.getImageURL())) {
                    // Big picture
                    notificationStyle = new NotificationCompat.BigPictureStyle();
                    ((NotificationCompat.BigPictureStyle) notificationStyle).setBigContentTitle(getTitle(context));
                    ((NotificationCompat.BigPictureStyle) notificationStyle).setSummaryText(getContent(context));

                    // Any exception from the image loader (built with argument 6) or from setting
                    // the picture is caught and sent to the log and Crashlytics instead of
                    // escaping.
                    try {
                        String imageUrl = mNotification.getImageURL();
                        Bitmap notificationAdImage = ImageLoaderFactory.getImageLoader(context, 6).loadImageSync(imageUrl);

                        ((NotificationCompat.BigPictureStyle) notificationStyle).bigPicture(notificationAdImage);

                    }catch (Exception e){
                        Log.e(TAG, "Failed to load and set a remote image for the advertisement...");
                        e.printStackTrace();
                        Crashlytics.log("Failed to load and set a remote image for the advertisement...");
                        Crashlytics.logException(e);
                    }
                }
                break;

            case 12:
                if (!TextUtils.isEmpty(mNotification.getImageURL())) {
                    // Big picture
                    notificationStyle = new NotificationCompat.BigPictureStyle();
                    ((NotificationCompat.BigPictureStyle) notificationStyle).setBigContentTitle(getTitle(context));
                    ((NotificationCompat.BigPictureStyle) notificationStyle).setSummaryText(getContent(context));

                    // Same sequence as type 4: load the image by URL through loadImageSync, attach
                    // it, and log any exception instead of letting it propagate.
                    try {
                    String imageUrl = mNotification.getImageURL();
                    Bitmap notificationAdImage = ImageLoaderFactory.getImageLoader(context, 6).loadImageSync(imageUrl);

                    ((NotificationCompat.BigPictureStyle) notificationStyle).bigPicture(notificationAdImage);

                    }catch (Exception e){
                        Log.e(TAG, "Failed to load and set a remote image for the advertisement...");
                        e.printStackTrace();
                        Crashlytics.log("Failed to load and set a remote image for the advertisement...");
                        Crashlytics.logException(e);
                    }
                }
                break;

            default:
                break;
        }

        return notificationStyle;
    }

    @Override
    public Bitmap getLargeIcon(Context context) {
        // Type 4 draws the information drawable over a background in getPriorityColor's colour, so
        // its icon colour follows the model's priority. Type 12 and all other types decode the
        // launcher icon.
        NotificationIconBuilder iconBuilder = NotificationIconBuilder.with(context);

        switch (mNotification.getType()) {
            case 4:
                return iconBuilder.buildLargeIconWithBackground(getPriorityColor(context), new int[]{R.drawable.notification_information});

            case 12:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_launcher);

            default:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_launcher);
        }
    }

    @Override
    public Bitmap getLargeIconForGroup(Context context) {
        // Every group branch, including the final else, decodes the same launcher icon, so the
        // result does not depend on the group ID.
        if (mNotification.getActualGroupID().equalsIgnoreCase("group_general")) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_launcher);

        }else if (mNotification.getActualGroupID().equalsIgnoreCase("group_internal")) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_launcher);

        }else if (mNotification.getActualGroupID().equalsIgnoreCase("group_important")) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_launcher);

        }else if (mNotification.getActualGroupID().equalsIgnoreCase("group_ad")) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_launcher);

        }else if (mNotification.getActualGroupID().equalsIgnoreCase("group_main")) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_launcher);

        }else if (mNotification.getActualGroupID().startsWith("group_main_")) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_launcher);

        }else {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_launcher);
        }
    }

    @Override
    public int getSoundResource() {
        // Every type, including unknown ones, returns 0 here.
        switch (mNotification.getType()) {
            case 4:
                return 0;

            case 12:
                return 0;

            default:
                return 0;
        }
    }

    @Override
    public int getAccentColor(Context context) {
        // Types 4 and 12 share the dark grey accent; any other type gets dark green.
        switch (mNotification.getType()) {
            case 4:
                return ContextCompat.getColor(context, R.color.dark_grey2);

            case 12:
                return ContextCompat.getColor(context, R.color.dark_grey2);

            default:
                return ContextCompat.getColor(context, R.color.dark_green2);
        }
    }

    @Override
    public String getCategory() {
        // Type 4 maps to the status category, type 12 to promo, and every other type to event.
        switch (mNotification.getType()) {
            case 4:
                return Notification.CATEGORY_STATUS;

            case 12:
                return Notification.CATEGORY_PROMO;

            default:
                return Notification.CATEGORY_EVENT;
        }
    }

    @Override
    public int getSmallIcon() {
        return R.drawable.icon_statusbar;
    }

    @Override
    public int getPriorityColor(Context context) {
        // Priorities 2 through -2 map to red, orange, yellow, blue and cyan in that order; any
        // value outside that range gets grey.
        switch (mNotification.getPriority()) {
            case 2:
                return ContextCompat.getColor(context, R.color.notification_red);

            case 1:
                return ContextCompat.getColor(context, R.color.notification_orange);

            case 0:
                return ContextCompat.getColor(context, R.color.notification_yellow);

            case -1:
                return ContextCompat.getColor(context, R.color.notification_blue);

            case -2:
                return ContextCompat.getColor(context, R.color.notification_cyan);

            default:
                return ContextCompat.getColor(context, R.color.grey);
        }
    }

    // ######################################
    //            Helper Methods
    // ######################################
    /**
     * Utility method that would check whether or not the common Notification Summary Intent should
     * be launched for the Notification that is being handled here. This is the case unless the
     * notification belongs to a specific conversation group.
     *
     * @return A flag indicating whether or not to create the notification list Intent.
     */
    private boolean shouldOpenNotificationList() {
        // The emptiness test runs first, so a null or empty group ID returns true before
        // startsWith is reached. Only IDs with the "group_conversation_" prefix return false; the
        // bare "group_conversation" returns true and opens the list.
        return (TextUtils.isEmpty(mNotification.getActualGroupID()) || !mNotification.getActualGroupID().startsWith("group_conversation_"));
    }
}
