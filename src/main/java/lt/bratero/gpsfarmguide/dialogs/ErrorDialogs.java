package lt.bratero.gpsfarmguide.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * Static dialogs telling the user why an action could not be done. The context must be a screen.
 */
public class ErrorDialogs {

    /**
     * A measure needs more points before it can be saved.
     */
    public static void notEnoughPoints(Context ctx) {
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.error)
                .setMessage(R.string.not_enough_points_to_save)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * The phone's GPS is turned off. Settings opens the system's location settings to turn it on.
     */
    public static void gpsNotEnabled(final Context ctx) {
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.error)
                .setMessage(R.string.location_not_available)
                .setCancelable(true)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ctx.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
