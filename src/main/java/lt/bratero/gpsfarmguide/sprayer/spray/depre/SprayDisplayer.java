/*
 * Turns a stream of GPS centre points into map polygons that cover a spray band of fixed width,
 * and keeps a running total of the covered area. Each call to sprayPoint offsets the point to both
 * sides, at right angles to the travel bearing. It stores these side points as stripes in the
 * rights and lefts lists, then rebuilds the closed outline in finalls, which overwrites the last
 * entry of poly and polyList. The first point only starts the track and the second builds the
 * first rectangle; later points either stretch the last stripe pair on a straight run or add new
 * pairs on a turn. When the outline crosses itself or grows too long, a new polygon is started
 * from the latest stripes, and the finished polygon's area is added to the total.
 */
package lt.bratero.gpsfarmguide.sprayer.spray.depre;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.sprayer.spray.ObjStripe;

@Deprecated
public class SprayDisplayer {
    /**
     * Outline size above which sprayPoint starts a new polygon; the outline holds one point per
     * stripe on each side plus two closing points, so 20 stripes per side (20 + 20 + 2 = 42)
     * exceed it.
     */
    private static int MAX_POINTS_IN_POLY = 40;
    /**
     * Bearing change in degrees, measured by getDifference, below which a new point stretches the
     * last stripe instead of adding one.
     */
    private static double bearingTolerance = 1;
    /**
     * Offset from the centre line to each side; the constructor stores half the given width here,
     * so width 10 gives 5 on each side.
     */
    private double sprayWidth = 5;

    /**
     * area holds the summed area of polygons already closed, and currentArea holds the area of the
     * polygon still being built; lastbearing is the bearing at which the last stripe pair was
     * added.
     */
    private double area, currentArea, bearing, lastbearing;
    /**
     * ARGB fill colour for the polygons, with alpha byte 0xB1 so the map shows through.
     */
    private int color = 0xB100FF00;
    private int color2 = 0xB10FFF00;
    private LatLng pt1, pt2; //side points of the current point. Right and left...
    /**
     * Point lists parallel to poly; the last entry of each is the polygon still being extended.
     */
    private List<List<LatLng>> polyList;
    /**
     * Each stripe pairs a side point with the centre point it was offset from; rights come from
     * +90° offsets and lefts from −90° offsets, both in travel order.
     */
    private List<ObjStripe> rights, lefts;
    /**
     * mids holds the centre points of the current track; finalls holds the closed outline that
     * recalculateFinnal builds from the stripes.
     */
    private List<LatLng> mids, finalls;
    private CCalcs cu = new CCalcs();
    private PolygonOptions sprayedPolyOptions;
    private List<PolygonOptions> poly;

    private int tolerancePoints = (int) (sprayWidth * 3.14 / 2);
    private int counter = 0;

    public SprayDisplayer(double width) {
        area = 0;
        currentArea = 0;

        this.sprayWidth = width / 2;
    }


    /**
     * Closed polygons plus the live one, in square metres as returned by
     * SphericalUtil.computeArea.
     */
    public double getArea() {
        return area + currentArea;
    }


    /**
     * Emptying mids makes the next sprayPoint call go to ifStart, so the next two points begin a
     * new polygon while poly and polyList keep the old ones; the live polygon's area waits in
     * currentArea until that new polygon commits it.
     */
    public void pauseSpraying() {
        mids = new ArrayList<>();
        finalls = new ArrayList<>();
    }

    public void resumeSpraying() {
    }

    /**
     * Returns the live list, which later sprayPoint calls change in place; it is null until the
     * first point.
     */
    public List<PolygonOptions> getPoly() {
        return poly;
    }

    public List<List<LatLng>> getPolyList() {
        return polyList;
    }


    /**
     * Smallest angle between two bearings, from 0 to 180 degrees, wrapping across north. Example
     * with 350 and 10: dif1 = 340, dif2 = −340 + 360 = 20, so the result is 20.
     */
    private double getDifference(double bearing1, double bearing2) {
        double dif, dif1, dif2;
        dif1 = bearing1 - bearing2;
        dif2 = bearing2 - bearing1;
        if (dif1 < 0) dif1 += 360;
        if (dif2 < 0) dif2 += 360;
        dif = Math.min(dif1, dif2);

        return dif;
    }


    public void sprayPoint(LatLng latLng) {
        int params = 0;
        // The first point only opens the track and the second builds the first rectangle; from the
        // third point on, the outline is extended.
        if (mids == null || mids.size() < 1) {
            ifStart(latLng);
        } else if (mids.size() < 2) {
            ifAfterStart(latLng);
        } else {
            double point1Point3 = cu.distanceBetween(mids.get(mids.size() - 1), latLng);

            // Compared against lastbearing rather than the previous segment's bearing, so a slow
            // drift builds up until it passes the tolerance.
            bearing = cu.lineSegmentBearing(mids.get(mids.size() - 1), latLng);

            boolean isSameBearing = false;
            if (Math.abs(getDifference(bearing, lastbearing)) < bearingTolerance) {
                isSameBearing = true;
            }

            // Side points of the new point across the new bearing; they must be set before
            // getPointOfIntersectionToLastBearing, which reads them.
            pt1 = cu.linePointByBearingAndDistance(latLng, bearing, sprayWidth, 90);
            pt2 = cu.linePointByBearingAndDistance(latLng, bearing, sprayWidth, -90);


            // On a straight run the newest stripe pair is moved forward to the new point, so the
            // outline gains no vertices.
            if (isSameBearing && rights.size() > 1 && lefts.size() > 1) {
                rights.set(rights.size() - 1,
                        new ObjStripe(pt1, latLng));
                lefts.set(lefts.size() - 1, new ObjStripe(pt2, latLng));

            } else {
                //find intersection when bearing changes.
                LatLng latLng1 = cu.linePointByBearingAndDistance(mids.get(mids.size() - 1), bearing, sprayWidth, 90);
                LatLng latLng2 = cu.linePointByBearingAndDistance(mids.get(mids.size() - 1), bearing, sprayWidth, -90);
                // The −90° corner at the previous centre point goes in as point1 and the +90°
                // corner as point2; params becomes 2 when the right side was cut at a crossing, 1
                // when the left side was, and 0 otherwise.
                params = getPointOfIntersectionToLastBearing(latLng2, latLng1);

                // A new stripe whose side-to-centre line crosses the newest stripe on that side
                // would fold the edge back, so it is not added; this happens on the inner side of
                // a sharp turn.
                if (!findIntersectionIndx(pt1, latLng, rights, 1)) {
                    rights.add(new ObjStripe(pt1, latLng));
                }
                if (!findIntersectionIndx(pt2, latLng, lefts, 1)) {
                    lefts.add(new ObjStripe(pt2, latLng));
                }
            }
            mids.add(latLng);


            recalculateFinnal();
            // The check may itself swap stripes and rebuild finalls before returning true.
            if (isFinalSelfIntersectsOrhaveTooMuchPoints()) {
                /**
                 * Create new poly and leave only the fresh parts
                 */
                ObjStripe sa1 = null, sa2 = null;
                try {
                    // After a cut, the other side received an extra stripe, so three stripes are
                    // carried over on that side instead of two; if the list is too short, the
                    // caught exception leaves the reference null and the two-stripe path is used.
                    if (params == 1)
                        sa1 = rights.get(rights.size() - 3);
                    if (params == 2)
                        sa2 = lefts.get(lefts.size() - 3);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                ObjStripe rightPrev = rights.get(rights.size() - 2);
                ObjStripe leftPrev = lefts.get(lefts.size() - 2);
                ObjStripe rightLast = rights.get(rights.size() - 1);
                ObjStripe leftLast = lefts.get(lefts.size() - 1);

                // The new polygon starts from the latest stripes, so it continues where the closed
                // outline ended; setSprayPolygonOptions also commits the closed polygon's area.
                rights = new ArrayList<>();
                lefts = new ArrayList<>();
                setSprayPolygonOptions(sa1 != null ? sa1.getSide() : rightPrev.getSide(), sa2 != null ? sa2.getSide() : leftPrev.getSide(), null, null);

                rights.add(sa1 != null ? sa1 : rightPrev);
                lefts.add(sa2 != null ? sa2 : leftPrev);

                if (sa1 != null) {
                    rights.add(rightPrev);
                }
                if (sa2 != null) {
                    lefts.add(leftPrev);
                }

                rights.add(rightLast);
                lefts.add(leftLast);

                recalculateFinnal();
            }

            // Replaces the live polygon with the current outline, either the extended one or the
            // fresh one after a split.
            redrawPolygon();
            /**
             * When changing bearings, stripe arc will be added. When going in a straight line, just
             * updating last stripe with current side.
             */

            if (!isSameBearing) lastbearing = bearing;

            currentArea = calculateCurrentPolygonArea();

        }
    }

    /**
     * Rights R0 R1 R2 and lefts L0 L1 L2 give R0 R1 R2 L2 L1 L0 R0 L0: down the right side, back
     * up the left side, then closing at the start. Each side needs at least one stripe.
     */
    private void recalculateFinnal() {
        finalls = new ArrayList<>();
        for (int i = 0; i < rights.size(); i++)
            finalls.add(rights.get(i).getSide());
        for (int i = lefts.size() - 1; i >= 0; i--)
            finalls.add(lefts.get(i).getSide());

        /** connecting to start
         * maybe should also intersect here
         */
        finalls.add(rights.get(0).getSide());
        finalls.add(lefts.get(0).getSide());
    }

    /**
     * The live polygon is the last entry, created by setSprayPolygonOptions; replacing it instead
     * of adding a new one keeps one entry per polygon.
     */
    private void redrawPolygon() {
        PolygonOptions garbage = poly.get(poly.size() - 1);
        PolygonOptions polygonOptions = new PolygonOptions().fillColor(color).strokeColor(Color.TRANSPARENT).strokeWidth(2).geodesic(true);
        polygonOptions.addAll(finalls);
        poly.set(poly.size() - 1, polygonOptions);
        polyList.set(polyList.size() - 1, finalls);
    }


    /**
     * With four points the order is pt02, pt1, pt2, pt01, which for ifAfterStart's arguments
     * traces start-left, end-left, end-right, start-right around the first segment. With two
     * points the polygon is only a seed that redrawPolygon overwrites.
     */
    private void setSprayPolygonOptions(LatLng pt1, LatLng pt2, LatLng pt01, LatLng pt02) {
        sprayedPolyOptions = new PolygonOptions().fillColor(color).strokeColor(Color.TRANSPARENT).strokeWidth(2).geodesic(true);
        if (pt01 != null && pt02 != null) {
            sprayedPolyOptions = sprayedPolyOptions.add(pt02).add(pt1).add(pt2).add(pt01);
        } else {
            sprayedPolyOptions = sprayedPolyOptions.add(pt1).add(pt2);
        }
        poly.add(sprayedPolyOptions);
        polyList.add(sprayedPolyOptions.getPoints());
        // Runs only when a new polygon begins, so currentArea still holds the previous polygon's
        // area and is committed here; on the very first call it is 0.
        area += currentArea;
    }


    private double calculateCurrentPolygonArea() {
        if (poly != null && poly.size() > 0) {
            // Returns 0 before any polygon exists.
            return SphericalUtil.computeArea(poly.get(poly.size() - 1).getPoints());
        } else return 0;
    }


    /**
     * Second point: creates the first poly covering the segment from the first point
     * and the first two stripes on each side.
     */
    private void ifAfterStart(LatLng latLng) {
        // The first stripe pair stores the first point as its mid, the second pair the new point.
        int size = mids.size();
        // Fresh stripe lists drop any stripes left over from before a pause.
        rights = new ArrayList<>();
        lefts = new ArrayList<>();
        LatLng point1 = mids.get(size - 1);
        double bearing1 = cu.lineSegmentBearing(point1, latLng);

        LatLng stripe1Pt1 = cu.linePointByBearingAndDistance(point1, bearing1, sprayWidth, 90);
        LatLng stripe1Pt2 = cu.linePointByBearingAndDistance(point1, bearing1, sprayWidth, -90);

        // Both stripe pairs use the first segment's bearing, so the first polygon is a rectangle 2
        // × sprayWidth wide.
        LatLng stripe2Pt1 = cu.linePointByBearingAndDistance(latLng, bearing1, sprayWidth, 90);
        LatLng stripe2Pt2 = cu.linePointByBearingAndDistance(latLng, bearing1, sprayWidth, -90);


        setSprayPolygonOptions(stripe2Pt2, stripe2Pt1, stripe1Pt1, stripe1Pt2);

        rights.add(new ObjStripe(stripe1Pt1, mids.get(mids.size() - 1)));
        lefts.add(new ObjStripe(stripe1Pt2, mids.get(mids.size() - 1)));

        rights.add(new ObjStripe(stripe2Pt1, latLng));
        lefts.add(new ObjStripe(stripe2Pt2, latLng));

        mids.add(latLng); //adding NOT shifted point

        // Seeds the straight-run test for the third point.
        lastbearing = bearing1;
        currentArea = calculateCurrentPolygonArea();
    }


    private void ifStart(LatLng pt) {
        mids = new ArrayList<>();
        mids.add(pt);
        // Existing lists are kept, so polygons from before a pause stay.
        if (poly == null) {
            poly = new ArrayList<>();
        }
        if (polyList == null) {
            polyList = new ArrayList<>();
        }
        finalls = new ArrayList<>();
    }

    /**
     * True when the side-to-centre line of a candidate stripe crosses the stripe lastIndx places
     * from the end of objList (1 means the newest); false for a null or too-short list.
     */
    private boolean findIntersectionIndx(LatLng point, LatLng mid, List<ObjStripe> objList, int lastIndx) {

        if (objList == null || objList.size() < lastIndx)
            return false;

        LatLng[] latLng1 = formLine(point, mid); //stripe under check
        LatLng[] latLng2 = formLine(objList.get(objList.size() - lastIndx).getSide(), objList.get(objList.size() - lastIndx).getMid()); //inner stripe

        return cu.isLinesIntersect(latLng1, latLng2);

    }

    private LatLng[] formLine(LatLng pt1, LatLng pt2) {
        LatLng[] latLng = new LatLng[2];
        latLng[0] = pt1;
        latLng[1] = pt2;
        return latLng;
    }

    /**
     * Compares by reference, so it is true only when the two segments share the very same LatLng
     * object as an endpoint, as neighbouring outline edges built from the same stripes do.
     */
    private boolean isLinesHaveSamePoints(LatLng[] latLng1, LatLng[] latLng2) {
        if (latLng1[0] != latLng2[0] &&
                latLng1[0] != latLng2[1] &&
                latLng1[1] != latLng2[0] &&
                latLng1[1] != latLng2[1])
            return false;
        return true;
    }

    private String latLngtoString(LatLng latLng1) {
        return "Latitude: " + String.valueOf(latLng1.latitude) + " Longtitude: " + String.valueOf(latLng1.longitude);
    }

    /**
     * Reads finalls, so recalculateFinnal must run first; the two swap branches change rights,
     * lefts and finalls before returning true.
     */
    private boolean isFinalSelfIntersectsOrhaveTooMuchPoints() {
        if (rights == null || rights.size() < 2 || lefts == null || lefts.size() < 2) {
            return false;
        }

        if (finalls.size() > MAX_POINTS_IN_POLY) {
            return true;
        }

        LatLng[] latLng1Rights = formLine(rights.get(rights.size() - 2).getSide(), rights.get(rights.size() - 1).getSide());
        LatLng[] latLng1Lefts = formLine(lefts.get(lefts.size() - 2).getSide(), lefts.get(lefts.size() - 1).getSide());
        // The two cross lines join the last stripe pair and the previous stripe pair; if they
        // cross, the newest pair landed behind the previous one.
        LatLng[] latLng1CrossRightToLeft = formLine(lefts.get(lefts.size() - 1).getSide(), rights.get(rights.size() - 1).getSide());
        LatLng[] latLng1CrossLeftToRight = formLine(lefts.get(lefts.size() - 2).getSide(), rights.get(rights.size() - 2).getSide());

        if (cu.isLinesIntersect(latLng1CrossRightToLeft, latLng1CrossLeftToRight)) {
            // swap the last two right stripes to undo the crossing
            ObjStripe rightSide = rights.get(rights.size() - 2);
            rights.set(rights.size() - 2, rights.get(rights.size() - 1));
            rights.set(rights.size() - 1, rightSide);

            recalculateFinnal();
            return true;
        }

        if (cu.isLinesIntersect(latLng1Rights, latLng1Lefts)) {
            // swap the previous right and left stripes to undo the crossing
            ObjStripe rightSide = rights.get(rights.size() - 2);
            rights.set(rights.size() - 2, lefts.get(lefts.size() - 2));
            lefts.set(lefts.size() - 2, rightSide);

            recalculateFinnal();

            return true;
        }

        // Tests every outline edge against the newest right edge, left edge and end cross line;
        // edges sharing an endpoint object, such as the new edges themselves and their neighbours,
        // are ignored.
        for (int i = 1; i < finalls.size(); i++) {
            LatLng[] latLngsFinal = {finalls.get(i - 1), finalls.get(i)};

            if (cu.isLinesIntersect(latLng1Rights, latLngsFinal) && !isLinesHaveSamePoints(latLng1Rights, latLngsFinal)) {
                return true;
            }

            if (cu.isLinesIntersect(latLng1Lefts, latLngsFinal) && !isLinesHaveSamePoints(latLng1Lefts, latLngsFinal)) {
                return true;
            }

            if (cu.isLinesIntersect(latLng1CrossRightToLeft, latLngsFinal) && !isLinesHaveSamePoints(latLng1CrossRightToLeft, latLngsFinal)) {
                return true;
            }

        }
        return false;

    }

    /**
     * Walks the stripes from newest to oldest, looking for the first older edge on a side that the
     * new edge on that side crosses; at each index the right side is tested before the left. On a
     * hit that side is cut back to the crossing point, and the other side gets an extra stripe at
     * the new segment's corner at the previous centre point, filling the outer corner of the turn.
     */
    private int getPointOfIntersectionToLastBearing(LatLng point1, LatLng point2) {

        int indx = 0;


        // pt1 and pt2 are the new point's side corners, set by sprayPoint just before this call.
        LatLng[] latLngLeftToEnd = formLine(point1, pt2);
        LatLng[] latLngRightToEnd = formLine(point2, pt1);

        int maxSize = Math.max(lefts.size(), rights.size());

        for (int i = maxSize - 1; i > 0; i--) {
            LatLng[] latLngIntersectionTo;
            if (i < rights.size()) {
                latLngIntersectionTo = formLine(rights.get(i).getSide(), rights.get(i - 1).getSide());
                LatLng intersectionPoint;
                intersectionPoint = cu.linesIntersectionPoint(latLngRightToEnd, latLngIntersectionTo);

                if (intersectionPoint != null) {
                    indx = 2;
                    rights.set(i, new ObjStripe(intersectionPoint, rights.get(rights.size() - 1).getMid()));
                    // Keeps stripes 0 to i, dropping everything after the crossing.
                    rights = rights.subList(0, i + 1);
                    lefts.add(new ObjStripe(point1, lefts.get(lefts.size() - 1).getMid()));
                    break;
                }

            }

            if (i < lefts.size()) {
                latLngIntersectionTo = formLine(lefts.get(i).getSide(), lefts.get(i - 1).getSide());
                LatLng intersectionPoint;
                intersectionPoint = cu.linesIntersectionPoint(latLngLeftToEnd, latLngIntersectionTo);

                if (intersectionPoint != null) {
                    indx = 1;
                    lefts.set(i, new ObjStripe(intersectionPoint, lefts.get(lefts.size() - 1).getMid()));
                    lefts = lefts.subList(0, i + 1);
                    rights.add(new ObjStripe(point2, rights.get(rights.size() - 1).getMid()));
                    break;
                }
            }
        }
        return indx;
    }

    public void onCameraMove() {
    }

}
