/*
 * Builds the sprayed-coverage outline on a Google map from a stream of GPS points passed to
 * sprayPoint. The first point of a track records a centre point, and the second lays out a
 * rectangle of half-width offsets. Each later point either stretches the newest offsets, when the
 * heading stays within tolerance, or adds new ones and trims inner-corner overlaps. Right and left
 * stripe lists are joined into the finalls ring, which is pushed into the newest map polygon. When
 * the ring self-intersects or grows too long, a fresh polygon is started and the finished one's
 * area moves into the running total.
 */
package lt.bratero.gpsfarmguide.sprayer.spray;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.sprayer.CCalcs;

public class Sprayer implements TrackSprayerInterface<List<LatLng>> {

    /**
     * Holds half the working width once the constructor runs; every offset point is placed this
     * far to either side of the centre path.
     */
    private double sprayWidth = 5;

    /**
     * Centre points of the current track; its size (0, 1, or more) selects the branch sprayPoint
     * takes.
     */
    private List<LatLng> mids;
    /**
     * Map polygons added so far; the last one is the polygon still being grown and redrawn.
     */
    protected List<Polygon> poly;
    /**
     * Edge stripes of the live polygon: rights hold the +90 degree offsets and lefts the -90
     * degree ones, each paired with the centre point it came from.
     */
    private List<ObjStripe> rights;
    private List<ObjStripe> lefts;
    /**
     * Closed outline of the live polygon, rebuilt from rights and lefts by recalculateFinnal.
     */
    private List<LatLng> finalls;

    /**
     * The +90 and -90 degree offsets of the latest point, also read by
     * getPointOfIntersectionToLastBearing.
     */
    private LatLng pt1, pt2;
    protected double bearing;
    /**
     * Heading at the last vertex added; it only changes on a turn, so slow drift is measured
     * against it.
     */
    protected double lastbearing;
    protected int color = 0xB100FF00;

    private int color2 = 0xB10FFF00;

    private boolean drawPolygon = true;

    private CCalcs cu = new CCalcs();

    /**
     * Heading change in degrees below which a new point stretches the last stripes instead of
     * adding a vertex.
     */
    protected static double bearingTolerance = 1;
    protected int tolerancePoints = (int)(sprayWidth * 3.14 / 2);
    private int counter = 0;

    /**
     * area sums polygons already closed off; currentArea is the live polygon's area in square
     * metres.
     */
    private double area = 0;
    private double currentArea = 0;

    /**
     * Once the outline holds more than this many points, the live polygon is closed and a new one
     * begun.
     */
    private static int MAX_POINTS_IN_POLY = 40;

    public Sprayer(double sprayWidth) {
        // Offsets go out on each side, so half the width is stored, e.g. 12 becomes 6.
        this.sprayWidth = sprayWidth/2;
    }

    /**
     * Measures the live map polygon, or the outline itself when no map polygon exists (as when
     * drawing is off); 0 if neither has points.
     */
    private double calculateCurrentPolygonArea(){
        double area = 0;
        if (poly != null && poly.size() > 0){
            area = SphericalUtil.computeArea(poly.get(poly.size()-1).getPoints());
        } else {
            if (finalls != null && finalls.size() > 0){
                area = SphericalUtil.computeArea(finalls);
            }
        }
        return area;
    }

    /**
     * Tells whether segment pt1-pt2 crosses the side-to-mid segment of the stripe indexOffset
     * places from the end (1 is the last); false when the list is missing or too short.
     */
    private boolean findIntersectionIndx(LatLng pt1, LatLng pt2, List<ObjStripe> list, int indexOffset){
        if (list == null || list.size() < indexOffset){
            return false;
        }
        LatLng[] newLine = {pt1, pt2};
        LatLng[] lineListBack = {list.get(list.size()-indexOffset).getSide(), list.get(list.size()-indexOffset).getMid()};

        if (cu.isLinesIntersect(newLine, lineListBack)){
            return true;
        }

        return false;
    }

    private LatLng[] formLine(LatLng p1, LatLng p2){
        return new LatLng[]{p1,p2};
    }

    /**
     *
     * @param pt1 - left point to check on line between
     * @param pt2 - right point to check on line between
     * @return - case number for last broken stripe
     */
    private int getPointOfIntersectionToLastBearing(LatLng pt1, LatLng pt2){
        // After a turn, walks back along each edge looking for where the new offset edge on that
        // side cuts it, which marks the inner side of the turn. As called from sprayPoint, pt1 is
        // the -90 and pt2 the +90 offset at the previous centre point, so righPointsLine is the
        // new lefts edge and leftPointsLine the new rights edge.
        LatLng[] righPointsLine = formLine(pt1, this.pt2);
        LatLng[] leftPointsLine = formLine(pt2, this.pt1);

        // Starts from the longer list; each side is only tested while i is a valid index for it,
        // down to the segment between stripes 0 and 1.
        int startIndex = this.rights.size() < this.lefts.size()? this.lefts.size(): this.rights.size();
        int ret = 0;
        for (int i = startIndex - 1; i> 0; i--){
            if (i < this.rights.size()){
                LatLng[] rightLine = formLine(this.rights.get(i).getSide(), this.rights.get(i-1).getSide());
                LatLng intersectionPoint = cu.linesIntersectionPoint(leftPointsLine, rightLine);

                if (intersectionPoint != null ){
                    // The crossed rights vertex becomes the crossing point and later rights are
                    // dropped, cutting the overlap; lefts, the outer side, gains the -90 corner at
                    // the previous centre point.
                    this.rights.set(i, new ObjStripe(intersectionPoint, this.rights.get(this.rights.size()-1).getMid())); //TODO mid should be calculated
                    this.rights = this.rights.subList(0,i+1);
                    this.lefts.add(new ObjStripe(pt1, this.lefts.get(this.lefts.size()-1).getMid()));
                    ret = 2;
                    break;
                }
            }
            if (i < this.lefts.size()){
                LatLng[] lLine = formLine(lefts.get(i).getSide(), lefts.get(i-1).getSide());
                LatLng iP = cu.linesIntersectionPoint(righPointsLine, lLine);

                if (iP != null ){
                    // Mirror case: lefts are trimmed at the crossing and rights gain the +90
                    // corner.
                    this.lefts.set(i, new ObjStripe(iP, this.lefts.get(lefts.size()-1).getMid())); //TODO mid should be calculated
                    this.lefts = this.lefts.subList(0, i+1);
                    this.rights.add(new ObjStripe(pt2, this.rights.get(this.rights.size()-1).getMid()));
                    ret = 1;
                    break;
                }
            }
        }

        // 0 means no crossing was found and both lists are unchanged; sprayPoint uses 1 or 2 to
        // know which side gained a corner.
        return ret;

    }

    /**
     * Uses one heading for the whole first segment; offsets at both ends form the rectangle b1,
     * b2, a2, a1 as a new map polygon, and each side starts with two stripes so later steps always
     * have a latest segment.
     */
    private void ifAfterStart(LatLng pt) {
        rights = new ArrayList<>();
        lefts = new ArrayList<>();

        LatLng lastMid = mids.get(mids.size()-1);
        double iniBearing = cu.lineSegmentBearing(lastMid, pt);
        LatLng a1 = cu.linePointByBearingAndDistance(lastMid, iniBearing, sprayWidth, 90);
        LatLng b1 = cu.linePointByBearingAndDistance(lastMid, iniBearing, sprayWidth, -90);

        LatLng a2 = cu.linePointByBearingAndDistance(pt, iniBearing, sprayWidth, 90);
        LatLng b2 = cu.linePointByBearingAndDistance(pt, iniBearing, sprayWidth, -90);
        setSprayPolygonOptions(b2, a2,a1, b1);

        rights.add(new ObjStripe(a1, mids.get(mids.size()-1))); //TODO mid should be calculated
        lefts.add(new ObjStripe(b1, mids.get(mids.size()-1))); //TODO - instead of just last point
        rights.add(new ObjStripe(a2, pt));
        lefts.add(new ObjStripe(b2, pt));

        mids.add(pt);
        this.lastbearing = iniBearing;
    }

    /**
     * The polygon list is kept if present, so polygons from earlier tracks stay tracked across
     * pauses.
     */
    private void ifStart(LatLng pt) {
        mids = new ArrayList<>();
        mids.add(pt);
        if (poly == null) poly = new ArrayList<>();
        finalls = new ArrayList<>();
    }

    /**
     * Besides testing, repairs two twists in place and rebuilds the outline: if the two newest
     * cross lines meet, the last two rights are swapped; if the newest right and left edges meet,
     * the second-to-last rights and lefts are exchanged. Both still return true, so sprayPoint
     * closes the polygon.
     */
    private boolean isFinalSelfIntersectsOrhaveTooMuchPoints() {
        if (rights == null ||  rights.size() < 2){return false;}
        if (lefts == null || lefts.size() < 2){return false;}
        // Point count is checked before any geometry, so a long outline is split even when it is
        // simple.
        if ((finalls.size()) > MAX_POINTS_IN_POLY){
            return true;
        }
        LatLng[] RightLineLatest = {rights.get(rights.size()-2).getSide(), rights.get(rights.size()-1).getSide()};
        LatLng[] LeftLineLatest = {lefts.get(lefts.size()-2).getSide(), lefts.get(lefts.size()-1).getSide()};
        LatLng[] CrossLineLatest = {lefts.get(lefts.size()-1).getSide(), rights.get(rights.size()-1).getSide()};
        LatLng[] CrossLineLatest2 = {lefts.get(lefts.size()-2).getSide(), rights.get(rights.size()-2).getSide()};

        if (cu.isLinesIntersect(CrossLineLatest, CrossLineLatest2)){
            ObjStripe saver = rights.get(rights.size()-2);
            rights.set(rights.size()-2, rights.get(rights.size()-1));
            rights.set(rights.size()-1,saver);
            recalculateFinnal();
            return true;
        } else if (cu.isLinesIntersect(RightLineLatest, LeftLineLatest)){
            ObjStripe saver = rights.get(rights.size()-2);
            rights.set(rights.size()-2,lefts.get(lefts.size()-2));
            lefts.set(lefts.size()-2,saver);
            recalculateFinnal();
            //TODO if result point has intersection with poly - openGL shows the same intersection point even if threre are no interesction on real lat lng coordinates
            return true;
        } else {
            // Otherwise any outline segment crossed by one of the three newest lines counts,
            // except segments sharing an endpoint with it, which touch by construction.
            for (int i = 1; i < finalls.size(); i++){
                LatLng[] line = {finalls.get(i-1), finalls.get(i)};

                if (cu.isLinesIntersect(RightLineLatest, line) && !isLinesHaveSamePoints(RightLineLatest, line)){
                    return true;
                } else if (cu.isLinesIntersect(LeftLineLatest, line)&& !isLinesHaveSamePoints(LeftLineLatest, line)){
                    return true;
                } else if (cu.isLinesIntersect(CrossLineLatest, line)&& !isLinesHaveSamePoints(CrossLineLatest, line)){
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLinesHaveSamePoints(LatLng[] line1, LatLng[] line2){
        // Compares references, not coordinates; this works because finalls holds the same LatLng
        // objects as the stripes.
        if (line1[0] == line2[0] || line1[0] == line2[1] || line1[1] == line2[0] || line1[1] == line2[1]){
            return true;
        }
        return false;
    }

    private String latLngtoString(LatLng p1){
        return "Latitude: " + String.valueOf(p1.latitude) + " Longtitude: " + String.valueOf(p1.longitude);
    }

    /**
     * Walks rights forward and lefts backward, then appends rights[0] and lefts[0]: rights
     * R0,R1,R2 and lefts L0,L1,L2 give R0,R1,R2,L2,L1,L0,R0,L0. Needs at least one right stripe.
     */
    private void recalculateFinnal(){
        finalls = new ArrayList<>();
        for (int i = 0; i < rights.size(); i++){
            finalls.add(rights.get(i).getSide());
        }
        for (int i = lefts.size()-1; i >= 0; i--){
            finalls.add(lefts.get(i).getSide());
        }
        finalls.add(rights.get(0).getSide());
        finalls.add(lefts.get(0).getSide());
    }

    private void redrawPolygon() {
        // Needs at least one map polygon, so callers use it only when drawing is on.
        Polygon mypoly = poly.get(poly.size()-1);
        mypoly.setPoints(finalls);
        poly.set(poly.size() - 1, mypoly);
    }

    private void setSprayPolygonOptions(LatLng pt1, LatLng pt2, LatLng ext1, LatLng ext2) {
        PolygonOptions polygonOptions = new PolygonOptions()
                .fillColor(color)
                .strokeColor(Color.TRANSPARENT)
                .strokeWidth(2f)
                .zIndex(8)
                .geodesic(true);

        // With both extra corners the ring is ext2, pt1, pt2, ext1; without them it is just two
        // points, which sprayPoint then replaces with the full outline.
        if (ext1 != null && ext2 != null) {
            polygonOptions.add(ext2).add(pt1).add(pt2).add(ext1);
        } else {
            polygonOptions.add(pt1).add(pt2);
        }
        if (drawPolygon)
            poly.add(Data.getInstance().getMap().addPolygon(polygonOptions));
        // The outgoing live area is folded into the total before currentArea is set from the new
        // polygon's points.
        area+=currentArea;
        currentArea = SphericalUtil.computeArea(polygonOptions.getPoints());
    }

    @Override
    public void deleteSprayed() {
        // Removes shapes from the map but leaves the list; reset clears it afterwards.
        if (poly != null){
            if (poly.size() > 0){
                for (int i = 0; i < poly.size(); i++){
                    poly.get(i).remove();
                }
            }
        }

    }

    @Override
    public double getArea() {
        // Closed polygons plus the one still growing.
        return area + currentArea;
    }

    /**
     * Smallest angle between two headings in degrees: for 350 and 10, res1 is 340 and res2 is
     * -340+360=20, so 20.
     */
    protected double getDifference(double my, double sec) {
        double res1 = my - sec; //positive hipotesis
        double res2 = sec - my; //negative hipotesis
        if (res1 < 0)
            res1 += 360;
        if (res2 < 0)
            res2 += 360;
        return Math.min(res1, res2);
    }

    public boolean isDrawPolygon() {
        return drawPolygon;
    }

    @Override
    public void onCameraMove() {

    }

    @Override
    public void pauseSpraying() {
        // The next sprayPoint call starts a new track; drawn polygons stay, and the leftover
        // currentArea moves into area when the next polygon is created.
        mids = new ArrayList<>();
        finalls = new ArrayList<>();
    }


    @Override
    public void reset() {
        // Clears the map, the polygon list, track state and both area totals.
        deleteSprayed();
        if (poly != null) poly.clear();
        pauseSpraying();
        counter = 0;
        area = 0;
        currentArea = 0;
    }


    @Override
    public void setIsDraw(boolean draw) {
        this.drawPolygon = draw;
    }

    @Override
    public void setPolys(List<List<LatLng>> polys, double area) {
        // Seeds the closed-area total so getArea continues from the given value.
        this.area = area;
    }

    @Override
    public void sprayPoint(LatLng pt) {

        // No track yet: record the first point only.
        if (mids == null || mids.size() < 1) {
            ifStart(pt);
        }
        else if (mids.size() < 2) {
            ifAfterStart(pt);
        } else {

            // Heading from the last centre point to pt, compared with the heading at the last
            // vertex.
            bearing = cu.lineSegmentBearing(mids.get(mids.size() - 1), pt);

            boolean sameBearing = Math.abs(getDifference(bearing, lastbearing)) < bearingTolerance;

            pt1 = cu.linePointByBearingAndDistance(pt, bearing, sprayWidth, 90);
            pt2 = cu.linePointByBearingAndDistance(pt, bearing, sprayWidth, -90);
            int addedPointIndx = 0;

            // Straight run: the newest stripes slide forward to pt, so the outline gains no
            // vertex.
            if(sameBearing && rights.size() > 1 && lefts.size() > 1){
                rights.set((rights.size() - 1), new ObjStripe(pt1, pt));
                lefts.set((lefts.size() - 1), new ObjStripe(pt2, pt));
            } else {
                // Turn: offsets at the previous centre point under the new heading start the new
                // edges, and the inner edge is trimmed where they cross it.
                LatLng pA = cu.linePointByBearingAndDistance(mids.get(mids.size()-1), bearing, sprayWidth, 90);
                LatLng pB = cu.linePointByBearingAndDistance(mids.get(mids.size()-1), bearing, sprayWidth, -90);
                addedPointIndx = getPointOfIntersectionToLastBearing(pB, pA);
                // A new side point is skipped when its side-to-pt segment crosses the last
                // stripe's side-to-mid segment on that side.
                if(!findIntersectionIndx(pt1, pt, rights,1)){
                    rights.add(new ObjStripe(pt1, pt));
                }
                if(!findIntersectionIndx(pt2, pt, lefts, 1)) {
                    lefts.add(new ObjStripe(pt2, pt));
                }
            }

            mids.add(pt);

            recalculateFinnal();//TODO only recalculate after 40 points

            // Closing off: keeps the latest two stripes per side (three on the side that gained a
            // corner in the turn step), seeds a two-point map polygon with the oldest kept ones,
            // and restarts the lists so the new polygon shares them with the one just closed.
            if (isFinalSelfIntersectsOrhaveTooMuchPoints()) {
                ObjStripe spr1 = null;
                ObjStripe spl1 = null;
                // A side may have only two stripes, so size-3 can be out of range; the exception
                // is printed and the two-stripe path is used.
                try {
                    if (addedPointIndx == 1)
                        spr1 = rights.get(rights.size()-3);
                    if (addedPointIndx == 2)
                        spl1 = lefts.get(lefts.size()-3);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                ObjStripe sr = rights.get(rights.size() - 2);
                ObjStripe sl = lefts.get(lefts.size() - 2);
                ObjStripe srr = rights.get(rights.size()-1);
                ObjStripe srl = lefts.get(lefts.size()-1);
                rights = new ArrayList<>();
                lefts = new ArrayList<>();
                setSprayPolygonOptions(spr1 != null? spr1.getSide() : sr.getSide(), spl1 != null? spl1.getSide() : sl.getSide(), null, null);
                rights.add(spr1 != null? spr1 : sr);
                lefts.add(spl1 != null? spl1 : sl);
                if(spr1 != null) {
                    rights.add(sr);
                }
                if(spl1 != null) {
                    lefts.add(sl);
                }
                rights.add(srr);
                lefts.add(srl);

                recalculateFinnal();
            }

            if(drawPolygon)
                redrawPolygon();

            // Keeping lastbearing on straight runs makes small per-point drifts add up against the
            // tolerance.
            if(!sameBearing)
                lastbearing = bearing;

            // Recomputed every point so getArea follows the live polygon.
            currentArea = calculateCurrentPolygonArea();
        }
    }

}
