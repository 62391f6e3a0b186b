// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Tile, written for this
// project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

/** One tile image: width and height in pixels and the encoded image bytes (PNG or JPEG). */
public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
