// Stand-in for the Google Maps SDK class com.google.android.gms.maps.CameraUpdateFactory, written for
// this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Makes {@link CameraUpdate}s; each is worked out against the map's camera and size when it is applied. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    private static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(map -> {
            CameraPosition camera = map.getCameraPosition();
            return CameraPosition.builder(camera).zoom(camera.zoom + amount).build();
        });
    }

    /** Moves the camera by the given pixels on screen: positive x to the right, positive y down. */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(map -> {
            CameraPosition camera = map.getCameraPosition();
            Projection projection = map.getProjection();
            android.graphics.Point center = projection.toScreenLocation(camera.target);
            LatLng target = projection.fromScreen(center.x + xPixel, center.y + yPixel);
            return CameraPosition.builder(camera).target(target).build();
        });
    }

    public static CameraUpdate newCameraPosition(CameraPosition camera) {
        return new CameraUpdate(map -> camera);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).target(target).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map ->
                CameraPosition.builder(map.getCameraPosition()).target(target).zoom(zoom).build());
    }

    /**
     * Fits the bounds, with {@code padding} pixels on each side, into the map view less the map's
     * padding; bearing and tilt become 0. Throws IllegalStateException, as the SDK does, while the
     * map view has no size yet.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int width = map.viewWidth();
            int height = map.viewHeight();
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size"
                        + " can't be 0. Most likely, layout has not yet occured for the map view.  Either"
                        + " wait until layout has occurred or use newLatLngBounds(LatLngBounds, int, int,"
                        + " int) which allows you to specify the map's dimensions.");
            }
            int[] mapPadding = map.padding();
            return fit(bounds, width - mapPadding[0] - mapPadding[2] - 2 * padding,
                    height - mapPadding[1] - mapPadding[3] - 2 * padding, map.density());
        });
    }

    /** Fits the bounds, with {@code padding} pixels on each side, into a box of the given size. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(bounds, width - 2 * padding, height - 2 * padding, map.density()));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, float density) {
        double west = Projection.unitX(bounds.southwest.longitude);
        double east = Projection.unitX(bounds.northeast.longitude);
        if (east < west) east += 1.0;
        double north = Projection.unitY(bounds.northeast.latitude);
        double south = Projection.unitY(bounds.southwest.latitude);
        double tile = Projection.TILE_DP * density;
        double zoom = Math.min(
                Math.log(Math.max(width, 1) / ((east - west) * tile)),
                Math.log(Math.max(height, 1) / ((south - north) * tile))) / Math.log(2.0);
        LatLng target = Projection.fromUnit(((west + east) / 2.0) % 1.0, (north + south) / 2.0);
        return new CameraPosition(target, (float) zoom, 0f, 0f);
    }
}
