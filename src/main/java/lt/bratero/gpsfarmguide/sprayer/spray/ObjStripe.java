package lt.bratero.gpsfarmguide.sprayer.spray;

import com.google.android.gms.maps.model.LatLng;

/**
 * One cross stripe of the sprayed band: the point on the band's edge (side) and the track point
 * it was offset from (mid). No setters, so a stripe is replaced rather than changed.
 */
public class ObjStripe {

    private LatLng side;
    private LatLng mid;

    public ObjStripe(LatLng side, LatLng mid) {
        this.side = side;
        this.mid = mid;
    }

    public LatLng getSide() {
        return side;
    }

    public LatLng getMid() {
        return mid;
    }
}
