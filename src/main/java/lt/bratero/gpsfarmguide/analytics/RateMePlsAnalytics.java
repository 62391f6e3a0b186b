/*
 * Logs rate-me reactions for Facebook and Twitter as debug lines under the class tag. Each line
 * carries the reaction text in brackets.
 */
package lt.bratero.gpsfarmguide.analytics;

import android.util.Log;

public class RateMePlsAnalytics {
    private static final String TAG = "RateMePlsAnalytics";
    private static final String CAT_RATE_ME = "Rate Me";
    private static final String SUB_CAT_PLAY_STORE = "Play Store";
    private static final String SUB_CAT_FACEBOOK = "Facebook";
    private static final String SUB_CAT_TWITTER = "Twitter";
    public static void sendFacebook(String reaction) {
        // A null reaction prints as "null" inside the brackets.
        Log.d(TAG, "sendFacebook() called with: " + "reaction = [" + reaction + "]");
    }

    public static void sendTwitter(String reaction) {
        Log.d(TAG, "sendTwitter() called with: " + "reaction = [" + reaction + "]");
    }

    public static void sendPlayStore(String reaction) {
    }
}
