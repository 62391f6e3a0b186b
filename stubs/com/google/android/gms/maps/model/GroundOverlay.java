// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.GroundOverlay, written for
// this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A ground overlay on the map, laid out by its options; remove() takes it off the map. */
public final class GroundOverlay {

    private final Collection<? super GroundOverlay> map;
    private boolean visible;

    /** Made by GoogleMap.addGroundOverlay; {@code map} is the map's list of ground overlays, which this joins. */
    public GroundOverlay(GroundOverlayOptions options, Collection<? super GroundOverlay> map) {
        if (options.getImage() == null) throw new IllegalArgumentException("Options doesn't specify an image");
        if (options.getBounds() == null) throw new IllegalArgumentException("Options doesn't specify a position");
        this.map = map;
        visible = options.isVisible();
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
