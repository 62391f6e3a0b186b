/*
 * Handles the app's display language. The chosen locale code is kept in default shared preferences
 * under "locale". setDisplayLanguage applies it to the default Locale and to the context's
 * resources. getLocaleName maps a code to a display name through two parallel string-array
 * resources.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lt.bratero.farmisfieldnavigator.free.R;

public class Languages {


    public static String getLocaleName(Context ctx, String locale_code) {

        List<String> lang_names = Arrays.asList(ctx.getResources().getStringArray(R.array.locales_names));
        List<String> lang_codes = Arrays.asList(ctx.getResources().getStringArray(R.array.locales_codes));



        int index = 0;
        String name = "";
        try {
            // Names and codes are matched by index, so both arrays must keep the same order and
            // length. An unknown code falls back to the first code containing its language part;
            // e.g. "lt_LT" matches the first code containing "lt".
            index = lang_codes.indexOf(locale_code);


            if (index == -1) //jei kalbos nerado, bandysim rasti tik pagal kalbos kodą
            {
                String[] localeParts = locale_code.split("_");
                for (int i = 0; i < lang_codes.size(); i++) {
                    if (lang_codes.get(i).contains(localeParts[0])) {
                        index = i;
                        break;
                    }
                }
            }


            // If neither lookup matched, index is -1 and get throws; the catch then leaves name
            // empty, and an empty string is returned.
            name = lang_names.get(index);

        } catch (Exception e) {
            e.printStackTrace();

        }
        if (name.isEmpty()) return "";
        else return name;
    }


    public static void setDisplayLanguage(Context ctx) {
            //pasirenkame kalbą pagal tel kalbą

            String[] localeParts = getSelectedLocale(ctx).split("_");


            // Writing the value straight back stores the system default on first use, so later
            // reads no longer follow a change of the device locale.
            setSelectedLocale(ctx, getSelectedLocale(ctx));
            // The stored code may lack a country part after "_"; a bare "en" sets only the
            // language.
            Locale locale = localeParts.length > 1 ? new Locale(localeParts[0], localeParts[1]) : new Locale(localeParts[0]);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            config.setLocale(locale);
            ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());

    }

    public static String getSelectedLocale(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString("locale", Locale.getDefault().toString());
    }


    public static void setSelectedLocale(Context context, String locale){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("locale", locale);
        editor.commit();
    }





}
