/*
 * Formats a raw value as text in the unit the user has chosen in preferences. getAccuracyByPrefs
 * matches the config key, ignoring case, to pick a converter from Mathematics and a unit name from
 * Preferences. It then formats the converted number to two decimals and appends two spaces, the
 * unit name and a period. An unknown key returns the value formatted the same way, with no
 * conversion and no unit.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.Context;

import java.text.DecimalFormat;

public class UnitsHelper {


    public UnitsHelper() {

    }

    /**
     * configKey must be non-null because equalsIgnoreCase is called on it. "#0.00" always keeps
     * two decimals and at least one integer digit: 3.1 becomes "3.10" and 0.5 becomes "0.50".
     */
    public static String getAccuracyByPrefs(double accuracy, String configKey, Context ctx){
        DecimalFormat dec = new DecimalFormat("#0.00");
        if(configKey.equalsIgnoreCase("distance_unit")){
            return new DecimalFormat("#0.00").format(Mathematics.convertDistance(accuracy, Preferences.getDistanceUnit(ctx))) + "  "+Preferences.getDistanceUnit(ctx)+".";
        }else if(configKey.equalsIgnoreCase("area_unit")){
            return new DecimalFormat("#0.00").format(Mathematics.convertArea(accuracy, Preferences.getAreaUnit(ctx))) + "  "+Preferences.getAreaUnit(ctx)+".";
        }else if(configKey.equalsIgnoreCase("speed_unit")){
            return new DecimalFormat("#0.00").format(Mathematics.convertSpeed(accuracy, Preferences.getSpeedUnit(ctx))) + "  "+Preferences.getSpeedUnit(ctx)+".";
        }else if(configKey.equalsIgnoreCase("deflection_unit")){
            // The deflection value goes through the same accuracy converter as GPS accuracy, but
            // with the deflection unit preference.
            return new DecimalFormat("#0.00").format(Mathematics.convertAccuracy(accuracy, Preferences.getDeflectionUnit(ctx))) + "  "+Preferences.getDeflectionUnit(ctx)+".";
        }else if(configKey.equalsIgnoreCase("accuracy_unit")){
            // This key and the three after it give identical output: they all use the GPS accuracy
            // unit and the accuracy converter.
            return new DecimalFormat("#0.00").format(Mathematics.convertAccuracy(accuracy, Preferences.getGpsAccuracyUnit(ctx))) + "  "+Preferences.getGpsAccuracyUnit(ctx)+".";
        }else if(configKey.equalsIgnoreCase("minimal_gps_accuracy")){
            return new DecimalFormat("#0.00").format(Mathematics.convertAccuracy(accuracy, Preferences.getGpsAccuracyUnit(ctx))) + "  "+Preferences.getGpsAccuracyUnit(ctx)+".";
        }else if(configKey.equalsIgnoreCase("gps_location_in_tractor")){
            return new DecimalFormat("#0.00").format(Mathematics.convertAccuracy(accuracy, Preferences.getGpsAccuracyUnit(ctx))) + "  "+Preferences.getGpsAccuracyUnit(ctx)+".";
        }else if(configKey.equalsIgnoreCase("implement_location")){
            return new DecimalFormat("#0.00").format(Mathematics.convertAccuracy(accuracy, Preferences.getGpsAccuracyUnit(ctx))) + "  "+Preferences.getGpsAccuracyUnit(ctx)+".";
        }
        // Fallback for unmatched keys, such as an empty string.
        return dec.format(accuracy);
    }
}
