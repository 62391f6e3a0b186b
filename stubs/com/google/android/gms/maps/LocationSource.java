// Stand-in for the Google Maps SDK interface com.google.android.gms.maps.LocationSource, written for
// this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps;

import android.location.Location;

/** Gives the map its my-location fixes: the map activates it while my-location is enabled. */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
