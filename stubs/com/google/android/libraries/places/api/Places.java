// Stand-in for com.google.android.libraries.places (Google's Places service, reached over the
// network; its AAR also brings the real Maps classes that the Maps stand-in replaces): keeps the
// key and hands out a client that answers as an unreachable service does.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("Places API key must not be empty");
        }
        Places.apiKey = apiKey;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first");
        }
        return new UnreachablePlacesClient();
    }
}
