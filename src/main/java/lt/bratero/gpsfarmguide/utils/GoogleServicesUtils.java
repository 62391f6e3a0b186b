package lt.bratero.gpsfarmguide.utils;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleServicesUtils {

    private static final String TAG = "GoogleServicesUtils";


    /**
     * Checks whether Google Play services are available. When they are not, shows the
     * resolution dialog if possible, otherwise a toast with the error.
     *
     * @return true if Google Play services are available
     */
    public static boolean checkPlayServicesWithDialog(final Activity context, int REQUEST) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            // The dialog is attempted only for user-resolvable errors, and the toast appears only
            // if it fails or cannot be tried.
            if (!googleAPI.isUserResolvableError(result)
                    || !googleAPI.showErrorDialogFragment(context, result, REQUEST)) {
                // No dialog could be shown, so show the error as a toast.
                Toast.makeText(context, GoogleApiAvailability.getInstance().getErrorString(result), Toast.LENGTH_LONG).show();
            }
            // Returns false even when a dialog was shown. REQUEST is the request code the dialog
            // reports back to the activity.
            return false;
        }

        return true;
    }
}
