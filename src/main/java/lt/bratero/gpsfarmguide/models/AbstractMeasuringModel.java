/*
 * Wraps a Shape and forwards each measuring operation to it, so callers handle lines, polygons or
 * GPS tracks through one API while the shape holds the points, markers and map drawing. Adding a
 * point also signals an app state change when the shape reaches six points. Deleting a point goes
 * ahead only when a marker is currently selected in the shared Data singleton.
 */
package lt.bratero.gpsfarmguide.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.interfaces.Shape;
import lt.bratero.gpsfarmguide.utils.Drawing;

public abstract class AbstractMeasuringModel {

    protected Shape shape;

    public AbstractMeasuringModel(Shape shape) {
        this.shape = shape;
    }

    public void addPoint(LatLng new_point) {
        shape.addPoint(new_point);

        //TODO this should be in presenter not in model...
        if(shape.getPoints()!=null && shape.getPoints().size()==6){
            App.stateChanged("manual_measuring_reached_3pts", App.getContext());
        }
    }

    public void remove() {
        shape.remove();
    }

    public void deletePoint(Marker point) {
        // The guard checks the globally selected marker, not the marker passed in. Clearing the
        // selection afterwards makes a second call do nothing until a new marker is selected.
        if(Data.getInstance().getSelectedMarker()!=null){
            shape.deletePoint(point);
            Data.getInstance().setSelectedMarker(null);
        }
    }

    public void undo() {
        // Deselects first so the selection does not point at a marker that the shape's undo
        // removes and redraws.
        Drawing.deselectMarker();
        shape.undo();
    }

    public List<LatLng> getPoints() {
        return shape.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        shape.setPoints(points);
    }

    public List<Marker> getMarkers() {
        return shape.getMarkers();
    }

    public void redraw() {
        shape.redraw();
    }

    public void draw() {
        shape.draw();
    }

    public void setColor(int color) {
        shape.setColor(color);
    }

    public void doCalculations() {
        shape.doCalculations();
    }

    public void saveState() {
        shape.saveState();
    }

    public void removeMarkers() {
        shape.removeMarkers();
    }

    public void markMeasure() {
        shape.markMeasure();
    }

    public void unmarkMeasure() {
        shape.unmarkMeasure();
    }

    public void restoreInitialState() {
        shape.restoreInitialState();
    }

    public int getType() {
        return shape.getType();
    }

    public String getWkt() {
        return shape.getWkt();
    }

    public void setForEditing() {
        shape.setForEditing();
    }

    public void setVisibility(boolean b) {
        shape.setVisibility(b);
    }

}
