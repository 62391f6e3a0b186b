// Stand-in for the Google Maps SDK class com.google.android.gms.maps.Projection, written for this
// project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Converts between screen pixels of the map view and the ground, for the camera it was made with
 * (a snapshot: later camera moves don't change it). Web Mercator: the world is 256 dp wide at zoom
 * 0 and doubles with each zoom level; the camera target sits at the centre of the view less the
 * map's padding; the map is turned so that the camera bearing points up. Tilt is not drawn.
 */
public final class Projection {

    /** Tile edge in dp at zoom 0. */
    static final double TILE_DP = 256.0;

    private final int width;
    private final int height;
    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final double targetX;
    private final double targetY;
    private final double cos;
    private final double sin;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.width = width;
        this.height = height;
        centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        worldSize = TILE_DP * density * Math.pow(2.0, camera.zoom);
        targetX = unitX(camera.target.longitude) * worldSize;
        targetY = unitY(camera.target.latitude) * worldSize;
        double bearing = Math.toRadians(camera.bearing);
        cos = Math.cos(bearing);
        sin = Math.sin(bearing);
    }

    /** Longitude as a fraction of the world's width, 0 at -180°. */
    static double unitX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the top (about 85.05° north). */
    static double unitY(double latitude) {
        double sinLatitude = Math.sin(Math.toRadians(latitude));
        sinLatitude = Math.max(-0.9999, Math.min(0.9999, sinLatitude));
        return 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);
    }

    static LatLng fromUnit(double x, double y) {
        double latitude = 90.0 - 360.0 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(latitude, x * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = unitX(location.longitude) * worldSize - targetX;
        // The shorter way round the world.
        dx -= Math.rint(dx / worldSize) * worldSize;
        double dy = unitY(location.latitude) * worldSize - targetY;
        double screenX = dx * cos + dy * sin;
        double screenY = -dx * sin + dy * cos;
        return new Point((int) Math.round(centerX + screenX), (int) Math.round(centerY + screenY));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    LatLng fromScreen(double x, double y) {
        double screenX = x - centerX;
        double screenY = y - centerY;
        double dx = screenX * cos - screenY * sin;
        double dy = screenX * sin + screenY * cos;
        double unitY = Math.max(0.0, Math.min(1.0, (targetY + dy) / worldSize));
        return fromUnit((targetX + dx) / worldSize, unitY);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreen(0, height);
        LatLng nearRight = fromScreen(width, height);
        LatLng farLeft = fromScreen(0, 0);
        LatLng farRight = fromScreen(width, 0);
        LatLngBounds bounds = LatLngBounds.builder()
                .include(nearLeft).include(nearRight).include(farLeft).include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
