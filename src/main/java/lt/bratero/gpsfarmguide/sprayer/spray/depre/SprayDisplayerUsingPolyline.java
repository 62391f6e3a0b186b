package lt.bratero.gpsfarmguide.sprayer.spray.depre;

import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.sprayer.CCalcs;

/**
 * The class responsible for corectly adding and displaying sprayed polygons
 *
 */
@Deprecated
public class SprayDisplayerUsingPolyline {
    private double lastZoom;
    /**
     * All finished polylines
     */
    private List<PolylineOptions> polylines = new ArrayList<>();
    List<LatLng> currentPoly = null;
    private double sprayWidth = 5; //actualy width is double of this
    private double lastbearing;
    private double bearing;
    private int color = -1325334784;
    private int color2 = -1324351744;
    private boolean drawPolygon = true;

    //numbers that controlls accuracy of calculations
    private static double bearingTolerance = 0.05;


    private CCalcs calculator = new CCalcs();
    private double area = 0.0;
    private double currentArea = 0.0;

    //Constructor
    public SprayDisplayerUsingPolyline(double width) {
        this.sprayWidth = width;
        this.lastZoom = -1;
        polylines = new ArrayList<>();
    }

    /**
     * Form line
     *
     * @param beg beggining of the line
     * @param end endding of a line
     * @return line form
     */
    private LatLng[] formLine(LatLng beg, LatLng end) {
        return new LatLng[]{
                beg,
                end
        };

    }


    /**
     * Adds a sprayed point to the current polyline and accumulates the sprayed area
     *
     * @param p is current processing point on the map
     * @return void
     */
    public void sprayPoint(LatLng p) {
        try {
            // Null after endPolyline or at the start. That first point only starts the line and
            // adds no quad.
            if (currentPoly == null) {  //new SPRAYING pause or new start
                currentPoly = new ArrayList<>();
                currentPoly.add(p);
                currentArea = 0.0;
            } else {

                //get current bearing
                bearing = calculator.lineSegmentBearing(currentPoly.get(currentPoly.size() - 1), p);

                // Nearly straight, within 0.05 degrees: the previous point is dropped so p
                // replaces it, and the quad is still built from that dropped point.
                LatLng start = currentPoly.get(currentPoly.size() - 1);
                boolean runiLine = Math.abs(getDifference(bearing, lastbearing)) < bearingTolerance;
                if (runiLine && currentPoly.size() > 1) {
                    currentPoly.remove(currentPoly.size() - 1); // remove to not put too much points that actually do not matter
                }


                List<LatLng> PolygonPoints = new ArrayList<>();

                // sprayWidth is the full width here, so each side is offset by half. Example: 6
                // gives 3 per side.
                PolygonPoints.add(calculator.linePointByBearingAndDistance(start, bearing, sprayWidth / 2, 90));
                PolygonPoints.add(calculator.linePointByBearingAndDistance(start, bearing, sprayWidth / 2, -90));

                PolygonPoints.add(calculator.linePointByBearingAndDistance(p, bearing, sprayWidth / 2, -90));
                PolygonPoints.add(calculator.linePointByBearingAndDistance(p, bearing, sprayWidth / 2, 90));


                currentPoly.add(p);

                currentArea = SphericalUtil.computeArea(PolygonPoints);
            }
            lastbearing = bearing;
            area += currentArea;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param bearing1 first bearing
     * @param bearing2 second bearing
     * @return smallest angle between the bearings
     */
    private double getDifference(double bearing1, double bearing2) {

        double inside = bearing1 - bearing2;
        double outside = bearing2 - bearing1;

        if (inside < 0) {
            inside = 360 + inside;
        }

        if (outside < 0) {
            outside = 360 + outside;
        }


        return Math.min(inside, outside);
    }


    public double getArea() {
        return this.area;
    }


    public List<PolylineOptions> getPolys() {
        return this.polylines;
    }

    public boolean isDrawPolygon() {
        return drawPolygon;
    }

    public void setIsDraw(boolean isDraw) {
        this.drawPolygon = isDraw;
    }

    /**
     * Freezes the points into a polyline and resets currentPoly, so the next point starts a
     * separate line.
     */
    public void endPolyline() {
        if(currentPoly != null) {
            PolylineOptions mPolylineOptions = new PolylineOptions()
                    .addAll(currentPoly)
                    .color(color)
                    .jointType(JointType.ROUND)
                    .geodesic(true)
                    .width(3);
            polylines.add(mPolylineOptions);
        }
        currentPoly = null;
    }
}
