package lt.bratero.gpsfarmguide.showcase.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per tutorial flow id, whether that flow has already been shown ("fired"). The flags
 * live in a preferences file of their own, so resetAll clears them all at once.
 */
public class PrefsManager {

    private static final String PREFS_NAME = "showcase_flows";

    private final Context context;
    private final String flowId;

    public PrefsManager(Context context, String flowId) {
        this.context = context;
        this.flowId = flowId;
    }

    public boolean hasFired() {
        return prefs(context).getBoolean(flowId, false);
    }

    public void setFired() {
        prefs(context).edit().putBoolean(flowId, true).apply();
    }

    /**
     * Makes every tutorial flow show again.
     */
    public static void resetAll(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
