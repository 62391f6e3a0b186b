/*
 * Shape for a GPS-recorded track: it keeps a growing list of coordinates and a single polyline on
 * the map. Each new point redraws the whole line and reruns the shared distance calculation. It
 * keeps no markers, undo history or editing state, so those Shape methods do nothing, and
 * getMarkers returns null.
 */
package lt.bratero.gpsfarmguide.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.interfaces.Shape;
import lt.bratero.gpsfarmguide.utils.Calculations;
import lt.bratero.gpsfarmguide.utils.Drawing;
import lt.bratero.gpsfarmguide.utils.Utils;

public class GpsModel implements Shape {

    /**
     * Ordered track coordinates, returned and replaced by reference through getPoints and
     * setPoints.
     */
    private List<LatLng> points;
    private Polyline polyline;

    public GpsModel() {
        this.points = new ArrayList<>();
    }

    @Override
    public void addPoint(LatLng new_point) {
        // The old line is removed before a new one is drawn from the full list, so only one
        // polyline for this track stays on the map.
        if(polyline!=null) polyline.remove();
        points.add(new_point);
        Calculations.getInstance().doDistanceCalculations();
        polyline = Drawing.drawPolyline(points);
        // Width 2 while recording sits between the unmarked width 1 and the marked width 3 set by
        // this class.
        polyline.setWidth(2);
    }

    @Override
    public void deletePoint(Marker point) {
    }

    @Override
    public void removeMarkers() {
    }

    @Override
    public void markMeasure() {
        // Assumes a polyline exists, which means a point was added or draw was called.
        polyline.setWidth(3);
    }

    @Override
    public void unmarkMeasure() {
        if(polyline!=null) {
            polyline.setWidth(1);
        }

    }

    @Override
    public void restoreInitialState() {
        remove();
    }

    @Override
    public void setVisibility(boolean b) {
        //TODO: Implement set visibility
    }

    @Override
    public void undo() {
    }

    @Override
    public void remove() {
        if(polyline!=null) polyline.remove();
    }

    @Override
    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    @Override
    public List<Marker> getMarkers() {
        return null;
    }

    @Override
    public void redraw() {
        if(polyline!=null) polyline.remove();
        polyline = Drawing.drawPolyline(points);
    }

    @Override
    public void draw() {
        // Unlike redraw, this does not remove an existing polyline first.
        polyline = Drawing.drawPolyline(points);
    }

    @Override
    public void setColor(int color) {
        polyline.setColor(color);
    }

    @Override
    public void doCalculations() {
        Calculations.getInstance().doDistanceCalculations();
    }

    @Override
    public void saveState() {

    }

    @Override
    public void setForEditing() {

    }

    @Override
    public int getType() {
        // Type code 3 for this shape, distinct from the 1 returned by LineModel.
        return 3;
    }

    @Override
    public String getWkt() {
        // Serialized with the same line WKT helper that LineModel uses.
        return Utils.linePoints2WKT(points);
    }
}
