// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.BitmapDescriptor, written
// for this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

/** An image for a marker or ground overlay, made by {@link BitmapDescriptorFactory}. */
public final class BitmapDescriptor {

    /** A Bitmap, a drawable resource id or a default-marker hue. */
    private final Object image;

    BitmapDescriptor(Object image) {
        this.image = image;
    }
}
