/*
 * Moves a map camera to frame a set of points. The polygon overload centres on the midpoint of the
 * points' bounds and picks an integer zoom through getBoundsZoomLevel, whose Mercator math lives
 * in latRad and zoom. The list overload instead lets the map fit the bounds itself, with padding.
 */
package lt.bratero.gpsfarmguide.utils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;

import java.util.List;

public class CameraFunctions {

    //miestintis field'o buvimo vieta
    public static void fixZoom(GoogleMap map, Polygon plg){
        List<LatLng> points = plg.getPoints();

        LatLngBounds bounds = null;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng coord:points ) {
            builder.include(coord);
        }

        // build() throws IllegalStateException if no point was included, so an empty point list
        // fails here.
        bounds = builder.build();
        LatLng ne = bounds.northeast;
        LatLng sw = bounds.southwest;

        LatLng zoom = new LatLng((sw.latitude+ne.latitude)/2,(sw.longitude+ne.longitude)/2);

        int zoom2 = getBoundsZoomLevel(ne,sw,90, 90);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(zoom, zoom2);

        map.moveCamera(cameraUpdate);
    }


    //miestintis field'o buvimo vieta
    public static void fixZoom(GoogleMap map, List<LatLng> points){


        LatLngBounds bounds = null;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng coord:points ) {
            builder.include(coord);
        }

        bounds = builder.build();
        LatLng ne = bounds.northeast;
        LatLng sw = bounds.southwest;

        LatLng zoom = new LatLng((sw.latitude+ne.latitude)/2,(sw.longitude+ne.longitude)/2);
        // The zoom comes from the map fitting the bounds with 90 px of padding, so the midpoint
        // computed above does not affect the camera.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 90);

        map.moveCamera(cameraUpdate);
    }

    public static int getBoundsZoomLevel(LatLng ne, LatLng sw, int mWidth, int mHeight) {
        // Both spans become fractions of the world: latitude in Mercator units over π, and
        // longitude over 360°, with a negative difference wrapped by adding 360.
        double latFraction = (latRad(ne.latitude) - latRad(sw.latitude)) / Math.PI;

        double lngDiff = ne.longitude - sw.longitude;
        double lngFraction = ((lngDiff < 0) ? (lngDiff + 360) : lngDiff) / 360;

        double latZoom = zoom(mHeight, 256, latFraction);
        double lngZoom = zoom(mWidth, 256, lngFraction);

        double zoom = 0;
        // E.g. 0.01° of longitude in 90 px gives log2(90/256/(0.01/360)) ≈ 13.6, truncated to 13.
        // A single point gives zero fractions and infinite zooms, which become Integer.MAX_VALUE
        // after the cast and then 21.
        zoom = (int) Math.min(latZoom, lngZoom);

        if (zoom > 21){
            zoom = 21;
        }

        return (int) zoom;
    }
    private static double latRad(double lat) {
        double sin = Math.sin(lat * Math.PI / 180);
        double radX2 = Math.log((1 + sin) / (1 - sin)) / 2;
        return Math.max(Math.min(radX2, Math.PI), -Math.PI) / 2;
    }

    private static double zoom(double mPx, double worldPx, double fraction) {
        return Math.log(mPx / worldPx / fraction) / Math.log(2);
    }




}
