// Stand-in for the Google Maps SDK interface com.google.android.gms.maps.OnMapsSdkInitializedCallback,
// written for this project: Google Play services, which draws the real map, is not on the machines
// that run it.
package com.google.android.gms.maps;

/** Told by MapsInitializer which renderer the maps use. */
public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
