// Stand-in for play-services-location: the real fused provider runs inside Google Play services,
// which no machine here has. This one passes on the fixes of Android's own LocationManager (every
// provider but the passive one), so Robolectric's ShadowLocationManager can feed it.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /** Replaces any earlier request of the same callback; fixes arrive on the looper's thread. */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        try {
            removeListener(callback);
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
            };
            for (String provider : locationManager.getAllProviders()) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
                        looper != null ? looper : Looper.getMainLooper());
            }
            synchronized (listeners) {
                listeners.put(callback, listener);
            }
            return Tasks.forResult(null);
        } catch (SecurityException missingPermission) {
            return Tasks.forException(missingPermission);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListener(callback);
        return Tasks.forResult(null);
    }

    /** The newest last-known fix of any provider; the result is null when there is none. */
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null
                        || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException missingPermission) {
            return Tasks.forException(missingPermission);
        }
    }

    private void removeListener(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
    }
}
