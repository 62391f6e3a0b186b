/*
 * Wraps a GoogleMap and fans its single camera-idle callback out to any number of registered
 * listeners. The constructor installs its own idle listener on the map, so other code must
 * register through addOnCameraChangeListener; setting an idle listener on the GoogleMap directly
 * would replace this one and silence every registered listener.
 */
package lt.bratero.gpsfarmguide.map;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public class CustomGoogleMap {
    private final GoogleMap googleMap;
    private List<GoogleMap.OnCameraIdleListener> onCameraChangeListenerList = new ArrayList<>();

    public CustomGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                notifyCameraChanged();

            }
        });
    }

    public void addOnCameraChangeListener(GoogleMap.OnCameraIdleListener onCameraChangeListener) {
        // The same listener can be added twice and is then called twice per idle event.
        onCameraChangeListenerList.add(onCameraChangeListener);
    }

    public void removeOnCameraChangeListener(GoogleMap.OnCameraIdleListener onCameraChangeListener) {
        onCameraChangeListenerList.remove(onCameraChangeListener);
    }

    private void notifyCameraChanged() {
        // Iterating a copy lets a listener add or remove listeners during the callback without a
        // ConcurrentModificationException.
        List<GoogleMap.OnCameraIdleListener> list = new ArrayList<>(onCameraChangeListenerList);
        for (GoogleMap.OnCameraIdleListener listener : list) {
            listener.onCameraIdle();
            Log.e("GEN", "GENERATION zoom:" + googleMap.getCameraPosition().zoom);
        }
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }
}
