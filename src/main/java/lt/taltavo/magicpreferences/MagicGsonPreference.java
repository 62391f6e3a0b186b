/*
 * Keeps one object of type T as JSON text under a key. Gson, with the class given at construction,
 * converts it both ways.
 */
package lt.taltavo.magicpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class MagicGsonPreference<T> extends MagicPreference<T> {

    Class<T> _class;

    public MagicGsonPreference(String sharedPreferencesFilename,
                               String key,
                               T drawback,
                               Class<T> _class) {
        super(key, sharedPreferencesFilename, drawback);
        this._class = _class;
    }

    public T get(Context context){
        SharedPreferences preferences = getSharedPrefs(context);
        String json = preferences.getString(key, "");
        // A missing key reads as an empty string, so absent and empty values both yield drawback.
        if (json.isEmpty()) return drawback;
        try {
            return new Gson().fromJson(json, _class);
        } catch (Exception ignore) {
            return drawback;
        }
    }

    public void set(Context context, T value){
        String json = new Gson().toJson(value);
        SharedPreferences preferences = getSharedPrefs(context);
        preferences.edit().putString(key, json).apply();
    }
}
