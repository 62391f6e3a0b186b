// Stand-in for the Google Maps SDK class com.google.android.gms.maps.MapsInitializer, written for
// this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Initializes the maps once per process. The first call picks the renderer (the preferred one,
 * else LATEST); every callback is told that renderer on the main thread.
 */
public final class MapsInitializer {

    /** ConnectionResult.SUCCESS. */
    private static final int SUCCESS = 0;

    private static Renderer renderer;

    public enum Renderer {
        LEGACY,
        LATEST
    }

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return initialize(context, null, null);
    }

    public static synchronized int initialize(Context context, Renderer preferredRenderer,
            OnMapsSdkInitializedCallback callback) {
        if (context == null) throw new NullPointerException("Context is null");
        if (renderer == null) {
            renderer = preferredRenderer != null ? preferredRenderer : Renderer.LATEST;
        }
        if (callback != null) {
            Renderer chosen = renderer;
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapsSdkInitialized(chosen));
        }
        return SUCCESS;
    }
}
