/*
 * Persists a few settings as static getters and setters over the default shared preferences:
 * equipment width, map type, external GPS and navigation type. Each getter supplies a default when
 * its key is absent, and a setter and its getter must use the same key string.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;

public class LastPickPrefrences {


    //Shared prefrences

    public static double getEquipmentWidth(Context c){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        // The width is stored as a float, so a double passed to setEqipmentWidth loses precision;
        // 10 is returned until a width is saved.
        return sharedPref.getFloat("last_eqipment_width", 10);
    }

    public static int getGoogleMapType(Context c){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        // Returns GoogleMap.MAP_TYPE_HYBRID until a map type is saved.
        return sharedPref.getInt("google_map_type", GoogleMap.MAP_TYPE_HYBRID);
    }

    public static String getExternalGps(Context c){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        return sharedPref.getString("external_gps", "");
    }

    public static int getNavigationType(Context c){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);

        try {
            // getInt throws ClassCastException when the key holds a value of another type; the key
            // is then overwritten with 0, and 0 is returned.
            return sharedPref.getInt("last_navi_was_auto", 0);
        }catch (ClassCastException e){
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("last_navi_was_auto", 0).apply();
            return 0;
        }
    }

    public static void setEqipmentWidth(Context c, double val){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        editor.putFloat("last_eqipment_width", (float) val);
        // commit() writes synchronously, while the other setters here use apply(), which writes in
        // the background.
        editor.commit();
    }

    public static void setNavigationType(Context c, int val){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        editor.putInt("last_navi_was_auto", val);
        editor.apply();
    }

    public static void setGoogleMapType(Context c, int val){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        editor.putInt("google_map_type", val);
        editor.apply();
    }

    public static void setLastExternalGps(Context c, String val){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        editor.putString("external_gps", val);
        editor.apply();
    }



}
