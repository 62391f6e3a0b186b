/*
 * Turns a stream of GPS track points into sprayed-area polygons on a Google map, each a band of
 * width 2 × halveSprayWidth around the path. addPoint drives everything: unsprayed points only end
 * the current run, the first sprayed point seeds mids, the second builds the first quad, and later
 * points extend the rights and lefts edge lists, rebuild the outline in finalls and redraw the
 * newest polygon. When that outline crosses itself or grows past MAX_POINTS_IN_POLY, the polygon
 * is closed and a new one starts from its last stripes. With more than PolygonCOUNT polygons, the
 * oldest are removed and their points go to flushListener.
 */
package lt.bratero.fieldnavigator.core.spray;

import android.graphics.Color;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity;
import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.sprayer.spray.ObjStripe;

public class PathTilesTrackPolygonCalculator {
    private static final int PolygonCOUNT = 5;
    private CCalcs calculator;
    /**
     * Polygons in draw order, each paired with the sprayed track points it covers; only the last
     * entry is still redrawn.
     */
    protected List<Pair<Polygon, List<TrackPointEntity>>> poly;
    /**
     * Outline size above which the current polygon is closed and a new one begun.
     */
    static int MAX_POINTS_IN_POLY = 40;
    private double halveSprayWidth;//pussirina
    /**
     * Right (+90°) edge of the current polygon as stripes from oldest to newest; each stripe joins
     * an edge point to the centre point it was offset from.
     */
    private List<ObjStripe> rights;
    private List<ObjStripe> lefts;//kairiviai kraštai
    private List<LatLng> mids;//midpointai
    /**
     * Outline of the current polygon, rebuilt by recalculateFinnal.
     */
    private List<LatLng> finalls;//finalis visu tasku list
    private LatLng pt1;
    private LatLng pt2;
    protected double lastbearing;
    protected double bearing;
    protected int tolerancePoints;
    /**
     * Every point seen since the last flush, sprayed or not; lastPolyPoints holds only the sprayed
     * points of the current polygon.
     */
    protected List<TrackPointEntity> allPoints = new ArrayList<>();
    protected List<TrackPointEntity> lastPolyPoints = new ArrayList<>();

    private GoogleMap googleMap;
    protected int color = 0xB100FF00;
    private int color2 = 0xB10FFF00;
    /**
     * area sums closed polygons; currentArea is the estimate for the open one.
     */
    private double area;
    private double currentArea;

    /**
     * Needed before the second sprayed point, when the first polygon is added to this map.
     */
    public void attachToManager(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }


    public PathTilesTrackPolygonCalculator() {
        this.calculator = new CCalcs();
    }

    /**
     * Estimates the open polygon's area as its track length times the full spray width; e.g. 50 m
     * of track with halveSprayWidth 6 gives 50 × 12 = 600 m². Returns 0 with no polygons.
     */
    private double calculateCurrentPolygonArea() {
        double square = 0;
        if (poly != null && poly.size() > 0) {

            double length = computeLength(poly.get(poly.size() - 1).second);
            square += (length * halveSprayWidth * 2);

        }
        return square;
    }

    /**
     * Sums great-circle distances between consecutive points in meters; the first loop pass adds
     * zero because prevPoint starts at the first point.
     */
    public static double computeLength(List<TrackPointEntity> path) {
        int size = path.size();
        if (size < 2) {
            return 0;
        }
        LatLng prevPoint = path.get(0).getPoint();
        double length = 0;
        for (TrackPointEntity point : path) {
            length += SphericalUtil.computeDistanceBetween(prevPoint, point.getPoint());
            prevPoint = point.getPoint();
        }
        return length;
    }


    /**
     * Tells whether the segment linepoin1–linepoin2 crosses the side-to-centre segment of the
     * stripe offset places from the end (1 = last). A null or too short list gives false.
     */
    private boolean findIntersectionIndx(LatLng linepoin1, LatLng linepoin2, List<ObjStripe> strpe, int offset) {

        if (strpe != null && strpe.size() >= offset) {
            LatLng[] line1 = {linepoin1, linepoin2};
            LatLng[] line2 = {strpe.get(strpe.size() - offset).getSide(), strpe.get(strpe.size() - offset).getMid()};
            return calculator.isLinesIntersect(line1, line2);
        }
        return false;
    }

    private LatLng[] formLine(LatLng pt1, LatLng pt2) {
        LatLng[] line1 = new LatLng[2];
        line1[0] = pt1;
        line1[1] = pt2;
        return line1;
    }

    /**
     * Checks whether the new segment's edges cut back across older edges. Walking from the newest
     * stripe pair toward the oldest, the right edge is tested first: a hit moves that right stripe
     * to the crossing point, drops later right stripes and appends lastLeftPoint to lefts,
     * returning 2. A left hit does the mirror and returns 1; no hit returns 0. Each tested segment
     * joins index-1 and index, so the loop stops at 1.
     */
    private int getPointOfIntersectionToLastBearing(LatLng lastLeftPoint, LatLng lastRightPoint) {
        LatLng[] rightToNewLeft = formLine(lastLeftPoint, pt2);
        LatLng[] leftToNewRight = formLine(lastRightPoint, pt1);

        int first_option = 1;
        int second_option = 2;
        int maxStripesInObject = rights.size() < lefts.size() ? lefts.size() : rights.size();

        for (int index = maxStripesInObject - 1; index > 0; index--) {
            LatLng[] oldRight;
            if (index < rights.size()) {
                oldRight = formLine(rights.get(index).getSide(), rights.get(index - 1).getSide());
                LatLng intersectionPoint = calculator.linesIntersectionPoint(leftToNewRight, oldRight);
                if (intersectionPoint != null) {
                    // The replacement stripe keeps the newest right stripe's centre, not the
                    // centre that was at index.
                    rights.set(index, new ObjStripe(intersectionPoint, rights.get(rights.size() - 1).getMid()));
                    rights = rights.subList(0, index + 1);
                    lefts.add(new ObjStripe(lastLeftPoint, lefts.get(lefts.size() - 1).getMid()));

                    return second_option;
                }
            }

            LatLng[] oldLeft;
            if (index < lefts.size()) {
                oldLeft = formLine(lefts.get(index).getSide(), lefts.get(index - 1).getSide());
                LatLng intersectionPoint = calculator.linesIntersectionPoint(rightToNewLeft, oldLeft);
                if (intersectionPoint != null) {
                    lefts.set(index, new ObjStripe(intersectionPoint, lefts.get(lefts.size() - 1).getMid()));
                    lefts = lefts.subList(0, index + 1);
                    rights.add(new ObjStripe(lastRightPoint, rights.get(rights.size() - 1).getMid()));

                    return first_option;
                }
            }
        }

        return 0;
    }

    /**
     * Runs for the second sprayed point. Both ends are offset ±90° from the segment bearing, with
     * +90 going to rights and -90 to lefts. The first two stripes point at the first centre, the
     * second two at the new one. The polygon is created at once.
     */
    private void ifAfterStart(LatLng newCoordinate) {
        double curbearing;
        LatLng stripeStart;
        LatLng stripeEnd;
        LatLng startFirst;
        LatLng endFirst;

        rights = new ArrayList<>();
        lefts = new ArrayList<>();

        //init first bearing and point
        curbearing = calculator.lineSegmentBearing(mids.get(mids.size() - 1), newCoordinate);
        stripeStart = SphericalUtil.computeOffset(mids.get(mids.size() - 1), halveSprayWidth, (curbearing + 90));
        stripeEnd = SphericalUtil.computeOffset(mids.get(mids.size() - 1), halveSprayWidth, (curbearing - 90));
        startFirst = SphericalUtil.computeOffset(newCoordinate, halveSprayWidth, (curbearing + 90));
        endFirst = SphericalUtil.computeOffset(newCoordinate, halveSprayWidth, (curbearing - 90));

        rights.add(new ObjStripe(stripeStart, mids.get(mids.size() - 1)));
        lefts.add(new ObjStripe(stripeEnd, mids.get(mids.size() - 1)));

        rights.add(new ObjStripe(startFirst, newCoordinate));
        lefts.add(new ObjStripe(endFirst, newCoordinate));
        mids.add(newCoordinate);
        lastbearing = curbearing;

        // Argument order gives the ring left-old, left-new, right-new, right-old once
        // setSprayPolygonOptions reorders them.
        setSprayPolygonOptions(endFirst, startFirst, stripeStart, stripeEnd);
    }

    /**
     * mids restarts here, but poly is kept, so polygons from earlier runs stay listed and on the
     * map.
     */
    private void ifStart(LatLng newCoordinate) {
        mids = new ArrayList<>();
        mids.add(newCoordinate);

        if (poly == null)
            poly = new ArrayList<>();

        finalls = new ArrayList<>();
    }


    /**
     * Returns true when the current polygon must be closed or was just repaired. Needs at least
     * two stripes per side; an outline over MAX_POINTS_IN_POLY points ends it at once. Otherwise
     * the newest quad is checked: line31 crossing line41 swaps the last two right stripes, and
     * line12 crossing line43 trades the second-last stripes between sides; both rebuild finalls
     * and return true. Lastly, any outline segment crossing line12, line43 or line31, other than
     * one sharing an end point, returns true.
     */
    private boolean isFinalSelfIntersectsOrhaveTooMuchPoints() {
        if (rights != null && rights.size() >= 2 && lefts != null && lefts.size() >= 2) {
            if (finalls.size() > MAX_POINTS_IN_POLY) {
                return true;
            }

            //  4---3
            //  |   |
            //  1---2

            //tikrinam signmentus linijos 1-2, 3-4

            LatLng[] line12 = new LatLng[2];
            line12[0] = rights.get(rights.size() - 2).getSide();
            line12[1] = rights.get(rights.size() - 1).getSide();

            LatLng[] line43 = new LatLng[2];
            line43[0] = lefts.get(lefts.size() - 2).getSide();
            line43[1] = lefts.get(lefts.size() - 1).getSide();

            LatLng[] line31 = new LatLng[2];
            line31[0] = lefts.get(lefts.size() - 1).getSide();
            line31[1] = rights.get(rights.size() - 1).getSide();
            //tikrinam signmentus  linijos 4-1
            LatLng[] line41 = new LatLng[2];
            line41[0] = lefts.get(lefts.size() - 2).getSide();
            line41[1] = rights.get(rights.size() - 2).getSide();

            if (calculator.isLinesIntersect(line31, line41)) {
                ObjStripe stripe = rights.get(rights.size() - 2);
                rights.set(rights.size() - 2, rights.get(rights.size() - 1));
                rights.set(rights.size() - 1, stripe);

                recalculateFinnal();
                return true;
            }

            if (calculator.isLinesIntersect(line12, line43)) {
                ObjStripe stripe = rights.get(rights.size() - 2);
                rights.set(rights.size() - 2, lefts.get(lefts.size() - 2));
                lefts.set(lefts.size() - 2, stripe);

                recalculateFinnal();
                return true;
            }

            for (int i = 1; i < finalls.size(); i++) {
                LatLng[] line = new LatLng[2];
                line[0] = finalls.get(i - 1);
                line[1] = finalls.get(i);

                if (calculator.isLinesIntersect(line12, line) && !isLinesHaveSamePoints(line12, line)) {
                    return true;
                }

                if (calculator.isLinesIntersect(line43, line) && !isLinesHaveSamePoints(line43, line)) {
                    return true;
                }

                if (calculator.isLinesIntersect(line31, line) && !isLinesHaveSamePoints(line31, line)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares references, not coordinates, so only segments built from the same LatLng objects
     * count as touching; outline ends come from the same stripe side objects as line12, line43 and
     * line31, so adjacent segments match.
     */
    private boolean isLinesHaveSamePoints(LatLng[] line1, LatLng[] line2) {
        if (line1[0] == line2[0] || line1[0] == line2[1] || line1[1] == line2[0] || line1[1] == line2[1])
            return true;
        else return false;
    }

    private String latLngtoString(LatLng pt) {
        return "Latitude: " + String.valueOf(pt.latitude) + " Longtitude: " + String.valueOf(pt.longitude);
    }


    /**
     * Lists right sides oldest to newest, then left sides newest to oldest, then repeats the first
     * right and first left side; e.g. rights R0,R1 and lefts L0,L1 give R0,R1,L1,L0,R0,L0.
     */
    private void recalculateFinnal() {
        finalls = new ArrayList<>();

        for (int i = 0; i < rights.size(); i++)
            finalls.add(rights.get(i).getSide());

        for (int i = lefts.size() - 1; i >= 0; i--)
            finalls.add(lefts.get(i).getSide());

        finalls.add(rights.get(0).getSide());
        finalls.add(lefts.get(0).getSide());

    }

    /**
     * Points the newest polygon at the current outline and replaces its stored track points with
     * lastPolyPoints.
     */
    private void redrawPolygon() {
        Pair<Polygon, List<TrackPointEntity>> pair = poly.get(poly.size() - 1);

        // Update the current polygon
        pair.first.setPoints(finalls);
        pair.second.clear();
        pair.second.addAll(lastPolyPoints);
        poly.set(poly.size() - 1, pair);
    }

    /**
     * Adds a polygon to the map: with all four corners the ring is pt1, pt3, pt2, pt4, otherwise
     * just pt3 and pt2 as a seed that redrawPolygon later replaces. The open polygon's area is
     * banked into area before currentArea is recomputed for the new one.
     */
    private void setSprayPolygonOptions(LatLng pt3, LatLng pt2, LatLng pt4, LatLng pt1) {
        PolygonOptions polyOptions = new PolygonOptions()
                .fillColor(color)
                .strokeColor(Color.TRANSPARENT)
                .strokeWidth(2)
                .zIndex(8)
                .geodesic(true);

        if (pt4 != null && pt1 != null) {
            polyOptions.add(pt1)
                    .add(pt3)
                    .add(pt2)
                    .add(pt4);
        } else {
            polyOptions.add(pt3).add(pt2);
        }
        Polygon polygon = googleMap.addPolygon(polyOptions);
        // A copy, so later changes to lastPolyPoints reach this polygon only through
        // redrawPolygon.
        poly.add(new Pair<Polygon, List<TrackPointEntity>>(polygon, new ArrayList<>(lastPolyPoints)));
        area += currentArea;
        currentArea = calculateCurrentPolygonArea();
    }


    /**
     * Each point goes into allPoints; an unsprayed point right after a sprayed one clears mids,
     * finalls and lastPolyPoints so the next sprayed point starts a fresh band.
     */
    public void addPoint(TrackPointEntity newCoordinate) {
        allPoints.add(newCoordinate);

        if (!newCoordinate.getSprayed()) {
            if (allPoints.size() > 1 && allPoints.get(allPoints.size() - 2).getSprayed()) {
                mids = new ArrayList<>();
                finalls = new ArrayList<>();
                lastPolyPoints.clear();
            }
            return;
        }

        lastPolyPoints.add(newCoordinate);
        LatLng point = newCoordinate.getPoint();

        if (mids == null || mids.size() < 1) {
            ifStart(point);
            return;
        } else if (mids.size() < 2) {//neturi pirmojo figuru todel sukuriam viena prdedam ir piesiam
            ifAfterStart(point);

            return;
        }

        // Both ends are offset with the current segment bearing, so startFirst and endFirst differ
        // from the last stored stripes whenever the heading changes.
        bearing = calculator.lineSegmentBearing(mids.get(mids.size() - 1), point);
        pt1 = SphericalUtil.computeOffset(point, halveSprayWidth, (bearing + 90));
        pt2 = SphericalUtil.computeOffset(point, halveSprayWidth, (bearing - 90));

        LatLng startFirst = SphericalUtil.computeOffset(mids.get(mids.size() - 1), halveSprayWidth, (bearing + 90));
        LatLng endFirst = SphericalUtil.computeOffset(mids.get(mids.size() - 1), halveSprayWidth, (bearing - 90));
        //find first closest point
        int closestPointIndx = getPointOfIntersectionToLastBearing(endFirst, startFirst);
        if (!findIntersectionIndx(pt1, point, rights, 1)) {
            ObjStripe objStripe = new ObjStripe(pt1, point);
            rights.add(objStripe);
        }
        if (!findIntersectionIndx(pt2, point, lefts, 1)) {
            lefts.add(new ObjStripe(pt2, point));
        }
        mids.add(point);
        recalculateFinnal();
        ObjStripe thirdLastLeft = null;
        ObjStripe thirdLastRight = null;

        // The polygon drawn so far keeps its last outline, and a new polygon starts from the last
        // two or three stripes per side, so consecutive polygons overlap; lastPolyPoints is cut to
        // the newest point for it.
        if (isFinalSelfIntersectsOrhaveTooMuchPoints()) {
            Log.e("TOOO", "Too much points + " + finalls.size() + " or self intersects");
            // With fewer than three stripes the exception is caught and the second-last stripe is
            // used instead.
            try{
                if (closestPointIndx == 1) {
                    thirdLastRight = rights.get(rights.size() - 3);
                }
                if (closestPointIndx == 2) {
                    thirdLastLeft = lefts.get(lefts.size() - 3);
                }
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }

            ObjStripe secondLastRight = rights.get(rights.size() - 2);
            ObjStripe secondLastLeft = lefts.get(lefts.size() - 2);
            ObjStripe lastRight = rights.get(rights.size() - 1);
            ObjStripe lastLeft = lefts.get(lefts.size() - 1);
            rights = new ArrayList<>();
            lefts = new ArrayList<>();
            //close polygon
            lastPolyPoints = new ArrayList<>(lastPolyPoints.subList(lastPolyPoints.size() - 1, lastPolyPoints.size()));
            // Seeds the new polygon with two corners; the outline rebuilt below replaces them at
            // redrawPolygon.
            setSprayPolygonOptions(thirdLastRight != null ? thirdLastRight.getSide() : secondLastRight.getSide(),
                    thirdLastLeft != null ? thirdLastLeft.getSide() : secondLastLeft.getSide(),
                    null,
                    null);
            rights.add(thirdLastRight != null ? thirdLastRight : secondLastRight);
            lefts.add(thirdLastLeft != null ? thirdLastLeft : secondLastLeft);
            if(thirdLastRight != null)
                rights.add(secondLastRight);
            if(thirdLastLeft != null)
                lefts.add(secondLastLeft);

            rights.add(lastRight);
            lefts.add(lastLeft);
            recalculateFinnal();
        }

        // Redraws whichever polygon is last: the extended one, or the new one after a close.
        redrawPolygon();
        lastbearing = bearing;

        currentArea = calculateCurrentPolygonArea();

        // Six polygons become two: the oldest PolygonCOUNT - 1 leave the map. Points are split by
        // count: with 100 in allPoints and 12 stored for the now-first polygon, the first 88 go to
        // the listener and the last 12 stay.
        if (poly.size() > PolygonCOUNT) {
            //flush polygons to tiles
            List<TrackPointEntity> allPointsCopy = new ArrayList<>(allPoints);

            for (int i = 0; i < PolygonCOUNT - 1; i++) {
                Polygon polygon = poly.remove(0).first;
                polygon.remove();
            }

            // Both lists are views of the copy, so clearing allPoints does not empty them.
            List<TrackPointEntity> flushPoints = allPointsCopy.subList(0, allPointsCopy.size() - poly.get(0).second.size());
            List<TrackPointEntity> leftPoints = allPointsCopy.subList(allPointsCopy.size() - poly.get(0).second.size(), allPointsCopy.size());
            allPoints.clear();
            allPoints.addAll(leftPoints);
            if (flushListener != null) {
                flushListener.flushPolygonsToTiles(flushPoints);
            }
        }
    }


    /**
     * Receives the track points of polygons removed from the map.
     */
    public interface PolygonsFlushListener {
        void flushPolygonsToTiles(List<TrackPointEntity> flushPoints);
    }

    public PolygonsFlushListener flushListener;

    /**
     * Smallest angle between two bearings in degrees; e.g. 350 and 10 give 340 and 20, so 20.
     */
    protected double getDifference(double a1, double a2) {
        double diff = a1 - a2;
        double diff2 = a2 - a1;
        diff = diff < 0.0 ? 360.0 + diff : diff;
        diff2 = diff2 < 0.0 ? 360.0 + diff2 : diff2;
        return Math.min(diff, diff2);
    }

    /**
     * Removes the polygons from the map but leaves them in poly; both totals return to zero.
     */
    public void reset(){
        deleteSprayed();
        area = 0;
        currentArea = 0;
    }

    /**
     * Sets the band half-width and clears all tracking state; for a 24 m implement,
     * halveSprayWidth is 12 and tolerancePoints is (int)(12 × 3.14 / 2) = 18.
     */
    public void resetWithImplementWidth(double implementWidth){
        halveSprayWidth = (implementWidth)/2;
        tolerancePoints = (int)((halveSprayWidth* 3.14)/2);

        currentArea = 0;
        area = 0;

        if (mids != null) {
            mids.clear();
        }
        if (rights != null) {
            rights.clear();
        }
        if (lefts != null) {
            lefts.clear();
        }
        if (finalls != null) {
            finalls.clear();
        }

        if (allPoints != null) {
            allPoints.clear();
        }


        // Must run before poly.clear(), since deleteSprayed walks that list to remove each polygon
        // from the map.
        reset();

        if (poly != null) {
            poly.clear();
        }

        lastbearing = 0;
        bearing = 0;

        pt1 = null;
        pt2 = null;

        lastPolyPoints.clear();
    }

    public void deleteSprayed(){

        // Check if any polygon exists
        if (poly != null && poly.size() > 0) {
            for (int i = 0; i < poly.size(); i++) {
                Polygon currentPoly = poly.get(i).first;
                currentPoly.remove();
            }
        }

    }

    /**
     * Closed polygons plus the estimate for the open one.
     */
    public double getArea() {
        return area + currentArea;
    }
}
