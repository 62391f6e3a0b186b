// Stand-in for firebase-config: the served AAR needs a FirebaseApp, which nothing starts under
// Robolectric, and fetches from Google's servers. This one keeps the app's defaults and answers
// from them; a fetch completes with nothing new to activate. Values the service would send are put
// in testValues by a test's own call only.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    /**
     * Values the service sent and an earlier start activated (the real library keeps them on the device),
     * read before the defaults. Only a test's own call puts any here.
     */
    public static final Map<String, String> testValues = new ConcurrentHashMap<>();

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Values are kept as text, as the service keeps them; numbers and booleans are read back from it. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultValues) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultValues.entrySet()) {
            if (entry.getValue() != null) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** No server answers here: the fetch succeeds with nothing new. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing new becomes active: false. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException notWhole) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException notNumber) {
                return DEFAULT_VALUE_FOR_LONG;
            }
        }
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    private String value(String key) {
        String activated = testValues.get(key);
        return activated != null ? activated : defaults.get(key);
    }
}
