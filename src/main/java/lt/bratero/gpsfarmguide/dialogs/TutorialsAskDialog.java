/*
 * Shows the tutorial question only while the skip flag is unset. Both buttons go through answered,
 * which logs the choice and sets the flag, and Yes then starts the full map tutorial flow.
 */
package lt.bratero.gpsfarmguide.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.analytics.SplashAnalytics;
import lt.bratero.gpsfarmguide.showcase.MapUserFlowCase;
import lt.bratero.gpsfarmguide.utils.Preferences;

/**
 * Asks once whether the user wants the map tutorial. Either answer is remembered
 * (RUN_TUTORIALS_DIALOG_SKIP), so the question comes again only after the settings' "show
 * tutorials again" clears it.
 */
public class TutorialsAskDialog {

    public static void show(final Activity activity) {
        // Returns quietly for a null activity or an already answered question, so this can be
        // called on every visit without a check by the caller.
        if (activity == null || Preferences.Companion.getPreferences().getRUN_TUTORIALS_DIALOG_SKIP().get(activity)) {
            return;
        }
        // The dialog cannot be cancelled, so it closes only through a button and every way out
        // records an answer.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.tutorials_ask)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The answer is stored before the tutorial starts.
                        answered(activity, true);
                        new MapUserFlowCase().showFullTransitionFromStart(activity);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        answered(activity, false);
                    }
                })
                .show();
    }

    /**
     * Sends the choice to analytics, then sets the skip flag to true whatever the answer was.
     */
    private static void answered(Activity activity, boolean showTutorial) {
        SplashAnalytics.sendTutorial(showTutorial);
        Preferences.Companion.getPreferences().getRUN_TUTORIALS_DIALOG_SKIP().set(activity, true);
    }
}
