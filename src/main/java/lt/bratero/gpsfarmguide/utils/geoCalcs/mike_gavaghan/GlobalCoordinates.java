package lt.bratero.gpsfarmguide.utils.geoCalcs.mike_gavaghan;

/**
 * A latitude and longitude in degrees, as Mike Gavaghan's geodesy package (org.gavaghan:geodesy)
 * keeps them (it folds them into -90..90 and -180..180).
 */
public class GlobalCoordinates {

    final org.gavaghan.geodesy.GlobalCoordinates coordinates;

    public GlobalCoordinates(double latitude, double longitude) {
        this(new org.gavaghan.geodesy.GlobalCoordinates(latitude, longitude));
    }

    GlobalCoordinates(org.gavaghan.geodesy.GlobalCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public double getLatitude() {
        return coordinates.getLatitude();
    }

    public double getLongitude() {
        return coordinates.getLongitude();
    }
}
