package lt.bratero.gpsfarmguide;

import android.content.Context;

/**
 * Stub implementation of the analytics tracker.
 */
public class Analytics {

    /**
     * Empty body: calls are accepted and do nothing.
     */
    public static void sendShareUsage(Context context) {
    }

    public static void sendUsedMeasurement(Context context, int tool, int type) {
    }

}
