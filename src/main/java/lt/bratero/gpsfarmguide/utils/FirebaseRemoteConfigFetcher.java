package lt.bratero.gpsfarmguide.utils;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseRemoteConfigFetcher {

    /**
     * Starts the remote config: its settings, the app's defaults, then a fetch.
     */
    public void init(Context context) {
        new FirebaseRemoteConfigManager(context).initialize();
    }

    /**
     * The key's current value: fetched, else the app's default; defaultValue when it has neither.
     */
    public long getLong(String key, long defaultValue) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        if (config.getString(key).isEmpty()) {
            return defaultValue;
        }
        return config.getLong(key);
    }
}
