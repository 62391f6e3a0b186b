// Stand-in for the Google Maps SDK class com.google.android.gms.maps.GoogleMapOptions, written for
// this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Settings for a MapView made in code; an option left unset keeps the map's default. */
public final class GoogleMapOptions {

    Integer mapType;
    CameraPosition camera;
    Boolean mapToolbarEnabled;
    Boolean compassEnabled;
    Boolean zoomControlsEnabled;
    Boolean zoomGesturesEnabled;
    Boolean scrollGesturesEnabled;
    Boolean tiltGesturesEnabled;
    Boolean rotateGesturesEnabled;
    /** A lite-mode map is a still image; with nothing drawn here it only marks the wish. */
    Boolean liteMode;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }

    public GoogleMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions scrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }
}
