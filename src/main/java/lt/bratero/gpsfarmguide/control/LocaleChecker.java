/*
 * Decides whether to invite the user to help translate the app. checkLocale compares the device
 * language with the first part of the app's language_code string. On a mismatch it counts down a
 * stored delay and shows the invite dialog only once the counter is 1 or lower. Either dialog
 * button sets a stored flag, after which checkLocale returns false at once.
 */
package lt.bratero.gpsfarmguide.control;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import lt.taltavo.magicpreferences.MagicBooleanPreference;
import lt.taltavo.magicpreferences.MagicIntegerPreference;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.SendEmailTranslations;

public class LocaleChecker {

    /**
     * Set to true by either dialog button; once it is true, checkLocale returns false before
     * looking at any locale.
     */
    public static final MagicBooleanPreference APP_TRANSLATION_INVITE_DELIVERED = new MagicBooleanPreference(null, "app_translation_invite_delivered", false);
    /**
     * Counts the mismatched checks left before the dialog shows. With the default 2, the first
     * mismatch lowers it to 1 and returns false, and the second mismatch shows the dialog.
     */
    public static final MagicIntegerPreference APP_TRANSLATION_DELAY = new MagicIntegerPreference(null, "app_translation_delay", 2);

    public boolean checkLocale(final Context context){

        if(APP_TRANSLATION_INVITE_DELIVERED.get(context)){
            return false;
        }
        String deviceLangCode = Locale.getDefault().getLanguage();
        String deviceCountryCode = Locale.getDefault().getCountry();

        String supportedLangCode = context.getString(R.string.language_code);

        // Only the text before the first underscore is compared, ignoring case, so a value such as
        // "pt_BR" matches any device whose language is "pt".
        String[] langCodes = supportedLangCode.split("_");

        if(langCodes.length>0){
            if(!deviceLangCode.equalsIgnoreCase(langCodes[0])){

                // Postpone the invite until the delay counter runs out
                MagicIntegerPreference delay = APP_TRANSLATION_DELAY;
                int show_times = delay.get(context);
                if(show_times>1){
                    show_times--;
                    delay.set(context, show_times);
                    return false;
                }
                showLocaleNotTheSameDialog(context);
                // True only on the path that actually showed the dialog.
                return true;
            }
            return false;
        }
        return false;
    }

    protected void showLocaleNotTheSameDialog(final Context context) {

        String title = "Unsupported display language";

        String message = "Your device language isn't supported by this app. If you would like to help translate this app to your language, contact us now.";
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Because the dialog is not cancelable, back presses and outside taps don't close it, so
        // it ends through a button, and each button marks the invite as delivered.
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.contact_us), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        new SendEmailTranslations().send(context);
                        APP_TRANSLATION_INVITE_DELIVERED.set(context, true);
                    }
                })
                .setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        APP_TRANSLATION_INVITE_DELIVERED.set(context,  true);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
