/*
 * Builds sprayed-area polygons for a boom from a stream of centre-line positions passed to
 * sprayPoint. Each accepted point is offset sideways into right and left stripe lists.
 * recalculateFinnal joins these into a closed ring, and redrawPolygon writes the ring over the
 * newest entry of poly and polyList. A self-intersection or point-count check closes that piece
 * and opens a new one seeded with the newest stripes. The first point of a run only records the
 * centre, the second builds the first quadrilateral, and pauseSpraying makes the next point start
 * a new run.
 */
package lt.bratero.gpsfarmguide.sprayer.spray;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.AppPermissions;
import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.utils.Mathematics;

public class SprayDisplayer {
    /**
     * Cap on ring size: the ring holds every right and left stripe plus two closing points, so a
     * piece splits once the stripes on both sides total more than 38.
     */
    private static int MAX_POINTS_IN_POLY = 40;
    private static double bearingTolerance = 1;

    private double sprayWidth = 5;
    private int color = -1325334784, color2 = -1324351744;
    private CCalcs cu = new CCalcs();
    /**
     * mids holds the accepted centre points of the current run, and finalls is the closed ring
     * last built from the stripes.
     */
    private List<LatLng> mids, finalls;
    /**
     * Each stripe is built from an offset side point and the centre point it came from. The lists
     * run oldest to newest and describe only the live piece.
     */
    private List<ObjStripe> rights, lefts;
    /**
     * Right (+90) and left (-90) offsets of the newest point, set in sprayPoint before
     * getPointOfIntersectionToLastBearing reads them.
     */
    private LatLng pt1, pt2;
    private int tolerancePoints = (int) (sprayWidth * 3.14 / 2);
    private int counter = 0;
    private double bearing, lastbearing;
    /**
     * Parallel lists with one entry per polygon piece. Only the last entry is rewritten as points
     * arrive, and earlier ones stay as last drawn.
     */
    private List<PolygonOptions> poly;
    private List<List<LatLng>> polyList;
    private PolygonOptions sprayedPolyOptions;
    /**
     * area holds finished pieces and currentArea the live one; setSprayPolygonOptions moves
     * currentArea into area when it opens a new piece.
     */
    private double area = 0;
    private double currentArea = 0;

    public SprayDisplayer(double sprayWidth) {
        // Keeps half the width, because each side is offset by this much from the centre: a width
        // of 10 puts side points 5 either way.
        this.sprayWidth = sprayWidth / 2;
    }

    public void sprayPoint(LatLng pt) {

        // Null or empty mids (a new object or after pauseSpraying) starts a run, and a single mid
        // means the first segment can now be built.
        if (mids == null || mids.size() < 1) {
            ifStart(pt);
        } else if (mids.size() < 2) {
            ifAfterStart(pt);
        } else {
            // Points closer than 0.19 to the last accepted centre, in the units distanceBetween
            // returns, are dropped with no state change.
            if (cu.distanceBetween(mids.get(mids.size() - 1), pt) < 0.19) {
                return;
            }
            int pointOfIntersectionIndx = 0;
            bearing = cu.lineSegmentBearing(mids.get(mids.size() - 1), pt);
            // Compared with the bearing of the last turn, not the last segment, so a slow curve
            // keeps stretching one stripe until it drifts bearingTolerance away.
            boolean isbearingsEq = Math.abs(getDifference(bearing, lastbearing)) < bearingTolerance;

            pt1 = cu.linePointByBearingAndDistance(pt, bearing, sprayWidth, 90);
            pt2 = cu.linePointByBearingAndDistance(pt, bearing, sprayWidth, -90);


            // On a straight stretch the newest stripe on each side moves to the new point instead
            // of a new stripe being added, which keeps the ring small.
            if (isbearingsEq && rights.size() > 1 && lefts.size() > 1) { // if bearings not changed

                rights.set(rights.size() - 1, new ObjStripe(pt1, pt));
                lefts.set(lefts.size() - 1, new ObjStripe(pt2, pt));

            } else {  // on turn

                //добавляем конуты на границу
                LatLng midRightPt = cu.linePointByBearingAndDistance(mids.get(mids.size() - 1), bearing, sprayWidth, 90);
                // Offsets of the previous centre along the new bearing; rightPt1 is the -90 (left)
                // offset. They let getPointOfIntersectionToLastBearing test the new side edges
                // against older boundary segments.
                LatLng rightPt1 = cu.linePointByBearingAndDistance(mids.get(mids.size() - 1), bearing, sprayWidth, -90);
                pointOfIntersectionIndx = getPointOfIntersectionToLastBearing(rightPt1, midRightPt);

                // A new stripe is skipped when the segment from its side point to its centre
                // crosses that side's newest stripe.
                if (!findIntersectionIndx(pt1, pt, rights, 1))
                    rights.add(new ObjStripe(pt1, pt));
                if (!findIntersectionIndx(pt2, pt, lefts, 1))
                    lefts.add(new ObjStripe(pt2, pt));
            }
            mids.add(pt);

            // The ring must be rebuilt before the check below, which walks finalls.
            recalculateFinnal();
            if (isFinalSelfIntersectsOrhaveTooMuchPoints()) {
                ObjStripe loopedStripeR = null;
                ObjStripe loopedStripeL = null;
                // Going back three stripes on the side picked by the intersection result carries
                // the turn into the new piece. If that side has fewer than three stripes, the
                // lookup throws, is caught, and the second-newest stripe is used instead.
                if (pointOfIntersectionIndx == 1) {
                    try {
                        loopedStripeR = rights.get(rights.size() - 3);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                if (pointOfIntersectionIndx == 2) {
                    try {
                        loopedStripeL = lefts.get(lefts.size() - 3);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                ObjStripe lastOfOldR = rights.get(rights.size() - 2);
                ObjStripe lastOfOldL = lefts.get(lefts.size() - 2);
                ObjStripe currentR = rights.get(rights.size() - 1);
                ObjStripe currentL = lefts.get(lefts.size() - 1);


                // The new piece is seeded with the older stripe or stripes plus the newest one, so
                // its ring begins where the closed piece's last segment began.
                rights = new ArrayList<>();
                lefts = new ArrayList<>();

                // Opening the piece first moves the old piece's area into area and appends a
                // two-point entry, which the recalculateFinnal and redrawPolygon calls that follow
                // then fill.
                setSprayPolygonOptions(loopedStripeR != null ? loopedStripeR.getSide() : lastOfOldR.getSide(), loopedStripeL != null ? loopedStripeL.getSide() : lastOfOldL.getSide(), null, null);

                rights.add(loopedStripeR != null ? loopedStripeR : lastOfOldR);
                lefts.add(loopedStripeL != null ? loopedStripeL : lastOfOldL);

                if (loopedStripeR != null)
                    rights.add(lastOfOldR);
                if (loopedStripeL != null)
                    lefts.add(lastOfOldL);

                rights.add(currentR);
                lefts.add(currentL);

                recalculateFinnal();
            }
            redrawPolygon();
            // lastbearing moves only on a turn, matching the drift comparison above.
            if (!isbearingsEq)
                lastbearing = bearing;
            // Recomputed after redrawPolygon so it measures the ring just written.
            currentArea = calculateCurrentPolygonArea();
        }
    }

    public void pauseSpraying() {
        // Only run state is reset. poly, polyList and area keep the pieces already drawn, and the
        // next point goes to ifStart.
        mids = new ArrayList<>();
        finalls = new ArrayList<>();
    }

    private void ifStart(LatLng pt) {
        mids = new ArrayList<>();
        mids.add(pt);
        if (poly == null)
            poly = new ArrayList<>();
        if (polyList == null)
            polyList = new ArrayList<>();
        finalls = new ArrayList<>();
    }

    private void ifAfterStart(LatLng pt) {

        // Both ends are offset along the first segment's bearing, so the first piece is the
        // rectangle prevLeft, currentLeft, currentRight, prevRight.
        rights = new ArrayList<>();
        lefts = new ArrayList<>();

        LatLng prev = mids.get(mids.size() - 1);
        double segmentBearing = cu.lineSegmentBearing(prev, pt);

        LatLng prevRight = cu.linePointByBearingAndDistance(prev, segmentBearing, sprayWidth, 90);
        LatLng prevLeft = cu.linePointByBearingAndDistance(prev, segmentBearing, sprayWidth, -90);
        LatLng currentRight = cu.linePointByBearingAndDistance(pt, segmentBearing, sprayWidth, 90);
        LatLng currentLeft = cu.linePointByBearingAndDistance(pt, segmentBearing, sprayWidth, -90);

        setSprayPolygonOptions(currentLeft, currentRight, prevRight, prevLeft);

        rights.add(new ObjStripe(prevRight, mids.get(mids.size() - 1)));
        lefts.add(new ObjStripe(prevLeft, mids.get(mids.size() - 1)));
        rights.add(new ObjStripe(currentRight, pt));
        lefts.add(new ObjStripe(currentLeft, pt));
        mids.add(pt);
        // Seeds the turn comparison in sprayPoint.
        lastbearing = segmentBearing;
    }

    private boolean findIntersectionIndx(LatLng cpt1, LatLng cpt2, List<ObjStripe> ss, int indx) {
        // indx counts back from the newest stripe (1 is the newest), and a list shorter than that
        // never reports an intersection.
        if (ss == null || ss.size() < indx) return false;
        LatLng l1[] = new LatLng[]{cpt1, cpt2};
        LatLng l2[] = new LatLng[]{ss.get(ss.size() - indx).getSide(), ss.get(ss.size() - indx).getMid()};
        return cu.isLinesIntersect(l1, l2);
    }

    /**
     * Ring order is right sides oldest to newest, then left sides newest to oldest, then the first
     * right and first left again, so two stripes a side give 6 points. A fresh list each time
     * leaves the list stored in polyList unchanged.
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

    private boolean isFinalSelfIntersectsOrhaveTooMuchPoints() {
        // With fewer than two stripes on a side there is no edge to test.
        if (rights == null || rights.size() < 2 || lefts == null || lefts.size() < 2)
            return false;

        if (finalls.size() > MAX_POINTS_IN_POLY) return true;

        LatLng rl[] = {rights.get(rights.size() - 2).getSide(), rights.get(rights.size() - 1).getSide()};
        LatLng ll[] = {lefts.get(lefts.size() - 2).getSide(), lefts.get(lefts.size() - 1).getSide()};
        LatLng currentLeftToCurrentRight[] = {lefts.get(lefts.size() - 1).getSide(), rights.get(rights.size() - 1).getSide()};
        LatLng previousLeftToPreviousRight[] = {lefts.get(lefts.size() - 2).getSide(), rights.get(rights.size() - 2).getSide()};

        // If the newest cross-section crosses the previous one, the last two right stripes are
        // swapped and the ring rebuilt before a split is requested.
        if (cu.isLinesIntersect(currentLeftToCurrentRight, previousLeftToPreviousRight)) {
            ObjStripe temp = rights.get(rights.size() - 2);
            rights.set(rights.size() - 2, rights.get(rights.size() - 1));
            rights.set(rights.size() - 1, temp);
            recalculateFinnal();
            return true;
        }
        // If the newest right and left edges cross, the second-newest right and left stripes trade
        // places.
        if (cu.isLinesIntersect(rl, ll)) {
            ObjStripe temp = rights.get(rights.size() - 2);
            rights.set(rights.size() - 2, lefts.get(lefts.size() - 2));
            lefts.set(lefts.size() - 2, temp);
            recalculateFinnal();
            return true;
        }

        // A split is forced when the newest right edge, left edge or cross-section crosses any
        // ring segment that does not share an endpoint with it.
        for (int i = 1; i < finalls.size(); i++) {
            LatLng l2[] = new LatLng[]{finalls.get(i - 1), finalls.get(i)};
            if (cu.isLinesIntersect(rl, l2) && !isLinesHaveSamePoints(rl, l2))
                return true;
            if (cu.isLinesIntersect(ll, l2) && !isLinesHaveSamePoints(ll, l2))
                return true;
            if (cu.isLinesIntersect(currentLeftToCurrentRight, l2) && !isLinesHaveSamePoints(currentLeftToCurrentRight, l2))
                return true;
        }
        return false;
    }

    private boolean isLinesHaveSamePoints(LatLng l1[], LatLng l2[]) {
        // Compares by reference: ring points are the same objects the stripes hold, so adjacent
        // segments share identical instances.
        return l1[0] == l2[0] || l1[1] == l2[0] || l1[1] == l2[1] || l1[0] == l2[1];
    }

    private void redrawPolygon() {
        PolygonOptions toRedraw = poly.get(poly.size() - 1);
        // The outline is red only while AppPermissions.isTesting() is true and transparent
        // otherwise.
        int c = (AppPermissions.isTesting() ? Color.RED : Color.TRANSPARENT);

        PolygonOptions polyOptionsS = new PolygonOptions()
                .fillColor(color)
                .strokeColor(c)
                .strokeWidth(2)
                .geodesic(true);
        polyOptionsS.addAll(finalls);

        // Replaces the newest piece in both lists and leaves earlier pieces as they are.
        poly.set(poly.size() - 1, polyOptionsS);
        polyList.set(polyList.size() - 1, finalls);

    }

    private void setSprayPolygonOptions(LatLng rl1, LatLng rl2, LatLng rh1, LatLng rh2) {
        int c = (AppPermissions.isTesting() ? Color.RED : Color.TRANSPARENT);

        sprayedPolyOptions = new PolygonOptions()
                .fillColor(color)
                .strokeColor(c)
                .strokeWidth(2)
                .geodesic(true);

        // With four corners the outline runs rh2, rl1, rl2, rh1. With two, the piece starts as two
        // side points and gets its ring from the next redrawPolygon.
        if (rh1 != null && rh2 != null)
            sprayedPolyOptions = sprayedPolyOptions.add(rh2).add(rl1).add(rl2).add(rh1);
        else
            sprayedPolyOptions = sprayedPolyOptions.add(rl1).add(rl2);
        poly.add(sprayedPolyOptions);

        polyList.add(sprayedPolyOptions.getPoints());

        // The previous piece's area is added to area before the new entry's area replaces
        // currentArea.
        area += currentArea;
        currentArea = calculateCurrentPolygonArea();
    }

    private double getDifference(double bearing1, double bearing2) {
        // Smallest angle between two bearings across the 0/360 wrap: 359 and 1 give 358 and 2, so
        // the result is 2.
        double dif1 = bearing1 - bearing2, dif2 = bearing2 - bearing1;
        if (dif1 < 0) dif1 += 360;
        if (dif2 < 0) dif2 += 360;
        return Math.min(dif1, dif2);
    }

    //если находит пересечение, возвращает какой стороны нужно добавить изгиб. 0 - не находит пересечение
    private int getPointOfIntersectionToLastBearing(LatLng rl, LatLng rh) {
        // line1 is the new left edge, from the previous centre's left offset to pt2, and line2 the
        // new right edge to pt1. Both rely on pt1 and pt2 already being set by sprayPoint.
        LatLng line1[] = formLine(rl, pt2);
        LatLng line2[] = formLine(rh, pt1);
        List<ObjStripe> ss;
        // Walks from the newest boundary segment of the longer side back to the oldest, testing
        // each side only where index i exists in its list.
        ss = rights.size() < lefts.size() ? lefts : rights;
        for (int i = ss.size() - 1; i > 0; i--) {
            LatLng linetoTest[];
            if (i < rights.size()) {
                linetoTest = formLine(rights.get(i).getSide(), rights.get(i - 1).getSide());
                LatLng cross = cu.linesIntersectionPoint(line2, linetoTest);
                if (cross != null) {
                    // A crossing on the right moves that stripe's side point to the crossing and
                    // keeps stripes 0..i through a subList view. The left side then gets a stripe
                    // at the previous centre's left offset.
                    rights.set(i, new ObjStripe(cross, rights.get(rights.size() - 1).getMid()));
                    rights = rights.subList(0, i + 1);
                    lefts.add(new ObjStripe(rl, lefts.get(lefts.size() - 1).getMid()));
                    return 2;
                }
            }
            if (i < lefts.size()) {
                linetoTest = formLine(lefts.get(i).getSide(), lefts.get(i - 1).getSide());
                LatLng cross = cu.linesIntersectionPoint(line1, linetoTest);
                if (cross != null) {
                    // Mirror case for the left edge, after which the right side gets the stripe at
                    // the right offset.
                    lefts.set(i, new ObjStripe(cross, lefts.get(lefts.size() - 1).getMid()));
                    lefts = lefts.subList(0, i + 1);
                    rights.add(new ObjStripe(rh, rights.get(rights.size() - 1).getMid()));
                    return 1;
                }
            }

        }
        return 0;
    }

    /**
     * Measures the newest poly entry, which is the live piece, and gives 0 before anything is
     * drawn.
     */
    private double calculateCurrentPolygonArea() {
        if (poly != null && poly.size() > 0) {
            PolygonOptions current = poly.get(poly.size() - 1);
            return Mathematics.calculateArea(current.getPoints());
        } else {
            return 0;
        }
    }

    private LatLng[] formLine(LatLng rl1, LatLng rh1) {
        LatLng[] line = new LatLng[2];
        line[0] = rl1;
        line[1] = rh1;
        return line;
    }

    //GETTERS
    public double getArea() {
        // Finished pieces plus the live one.
        return area + currentArea;
    }

    public List<PolygonOptions> getPoly() {
        return poly;
    }

    public List<List<LatLng>> getPolyList() {
        return polyList;
    }

}
