/*
 * Stores one string under a key. get returns drawback when the key is missing, and set writes
 * through apply.
 */
package lt.taltavo.magicpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MagicStringPreference extends MagicPreference<String> {

    public MagicStringPreference(String sharedPreferencesFilename, String key, String defaultBooleanValue) {
        // Arguments reach the parent as key then filename, opposite to this constructor.
        super(key, sharedPreferencesFilename, defaultBooleanValue);
    }

    public String get(Context context){
        SharedPreferences preferences = getSharedPrefs(context);
        return preferences.getString(key , drawback);
    }

    public void set(Context context, String value){
        SharedPreferences preferences = getSharedPrefs(context);
        preferences.edit().putString(key, value).apply();
    }
}
