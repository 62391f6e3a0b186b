// Stand-in for Fabric Crashlytics (com.crashlytics.android, not on Maven Central): crash-report
// breadcrumbs and non-fatal exceptions go to the Android log instead of an upload.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal exception", throwable);
    }
}
