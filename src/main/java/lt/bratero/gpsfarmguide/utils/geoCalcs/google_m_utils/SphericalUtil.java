package lt.bratero.gpsfarmguide.utils.geoCalcs.google_m_utils;

import com.google.android.gms.maps.model.LatLng;

public class SphericalUtil {

    /**
     * Returns the LatLng reached by moving the given distance (meters) from the start lat/lng
     * in the given heading (degrees clockwise from north).
     */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {

        // earth radius in meters
        distance /= 6.371009E06;

        heading = Math.toRadians(heading);

        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double cosDistance = Math.cos(distance);
        double sinDistance = Math.sin(distance);
        double sinFromLat = Math.sin(fromLat);
        double sinDistanceCosFromLat = sinDistance * Math.cos(fromLat);
        double sinLat = cosDistance * sinFromLat + Math.cos(heading) * sinDistanceCosFromLat;
        double dLng = Math.atan2(sinDistanceCosFromLat * Math.sin(heading), cosDistance - sinFromLat * sinLat);

        // The longitude is not wrapped here, so fromLng + dLng may pass ±180.
        return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    }


}
