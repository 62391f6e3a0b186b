/*
 * Shape for a hand-drawn distance line: it keeps the points, one map marker per point, and a
 * polyline. After each change it rebuilds the polyline and reruns the shared distance calculation.
 * Before every add or delete it snapshots the point list through the Originator and Caretaker
 * pair, so undo can restore the last snapshot and restoreInitialState the first. setForEditing
 * clears that history, saves the current points as the first snapshot, switches the map to the
 * distance drawing state and initialises the distance readout.
 */
package lt.bratero.gpsfarmguide.models;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.interfaces.Shape;
import lt.bratero.gpsfarmguide.states.map_states.DistanceDrawingState;
import lt.bratero.gpsfarmguide.undo.Caretaker;
import lt.bratero.gpsfarmguide.undo.Originator;
import lt.bratero.gpsfarmguide.utils.Calculations;
import lt.bratero.gpsfarmguide.utils.Drawing;
import lt.bratero.gpsfarmguide.utils.Utils;

public class LineModel implements Shape {

    /**
     * Kept index-aligned with markers, since addPoint and deletePoint change both lists together.
     */
    private List<LatLng> points;
    private List<Marker> markers;
    private Polyline polyline;
    private Caretaker caretaker;
    private Originator originator;

    public LineModel() {
        this.points = new ArrayList<>();
        this.markers = new ArrayList<>();
        caretaker = new Caretaker();
        originator = new Originator();
    }

    /**
     * Builds a line from existing points and draws its polyline and markers at once. The given
     * list is kept by reference, not copied.
     */
    public LineModel(List<LatLng> points) {
        this.points = points;
        redraw();
        this.markers = Drawing.addMarkers(points, false);
        caretaker = new Caretaker();
        originator = new Originator();
    }

    @Override
    public void addPoint(LatLng new_point) {
        // The snapshot is taken before the change, so undo returns to the state without this
        // point.
        saveState();

        if(polyline!=null) polyline.remove();
        points.add(new_point);
        markers.add(Drawing.addMarker(new_point));
        Calculations.getInstance().doDistanceCalculations();
        polyline = Drawing.drawPolyline(points);
    }

    @Override
    public void deletePoint(Marker point) {
        saveState();

        markers.remove(point);
        // List.remove(Object) drops only the first point equal to the marker's position, so of two
        // identical points only the first goes.
        points.remove(point.getPosition());
        point.remove();
        // Assumes a polyline is drawn, which holds once any point has been added.
        polyline.remove();
        polyline = Drawing.drawPolyline(points);
        Calculations.getInstance().doDistanceCalculations();
    }

    @Override
    public void removeMarkers() {
        for(Marker marker : markers){
            marker.remove();
        }
        markers.clear();
    }

    @Override
    public void markMeasure() {
        polyline.setWidth(5);
    }

    @Override
    public void unmarkMeasure() {
        if(polyline!=null) polyline.setWidth(3);
    }

    @Override
    public void undo() {
        // Restores the most recent snapshot, then clears the old polyline and markers before
        // redrawing from the restored points.
        originator.restoreFromMemento(caretaker.getLastMemento());
        if(polyline!=null) polyline.remove();
        removeMarkers();
        points = originator.getState();
        // With an empty restored list nothing is drawn, and the markers list stays empty after
        // removeMarkers.
        if(points.size()>0) {
            polyline = Drawing.drawPolyline(points);
            markers = Drawing.addMarkers(points, false);
        }
        Log.e("sizes", "marker size: " + markers.size());
        Log.e("sizes", "points size: " + points.size());

        Calculations.getInstance().doDistanceCalculations();
    }

    @Override
    public void remove() {
        if(polyline!=null) polyline.remove();
        removeMarkers();
        // Also drops the current measurement from the shared distances collection in Data.
        Data.getInstance().getDistances().remove(Data.getInstance().getCurrent_measuring());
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
        return markers;
    }

    @Override
    public void redraw() {
        if(polyline!=null) polyline.remove();
        polyline = Drawing.drawPolyline(points);
    }

    @Override
    public void draw() {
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
        // Pairs with undo and restoreInitialState, which read the latest and the first saved
        // snapshot.
        originator.setState(points);
        caretaker.add(originator.saveToMemento());
    }

    public void addMarkers(){
        this.markers = Drawing.addMarkers(points, false);
    }


    @Override
    public void restoreInitialState() {
        // Does nothing when no snapshot exists. Markers are removed here but, unlike in undo, not
        // re-added.
        if(caretaker.getSavedStatesCount()!=0) {
            originator.restoreFromMemento(caretaker.getFirstMemento());
            if (polyline != null) polyline.remove();
            removeMarkers();
            points = originator.getState();
            if ( points.size() > 0) {
                polyline = Drawing.drawPolyline(points);
            }
        }
    }

    @Override
    public void setForEditing() {
        addMarkers();
        unmarkMeasure();
        Data.getInstance().getMapStatesController().setCurrentState(new DistanceDrawingState());
        // History is cleared before the save below, so restoreInitialState returns to the points
        // present when editing began.
        caretaker.clear();
        saveState(); // save init state!
        Calculations.getInstance().iniDistance(App.getContext());
        doCalculations(); // just set draw distance
    }

    @Override
    public int getType() {
        // Type code 1, the same value ModeItemModel uses for distance measuring.
        return 1;
    }

    @Override
    public void setVisibility(boolean b) {
        //TODO: Implement set visibility
    }

    @Override
    public String getWkt() {
        return Utils.linePoints2WKT(points);
    }
}
