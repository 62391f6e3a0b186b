/*
 * Declares the contract for tracking sprayed points: feeding LatLng points, supplying polygons of
 * type T with a width, reporting area, and pausing or resetting.
 */
package lt.bratero.gpsfarmguide.sprayer.spray;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface TrackSprayerInterface<T> {
    void reset();
    void onCameraMove();
    void deleteSprayed();
    void sprayPoint(LatLng point);
    void setPolys(List<T> polys, double width);
    double getArea();
    void setIsDraw(boolean b);
    void pauseSpraying();
}
