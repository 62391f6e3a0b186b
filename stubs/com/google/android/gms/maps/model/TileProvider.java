// Stand-in for the Google Maps SDK interface com.google.android.gms.maps.model.TileProvider, written
// for this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

/** Supplies the tile at x, y of a zoom level; {@link #NO_TILE} means there is none there. */
public interface TileProvider {

    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
