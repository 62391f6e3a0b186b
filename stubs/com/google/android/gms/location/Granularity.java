// Stand-in for play-services-location (its fused provider needs Google Play services): how
// precise the requested fixes must be.
package com.google.android.gms.location;

public final class Granularity {
    /** Fixes as precise as the app's location permission allows. */
    public static final int GRANULARITY_PERMISSIVE = 0;

    private Granularity() {
    }
}
