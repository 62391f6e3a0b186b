// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.TileOverlay, written for
// this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A tile layer on the map, drawn by its options' provider; remove() takes it off the map. */
public final class TileOverlay {

    private final Collection<? super TileOverlay> map;

    /** Made by GoogleMap.addTileOverlay; {@code map} is the map's list of tile overlays, which this joins. */
    public TileOverlay(TileOverlayOptions options, Collection<? super TileOverlay> map) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("tileProvider must be set on TileOverlayOptions");
        }
        this.map = map;
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }

    /** Nothing draws tiles here, so no fetched tile is kept: there is nothing to drop. */
    public void clearTileCache() {
    }
}
