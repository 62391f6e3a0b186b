/*
 * Reads and writes one boolean under a key, falling back to the default held in drawback when the
 * key is absent.
 */
package lt.taltavo.magicpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MagicBooleanPreference extends MagicPreference<Boolean> {

    public MagicBooleanPreference(String sharedPreferencesFilename, String key, Boolean defaultBooleanValue) {
        // The parent takes key before filename, the reverse of this constructor's order.
        super(key, sharedPreferencesFilename, defaultBooleanValue);
    }

    public Boolean get(Context context){
        SharedPreferences preferences = getSharedPrefs(context);
        return preferences.getBoolean(key , drawback);
    }

    public void set(Context context, Boolean value){
        SharedPreferences preferences = getSharedPrefs(context);
        preferences.edit().putBoolean(key, value).apply();
    }
}
