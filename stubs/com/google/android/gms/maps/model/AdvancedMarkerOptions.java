// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.AdvancedMarkerOptions,
// written for this project: Google Play services, which draws the real map, is not on the machines
// that run it.
package com.google.android.gms.maps.model;

/** Marker options whose marker is added as an {@link AdvancedMarker}; the setters keep their own type. */
public class AdvancedMarkerOptions extends MarkerOptions {

    public AdvancedMarkerOptions() {
    }

    @Override
    public AdvancedMarkerOptions position(LatLng position) {
        super.position(position);
        return this;
    }

    @Override
    public AdvancedMarkerOptions title(String title) {
        super.title(title);
        return this;
    }

    @Override
    public AdvancedMarkerOptions snippet(String snippet) {
        super.snippet(snippet);
        return this;
    }

    @Override
    public AdvancedMarkerOptions icon(BitmapDescriptor icon) {
        super.icon(icon);
        return this;
    }

    @Override
    public AdvancedMarkerOptions zIndex(float zIndex) {
        super.zIndex(zIndex);
        return this;
    }
}
