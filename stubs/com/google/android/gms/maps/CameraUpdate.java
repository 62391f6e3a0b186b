// Stand-in for the Google Maps SDK class com.google.android.gms.maps.CameraUpdate, written for this
// project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera change made by {@link CameraUpdateFactory}; the map applies it to its current camera and size. */
public final class CameraUpdate {

    interface Change {
        CameraPosition apply(GoogleMap map);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
