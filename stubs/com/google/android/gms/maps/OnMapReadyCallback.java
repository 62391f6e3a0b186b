// Stand-in for the Google Maps SDK interface com.google.android.gms.maps.OnMapReadyCallback, written
// for this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps;

/** Receives the map from MapView.getMapAsync / SupportMapFragment.getMapAsync on the main thread. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
