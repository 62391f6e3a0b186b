package lt.bratero.gpsfarmguide.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the location permission at run time. The answer reaches the screen's
 * onRequestPermissionsResult, which hands it on to requestPermissionResponse; the listener of the
 * last request then hears whether the permission was given.
 */
public class RuntimePermissions {

    public static final int REQUEST_CODE_FOR_FINE_LOCATION = 1583;

    public interface OnPermissionListener {
        void permissionGranted();

        void permissionDenied();
    }

    private OnPermissionListener gpsListener;

    /**
     * When the permission is already given the listener hears it at once, without asking. The
     * listener may be null: the request is then only made.
     */
    public void requestGPS(Activity activity, OnPermissionListener listener) {
        gpsListener = listener;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.permissionGranted();
            }
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_CODE_FOR_FINE_LOCATION);
        }
    }

    /**
     * Answers of other requests are ignored. An empty answer (the request was interrupted) counts
     * as denied.
     */
    public void requestPermissionResponse(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_FOR_FINE_LOCATION || gpsListener == null) {
            return;
        }
        boolean granted = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            gpsListener.permissionGranted();
        } else {
            gpsListener.permissionDenied();
        }
    }
}
