/*
 * Contract for a map shape made from a list of LatLng points with markers: points are added,
 * deleted by marker, drawn and redrawn, colored, marked or unmarked, shown or hidden, exported as
 * a WKT string, and snapshotted with saveState for undo or restoreInitialState.
 */
package lt.bratero.gpsfarmguide.interfaces;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public interface Shape {

    int getType();

    void setPoints(List<LatLng> poitsList);

    List<LatLng> getPoints();

    List<Marker> getMarkers();

    void draw();

    void addPoint(LatLng coord);

    void doCalculations();

    void setColor(int color);

    void removeMarkers();

    void deletePoint(Marker _marker);

    void redraw();

    void setForEditing();

    String getWkt();

    void remove();

    void markMeasure();

    void unmarkMeasure();

    void setVisibility(boolean visible);

    void saveState();

    void undo();

    void restoreInitialState();
}
