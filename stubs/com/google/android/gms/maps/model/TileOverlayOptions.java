// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.TileOverlayOptions,
// written for this project: Google Play services, which draws the real map, is not on the machines
// that run it.
package com.google.android.gms.maps.model;

/** Options for a layer of tiles drawn by a {@link TileProvider}. */
public final class TileOverlayOptions {

    private TileProvider tileProvider;
    private float zIndex;
    private boolean fadeIn = true;

    public TileOverlayOptions() {
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions fadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
