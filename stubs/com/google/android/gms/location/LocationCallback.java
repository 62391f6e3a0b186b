// Stand-in for play-services-location (its fused provider needs Google Play services): receives
// the fixes of a fused-location request.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
