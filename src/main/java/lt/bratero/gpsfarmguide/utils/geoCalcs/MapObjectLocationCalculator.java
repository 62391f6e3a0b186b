package lt.bratero.gpsfarmguide.utils.geoCalcs;

import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLngBounds;

import lt.bratero.gpsfarmguide.sprayer.spray.TileGenerator;

/**
 * Tells how big a map object shows on this screen, from its bounds and the map zoom, using the
 * Web Mercator pixel maths of TileGenerator.
 */
public class MapObjectLocationCalculator {

    /**
     * Map tiles are 256 dp wide, which is 256 * densityDpi / 160 screen pixels.
     */
    private final int tileSize;

    public MapObjectLocationCalculator(int densityDpi) {
        tileSize = Math.max(1, 256 * densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Screen pixels the bounds span at the zoom level: the larger of their width and height.
     */
    public float getTilePixelDifference(LatLngBounds bounds, byte zoom) {
        double width = Math.abs(TileGenerator.longitudeToPixelX(bounds.northeast.longitude, zoom, tileSize)
                - TileGenerator.longitudeToPixelX(bounds.southwest.longitude, zoom, tileSize));
        double height = Math.abs(TileGenerator.latitudeToPixelY(bounds.northeast.latitude, zoom, tileSize)
                - TileGenerator.latitudeToPixelY(bounds.southwest.latitude, zoom, tileSize));
        return (float) Math.max(width, height);
    }
}
