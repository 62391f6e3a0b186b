// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Polygon, written for this
// project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A polygon on the map: it keeps what its options and setters give it; remove() takes it off the map. */
public final class Polygon {

    private final Collection<? super Polygon> map;
    private List<LatLng> points;
    private List<List<LatLng>> holes;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean visible;
    private boolean clickable;
    private Object tag;

    /** Made by GoogleMap.addPolygon; {@code map} is the map's list of polygons, which this joins. */
    public Polygon(PolygonOptions options, Collection<? super Polygon> map) {
        this.map = map;
        setPoints(options.getPoints());
        setHoles(options.getHoles());
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        clickable = options.isClickable();
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }

    /** A copy of the outline; changing it does not change the polygon. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    /** A copy of the holes; changing it does not change the polygon. */
    public List<List<LatLng>> getHoles() {
        List<List<LatLng>> copy = new ArrayList<>();
        for (List<LatLng> hole : holes) copy.add(new ArrayList<>(hole));
        return copy;
    }

    public void setHoles(List<? extends List<LatLng>> holes) {
        List<List<LatLng>> copy = new ArrayList<>();
        for (List<LatLng> hole : holes) copy.add(new ArrayList<>(hole));
        this.holes = copy;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
