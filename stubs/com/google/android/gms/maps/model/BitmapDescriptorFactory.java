// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.BitmapDescriptorFactory,
// written for this project: Google Play services, which draws the real map, is not on the machines
// that run it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Makes {@link BitmapDescriptor}s from a drawable resource, a bitmap or a marker hue. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) throw new NullPointerException("image must not be null");
        return new BitmapDescriptor(image);
    }

    /** A default marker pin tinted with a hue in [0, 360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
