/*
 * Turns positions passed to sprayPoint into filled map polygons that cover a strip twice
 * halveSprayWidth wide around the travelled path. Each point is offset at right angles to its
 * bearing into a right and a left side point. The side lists rights and lefts and the centreline
 * mids are joined by recalculateFinnal into the outline finalls, which redrawPolygon writes to the
 * newest polygon. When that outline crosses itself or grows past MAX_POINTS_IN_POLY points, a new
 * polygon is started from the last stripes. When too many polygons exist, the oldest are taken off
 * the map and their centrelines are handed to the TilePathProvider, while area keeps the covered
 * total.
 */
package lt.bratero.gpsfarmguide.sprayer.spray;

import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.sprayer.CCalcs;

public class DedicatedTiledSprayer {
    /**
     * Bearings are in degrees, since getDifference wraps at 360; lastbearing holds the direction
     * the current stripe was opened with.
     */
    protected double lastbearing, bearing;
    protected TilePathProvider provider;
    private int color2;
    /**
     * area is the total of finished polygons; currentArea is the newest polygon's, and it is moved
     * into area only when setSprayPolygonOptions starts another polygon.
     */
    private double currentArea, area;

    protected int color;
    /**
     * Every side point lies this far from the centreline, at plus or minus 90 degrees to the
     * bearing.
     */
    private double halveSprayWidth = 5.0;
    private LatLng pt1, pt2;

    /**
     * A bearing change below this extends the last stripe instead of adding vertices.
     */
    protected static double bearingTolerance = 0.8;
    /**
     * An outline with more vertices than this forces a new polygon in
     * isFinalSelfIntersectsOrhaveTooMuchPoints.
     */
    static int MAX_POINTS_IN_POLY = 40;
    protected int tolerancePoints;

    protected List<List<LatLng>> allSegments = new ArrayList<>();
    /**
     * With 5, a sixth polygon makes sprayPoint remove the four oldest, which leaves two on the
     * map.
     */
    private final static int PolygonCOUNT = 5;
    /**
     * Each drawn polygon is paired with a copy of the centreline it covers; only the last entry is
     * still edited.
     */
    protected List<Pair<Polygon, List<LatLng>>> poly;
    private CCalcs cu;
    /**
     * mids is the centreline of the current polygon; finalls is its closed outline as rebuilt by
     * recalculateFinnal.
     */
    private List<LatLng> mids, finalls;
    /**
     * Each entry pairs a side point with the centreline point it was offset from; index 0 is the
     * polygon's start.
     */
    private List<ObjStripe> rights, lefts;
    protected TileOverlay tileOverlay;

    public DedicatedTiledSprayer() {
        color = 0xb100ff00;
        color2 = 0xb10fff00;
        cu = new CCalcs();
        // With the default half width this truncates 5.0 * 3.14 / 2 = 7.85 to 7.
        tolerancePoints = (int) (halveSprayWidth * 3.14 / 2);
        currentArea = 0.0;
        provider = new TilePathProvider();
        provider.clear();
    }


    //=====================PRIVATE====================

    /**
     * Calculates the area of current polygon
     * @return double area of current polygon
     */
    private double calculateCurrentPolygonArea() {
        double res = 0.0;
        if (poly != null && poly.size() > 0) {
            // Area is centreline length times full width: a 100 m centreline with half width 5.0
            // gives 100 * 5.0 * 2 = 1000.
            res = SphericalUtil.computeLength(poly.get(poly.size() - 1).second) * halveSprayWidth * 2;
        }
        return res;
    }

    /**
     * Checks whether a new line intersects the stripe at position indx counted from the end
     * of the rights or lefts list
     */
    private boolean findIntersectionIndx(LatLng pto1, LatLng pto2, List<ObjStripe> pts, int indx) {
        boolean res = false;
        // indx counts from the end, so 1 means the last stripe; a list shorter than indx gives
        // false.
        if (pts != null && pts.size() >= indx) {
            LatLng[] deg1 = new LatLng[]{pto1, pto2};
            LatLng[] deg2 = new LatLng[]{pts.get(pts.size() - indx).getSide(), pts.get(pts.size() - indx).getMid()};
            res = cu.isLinesIntersect(deg1, deg2);
        }
        return res;
    }

    /**
     * Forms a line from two points.
     *
     * @return array of LatLng pair
     */
    private LatLng[] formLine(LatLng pt1, LatLng pt2) {
        return new LatLng[]{pt1,pt2};

    }

    /**
     * Finds in which index are the intersection points
     * @return 0 no intersection found, 1 the lefts side was cut, 2 the rights side was cut
     */
    private int getPointOfIntersectionToLastBearing(LatLng left, LatLng right) {
        // line1 is the new left edge, from the left offset at the previous centreline point to
        // pt2; line2 is the matching right edge. pt1 and pt2 must already be set for the new
        // point.
        LatLng[] line1 = formLine(left, pt2);
        LatLng[] line2 = formLine(right, pt1);
        LatLng ptres = null;
        int res = 0;

        // Walks back from the newest segment of the longer side list; an index past the shorter
        // list is skipped for that side.
        List<ObjStripe> l = (rights.size() < lefts.size()) ? lefts : rights;
        int size = l.size();

        // Stops at 1 because each side segment runs from entry i-1 to i.
        for (int i = size - 1; i > 0; i--) {
            if (i < rights.size()) {
                LatLng[] rside = formLine(rights.get(i).getSide(), rights.get(i - 1).getSide());
                // If the new right edge crosses an older right segment, the crossing point
                // replaces entry i, later entries are dropped, and the left side gains the offset
                // at the previous point instead. For example, four rights crossed at i = 2 shrink
                // to three ending at the crossing.
                ptres = cu.linesIntersectionPoint(line2, rside);
                if (ptres != null) {
                    rights.set(
                            i,
                            new ObjStripe(ptres, rights.get(rights.size() - 1).getMid())
                    );
                    rights = rights.subList(0, i + 1);
                    lefts.add(new ObjStripe(left, lefts.get(lefts.size() - 1).getMid()));
                    res = 2;
                    break;
                }
            }

            // Mirror of the right case: a crossing trims lefts, extends rights and returns 1.
            if (i < lefts.size()) {
                LatLng[] lfside = formLine(lefts.get(i).getSide(), lefts.get(i-1).getSide());
                ptres = cu.linesIntersectionPoint(line1, lfside);
                if (ptres != null) {
                    lefts.set(
                            i,
                            new ObjStripe(ptres, lefts.get(lefts.size() - 1).getMid())
                    );
                    lefts = lefts.subList(0, i + 1);
                    rights.add(new ObjStripe(right, rights.get(rights.size() - 1).getMid()));
                    res = 1;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Creates lines for rights and lefts lists
     */
    private void ifAfterStart(LatLng pt) {
        rights = new ArrayList<>();
        lefts = new ArrayList<>();
        // Builds the first rectangle from the previous point to pt. The first two entries take the
        // start point as their mid, the second two pt.
        LatLng ptbef = mids.get(mids.size() - 1);
        double bear = cu.lineSegmentBearing(ptbef, pt);
        LatLng lr1 = cu.linePointByBearingAndDistance(ptbef, bear, halveSprayWidth, 90.0);
        LatLng ll1 = cu.linePointByBearingAndDistance(ptbef, bear, halveSprayWidth, -90.0);
        LatLng lr2 = cu.linePointByBearingAndDistance(pt, bear, halveSprayWidth, 90.0);
        LatLng ll2 = cu.linePointByBearingAndDistance(pt, bear, halveSprayWidth, -90.0);

        rights.add(new ObjStripe(lr1, mids.get(mids.size() - 1)));
        lefts.add(new ObjStripe(ll1, mids.get(mids.size() - 1)));
        rights.add(new ObjStripe(lr2, pt));
        lefts.add(new ObjStripe(ll2, pt));
        mids.add(pt);

        // Seeds lastbearing so that the third point is compared with the first segment's
        // direction.
        lastbearing = bear;

        // This argument order makes the rectangle ll1, ll2, lr2, lr1: up the left side and back
        // down the right.
        setSprayPolygonOptions(ll2, lr2, lr1, ll1);
    }

    /**
     * Initializes lists with new instances
     */
    private void ifStart(LatLng pt) {
        mids = new ArrayList<>();
        mids.add(pt);
        // poly survives from track to track, so earlier polygons stay drawn while mids and finalls
        // restart.
        if (poly == null) poly = new ArrayList<>();
        finalls = new ArrayList<>();
    }

    /**
     * Checks if the polygon is self intersecting,
     * detects too many points in one polygon
     */
    private boolean isFinalSelfIntersectsOrhaveTooMuchPoints() {
        LatLng[] ln1, ln2;
        if (rights != null && rights.size() >= 2 && lefts != null && lefts.size() >= 2) {
            // The point limit is tested before any geometry, so a long outline splits even when it
            // does not cross itself.
            if (finalls.size() > MAX_POINTS_IN_POLY) {
                return true;
            }
            ln1 = new LatLng[]{rights.get(rights.size() - 2).getSide(), rights.get(rights.size() - 1).getSide()};
            ln2 = new LatLng[]{lefts.get(lefts.size() - 2).getSide(), lefts.get(lefts.size() - 1).getSide()};
            // ln3 is the newest cross line between the last left and right points and ln4 is the
            // one before it; ln1 and ln2 are the newest right and left edges.
            LatLng[] ln3 = new LatLng[]{lefts.get(lefts.size() - 1).getSide(), rights.get(rights.size() - 1).getSide()};
            LatLng[] ln4 = new LatLng[]{lefts.get(lefts.size() - 2).getSide(), rights.get(rights.size() - 2).getSide()};

            // Crossing cross lines mean the last two right entries are out of order, so they are
            // swapped and the outline rebuilt; true is still returned, so the caller splits.
            if (cu.isLinesIntersect(ln3, ln4)) {
                ObjStripe tmp = rights.get(rights.size() - 2);
                rights.set(
                        rights.size() - 2,
                        rights.get(rights.size() - 1)
                );
                rights.set(
                        rights.size() - 1,
                        tmp);
                recalculateFinnal();
                return true;
            }

            // When the newest edges cross, the second-to-last right and left entries trade places
            // before the rebuild.
            if (cu.isLinesIntersect(ln1, ln2)) {
                ObjStripe tmp = rights.get(rights.size() - 2);
                rights.set(
                        rights.size() - 2,
                        lefts.get(lefts.size() - 2)
                );
                lefts.set(
                        lefts.size() - 2,
                        tmp);
                recalculateFinnal();
                return true;
            }
            // Tests the newest edges and cross line against every outline segment, ignoring
            // segments that share an endpoint because those always touch.
            for (int i = 1; i < finalls.size(); i++) {
                LatLng[] seg = new LatLng[]{finalls.get(i - 1), finalls.get(i)};
                if (cu.isLinesIntersect(ln1, seg) && !isLinesHaveSamePoints(ln1, seg))
                    return true;
                if(cu.isLinesIntersect(ln2, seg) && !isLinesHaveSamePoints(ln2, seg))
                    return true;
                if (cu.isLinesIntersect(ln3, seg) && !isLinesHaveSamePoints(ln3, seg))
                    return true;

            }
        }
        return false;
    }

    /**
     * Checks if lines have the same beginning or the end points
     */
    private boolean isLinesHaveSamePoints(LatLng[] ln1, LatLng[] ln2) {
        // Compares by reference, which matches because outline segments reuse the LatLng objects
        // held in the stripes.
        if(ln1[0] == ln2[0] || ln1[0] == ln2[1] || ln1[1] == ln2[0] || ln1[1] == ln2[1]) return true;
        return false;
    }

    /**
     * Converts lat lng point to string (NOT USED)
     */
    private String latLngtoString(LatLng pt) {
        return "Latitude: " + String.valueOf(pt.latitude) + " Longtitude: " + String.valueOf(pt.longitude);
    }

    /**
     * Gathers the rights sides followed by the lefts sides in reverse order into the finnal list
     */
    private void recalculateFinnal() {
        finalls = new ArrayList<>();
        for (int i = 0; i < rights.size(); i++) {
            finalls.add(rights.get(i).getSide());
        }
        for (int i = lefts.size() - 1; i >= 0; i--) {
            finalls.add(lefts.get(i).getSide());
        }
        // The first right and left points close the ring and repeat the start cross line: 3 rights
        // and 3 lefts give 8 points. Both lists need at least one entry.
        finalls.add(rights.get(0).getSide());
        finalls.add(lefts.get(0).getSide());
    }

    /**
     * Render a polygon
     */
    private void redrawPolygon() {
        Pair<Polygon, List<LatLng>> l = poly.get(poly.size() - 1);
        // Only the newest polygon is rewritten, and its stored centreline is refreshed in place so
        // the area and the later tile paths follow mids.
        l.first.setPoints(finalls);
        l.second.clear();
        l.second.addAll(mids);
        poly.set(poly.size() - 1, l);

    }

    private void resetTiles() {
        // Clearing the cache makes the overlay fetch its tiles again, so paths just added to the
        // provider appear.
        if (tileOverlay != null) tileOverlay.clearTileCache();
    }

    /**
     * Make a container with all vertices given in pts parameter for complex polygon
     */
    private void setSprayPolygonOptions(LatLng pt1, LatLng pt2, LatLng pts, LatLng pts2) {
        PolygonOptions polygonOptions = new PolygonOptions()
                .fillColor(color)
                .strokeColor(0)
                .strokeWidth(2)
                .zIndex(8)
                .geodesic(true);
        // Without the extra points only two vertices are set; the full outline arrives with the
        // next redrawPolygon.
        if (pts == null || pts2 == null) {
            polygonOptions.add(pt1).add(pt2);
        } else {
            polygonOptions.add(pts2).add(pt1).add(pt2).add(pts);
        }
        // The polygon stores a copy of mids, so later changes to mids reach it only through
        // redrawPolygon.
        poly.add(new Pair<>(Data.getInstance().getMap().addPolygon(polygonOptions), new ArrayList<>(mids)));
        // The previous polygon's area is banked before currentArea switches to the new one.
        area += currentArea;
        currentArea = calculateCurrentPolygonArea();
    }


    //===============PUBLIC=================

    public void deleteSprayed() {
        if (poly != null && poly.size() > 0) {
            for (int i = 0; i < poly.size(); i++) {
                poly.get(i).first.remove();
            }
            poly.clear();
        }
        // Area is kept here, and reset also zeroes it; pauseSpraying leaves mids empty, so the
        // next point starts a new track.
        provider.clear();
        pauseSpraying();
        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay = null;
        }
    }

    public double getArea() {
        return area + currentArea;
    }

    protected double getDifference(double a1, double a2) {
        // For inputs in 0 to 360 this returns 0 to 180: 350 and 10 give 340 and 20, so 20.
        double difference = a1 - a2;
        double difference2 = a2 - a1;
        if (difference < 0) {
            difference += 360;
        }
        if (difference2 < 0) {
            difference2 += 360;
        }
        return Math.min(difference, difference2);
    }

    public void pauseSpraying() {
        // An empty, non-null mids sends the next sprayPoint to ifStart; the drawn polygons stay.
        mids=new ArrayList<>();
        finalls = new ArrayList<>();
    }

    public void reset() {
        deleteSprayed();
        area = 0;
        currentArea = 0;
    }

    public void sprayPoint(LatLng pt) {
        // The first point of a track only records the start, the second builds the first
        // rectangle, and later points extend or split the current polygon.
        if (mids != null && mids.size() >= 1) {
            if (mids.size() < 2) {
                ifAfterStart(pt);
                return;
            } else {
                LatLng pte = mids.get(mids.size() - 1);

                boolean sameStripe = false;
                bearing = cu.lineSegmentBearing(pte, pt);
                // Example: bearing 90.5 against lastbearing 90.0 differs by 0.5, which is below
                // 0.8, so the point stays on the same stripe.
                if (Math.abs(getDifference(bearing, lastbearing)) < bearingTolerance) {
                    sameStripe = true;
                }
                pt1 = cu.linePointByBearingAndDistance(pt, bearing, halveSprayWidth, 90.0);
                pt2 = cu.linePointByBearingAndDistance(pt, bearing, halveSprayWidth, -90.0);





                int resIP = 0;
                // On the same stripe the last side points slide forward to the new point, so
                // straight runs keep few vertices.
                if (sameStripe && rights.size() > 1 && lefts.size() > 1) {
                    rights.set(rights.size() - 1, new ObjStripe(pt1, pt));
                    lefts.set(lefts.size() - 1, new ObjStripe(pt2, pt));
                } else {
                    // On a turn the offsets at the previous centreline point are recomputed with
                    // the new bearing, so that the inner side of the curve can be trimmed.
                    LatLng object1 = cu.linePointByBearingAndDistance(mids.get(mids.size()-1), bearing, halveSprayWidth, 90.0);
                    LatLng object2 = cu.linePointByBearingAndDistance(mids.get(mids.size()-1), bearing, halveSprayWidth, -90.0);
                    resIP = getPointOfIntersectionToLastBearing(object2, object1);

                    // A side point is skipped when the edge to it would cross the last stripe's
                    // side-to-centre segment.
                    if(!findIntersectionIndx(pt1, pt,rights,1)) rights.add(new ObjStripe(pt1, pt));
                    if (!findIntersectionIndx(pt2, pt,lefts,1)) lefts.add(new ObjStripe(pt2, pt));
                }

                mids.add(pt);
                recalculateFinnal();
                // On a split the current polygon keeps its vertices, and a new one starts from the
                // last two stripes. After a trim it also starts from the third-from-last stripe on
                // the untrimmed side.
                if (isFinalSelfIntersectsOrhaveTooMuchPoints()) {
                    ObjStripe o2, o1 = null;
                    try {
                        if (resIP == 1) {
                            o2 = rights.get(rights.size() - 3);
                        } else {
                            o2 = null;
                        }

                        if (resIP == 2) {
                            o1 = lefts.get(lefts.size() - 3);
                        } else {
                            o1 = null;
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        o1 = null;
                        o2 = null;
                        ex.printStackTrace();
                    }
                    ObjStripe kRight = rights.get(rights.size() - 2);
                    ObjStripe kLeft = lefts.get(lefts.size() - 2);

                    ObjStripe kRight2 = rights.get(rights.size() - 1);
                    ObjStripe kLeft2 = lefts.get(lefts.size() - 1);

                    rights = new ArrayList<>();
                    lefts = new ArrayList<>();
                    // The new centreline keeps the last two points, so its area counts from the
                    // previous point.
                    mids = new ArrayList<>(mids.subList(mids.size() - 2, mids.size()));

                    // The new polygon gets only its two start points here; redrawPolygon below
                    // gives it the outline rebuilt from the refilled lists.
                    setSprayPolygonOptions(o2 != null ? o2.getSide() : kRight.getSide(),
                            o1 != null ? o1.getSide() : kLeft.getSide(), null, null);
                    rights.add(o2 != null ? o2 : kRight);
                    lefts.add(o1 != null ? o1 : kLeft);
                    if (o2 != null)
                        rights.add(kRight);
                    if (o1 != null)
                        lefts.add(kLeft);

                    rights.add(kRight2);
                    lefts.add(kLeft2);

                    recalculateFinnal();
                }


                redrawPolygon();
                // lastbearing moves only on a turn, so within a stripe a slow drift adds up
                // against the opening bearing.
                if (!sameStripe) {
                    lastbearing = bearing;
                }
                currentArea = calculateCurrentPolygonArea();
                if (poly.size() > PolygonCOUNT) {
                    List<List<LatLng>> oldestPolygons = new ArrayList<>();
                    // poly.remove(0) shifts the list, so each pass removes the next oldest polygon
                    // from the map and keeps its centreline for the tiles.
                    for (int i = 0; i < PolygonCOUNT - 1; i++) {
                        oldestPolygons.add(poly.get(0).second);
                        poly.remove(0).first.remove();
                    }
                    provider.addLinesToDisplay(oldestPolygons);
                    resetTiles();
                }
            }
        } else {
            ifStart(pt);
        }
    }
}
