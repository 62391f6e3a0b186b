/*
 * Helper that extends a Google Maps polyline by one vertex at its end.
 */
package lt.bratero.gpsfarmguide.sprayer.track;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public class PolylineUtils {

    public static com.google.android.gms.maps.model.Polyline addPoint (com.google.android.gms.maps.model.Polyline poly, LatLng newPoint){
        List<LatLng> points = poly.getPoints();
        // The changed list is passed back through setPoints so the polyline takes the new vertex;
        // the same polyline object is then returned.
        points.add(newPoint);
        poly.setPoints(points);
        return poly;
    }

}
