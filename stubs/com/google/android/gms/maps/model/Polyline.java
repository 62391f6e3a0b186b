// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Polyline, written for this
// project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A polyline on the map: it keeps what its options and setters give it; remove() takes it off the map. */
public final class Polyline {

    private final Collection<? super Polyline> map;
    private List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean visible;
    private boolean clickable;
    private Object tag;

    /** Made by GoogleMap.addPolyline; {@code map} is the map's list of polylines, which this joins. */
    public Polyline(PolylineOptions options, Collection<? super Polyline> map) {
        this.map = map;
        setPoints(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        clickable = options.isClickable();
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }

    /** A copy of the vertices; changing it does not change the polyline. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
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
