package lt.bratero.gpsfarmguide.sprayer.spray;

import android.graphics.Point;
import android.location.Location;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.utils.Mathematics;

/**
 * This class creates polyline in map, that shows covered area instead of polygon
 *
 */
@Deprecated
public class SprayerUsingPolyline implements TrackSprayerInterface<Polyline>{

        /**
         * Both point lists start empty; lastZoom starts at -1.
         */
        private double lastZoom;
        private List<Polyline> polylines; //polyline list for removing from map before exiting application
        /**
         * Threshold in degrees, compared with getDifference(). A new segment that turns less than
         * this continues the previous one instead of adding a vertex.
         */
        private static double bearingTolerance = 0.05;
        private double bearing, lastbearing;
        Polyline currentPoly; //currentpolyline
        List<LatLng> currentPolyCords; // current polyline coordinates
        private double sprayWidth; //sprayer spray width in meters
        private int color = 0xB100FF00; //sprayed area color
        private int color2 = 0xB10FFF00;
        private boolean drawPolygon; // whether to process drawing
        CCalcs calcs; //omne of calc classes has practically all calculations needed for sprayer
        private double area; // area that was sprayed
        private double currentArea; //area that will be added to whole area


    public SprayerUsingPolyline(double implementWidth) {
        polylines = new ArrayList<Polyline>();
        currentPoly = null;
        currentPolyCords = null;
        sprayWidth = implementWidth;
        drawPolygon = true;
        calcs = new CCalcs();
        area = 0;
        currentArea = 0;
        lastZoom = -1;
    }

    @Override
    public void reset() {
        deleteSprayed();
        polylines.clear();
        currentPoly = null;
        currentPolyCords = null;
        area = 0;
        currentArea = 0;
    }

    @Override
    public void deleteSprayed() { // method for deleting sprayed track before exiting app, mainly
        for (Polyline pl : polylines) {
            pl.remove();
        }
    }

    /*
    For details about polygon drawing, it is the same, just instead of creating a Polygon object,
    there is only LatLng list of coordinates, and it is just restimulating polygon and resetting
    points list, probably some performance impact but why bother about that?
     */
    @Override
    public void sprayPoint(LatLng point) {

        // The first point after construction or pauseSpraying() starts a new polyline. Every later
        // point extends it.
        if (currentPolyCords == null) {
            currentPolyCords = new ArrayList<LatLng>();
            currentArea = 0;
            if (drawPolygon) {

                // Polyline width is in screen pixels, so metres are turned into pixels. The metre
                // span of 1000 px at this point sets the scale. Example: if 1000 px span 200 m,
                // pore is 0.2 m/px, and a 20 m sprayer gives a width of 100 px.
                float width = 3f; //update width zoom
                float rad = (float) sprayWidth; //get sprayer width

                Projection proj = Data.getInstance().getMap().getProjection(); //get map
                Point pont = proj.toScreenLocation(point); //get point on screen
                Point siaDaBudet = new Point();
                siaDaBudet.x = pont.x + 1000;
                siaDaBudet.y = pont.y; //get another point 1000 pixels away,
                LatLng sitasBudas = proj.fromScreenLocation(siaDaBudet); // convert those to 2 lat/lng coordinates
                float[] result = new float[1]; // result of distance calculation goes here

                // If a projection result is null, the line keeps the 3 px default.
                if (point != null && sitasBudas != null) {
                    Location.distanceBetween(point.latitude, point.longitude, sitasBudas.latitude, sitasBudas.longitude, result);
                    float pore = result[0] / 1000;
                    width = rad / pore; // yes, width. updated for the map zoom level
                }

                PolylineOptions pli = new PolylineOptions().add(point)
                        .color(color).jointType(JointType.ROUND)
                        .geodesic(true).width(width);
                currentPoly = Data.getInstance().getMap().addPolyline(pli);
                polylines.add(currentPoly);
            }
            // The point is recorded even when drawing is off, so the next call can still compute
            // bearing and area.
            currentPolyCords.add(point);
        } else {

            bearing = calcs.lineSegmentBearing(currentPolyCords.get(currentPolyCords.size() - 1), point);
            double dif = getDifference(bearing, lastbearing);
            boolean removeLastPoint = false;

            // A bearing change under the tolerance replaces the last vertex. This keeps straight
            // runs at two points.
            if (Math.abs(dif) < bearingTolerance && currentPolyCords.size() > 1) {
                removeLastPoint = true;
            }

            List<LatLng> points2 = new ArrayList<LatLng>();

            // The four corners form a rectangle sprayWidth wide, with offsets at +90 and -90
            // degrees from the travel bearing. It is used only for the area, never drawn.
            points2.add(calcs.linePointByBearingAndDistance(currentPolyCords.get(currentPolyCords.size() - 1), bearing, sprayWidth / 2, 90));
            points2.add(calcs.linePointByBearingAndDistance(currentPolyCords.get(currentPolyCords.size() - 1), bearing, sprayWidth / 2, -90));
            points2.add(calcs.linePointByBearingAndDistance(point, bearing, sprayWidth / 2, -90));
            points2.add(calcs.linePointByBearingAndDistance(point, bearing, sprayWidth / 2, 90));
            if (removeLastPoint) {
                currentPolyCords.remove(currentPolyCords.size()-1);
            }
            currentPolyCords.add(point);
            if (drawPolygon && currentPoly != null){
                // setPoints() replaces the whole point list on each call.
                currentPoly.setPoints(currentPolyCords);
            }
           currentArea = Mathematics.calculateArea(points2); //calculate this added polygon size
        }
        lastbearing = bearing;
        // Runs on every call, including the first point of a polyline.
        area += currentArea; // add it to whole area
    }

    @Override
    public void onCameraMove() {
        if (polylines.size() > 0) {

            // The width scale comes from the last point of the newest polyline. Every polyline
            // then gets that same width.
            LatLng locCord = polylines.get(polylines.size() - 1).getPoints().get(polylines.get(polylines.size() - 1).getPoints().size() - 1);

            float width = 3f; //update width zoom
            float rad = (float) sprayWidth; //get sprayer width

            Projection proj = Data.getInstance().getMap().getProjection(); //get map
            Point pont = proj.toScreenLocation(locCord); //get point on screen
            Point siaDaBudet = new Point();
            // Uses a 300 px span here. Example: if 300 px span 60 m, a 20 m sprayer gives 100 px.
            siaDaBudet.x = pont.x + 300;
            siaDaBudet.y = pont.y; //get another point 300 pixels away,
            LatLng sitasBudas = proj.fromScreenLocation(siaDaBudet); // convert those to 2 lat/lng coordinates
            float[] result = new float[1]; // result of distance calculation goes here

            if (locCord != null && sitasBudas != null) {
                Location.distanceBetween(locCord.latitude, locCord.longitude, sitasBudas.latitude, sitasBudas.longitude, result);
                float pore = result[0] / 300;
                width = rad / pore; // yes, width. updated for the map zoom level


                for (Polyline p : polylines) {
                    // Only polylines whose width differs are touched.
                    if (p.getWidth() != width) {
                        p.setWidth(width);
                    }
                }
            }
        }
    }

    @Override
    public void pauseSpraying() {
        // The next sprayPoint() starts a fresh polyline. Earlier ones stay in polylines, so they
        // are still resized and deleted.
        currentPoly = null;
        currentPolyCords = null;
    }

    /**
     * Smallest angle between two bearings in degrees, never negative and at most 180. Example: 10
     * and 350 give 20.
     */
    private double getDifference(double a1, double a2) {
        double dif1 = a1-a2;
        double dif2= a2-a1;
        if (dif1 < 0) {
            dif1 = dif1 + 360;
        }
        if (dif2 < 0) {
            dif2 = dif2 + 360;
        }

        return Math.min(dif1, dif2);
    }

    @Override
    public double getArea() {
        return area;
    }

    @Override
    public void setPolys(List<Polyline> plys, double ar) {
        // While drawing, the given polylines are adopted, so they are resized and deleted with
        // this track. Otherwise they are taken off the map. The area is replaced by ar in both
        // cases.
        if (drawPolygon) {
            if (plys != null) {
                if (!plys.isEmpty()) {
                    polylines.addAll(plys);
                }
            }
        } else {
            for (Polyline plygn : plys) {
                plygn.remove();
            }
        }
        area = ar;
    }

    @Override
    public void setIsDraw(boolean drawPolygon) {
        this.drawPolygon = drawPolygon;
    }
}
