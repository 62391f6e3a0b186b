package lt.aldeto.libraries.notificationcontroller.utilities;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

/**
 * Helpers the controller and the models share: the app's main activity intent and positive
 * pseudo-random ids for notifications and request codes.
 */
public class NotificationUtilities {

    private static final Random RANDOM = new Random();

    /**
     * The app's launcher activity, started in a new task, since notifications open it from outside
     * any activity.
     */
    public static Intent getMainActivityIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startMainActivityIntent(Context context) {
        context.startActivity(getMainActivityIntent(context));
    }

    /**
     * A random id from 1 to Integer.MAX_VALUE.
     */
    public static int generatePseudoID() {
        return RANDOM.nextInt(Integer.MAX_VALUE) + 1;
    }
}
