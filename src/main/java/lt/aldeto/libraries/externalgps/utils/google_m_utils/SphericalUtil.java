/*
 * Computes the area enclosed by a closed path of latitude/longitude points on a sphere. For each
 * edge, it sums the signed area of the triangle that edge forms with the pole, starting from the
 * last point so that the path closes. computeArea drops the sign.
 */
package lt.aldeto.libraries.externalgps.utils.google_m_utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class SphericalUtil {
    public static double computeArea(List<LatLng> path) {
        return Math.abs(computeSignedArea(path));
    }

    public static double computeSignedArea(List<LatLng> path) {
        return computeSignedArea(path, 6371009.0d);
    }

    static double computeSignedArea(List<LatLng> path, double radius) {
        int size = path.size();
        // Fewer than three points enclose no area.
        if (size < 3) {
            return 0.0d;
        }
        double total = 0.0d;
        LatLng prevTo = path.get(size - 1);
        // This is the tangent of half the colatitude, which is the per-vertex term the triangle
        // formula uses.
        double prevTan = Math.tan((1.5707963267948966d - Math.toRadians(prevTo.latitude)) / 2.0d);
        double prevLng = Math.toRadians(prevTo.longitude);
        for (LatLng to : path) {
            double tan = Math.tan((1.5707963267948966d - Math.toRadians(to.latitude)) / 2.0d);
            double lng = Math.toRadians(to.longitude);
            total += polarTriangleArea(tan, lng, prevTan, prevLng);
            prevTan = tan;
            prevLng = lng;
        }
        return total * (radius * radius);
    }

    private static double polarTriangleArea(double tan1, double lng1, double tan2, double lng2) {
        double deltaLng = lng1 - lng2;
        double tan1Tan2 = tan1 * tan2;
        return Math.atan2(Math.sin(deltaLng) * tan1Tan2, (Math.cos(deltaLng) * tan1Tan2) + 1.0d) * 2.0d;
    }
}
