package lt.bratero.gpsfarmguide.utils.geoCalcs.mike_gavaghan;

/**
 * Geodetic calculations on an ellipsoid (Vincenty's formulae), done by Mike Gavaghan's geodesy
 * package (org.gavaghan:geodesy).
 */
public class GeodeticCalculator {

    private final org.gavaghan.geodesy.GeodeticCalculator calculator = new org.gavaghan.geodesy.GeodeticCalculator();

    /**
     * The point reached from start by going distance meters on the initial bearing (degrees).
     */
    public GlobalCoordinates calculateEndingGlobalCoordinates(Ellipsoid ellipsoid, GlobalCoordinates start,
                                                              double startBearing, double distance) {
        return new GlobalCoordinates(calculator.calculateEndingGlobalCoordinates(
                ellipsoid.ellipsoid, start.coordinates, startBearing, distance));
    }
}
