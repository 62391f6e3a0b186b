/*
 * Keeps a JSONPreference object as text under a key, converting it with the object's own toJSON
 * and fromJSON methods.
 */
package lt.taltavo.magicpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;

public class MagicJsonPreference<T extends JSONPreference<T>> extends MagicPreference<T> {
    /**
     * Reused by every get: its fields are overwritten from storage and the same object is
     * returned, so callers share one instance.
     */
    T instanceOfObject;

    public MagicJsonPreference(String sharedPreferencesFilename, String key,T preference , T instanceOfObject){
        super(key,sharedPreferencesFilename,preference);
        this.instanceOfObject = instanceOfObject;
    }


    public T get(Context context) {
        SharedPreferences preferences = getSharedPrefs(context);
        try {
            instanceOfObject.fromJSON(preferences.getString(key, ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return drawback;
        }
        return instanceOfObject;
    }

    public void set(Context context, T preference) {
        SharedPreferences preferences = getSharedPrefs(context);
        try {
            preferences.edit().putString(key, preference.toJSON()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
