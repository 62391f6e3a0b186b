// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.AdvancedMarker, written
// for this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** The marker GoogleMap.addMarker returns for {@link AdvancedMarkerOptions}. */
public class AdvancedMarker extends Marker {

    public AdvancedMarker(AdvancedMarkerOptions options, Collection<? super Marker> map) {
        super(options, map);
    }
}
