/*
 * Static helpers for the notification flow. One builds the library controller with the app's
 * fallback open intent and delivery limit, and another builds that intent. The rest read string
 * arguments from a notification's JSON data, fetch them by index with validation or a default, and
 * join them with a separator.
 */
package lt.bratero.gpsfarmguide.notifications;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import lt.aldeto.libraries.notificationcontroller.NotificationController;
import lt.aldeto.libraries.notificationcontroller.NotificationControllerSettings;
import lt.bratero.gpsfarmguide.views.NotificationDetailsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AldetoNotificationHelper {

    public static NotificationController getControllerWithProjectSettings(Context context) {
        NotificationController controller = NotificationController.with(context);
        NotificationControllerSettings.Builder settingsBuilder = NotificationControllerSettings.buildNewSettings();
        settingsBuilder.setFallbackNotificationOpenIntent(createNotificationListIntent(context));
        settingsBuilder.setDeliveryLimitFlags(5);
        controller.useSettings(settingsBuilder.build());
        return controller;
    }

    public static Intent createNotificationListIntent(Context context) {
        Intent intentNotificationList = new Intent(context, NotificationDetailsActivity.class);
        // NEW_TASK lets the intent start from a non-activity context such as the receiver, and
        // CLEAR_TOP reuses an existing instance by closing the activities above it.
        intentNotificationList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentNotificationList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intentNotificationList;
    }

    public static String[] getArgumentsFromNotificationData(JSONObject data) throws JSONException {
        JSONArray jsonArray = data.optJSONArray("term-args");
        // A missing or non-array "term-args" gives length zero, so the loop never dereferences a
        // null jsonArray.
        String[] termArgs = new String[(jsonArray != null ? jsonArray.length() : 0)];
        for (int i = 0, count = termArgs.length; i < count; i++) {
            termArgs[i] = jsonArray.getString(i);
        }

        return termArgs;
    }

    public static boolean validateArgument(String[] args, int arg) {
        if (args != null && args.length > 0) {
            // This is true only for an index inside the array that holds a non-empty value. For
            // args of length 2, arg 2 fails the length check and returns false.
            return args.length >= (arg + 1) && !TextUtils.isEmpty(args[arg]);
        }
        return false;
    }

    public static String getArgument(String[] args, int arg) {
        if (validateArgument(args, arg)) {
            return args[arg];
        }
        return null;
    }

    public static String getArgument(String[] args, int arg, String defaultValue) {
        String argument = getArgument(args, arg);
        // getArgument never returns an empty string, so the default covers out-of-range, null and
        // empty entries alike.
        if (TextUtils.isEmpty(argument)) {
            argument = defaultValue;
        }
        return argument;
    }

    public static String convertToString(String[] args, String glue) {
        StringBuilder builder = new StringBuilder();
        boolean firstTime = true;
        // For {"a", "b"} and ", " the result is "a, b", and an empty array gives an empty string.
        for (String arg : args) {
            if (firstTime) {
                firstTime = false;
            } else {
                builder.append(glue);
            }
            builder.append(arg);
        }
        return builder.toString();
    }
}
