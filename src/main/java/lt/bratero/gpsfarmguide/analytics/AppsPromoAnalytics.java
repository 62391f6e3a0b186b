/*
 * Logs app-promotion events as debug lines under one tag. Each static method writes a single line
 * naming itself and keeps no state, so the methods can be called in any order.
 */
package lt.bratero.gpsfarmguide.analytics;

import android.util.Log;

public class AppsPromoAnalytics {
    private static final String TAG = "AppsPromoAnalytics";

    private static final String CAT_PROMO = "Apps Promo";

    public static void sendAppsPromoShown() {
        Log.d(TAG, "sendAppsPromoShown() called");
    }
    public static void sendDrawerItemSelected() {
        Log.d(TAG, "sendDrawerItemSelected() called");
    }


    public static void sendOurAppsClicked() {
        Log.d(TAG, "sendOurAppsClicked() called");
    }

    public static void sendAppsPromoDismissed(int interestLevel) {
        // The interest level is the only argument written into any of these lines, inside brackets
        // after its name.
        Log.d(TAG, "sendAppsPromoDismissed() called with: " + "interestLevel = [" + interestLevel + "]");
    }

    public static void sendAppsPromoAppOpened(String appPackage) {
        Log.d(TAG, "sendAppsPromoAppOpened() called");
    }


    public static void sendAppsPromoAutoShown() {
        Log.d(TAG, "sendAppsPromoAutoShown() called");
    }
}
