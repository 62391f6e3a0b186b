/*
 * Stores one float under a key. get returns drawback when nothing is stored, and set saves through
 * apply, which writes in the background.
 */
package lt.taltavo.magicpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MagicFloatPreference extends MagicPreference<Float> {

    public MagicFloatPreference(String sharedPreferencesFilename, String key, Float defaultBooleanValue) {
        // Parameter order is filename then key, swapped when passed to the parent.
        super(key, sharedPreferencesFilename, defaultBooleanValue);
    }

    public Float get(Context context){
        SharedPreferences preferences = getSharedPrefs(context);
        return preferences.getFloat(key , drawback);
    }

    public void set(Context context, Float value){
        SharedPreferences preferences = getSharedPrefs(context);
        preferences.edit().putFloat(key, value).apply();
    }
}
