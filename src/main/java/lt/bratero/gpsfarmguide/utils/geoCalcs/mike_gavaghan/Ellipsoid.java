package lt.bratero.gpsfarmguide.utils.geoCalcs.mike_gavaghan;

/**
 * The reference ellipsoid for the geodetic calculations, as Mike Gavaghan's geodesy package
 * (org.gavaghan:geodesy) defines it; only WGS84 is used.
 */
public class Ellipsoid {

    public static final Ellipsoid WGS84 = new Ellipsoid(org.gavaghan.geodesy.Ellipsoid.WGS84);

    final org.gavaghan.geodesy.Ellipsoid ellipsoid;

    private Ellipsoid(org.gavaghan.geodesy.Ellipsoid ellipsoid) {
        this.ellipsoid = ellipsoid;
    }
}
