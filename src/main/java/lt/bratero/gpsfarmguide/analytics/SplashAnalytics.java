/*
 * Holds one static hook for the answer to the tutorial prompt, which writes a debug line and keeps
 * no state.
 */
package lt.bratero.gpsfarmguide.analytics;

import android.util.Log;

public class SplashAnalytics {

    private static final String TAG = "AppsPromoAnalytics";
    private static final String CAT_PROMO = "Splash Dialogs";

    public static void sendTutorial( boolean isPositiveResponse) {
        Log.d(TAG, "sendDrawerItemSelected() called");
    }
}
