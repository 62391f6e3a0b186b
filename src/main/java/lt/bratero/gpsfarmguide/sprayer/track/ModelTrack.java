package lt.bratero.gpsfarmguide.sprayer.track;

import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.models.MeasureListModel;
import lt.bratero.gpsfarmguide.sprayer.CCalcs;

/**
 * A worked track on a field: a row of the tracks table. The recorded points (getTracks) carry
 * whether spraying was on; getCoordinates holds their positions only, filled by
 * calculateCorrdinates and kept in step by addPoint.
 */
public class ModelTrack {

    private static final int PATH_COLOR = Color.BLUE;
    private static final float PATH_WIDTH = 2;

    private int id;
    private int field_id;
    private String name;
    private long startDate;
    private long endDate;
    private List<LatLng> coordinates;
    private double impelement;
    private List<ObjTrackPoint> tracks = new ArrayList<>();
    private List<LatLng> naviLines;
    private double area;
    private double distance;
    private long timeWasted;
    /**
     * Metres driven along the recorded points.
     */
    private double path;
    /**
     * The field the track was worked on, when the list loaded it.
     */
    private MeasureListModel field;
    /**
     * The line showTrack drew on the main map; removePath takes it off.
     */
    private Polyline pathLine;

    /**
     * Arguments follow the columns of the tracks table.
     */
    public ModelTrack(int id, int field_id, String name, long startDate, long endDate, List<LatLng> coordinates, double impelement) {
        this.id = id;
        this.field_id = field_id;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.coordinates = coordinates;
        this.impelement = impelement;
    }

    /**
     * Records a point with the current time. The path length grows by the step from the previous
     * point, and a line drawn by showTrack follows.
     */
    public void addPoint(LatLng point, boolean sprayed) {
        if (!tracks.isEmpty()) {
            path += new CCalcs().distanceBetween(tracks.get(tracks.size() - 1).getCoordinate(), point);
        }
        tracks.add(new ObjTrackPoint(point, sprayed, System.currentTimeMillis()));
        coordinates.add(point);
        if (pathLine != null) pathLine.setPoints(coordinates);
    }

    /**
     * Rebuilds the position list from the recorded points.
     */
    public void calculateCorrdinates() {
        List<LatLng> positions = new ArrayList<>();
        for (ObjTrackPoint point : tracks) {
            positions.add(point.getCoordinate());
        }
        coordinates = positions;
    }

    /**
     * Draws the track on the main map, replacing a line drawn before.
     */
    public void showTrack(GoogleMap map) {
        removePath();
        pathLine = map.addPolyline(pathOptions());
    }

    /**
     * Draws the track on another map, such as a list row's; the line is not kept.
     */
    public void showTrackSpec(GoogleMap map) {
        map.addPolyline(pathOptions());
    }

    public void removePath() {
        if (pathLine != null) {
            pathLine.remove();
            pathLine = null;
        }
    }

    private PolylineOptions pathOptions() {
        return new PolylineOptions().addAll(coordinates).color(PATH_COLOR).width(PATH_WIDTH);
    }

    public int getId() {
        return id;
    }

    public int getField_id() {
        return field_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public List<LatLng> getCoordinates() {
        return coordinates;
    }

    public double getImpelement() {
        return impelement;
    }

    public List<ObjTrackPoint> getTracks() {
        return tracks;
    }

    /**
     * Replaces the recorded points and measures the path along them. Positions follow on the
     * next calculateCorrdinates.
     */
    public void setTracks(List<ObjTrackPoint> tracks) {
        this.tracks = tracks;
        CCalcs calcs = new CCalcs();
        path = 0;
        for (int i = 1; i < tracks.size(); i++) {
            path += calcs.distanceBetween(tracks.get(i - 1).getCoordinate(), tracks.get(i).getCoordinate());
        }
    }

    public List<LatLng> getNaviLines() {
        return naviLines;
    }

    /**
     * The A and B points of the navigation line. Missing points leave the saved line as it was.
     */
    public void setNaviLines(LatLng pointA, LatLng pointB) {
        if (pointA != null && pointB != null) {
            naviLines = new ArrayList<>();
            naviLines.add(pointA);
            naviLines.add(pointB);
        }
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getTimeWasted() {
        return timeWasted;
    }

    /**
     * Adds the time of one working session, so a continued track keeps its earlier time.
     */
    public void appendTimeWasted(long time) {
        timeWasted += time;
    }

    public double getPath() {
        return path;
    }

    public MeasureListModel getField() {
        return field;
    }

    public void setField(MeasureListModel field) {
        this.field = field;
    }
}
