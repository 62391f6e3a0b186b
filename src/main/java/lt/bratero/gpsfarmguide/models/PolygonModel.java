/*
 * Keeps an editable area outline on a Google map. It holds corner points with midpoints between
 * them, a matching list of markers, and the drawn Polygon. addPoint and deletePoint edit both
 * lists, redraw the polygon and rerun the shared area calculations, and each first calls saveState
 * so undo can bring back the earlier points. setForEditing clears the undo history and saves the
 * current points as the first state, which restoreInitialState later returns to. deletePoint finds
 * neighbouring markers through the shape that the Data singleton reports as current, so edits
 * assume this model is that shape.
 */
package lt.bratero.gpsfarmguide.models;

import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.interfaces.Shape;
import lt.bratero.gpsfarmguide.states.map_states.AreaDrawingState;
import lt.bratero.gpsfarmguide.undo.AbstractMemento;
import lt.bratero.gpsfarmguide.undo.Caretaker;
import lt.bratero.gpsfarmguide.undo.Originator;
import lt.bratero.gpsfarmguide.utils.Calculations;
import lt.bratero.gpsfarmguide.utils.Drawing;
import lt.bratero.gpsfarmguide.utils.Mathematics;
import lt.bratero.gpsfarmguide.utils.Utils;
import lt.bratero.gpsfarmguide.widgets.MegaToast;

public class PolygonModel implements Shape {

    /**
     * Null until something is drawn; the no-argument constructor leaves it unset. Most methods
     * check it for null, but markMeasure and deletePoint do not.
     */
    private Polygon polygon;
    /**
     * Once there are three corners, the list alternates corner and midpoint and ends with the
     * midpoint that closes back to the first corner. So n corners take 2n entries: three corners
     * give A, mAB, B, mBC, C, mCA.
     */
    private List<LatLng> points;
    /**
     * addPoint keeps this index-parallel to points, because each insert adds one point and one
     * marker at the same position.
     */
    private List<Marker> markers;
    private MegaToast toast;
    //region Undo related variables

    private Caretaker caretaker = new Caretaker();
    private Originator originator = new Originator();

    //endregion

    public PolygonModel() {
        points = new ArrayList<>();
        markers = new ArrayList<>();
    }

    public PolygonModel(List<LatLng> points) {

        // The given list is stored as it is, then drawn at once with markers for its points.
        this.points = points;
        polygon = Drawing.drawPolygon(points);
        markers = Drawing.addMarkers(points, true);
    }

    //region Public Accessors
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
    //endregion

    //region Public Methods
    @Override
    public void addPoint(LatLng new_point) {
        saveState();
        if (polygon != null) polygon.remove();

        // When two corners exist, the midpoint of the first two goes in at index 1. That brings
        // the size to 3 and sends the third corner into the branch below.
        if (points.size() == 2) {
            points.add(1, Mathematics.getMidPoint(points.get(0), points.get(1)));
            markers.add(1, Drawing.addMidMarker(points.get(1)));
        }
        if (points.size() > 2) {
            // From the fourth corner on, the old closing midpoint (the last entry) is dropped,
            // since the outline now closes from the new corner. With exactly three entries there
            // is no closing midpoint yet.
            if (points.size() != 3) {
                removeLastMidPoint();
            }
            // The order matters: the previous midpoint is taken from the current last entry, then
            // the corner is added, then the new closing midpoint to the first corner. For example,
            // A, mAB, B, mBC, C plus D becomes ..., C, mCD, D, mDA.
            insertPreviousMidPoint(new_point);
            insertPoint(new_point);
            insertNextMidPoint(new_point);
        } else {
            insertPoint(new_point);
        }
        Calculations.getInstance().doAreaCalculations();
        polygon = Drawing.drawPolygon(points);
    }


    @Override
    public void remove() {
        if (polygon != null) polygon.remove();
        removeMarkers();
        // Removes whatever shape Data reports as currently measured from the saved areas; the
        // entry is not chosen by reference to this instance.
        Data.getInstance().getAreas().remove(Data.getInstance().getCurrent_measuring());
    }

    @Override
    public void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    @Override
    public void markMeasure() {
        // A thicker outline marks the measured shape. Unlike unmarkMeasure, there is no null check
        // here.
        polygon.setStrokeWidth(3);
    }

    @Override
    public void unmarkMeasure() {
        if (polygon != null) polygon.setStrokeWidth(1);
    }

    public void addMarkers() {
        markers = Drawing.addMarkers(points, true);
    }

    //endregion

    //region Private Methods
    private void removeLastMidPoint() {
        // Drops the closing midpoint and its map marker; this relies on the two lists being
        // index-parallel.
        points.remove(points.size() - 1);
        markers.get(markers.size() - 1).remove();
        markers.remove(markers.size() - 1);
    }

    private void insertPoint(LatLng new_point) {
        points.add(new_point);
        markers.add(Drawing.addMarker(new_point));
    }

    private void insertPreviousMidPoint(LatLng new_point) {
        points.add(Mathematics.getMidPoint(points.get(points.size() - 1), new_point));
        markers.add(Drawing.addMidMarker(points.get(points.size() - 1)));
    }

    private void insertNextMidPoint(LatLng new_point) {
        points.add(Mathematics.getMidPoint(new_point, points.get(0)));
        markers.add(Drawing.addMidMarker(points.get(points.size() - 1)));
    }
    //endregion

    //region Delete Point Methods

    private void removePreviousMidPoint(Marker marker) {

        Marker marker_left = Data.getInstance().getCurrent_measuring().getPreviousMarker(marker);
        points.remove(marker_left.getPosition());
        markers.remove(marker_left);
        marker_left.remove();
    }

    private void removeNextMidPoint(Marker marker) {

        Marker marker_right = Data.getInstance().getCurrent_measuring().getNextMarker(marker);
        points.remove(marker_right.getPosition());
        markers.remove(marker_right);
        marker_right.remove();
    }

    //endregion

    @Override
    public void deletePoint(Marker point) {
        saveState();

        // Six or more entries means midpoints exist. Both neighbouring midpoints are removed, and
        // if more than four entries remain, one midpoint between the two neighbouring corners is
        // inserted at the deleted corner's index. For example, four corners: 8 entries, 6 after
        // the two removals, 7 with the new midpoint, and 6 once the corner goes, leaving three
        // corners.
        if (points.size() > 5) {
            removePreviousMidPoint(point);
            removeNextMidPoint(point);
            if (points.size() > 4) {
                LatLng replace_with_midpoint = Mathematics.getMidPoint(
                        Data.getInstance().getCurrent_measuring().getPreviousMarker(point).getPosition(),
                        Data.getInstance().getCurrent_measuring().getNextMarker(point).getPosition());
                points.add(points.indexOf(point.getPosition()), replace_with_midpoint);
                markers.add(markers.indexOf(point), Drawing.addMidMarker(replace_with_midpoint));
            }
        }

        //remove selected marker
        markers.remove(point);
        // List.remove(Object) drops the first entry equal to the marker's position, so a duplicate
        // coordinate earlier in the list would be removed instead.
        points.remove(point.getPosition());

        //Special case when point count becomes 3.
        if (points.size() == 3) {
            //Remove mid points and their markers, a triangle has none
            for (int i = 0; i < markers.size(); i++) {
                // Reached when three corners shrink to two. Deleting C from A, mAB, B, mBC, C, mCA
                // leaves A, mAB, B. Midpoints are found by marker snippet, and the same index is
                // removed from points.
                if (markers.get(i).getSnippet().equals("marker_mid")) {
                    markers.get(i).remove();
                    markers.remove(i);
                    points.remove(i);
                }
            }
        }

        //Redraw whole polygon
        point.remove();
        polygon.remove();
        // An empty list leaves no polygon on the map.
        if (points.size() > 0) polygon = Drawing.drawPolygon(points);
        Calculations.getInstance().doAreaCalculations();
    }

    @Override
    public void undo() {
        AbstractMemento tmp = caretaker.getLastMemento();
        // A nil memento means there is nothing to undo. Any earlier toast is cancelled so they
        // don't stack.
        if (tmp.isNil()) {
            if (toast != null) toast.cancel();
            toast = MegaToast.showTextLong(App.getContext(), R.string.empty_undo);
            return;
        }
        originator.restoreFromMemento(tmp);
        //Remove current state and restore from previous
        if (polygon != null) polygon.remove();
        removeMarkers();
        // The whole shape, markers included, is rebuilt from the restored points; an empty state
        // leaves nothing drawn.
        points = originator.getState();
        if (points.size() > 0) {
            polygon = Drawing.drawPolygon(points);
            markers = Drawing.addMarkers(points, true);
        }
        Calculations.getInstance().doAreaCalculations();
    }

    @Override
    public void redraw() {
        if (polygon != null) {
            polygon.remove();
            // Draws the current points again with the old fill colour, read from the polygon
            // object just removed. It does nothing before the first draw.
            polygon = Drawing.drawPolygon(points, polygon.getFillColor());
        }
    }

    @Override
    public void draw() {
        polygon = Drawing.drawPolygon(points);
    }

    @Override
    public void setColor(int color) {
        if(polygon!= null) polygon.setFillColor(color);
    }

    @Override
    public void doCalculations() {
        Calculations.getInstance().doAreaCalculations();
    }

    @Override
    public void saveState() {
        // Records the current points as the next undo state; addPoint and deletePoint call this
        // before they change anything.
        originator.setState(points);
        caretaker.add(originator.saveToMemento());
    }

    @Override
    public void restoreInitialState() {
        // With no saved state, nothing happens. Only the polygon is redrawn; the markers are
        // removed and not added back.
        if (caretaker.getSavedStatesCount() != 0) {
            originator.restoreFromMemento(caretaker.getFirstMemento());
            points = originator.getState();
            if (polygon != null) {
                polygon.remove();
            }
            removeMarkers();
            if(points.size() > 0) {
                polygon = Drawing.drawPolygon(points);
            }

        }
    }

    @Override
    public String getWkt() {
        return Utils.polygonPoints2WKT(points);
    }

    @Override
    public void setForEditing() {
        // First the edit markers and a thin outline are shown and the map switches to area
        // drawing. Then the history is cleared and the current points are saved, so the first
        // memento is this starting shape.
        addMarkers();
        unmarkMeasure();
        Data.getInstance().getMapStatesController().setCurrentState(new AreaDrawingState());
        caretaker.clear();
        originator = new Originator();
        caretaker.getSavedStatesCount();
        saveState();
        caretaker.getSavedStatesCount();
        // Area calculations are set up again with Double.MAX_VALUE as the argument, then run for
        // the current points.
        Calculations.getInstance().iniArea(App.getContext(), Double.MAX_VALUE);
        doCalculations();
    }

    @Override
    public void setVisibility(boolean b) {
        if (polygon != null) {
            polygon.setVisible(b);
        }
    }

    @Override
    public int getType(){
        return 2;
    }


}
