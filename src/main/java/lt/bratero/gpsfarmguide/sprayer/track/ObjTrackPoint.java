/*
 * Plain record of one track sample: a map coordinate, whether spraying was on, and a timestamp,
 * all set once in the constructor and only read through getters afterwards.
 */
package lt.bratero.gpsfarmguide.sprayer.track;

import com.google.android.gms.maps.model.LatLng;

public class ObjTrackPoint {

    private LatLng coordinate;
    private boolean sprayed;
    private long timestamp;

    public ObjTrackPoint (LatLng coordinate, boolean sprayed, long timestamp){
        this.coordinate = coordinate;
        this.sprayed = sprayed;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    public boolean isSprayed() {
        return sprayed;
    }
}
