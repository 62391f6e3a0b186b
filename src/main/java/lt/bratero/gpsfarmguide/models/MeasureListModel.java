package lt.bratero.gpsfarmguide.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A measure as the lists show it: a row of the areas or distances table, read without building
 * its shape on the map.
 */
public class MeasureListModel {

    private int id;
    private String name = "";
    private int groupId;
    private List<LatLng> points = new ArrayList<>();
    /**
     * The measured size: area in square metres for an area, length in metres for a distance.
     */
    private double size;
    private String uniqueId;

    public MeasureListModel() {
    }

    public MeasureListModel(int id, String name, int groupId, List<LatLng> points, double size, String uniqueId) {
        this.id = id;
        this.name = name;
        this.groupId = groupId;
        this.points = points;
        this.size = size;
        this.uniqueId = uniqueId;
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

    public int getGroupId() {
        return groupId;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public double getSize() {
        return size;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Spinners show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
