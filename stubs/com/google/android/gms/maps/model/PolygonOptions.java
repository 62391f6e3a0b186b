// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.PolygonOptions, written for
// this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Options for a polygon; the defaults are those the SDK documents (10 px black stroke, no fill, visible). */
public final class PolygonOptions {

    private final List<LatLng> points = new ArrayList<>();
    private final List<List<LatLng>> holes = new ArrayList<>();
    private float strokeWidth = 10f;
    private int strokeColor = Color.BLACK;
    private int fillColor = Color.TRANSPARENT;
    private int strokeJointType = JointType.DEFAULT;
    private List<PatternItem> strokePattern;
    private float zIndex;
    private boolean visible = true;
    private boolean geodesic;
    private boolean clickable;

    public PolygonOptions() {
    }

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public PolygonOptions addHole(Iterable<LatLng> points) {
        List<LatLng> hole = new ArrayList<>();
        for (LatLng point : points) hole.add(point);
        holes.add(hole);
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeJointType(int jointType) {
        strokeJointType = jointType;
        return this;
    }

    public PolygonOptions strokePattern(List<PatternItem> pattern) {
        strokePattern = pattern;
        return this;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolygonOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<List<LatLng>> getHoles() {
        return holes;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeJointType() {
        return strokeJointType;
    }

    public List<PatternItem> getStrokePattern() {
        return strokePattern;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public boolean isClickable() {
        return clickable;
    }
}
