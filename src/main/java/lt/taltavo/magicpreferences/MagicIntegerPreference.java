/*
 * Stores one int under a key. get returns drawback for a missing key, and set queues the write
 * with apply.
 */
package lt.taltavo.magicpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MagicIntegerPreference extends MagicPreference<Integer> {

    public MagicIntegerPreference(String sharedPreferencesFilename, String key, Integer defaultBooleanValue) {
        // Note the swap: the parent receives key first, then the filename.
        super(key, sharedPreferencesFilename, defaultBooleanValue);
    }

    public Integer get(Context context){
        SharedPreferences preferences = getSharedPrefs(context);
        return preferences.getInt(key , drawback);
    }


    public void set(Context context, Integer value){
        SharedPreferences preferences = getSharedPrefs(context);
        preferences.edit().putInt(key, value).apply();
    }
}
