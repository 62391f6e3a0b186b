/*
 * Turns a stream of sprayer GPS positions into coverage tiles for a map. The first call to
 * sprayPoint stores the start point and the second builds a four-corner tile around the first
 * segment. Later calls extend the right and left stripe lists, rebuild the outline in finalls and
 * copy it into the newest list of poly. When that outline crosses itself or grows past
 * MAX_POINTS_IN_POLY, a new tile is started from the last stripes. area holds the area of finished
 * tiles and currentArea the area of the tile still growing.
 */
package lt.bratero.gpsfarmguide.sprayer.spray.depre;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.sprayer.spray.ObjStripe;

/**
 * The class responsible for corectly adding and displaying sprayed polygons
 *
 */
@Deprecated
public class SprayDisplayerTiles {
    private List<LatLng> mids;//middle of spray points
    /**
     * Closed outline of the newest tile, rebuilt by recalculateFinnal from the side points of
     * rights and lefts and copied into the last list of poly.
     */
    private List<LatLng> finalls;//all last poly points

    //left and right stripes
    private List<ObjStripe> rights;
    /**
     * Each stripe pairs a side point with the mid position it came from, and index 0 is the oldest
     * stripe of the current tile.
     */
    private List<ObjStripe> lefts;

    private LatLng pt1;
    private LatLng pt2;

    private double sprayWidth = 5; //actualy width is 2* sprayLength
    /**
     * Bearing of the last turn, not of the last step, since sprayPoint only updates it when the
     * heading changed by 1 degree or more.
     */
    private double lastbearing;
    private double bearing;
    private int color = -1325334784;
    private int color2 = -1324351744;

    private CCalcs calculator = new CCalcs();
    private int tolerancePoints = (int) ((sprayWidth * 3.14) / 2);
    /**
     * One point list per tile, and only the last one is still changing.
     */
    private List<List<LatLng>> poly;

    //Main Preferences
    private static double bearingTolerance = 1.0;
    private static int MAX_POINTS_IN_POLY = 40;
    private int counter = 0;

    /**
     * Area of tiles that are already closed, since setSprayPolygonOptions adds currentArea here
     * before it starts a new tile.
     */
    private double area = 0.0;
    private double currentArea = 0.0;

    //Constructor
    public SprayDisplayerTiles(double spraylength) {
        // A spraylength of 10 gives sprayWidth 5, so side points sit 5 from the mid line on each
        // side.
        this.sprayWidth = spraylength / 2;
        poly = new ArrayList<>();
    }

    /**
     * Cuts the side stripes where the new edge lines cross them.
     *
     * @param pt1 left side point of the last mid position
     * @param pt2 right side point of the last mid position
     * @return 2 if the right side was cut, 1 if the left side was cut, 0 if nothing crossed
     */
    private int getPointOfIntersectionToLastBearing(LatLng pt1, LatLng pt2) {
        // Both lines run across the path, from an old offset point to a new one, and use the
        // fields pt1 and pt2, so sprayPoint must set those fields before calling this.
        LatLng[] line1 = formLine(pt1, this.pt2);
        LatLng[] line2 = formLine(this.pt1, pt2);

        List<ObjStripe> more;
        //decide which side has more stripes
        if (rights.size() < lefts.size()) {
            more = lefts;
        } else {
            more = rights;
        }

        // Walks the longer list from its newest stripe back to index 1, so each segment between
        // stripe i-1 and stripe i is checked, with the right side tested before the left at each
        // index.
        for (int i = more.size() - 1; i > 0; i--) {
            LatLng[] linesegment;
            if (i < rights.size()) {
                linesegment = formLine(rights.get(i).getSide(), rights.get(i - 1).getSide());

                LatLng ints = calculator.linesIntersectionPoint(line2, linesegment);//Find the intersection point
                if (ints != null) {
                    LatLng k1 = this.rights.get(this.rights.size() - 1).getMid();
                    this.rights.set(i, new ObjStripe(ints, k1));
                    // Stripes after the cut are dropped, the cut stripe keeps the mid of the
                    // newest right stripe, and the left side gets one stripe more so both sides
                    // keep moving forward.
                    rights = rights.subList(0, i + 1);
                    lefts.add(new ObjStripe(pt1, lefts.get(lefts.size() - 1).getMid()));
                    return 2;
                }
            }
            if (i < lefts.size()) {
                linesegment = formLine(lefts.get(i).getSide(), lefts.get(i - 1).getSide());

                LatLng ints = calculator.linesIntersectionPoint(line1, linesegment);//Find the intersection point
                if (ints != null) {
                    LatLng k1 = this.lefts.get(this.lefts.size() - 1).getMid();
                    this.lefts.set(i, new ObjStripe(ints, k1));
                    lefts = lefts.subList(0, i + 1);
                    rights.add(new ObjStripe(pt2, rights.get(rights.size() - 1).getMid()));
                    return 1;
                }
            }
        }
        return 0;
    }



    /**
     * @param pt1 first point
     * @param pt2 last point
     * @return true if the line crosses the stripe that was added howMuchAgo steps ago
     */
    private boolean findIntersectionIndx(LatLng pt1, LatLng pt2, List<ObjStripe> stripes, int howMuchAgo) {
        LatLng[] line1 = new LatLng[]{pt1, pt2};
        LatLng[] linesegment;

        // howMuchAgo counts back from the end of the list, so 1 tests the newest stripe and it
        // must be at least 1.
        if (stripes != null && stripes.size() >= howMuchAgo) {
            linesegment = new LatLng[]{
                    stripes.get(stripes.size() - howMuchAgo).getSide(),
                    stripes.get(stripes.size() - howMuchAgo).getMid()
            };

            if (calculator.isLinesIntersect(line1, linesegment)) {
                return true;
            }
        }

        return false;
    }


    /**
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
     * @param pt
     * @return String
     */
    private String latLngtoString(LatLng pt) {
        return "Latitude: " + String.valueOf(pt.latitude) + " Longtitude: " + String.valueOf(pt.longitude);
    }

    /**
     * Smallest angle between two bearings in degrees, for example 350 and 10 give inside 340 and
     * outside -340 + 360 = 20, so the result is 20.
     */
    private double getDifference(double one, double two) {
        double inside = one - two;
        double outside = two - one;

        if (inside < 0) {
            inside = 360 + inside;
        }

        if (outside < 0) {
            outside = 360 + outside;
        }
        return Math.min(inside, outside);
    }



    private boolean isLinesHaveSamePoints(LatLng[] line1, LatLng[] line2) {
        // Uses == on LatLng references, and since finalls holds the same side objects as the
        // stripes, this finds edges that share an end point.
        if (line1[0] == line2[0] ||
                line1[0] == line2[1] ||
                line1[1] == line2[0] ||
                line1[1] == line2[1]
                ) {
            return true;
        }
        return false;
    }

    /**
     * Checks run only when both sides hold at least two stripes, so the callers can read the
     * second-last stripe whenever this returns true.
     */
    private boolean isFinalSelfIntersectsOrhaveTooMuchPoints() {
        LatLng[] line;
        LatLng[] last;
        LatLng[] rigth;
        LatLng[] left;

        if (rights != null && rights.size() >= 2 &&
                lefts != null && lefts.size() >= 2) {
            int m = finalls.size();
            // Point limit for one tile, so long runs are split into several smaller tiles.
            if (m > MAX_POINTS_IN_POLY) {
                return true;
            }

            line = new LatLng[]{
                    rights.get(rights.size() - 2).getSide(),
                    rights.get(rights.size() - 1).getSide()
            };

            left = new LatLng[]{
                    lefts.get(lefts.size() - 2).getSide(),
                    lefts.get(lefts.size() - 1).getSide()
            };

            last = new LatLng[]{
                    lefts.get(lefts.size() - 1).getSide(),
                    rights.get(rights.size() - 1).getSide()
            };

            rigth = new LatLng[]{
                    lefts.get(lefts.size() - 2).getSide(),
                    rights.get(rights.size() - 2).getSide()


            };


            // The crosswise end edge crosses the previous crosswise edge, so the two newest right
            // stripes are swapped and the outline is rebuilt.
            if (calculator.isLinesIntersect(last, rigth)) {
                //swap the two last right stripes
                ObjStripe temp = rights.get(rights.size() - 2);

                rights.set(rights.size() - 2, rights.get(rights.size() - 1));
                rights.set(rights.size() - 1, temp);

                recalculateFinnal();
                return true;
            }

            // The newest right edge crosses the newest left edge, so the second-last stripes of
            // the two sides are exchanged.
            if (calculator.isLinesIntersect(line, left)) {
                ObjStripe temp = rights.get(rights.size() - 2);

                rights.set(rights.size() - 2, lefts.get(lefts.size() - 2));
                lefts.set(lefts.size() - 2, temp);

                recalculateFinnal();
                return true;
            }

            for (int i = 1; i < m; i++) {
                LatLng[] line1 = {
                        finalls.get(i - 1), finalls.get(i)
                };
                if (calculator.isLinesIntersect(line, line1)) {
                    // The newest edges are also part of finalls, so a crossing only counts when
                    // the two edges share no end point.
                    if (!isLinesHaveSamePoints(line, line1))
                        return true;
                }
                if (calculator.isLinesIntersect(left, line1)) {
                    if (!isLinesHaveSamePoints(left, line1))
                        return true;
                }
                if (calculator.isLinesIntersect(last, line1)) {
                    if (!isLinesHaveSamePoints(last, line1))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the newest tile's point list with finalls in place. poly must not be empty.
     */
    private void redrawPolygon() {
        // Reuses the last list object of poly, so any holder of the list returned by getPoly sees
        // the new outline.
        List<LatLng> temp = poly.get(poly.size() - 1);
        temp.clear();
        temp.addAll(finalls);
        poly.set(poly.size() - 1, temp);
    }


    /**
     * For rights R0, R1, R2 and lefts L0, L1, L2 the outline is R0 R1 R2 L2 L1 L0 R0 L0, and
     * rights must not be empty.
     */
    private void recalculateFinnal() {
        finalls = new ArrayList<>();

        for (int i = 0; i < rights.size(); i++) {
            finalls.add(rights.get(i).getSide());
        }
        for (int i = lefts.size() - 1; i >= 0; i--) {
            finalls.add(lefts.get(i).getSide());
        }
        finalls.add(rights.get(0).getSide());
        finalls.add(lefts.get(0).getSide());
    }


    /**
     * SphericalUtil.computeArea gives the spherical area of the newest tile in square meters, or 0
     * when there are no tiles.
     */
    private double calculateCurrentPolygonArea() {
        if (poly != null && poly.size() > 0) {
            return SphericalUtil.computeArea(poly.get(poly.size() - 1));
        } else {
            return 0;
        }

    }


    /**
     * Only the mid list and outline are reset, and the stripe lists are filled by the next call
     * through ifAfterStart.
     */
    private void ifStart(LatLng start) {
        mids = new ArrayList<>();
        mids.add(start);

        finalls = new ArrayList<>();
    }


    /**
     * @param last point of latlng spray position
     * @return void
     */
    private void ifAfterStart(LatLng last) {
        // Both offsets of the previous point use the bearing of the new segment, so the first tile
        // is a strip at right angles to the travel direction.
        rights = new ArrayList<>();
        lefts = new ArrayList<>();

        //get last point
        LatLng prevPt = mids.get(mids.size() - 1);

        //get new bearing for newest polys
        double retBearing = calculator.lineSegmentBearing(prevPt, last);

        //find points on both sides of the previous point
        LatLng right = calculator.linePointByBearingAndDistance(prevPt, retBearing, sprayWidth, 90);
        LatLng left = calculator.linePointByBearingAndDistance(prevPt, retBearing, sprayWidth, -90);

        //find points for poly
        LatLng right1 = calculator.linePointByBearingAndDistance(last, retBearing, sprayWidth, 90);
        LatLng left1 = calculator.linePointByBearingAndDistance(last, retBearing, sprayWidth, -90);

        //set poly
        this.setSprayPolygonOptions(left1, right1, right, left);

        // The first two stripes per side mark the start and end of the first segment, which is the
        // two-stripe minimum that the later checks need.
        rights.add(new ObjStripe(right, mids.get(mids.size() - 1)));
        lefts.add(new ObjStripe(left, mids.get(mids.size() - 1)));

        //add to all poly points
        rights.add(new ObjStripe(right1, last));
        lefts.add(new ObjStripe(left1, last));

        mids.add(last); //add last spray position
        this.lastbearing = retBearing; //cach last bearing
    }


    /**
     * @param last point of latglt sprayed position
     */
    public void sprayPoint(LatLng last) {
        // Empty mids means a new start, which is also the case after pauseSpraying, so the old
        // tiles stay in poly.
        if (mids == null || mids.size() < 1) {  //new SPRAYING START
            ifStart(last);
            return;
        }


        if (mids.size() < 2) {//first iteration, base location is added,
            ifAfterStart(last);
            return;
        }

        double distanceBetweenNewAndOldPoly = calculator.distanceBetween(mids.get(mids.size() - 1), last);


        //process every other iteration, when we have multiple points,
        bearing = calculator.lineSegmentBearing(mids.get(mids.size() - 1), last);//get current direction

        // lastbearing is not moved on small changes, so drift adds up, for example two steps of
        // 0.6 degrees give 1.2 and count as a turn.
        boolean isLinyRamus = Math.abs(getDifference(bearing, lastbearing)) < bearingTolerance;

        pt1 = calculator.linePointByBearingAndDistance(last, bearing, sprayWidth, 90);
        pt2 = calculator.linePointByBearingAndDistance(last, bearing, sprayWidth, -90);
        int rtn = 0;

        // A straight step moves the newest stripes to the new point instead of adding more, so a
        // straight run keeps a fixed number of points.
        if (isLinyRamus && rights.size() > 1 && lefts.size() > 1) {
            rights.set(rights.size() - 1, new ObjStripe(pt1, last));
            lefts.set(lefts.size() - 1, new ObjStripe(pt2, last));
        } else {
            // pt2old is at +90 and pt1old at -90, taken from the previous mid with the new
            // bearing.
            LatLng pt2old = calculator.linePointByBearingAndDistance(mids.get(mids.size() - 1), bearing, sprayWidth, 90); //Every widthSpray ad is transformated one point to the one side
            LatLng pt1old = calculator.linePointByBearingAndDistance(mids.get(mids.size() - 1), bearing, sprayWidth, -90); //Every widthSpray ad is transformated one point to the one side

            rtn = getPointOfIntersectionToLastBearing(pt1old, pt2old);

            // A new stripe is added only if the line from its side point to the mid does not cross
            // the newest stripe on that side.
            if (!findIntersectionIndx(pt1, last, rights, 1)) rights.add(new ObjStripe(pt1, last));
            if (!findIntersectionIndx(pt2, last, lefts, 1)) lefts.add(new ObjStripe(pt2, last));
        }

        this.mids.add(last);
        recalculateFinnal();


        if (isFinalSelfIntersectsOrhaveTooMuchPoints()) {
            ObjStripe v1 = null;
            // With fewer than three stripes the lookup throws, the trace is printed and v1 stays
            // null, so rs is used.
            try {
                if (rtn == 1) v1 = rights.get(rights.size() - 3);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            ObjStripe v2 = null;
            try {
                if (rtn == 2) v2 = lefts.get(lefts.size() - 3);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }


            // These reads are in range because the check above only returns true when both sides
            // hold at least two stripes.
            ObjStripe rs = rights.get(rights.size() - 2);
            ObjStripe rk = lefts.get(lefts.size() - 2);

            ObjStripe rL = rights.get(rights.size() - 1);
            ObjStripe rK = lefts.get(lefts.size() - 1);


            rights = new ArrayList<>();
            lefts = new ArrayList<>();

            LatLng pt1 = null;
            LatLng pt2 = null;
            if (v1 != null) {
                pt1 = v1.getSide();
            } else {
                pt1 = rs.getSide();
            }
            if (v2 != null) {
                pt2 = v2.getSide();
            } else {
                pt2 = rk.getSide();
            }


            // Opens a new two-point tile, which also adds the closing tile's currentArea into
            // area.
            this.setSprayPolygonOptions(pt1, pt2, null, null);

            // The new tile starts from the last two stripes per side, or three on the side picked
            // by rtn, so it overlaps the end of the old tile.
            rights.add((v1 != null ? v1 : rs)); //Naudoju tik top tas kuriuos reikia pridet prie taskuu listo
            lefts.add((v2 != null ? v2 : rk));

            if (v1 != null) {
                rights.add(rs);
            }

            if (v2 != null) {
                lefts.add(rk);
            }


            rights.add(rL);
            lefts.add(rK);

            recalculateFinnal();
        }

        // Runs on every path, so the newest tile always matches finalls after a call.
        redrawPolygon();

        if (!isLinyRamus) {
            lastbearing = bearing;
        }

        currentArea = calculateCurrentPolygonArea();
    }

    /**
     * With four points the order is p4, p1, p2, p3, so ifAfterStart passes left, left1, right1,
     * right as a ring around the first segment.
     */
    private void setSprayPolygonOptions(LatLng p1, LatLng p2, LatLng p3, LatLng p4) {
        List<LatLng> polyPoints = new ArrayList<>();

        if (p3 != null && p4 != null) {
            polyPoints.add(p4);
            polyPoints.add(p1);
            polyPoints.add(p2);
            polyPoints.add(p3);
        } else {
            polyPoints.add(p1);
            polyPoints.add(p2);
        }

        this.poly.add(polyPoints);
        // currentArea still holds the previous tile here, so adding it before the recalculation
        // moves that tile into the closed total.
        this.area += currentArea;
        currentArea = calculateCurrentPolygonArea();
    }


    public void onCameraMove() {
    }


    /**
     * Only mids and finalls are cleared, so the next sprayPoint starts a new run while the earlier
     * tiles and area stay.
     */
    public void pauseSpraying() {
        mids = new ArrayList<>(); //hard reset
        finalls = new ArrayList<>(); //hard reset
    }

    public void resumeSpraying() {
    }


    /**
     * Closed tiles plus the tile that is still growing.
     */
    public double getArea() {
        return this.area + this.currentArea;
    }

    public List<List<LatLng>> getPoly() {
        return poly;
    }

}
