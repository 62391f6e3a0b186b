/*
 * Centres the map camera on the last known location and switches a follow mode on and off, in
 * which each location change moves the camera. The static animating flag is shared by the centring
 * animation and the per-update animations, so no new camera move starts while one is running. The
 * following state lives in the Data singleton, and the centre button icon is kept in step with it.
 * A call to centerMyPosition with folowing true only turns following on once its animation
 * finishes, by calling setMapFolowings, and turns it off again if the animation is cancelled.
 */
package lt.bratero.gpsfarmguide;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.widgets.MegaToast;

public class LocationTracking {

    /**
     * True while any camera animation started here is in flight; the location listener checks it
     * to skip updates instead of interrupting a move.
     */
    static boolean animating = false;

    public static boolean centerMyPosition(final Context ctx, boolean zoom, boolean notify, final boolean folowing) {
        final Location lastLocation = Data.getInstance().getLastLocation();
        // Without a fix nothing moves and false is returned; setMapFolowings relies on that false
        // to back out of follow mode.
        if (lastLocation == null) {
            if(notify) MegaToast.showTextShort(ctx, ctx.getString(R.string.location_not_available));
            return false;
        }

        CameraPosition savedCameraPosition = Data.getInstance().getMap().getCameraPosition();
        float zoomLevelSaved = savedCameraPosition.zoom;
        // Zoom only ever increases to street level, never decreases. With zoom true a saved zoom
        // of 12 becomes 17 and a saved 19 stays 19; with zoom false the saved zoom is kept.
        float zoomLevel =  (zoom && zoomLevelSaved < 17) ? 17 : zoomLevelSaved;

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())) // Sets the center of the map to the last location
                .bearing(savedCameraPosition.bearing)    // Keeps the current orientation of the camera
                .zoom(zoomLevel)
                .tilt(savedCameraPosition.tilt) // Keeps the current tilt of the camera
                .build();                   // Creates a CameraPosition from the builder

        if (folowing) {
            // The icon shows active at once, before the animation ends; onCancel sets it back.
            Data.getInstance().getMapStatesController().getCenter().setImageResource(R.drawable.ic_my_location_active);
        }

        // Set before animateCamera so location updates that arrive during this move are skipped by
        // the listener.
        animating = true;
        Data.getInstance().getMap().animateCamera(CameraUpdateFactory
                        .newCameraPosition(cameraPosition), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (folowing) {
                    setMapFolowings(ctx);
                }

                animating = false;
            }

            @Override
            public void onCancel() {
                if (folowing){
                    setMapNotFollowing(ctx);
                    // setMapNotFollowing returns early when following was never turned on, so the
                    // icon set above is reset here as well.
                    Data.getInstance().getMapStatesController().getCenter().setImageResource(R.drawable.ic_my_location_inactive);
                }
                animating = false;
            }
        });
        return true;
    }

    public static void setMapFolowings(final Context ctx) {
        // When already following, the camera is only recentred. Any toast comes from the call
        // below, which is why the fallback passes notify false.
        if (!Data.getInstance().isFolowing()){
            // False here means no last location, so follow mode is not entered.
            if (!centerMyPosition(ctx, true, true, false)) {
                setMapNotFollowing(ctx);
                return;
            }
            Data.getInstance().setFolowing(true);
            Data.getInstance().getMapStatesController().getCenter().setImageResource(R.drawable.ic_my_location_active);
            // Each fix recentres the camera with newLatLng, which changes only the target and
            // keeps the user's zoom, bearing and tilt. Null locations and fixes that arrive
            // mid-animation are dropped, not queued.
            Data.getInstance().getMap().setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {

                @Override
                public void onMyLocationChange(Location location) {
                    if (location!=null && !animating){
                        animating = true;
                        Data.getInstance().getMap().animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())), new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                animating = false;
                            }

                            @Override
                            public void onCancel() {
                                animating = false;
                            }
                        });
                    }
                }

            });
        } else {
            centerMyPosition(ctx, true, false, false);
        }
    }

    public static void setMapNotFollowing(final Context ctx) {
        // Calling this when not following changes nothing, not even the icon.
        if (!Data.getInstance().isFolowing()){
            return;
        }

        Data.getInstance().setFolowing(false);
        // Removing the listener is what stops the camera from tracking new fixes.
        Data.getInstance().getMap().setOnMyLocationChangeListener(null);
        Data.getInstance().getMapStatesController().getCenter().setImageResource(R.drawable.ic_my_location_inactive);
    }

}
