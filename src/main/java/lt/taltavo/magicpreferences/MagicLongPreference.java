/*
 * Stores one long under a key. get returns drawback when the key is absent, and set saves with
 * apply.
 */
package lt.taltavo.magicpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MagicLongPreference extends MagicPreference<Long> {

    public MagicLongPreference(String sharedPreferencesFilename, String key, Long defaultBooleanValue) {
        // The parent receives key before filename, reversing this constructor's order.
        super(key, sharedPreferencesFilename, defaultBooleanValue);
    }

    public Long get(Context context){
        SharedPreferences preferences = getSharedPrefs(context);
        return preferences.getLong(key , drawback);
    }

    public void set(Context context, Long value){
        SharedPreferences preferences = getSharedPrefs(context);
        preferences.edit().putLong(key, value).apply();
    }
}
