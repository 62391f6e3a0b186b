package lt.taltavo.magicpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One typed value kept under key in the preferences file named by sharedPreferencesFilename
 * (the app's default preferences when that name is null); drawback is returned when nothing is
 * stored.
 */
public abstract class MagicPreference<T> {

    protected final String key;
    protected final String sharedPreferencesFilename;
    protected final T drawback;

    public MagicPreference(String key, String sharedPreferencesFilename, T drawback) {
        this.key = key;
        this.sharedPreferencesFilename = sharedPreferencesFilename;
        this.drawback = drawback;
    }

    public abstract T get(Context context);

    public abstract void set(Context context, T value);

    @SuppressWarnings("deprecation")
    protected SharedPreferences getSharedPrefs(Context context) {
        if (sharedPreferencesFilename == null) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        return context.getSharedPreferences(sharedPreferencesFilename, Context.MODE_PRIVATE);
    }
}
