/*
 * Concrete measurement that adds a database id, name, unique id, group and origin flags to a
 * wrapped shape, and exposes it for sharing through the shape import library's interface. Marker
 * navigation treats the marker list as a ring. The midpoint helpers use that ring to insert or
 * remove a midpoint marker on both sides of a given marker, changing the point and marker lists
 * together. Equality depends only on uniqueId.
 */
package lt.bratero.gpsfarmguide.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.shape_import_android.enums.ShapeType;
import lt.aldeto.libraries.shape_import_android.models.share.ShareableGroupInterface;
import lt.aldeto.libraries.shape_import_android.models.share.ShareableMeasureInterface;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.interfaces.Shape;
import lt.bratero.gpsfarmguide.utils.Drawing;
import lt.bratero.gpsfarmguide.utils.Mathematics;

public class MeasuringModel extends AbstractMeasuringModel implements Serializable, ShareableMeasureInterface {

    private int id = 0;
    private String name = "";
    private int measuringType;
    private String uniqueId;
    private boolean fromGps = false;
    private boolean fromImport = false;
    private boolean active = true;
    private int active_type = 0;
    private int group;

    public MeasuringModel(Shape shape, int measuringType) {
        super(shape);
        this.measuringType = measuringType;
    }

    public MeasuringModel(Shape shape, int measuringType, boolean fromGps) {
        super(shape);
        this.measuringType = measuringType;
        this.fromGps = fromGps;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMeasuringType() {
        return measuringType;
    }

    /**
     * Wraps from the last marker to the first. In a non-empty list, a marker not found gives index
     * -1, so the call returns the marker at index 1, or the first marker when the list holds one.
     */
    public Marker getNextMarker(Marker uid){
        int index = getMarkers().indexOf(uid);
        if(index==getMarkers().size()-1){
            return getMarkers().get(0);
        }else {
            return getMarkers().get(index+1);
        }
    }

    /**
     * Wraps from the first marker to the last. For example, with three markers the previous of
     * index 0 is index 2.
     */
    public Marker getPreviousMarker(Marker uid){
        int index = getMarkers().indexOf(uid);
        if(index == 0){
            return getMarkers().get(getMarkers().size()-1);
        }else{
            return getMarkers().get(index-1);
        }
    }

    /**
     * An out-of-range index is caught and printed, leaving the points and the drawing unchanged.
     */
    public void updatePoint(int point_index, LatLng point) {
        try {
            getPoints().set(point_index, point);
            redraw();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    private void removePreviousMidPoint(Marker marker){
        Marker fakePoint = getPreviousMarker(marker);
        // Removes by position, so the first point equal to the neighbour's coordinates is the one
        // dropped.
        getPoints().remove(fakePoint.getPosition());
        getMarkers().remove(fakePoint);
        fakePoint.remove();
    }

    private void removeNextMidPoint(Marker marker){
        Marker fakePoint2 = getNextMarker(marker);
        getPoints().remove(fakePoint2.getPosition());
        getMarkers().remove(fakePoint2);
        fakePoint2.remove();
    }

    /**
     * The next neighbour is looked up only after the previous one is gone, so its index comes from
     * the shrunken list.
     */
    public void removeSideMidPoints(Marker marker){
        removePreviousMidPoint(marker);
        removeNextMidPoint(marker);
    }

    private void insertPreviousMidPoint(Marker marker) {
        LatLng mp = getPreviousMarker(marker).getPosition();

        LatLng midpoint = Mathematics.getMidPoint(mp, marker.getPosition());
        int index = getMarkers().indexOf(marker);

        // At index 0 the previous neighbour is the last marker, so the midpoint belongs between
        // the last and the first and is appended. Otherwise, inserting at index puts it right
        // before the marker. For markers A,B,C and marker A, the midpoint m of C and A gives
        // A,B,C,m.
        if(index == 0){
            getPoints().add(midpoint);
            getMarkers().add(Drawing.addMidMarker(midpoint));
        }else{
            getPoints().add(index, midpoint);
            getMarkers().add(index, Drawing.addMidMarker(midpoint));
        }
    }

    private void insertNextMidPoint(Marker marker){
        LatLng np = getNextMarker(marker).getPosition();

        LatLng midpoint2 = Mathematics.getMidPoint(marker.getPosition(), np);
        // Index is looked up again because insertPreviousMidPoint may have shifted the marker one
        // place to the right.
        int index = getMarkers().indexOf(marker);
        getPoints().add(index+1, midpoint2);
        getMarkers().add(index+1, Drawing.addMidMarker(midpoint2));
    }

    /**
     * The previous midpoint goes in first, then the next one goes after the marker's updated
     * index. The marker is then tagged through its snippet and the polyline is redrawn.
     */
    public void insertSideMidPoints(Marker marker) {
        insertPreviousMidPoint(marker);
        insertNextMidPoint(marker);
        marker.setSnippet("marker");
        redraw();
    }

    @Override
    public Object shareableGetCenter() {
        return null;
    }

    @Override
    public Double shareableGetRadius() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so subclasses never equal a MeasuringModel. Two models
        // with null uniqueId are equal.
        if (o == null || MeasuringModel.class != o.getClass()) return false;

        MeasuringModel that = (MeasuringModel) o;

        return uniqueId != null ? uniqueId.equals(that.uniqueId) : that.uniqueId == null;

    }

    public boolean isFromGps() {
        return fromGps;
    }

    public void setFromGps(boolean fromGps) {
        this.fromGps = fromGps;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    //===========================================================
    //=============== Implemented for Interface shareable measure
    //===========================================================

    @Override
    public Object shareableGetCoordinates() {
        // Polygons are wrapped in an extra list holding a single ring, while other shapes return
        // their point list directly.
        if(shape instanceof PolygonModel) {
            List list = new ArrayList();
            list.add(getPoints());
            return list;

        } else return getPoints();
    }

    @Override
    public String shareableGetDescription() {
        return getUniqueId();
    }

    @Override
    public ShareableGroupInterface shareableGetGroup() {
        // Each call reads the group name from the database and builds a new GroupModel.
        String name = DB.getDB().getGroupName(group);
        GroupModel groupModel = new GroupModel(group, name);
        return groupModel;
    }

    @Override
    public long shareableGetId() {
        return id;
    }

    @Override
    public String shareableGetName() {
        return name;
    }

    @Override
    public ShapeType shareableGetType() {
        return ShapeType.AREA; // TODO:parse to shareable type POINT, LINE, AREA
    }
    // Default shape color
    public int getColor(){
        return -1879048193;
    }

}
