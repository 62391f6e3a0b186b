/*
 * Records spraying as centre-line polylines while summing the area swept. sprayPoint appends
 * positions to the open run, replacing the last point while the heading stays within
 * bearingTolerance of the previous one. It also adds the area of a sprayWidth-wide rectangle
 * between the previous and the new point. endPolyline turns the open run into a PolylineOptions
 * and closes it, so the next point opens a new run.
 */
package lt.bratero.gpsfarmguide.sprayer.spray;

import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.utils.Mathematics;

public class SprayDisplayerUsingPolyline {

    private double sprayWidth = 5;
    private int color = -1325334784, color2 = -1324351744;
    private CCalcs cu = new CCalcs();
    private static double bearingTolerance = 0.05;
    private double bearing, lastbearing;
    private List<PolylineOptions> polylines = new ArrayList<>();
    List<LatLng> currentPoly = null;
    private double area = 0;
    private double currentArea = 0;
    private double lastZoom;

    private boolean drawPolygon = true;

    public SprayDisplayerUsingPolyline(double sprayWidth) {
        this.sprayWidth = sprayWidth;
        lastZoom = -1;
        polylines = new ArrayList<>();
    }

    public void sprayPoint(LatLng pt) {
        try {
            if (currentPoly == null) {
                currentPoly = new ArrayList<>();
                currentPoly.add(pt);
                currentArea = 0;

            } else {
                bearing = cu.lineSegmentBearing(currentPoly.get(currentPoly.size() - 1), pt);
                boolean isbearingsEq = Math.abs(getDifference(bearing, lastbearing)) < bearingTolerance;
                LatLng prev = currentPoly.get(currentPoly.size() - 1);
                // Dropping the last point on a straight stretch keeps one vertex per straight;
                // prev was read first, so the rectangle still spans the real step.
                if (isbearingsEq && currentPoly.size() > 1) { //pakeitem paskutini taska
                    currentPoly.remove(currentPoly.size() - 1);
                }
                List<LatLng> current = new ArrayList<>();
                // Corners prev +90, prev -90, pt -90, pt +90 make the rectangle, each half the
                // width from the centre line, so it is sprayWidth wide.
                current.add(cu.linePointByBearingAndDistance(prev, bearing, sprayWidth / 2, 90));
                current.add(cu.linePointByBearingAndDistance(prev, bearing, sprayWidth / 2, -90));

                current.add(cu.linePointByBearingAndDistance(pt, bearing, sprayWidth / 2, -90));
                current.add(cu.linePointByBearingAndDistance(pt, bearing, sprayWidth / 2, 90));

                currentPoly.add(pt);
                currentArea = Mathematics.calculateArea(current);
            }
            // area grows by each step's rectangle, and the first point of a run adds 0.
            lastbearing = bearing;
            area += currentArea;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public void endPolyline() {
        // A null run adds nothing to polylines. In both cases currentPoly becomes null, so the
        // next sprayPoint starts a new run.
        if (currentPoly != null) {
            PolylineOptions toAdd = new PolylineOptions()
                    .addAll(currentPoly)
                    .color(color)
                    .jointType(JointType.ROUND)
                    .geodesic(true)
                    .width(3);
            polylines.add(toAdd);

        }
        currentPoly = null;
    }

    private double getDifference(double bearing1, double bearing2) {
        // Shortest angular gap across the 360 wrap: 10 and 350 give 340 and 20, so the result is
        // 20.
        double dif1 = bearing1 - bearing2, dif2 = bearing2 - bearing1;
        if (dif1 < 0) dif1 += 360;
        if (dif2 < 0) dif2 += 360;
        return Math.min(dif1, dif2);
    }

    public double getArea() {
        return area;
    }

    public List<PolylineOptions> getPolys() {

        return polylines;
    }


}
