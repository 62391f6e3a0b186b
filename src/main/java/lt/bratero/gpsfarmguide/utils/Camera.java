package lt.bratero.gpsfarmguide.utils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.models.MeasuringModel;

/**
 * Fits the map camera to measures. The type says how the camera gets there: 1 jumps at once, 2
 * animates. Every call needs at least one point: LatLngBounds.Builder.build() throws
 * IllegalStateException when nothing was included.
 */
public class Camera {

    /** Space left around the fitted bounds, in pixels (as CameraFunctions.fixZoom keeps). */
    private static final int PADDING = 90;

    public static LatLngBounds showMeasure(List<LatLng> points, int type) {
        return showMeasure(Data.getInstance().getMap(), points, type);
    }

    /**
     * Fits the given map to the points and returns their bounds.
     */
    public static LatLngBounds showMeasure(GoogleMap map, List<LatLng> points, int type) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        showBoundingBox(map, bounds, type);
        return bounds;
    }

    public static void showBoundingBox(LatLngBounds bounds, int type) {
        showBoundingBox(Data.getInstance().getMap(), bounds, type);
    }

    /**
     * Fits the map to all loaded areas and distances.
     */
    public static void zoomToMeasures(int type) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MeasuringModel measure : Data.getInstance().getAreas()) {
            for (LatLng point : measure.getPoints()) {
                builder.include(point);
            }
        }
        for (MeasuringModel measure : Data.getInstance().getDistances()) {
            for (LatLng point : measure.getPoints()) {
                builder.include(point);
            }
        }
        showBoundingBox(builder.build(), type);
    }

    private static void showBoundingBox(GoogleMap map, LatLngBounds bounds, int type) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, PADDING);
        if (type == 2) {
            map.animateCamera(cameraUpdate);
        } else {
            map.moveCamera(cameraUpdate);
        }
    }
}
