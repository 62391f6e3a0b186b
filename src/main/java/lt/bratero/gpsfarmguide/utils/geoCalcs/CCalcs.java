/*
 * Geometry helpers for a map-based field guide: converting between latitude/longitude and
 * spherical Mercator meters, measuring areas, distances and bearings, and laying parallel guidance
 * lines across a field polygon. Planar work (intersections, bounding boxes, prolonging) runs on
 * Mercator coordinates through JTS LineSegment and is converted back with ToLonLat. Distances and
 * bearings come from Android's Location.distanceBetween or from spherical and ellipsoidal
 * destination formulas on latitude and longitude. setShtirch4 ties many of these together: it
 * bounds the area, offsets the base line sideways step by step, and crops each copy with
 * cropLineToArea into one shared map. The class has no fields, so results depend only on the
 * arguments.
 */
package lt.bratero.gpsfarmguide.utils.geoCalcs;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.bratero.gpsfarmguide.utils.geoCalcs.mike_gavaghan.Ellipsoid;
import lt.bratero.gpsfarmguide.utils.geoCalcs.mike_gavaghan.GeodeticCalculator;
import lt.bratero.gpsfarmguide.utils.geoCalcs.mike_gavaghan.GlobalCoordinates;

public class CCalcs {


    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Inverse of ToMercator on a sphere: x scales linearly so that 20037508.34 meters maps to 180
     * degrees of longitude, and y goes through 2·atan(e^(y/R)) − π/2. Example: x = 10018754.17
     * gives longitude 90, and y = 0 gives 2·atan(1) − π/2 = 0, latitude 0.
     */
    public LatLng ToLonLat(Coordinate coords)
    {
        double lat;
        double lon;
        double delta = 20037508.34;
        lon = coords.x / delta * 180;
        lat = (2 * Math.atan(Math.exp((coords.y / delta * 180) * Math.PI / 180)) - Math.PI / 2) * (180 / Math.PI);

        return new LatLng(lat, lon);
    }

    /**
     * X is longitude scaled so that ±180 degrees reaches ±20037508.34, and Y is ln(tan(45° +
     * lat/2)) in degrees, scaled the same way. Example: latitude 0 gives ln(tan 45°) = 0, so Y =
     * 0, and longitude 90 gives X = 10018754.17. Near the poles Y grows without bound.
     */
    public Coordinate ToMercator(LatLng coords)
    {
        double X;
        double Y;
        double delta = 20037508.34;
        Y = Math.log(Math.tan((90 + coords.latitude) * Math.PI / 360)) / (Math.PI / 180);
        Y = Y * delta / 180;
        X = coords.longitude * delta / 180;
        return  new Coordinate(X, Y);    }
    public double asRadians(double degrees)
    {
        return degrees * Math.PI / 180;
    }    public double calculateArea(List<LatLng> positions)
    {
        // Fewer than three points enclose no area, so the result is 0.
        if (positions.size() < 3)
        {
            return 0;
        }

        LatLng prev = positions.get(0);
        LatLng current;

        // JTS takes x as longitude and y as latitude. The extra slot repeats the first point
        // because a LinearRing must be closed.
        Coordinate[] coords = new Coordinate[positions.size() + 1];
        for (int i = 0; i < positions.size(); i++) {
            coords[i] = new Coordinate(positions.get(i).longitude, positions.get(i).latitude);
        }
        coords[positions.size()] = coords[0];

        GeometryFactory gf = new GeometryFactory();
        Polygon poligon = gf.createPolygon(gf.createLinearRing(coords), new LinearRing[]{});

        double clon;
        double clat;

        // The centroid is taken in plain degree space. It only serves as the origin of the local
        // flat projection that xm and ym apply.
        clon = poligon.getCentroid().getX();
        clat = poligon.getCentroid().getY();

        double total = 0;

        // Shoelace formula on points projected to meters around the centroid
        for (int i = 1; i < coords.length; i++) {
            current = new LatLng(coords[i].y, coords[i].x);
            total += (xm(prev.longitude, clon, clat) * ym(current.latitude, clon, clat))
                    - (xm(current.longitude, clon, clat) * ym(prev.latitude, clon, clat));
            prev = current;
        }

        // The shoelace sum is signed by winding direction, so abs gives the same area for
        // clockwise and counter-clockwise input. Example: a 0.001° by 0.001° square at the equator
        // is about 111.3 m on each side, giving about 12,392 m².
        return Math.abs(total * 0.5);
    }

    /**
     * One degree of latitude becomes 6378137·π/180 ≈ 111,319.5 meters, an arc on the WGS84
     * equatorial radius.
     */
    private double ym (double lat, double clon, double clat){
        return (lat - clat) * Math.toRadians(6378137.0);
    }
    /**
     * Longitude offsets shrink by the cosine of the centroid latitude. At 60° one degree of
     * longitude gives about 55,660 meters instead of 111,319.5.
     */
    private double xm (double lon, double clon, double clat){
        return (lon - clon) * ((Math.PI/180.0)*6378137.0 * Math.cos(clat * Math.PI / 180.0));
    }

    /**
     * Finds where the line crosses the area's edges in Mercator meters and stores each inside span
     * in linesMap, keyed by its start point. The same map is returned, so callers can keep
     * accumulating into it. A span whose start equals an existing key replaces that entry, because
     * LatLng keys compare by value.
     */
    public Map<LatLng, LatLng> cropLineToArea(LatLng lineStart, LatLng lineEnd, List<LatLng> area, Map<LatLng, LatLng> linesMap)
    {
        LineSegment line = new LineSegment(ToMercator(lineStart), ToMercator(lineEnd));
        List<Coordinate> ccs = new ArrayList<>();
        Coordinate findCoord;
        LineSegment areaSegment;
        // Index -1 builds the closing edge from the last vertex back to the first, so the vertex
        // list is treated as a closed polygon without repeating its first point.
        for (int i = -1; i < area.size() - 1; i++)
        {
            if (i < 0) {
                areaSegment = new LineSegment(ToMercator(area.get(area.size() - 1)), ToMercator(area.get(i + 1)));
            } else
            {
                areaSegment = new LineSegment(ToMercator(area.get(i)), ToMercator(area.get(i + 1)));
            }
            // JTS returns null for edges the line misses. A line passing exactly through a vertex
            // meets both adjacent edges there, so that point is added twice.
            findCoord = line.intersection(areaSegment);
            if (findCoord != null)
            {
                ccs.add(findCoord);
            }
        }
        // Orders crossings by their position along the line so that consecutive pairs (0,1),
        // (2,3)… form the inside spans. With an odd count the last point stays unpaired.
        if (!ccs.isEmpty()) {
            Coordinate temp;
            // Each pass swaps into slot i any later crossing with a smaller projection factor,
            // which is 0 at lineStart and 1 at lineEnd.
            for (int i = 0; i < ccs.size() -1; i++) {
                for (int j = i; j < ccs.size(); j++) {
                    if (line.projectionFactor(ccs.get(j)) < line.projectionFactor(ccs.get(i))) {
                        temp = ccs.get(i);
                        ccs.set(i, ccs.get(j));
                        ccs.set(j, temp);
                    }
                }
            }
        }

        if (!ccs.isEmpty()) {
            // Only even indices start a span, so the gaps between pairs are skipped. Example:
            // crossings at factors 0.1, 0.3, 0.6 and 0.9 yield the spans 0.1→0.3 and 0.6→0.9.
            for (int i = 0; i < ccs.size() - 1; i++) {
                if (i % 2 == 0) {
                    linesMap.put(ToLonLat(ccs.get(i)), ToLonLat(ccs.get(i + 1)));
                }
            }
        }
        return linesMap;
    }    public double distanceBetween(LatLng from, LatLng to)
    {
        // Android fills results[0] with the ellipsoidal distance in meters; the spare slots hold
        // bearings.
        float[] results = new float[3];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];    }
    /**
     * Shortest distance in meters from pt to the segment ls–le. The side lengths come from
     * distanceBetween, and the perpendicular case uses height = 2·area/base with the area from
     * calculateArea. Example: ab = 4, ah = 3, bh = 5 is a right angle at ls, neither test fires,
     * and 2·6/4 = 3 equals ah as expected.
     */
    public double distanceBetweenLineAndPoint(LatLng ls, LatLng le, LatLng pt)
    {
        double distanceToTheNearestPerpendicularPoint;
        double distanceToTheStartPoint;
        double distanceToTheEndPoint;
        double distanceToEndPointByHypotenuse;
        double distanceToStartPointByHypotenuse;
        List<LatLng> trianglePoints = new ArrayList<LatLng>();
        trianglePoints.add(ls);
        trianglePoints.add(le);
        trianglePoints.add(pt);
        double area = calculateArea(trianglePoints);
        double ab = distanceBetween(ls, le);
        double ah = distanceBetween(ls, pt);
        double bh = distanceBetween(le, pt);
        distanceToEndPointByHypotenuse = Math.sqrt(Math.pow(ab, 2) + Math.pow(bh, 2));
        distanceToStartPointByHypotenuse = Math.sqrt(Math.pow(ab, 2) + Math.pow(ah, 2));
        // If ah exceeds the hypotenuse over ab and bh, the angle at le is obtuse, so the
        // perpendicular foot falls past le and le is the nearest point. When ls and le coincide,
        // ls is the nearest point.
        if (distanceToEndPointByHypotenuse < ah) {
            distanceToTheNearestPerpendicularPoint = bh;
        } else {
            // Mirror of the test above: if bh exceeds the hypotenuse over ab and ah, the angle at
            // ls is obtuse. Example: ab = 4, ah = 3, bh = 6 gives sqrt(16 + 9) = 5 < 6, so the
            // result is ah = 3. The ab == 0 check also keeps the division below from dividing by
            // zero.
            if (ab == 0 || distanceToStartPointByHypotenuse < bh)
            {
                distanceToTheNearestPerpendicularPoint = ah;
            } else {
                distanceToTheNearestPerpendicularPoint = (area * 2) / ab;
            }
        }
        return distanceToTheNearestPerpendicularPoint;
    }    public double getBearingDifference(double a1, double a2){

        // Each one-way difference is wrapped into [0, 360) and the shorter one is kept. Example:
        // a1 = 350 and a2 = 10 give 340 and −340 + 360 = 20, so the result is 20. Only one 360 is
        // added, so the inputs must differ by less than 360.
        double absDifferense = a1 - a2;
        double absDifferense1 = a2 - a1;
        absDifferense = absDifferense < 0 ? 360 + absDifferense : absDifferense;
        absDifferense1 = absDifferense1 < 0 ? 360 + absDifferense1 : absDifferense1;

         return Math.min(absDifferense, absDifferense1);
    }    public double[] getBoundingBox(List<LatLng> linePoints)
    {
        // The first point seeds all four extremes, so the list must not be empty. The loop then
        // walks the closed ring of edges, with index -1 as the last-to-first edge, and widens the
        // extremes from each edge's endpoints.
        LineSegment lineSegment;
        double maxX, maxY, minX, minY;
        maxX = ToMercator(linePoints.get(0)).x;
        maxY = ToMercator(linePoints.get(0)).y;
        minX = ToMercator(linePoints.get(0)).x;
        minY = ToMercator(linePoints.get(0)).y;
        for (int i = -1; i < linePoints.size() - 1; i++) {
            if (i < 0) {
                lineSegment = new LineSegment(ToMercator(linePoints.get(linePoints.size() - 1)), ToMercator(linePoints.get(i + 1)));
            } else {
                lineSegment = new LineSegment(ToMercator(linePoints.get(i)), ToMercator(linePoints.get(i + 1)));
            }


            if (maxX < lineSegment.p0.x) maxX = lineSegment.p0.x;
            if (maxY < lineSegment.p0.y) maxY = lineSegment.p0.y;
            if (minX > lineSegment.p0.x) minX = lineSegment.p0.x;
            if (minY > lineSegment.p0.y) minY = lineSegment.p0.y;
            if (maxX < lineSegment.p1.x) maxX = lineSegment.p1.x;
            if (maxY < lineSegment.p1.y) maxY = lineSegment.p1.y;
            if (minX > lineSegment.p0.x) minX = lineSegment.p0.x;
            if (minY > lineSegment.p0.y) minY = lineSegment.p0.y;
        }
        return new double[]{maxX, maxY, minX, minY};
    }    public int getNearestLineIndexGoogle(LatLng pos, List<Polyline> lines, int lastNearestLine, double workingA) {
        int nearLineId = 0;
        this.ToMercator(pos);
        double minDist = 0;
        minDist = this.distanceBetweenLineAndPoint(lines.get(0).getPoints().get(0), lines.get(0).getPoints().get(1), pos);
        // A negative lastNearestLine skips this check. Otherwise the previous line is kept while
        // pos stays within workingA meters of it, so the choice changes only after leaving that
        // band.
        if (lastNearestLine > -1)
            if (this.distanceBetweenLineAndPoint(lines.get(lastNearestLine).getPoints().get(0), lines.get(lastNearestLine).getPoints().get(1), pos) < workingA)
                return lastNearestLine; //if the actual trajectory didn't change
        for (int i = 0; i < lines.size(); i++) {
            double tempDist = this.distanceBetweenLineAndPoint(lines.get(i).getPoints().get(0), lines.get(i).getPoints().get(1), pos);
            if (minDist > tempDist) {
                minDist = tempDist;
                nearLineId = i;
            }
        }
        return nearLineId;
    }    public boolean ifNotInBounds(double[] boundsxywh, Coordinate lineStart, Coordinate lineEnd)
    {
        // True only when both endpoints lie past the same side of the box. Index order matches
        // getBoundingBox: maxX, maxY, minX, minY in Mercator meters.
        return  (lineStart.x > boundsxywh[0]) && (lineEnd.x > boundsxywh[0]) || // MAX x
                (lineStart.y > boundsxywh[1]) && (lineEnd.y > boundsxywh[1]) || // MAX y
                (lineStart.x < boundsxywh[2]) && (lineEnd.x < boundsxywh[2]) || // MIN x
                (lineStart.y < boundsxywh[3]) && (lineEnd.y < boundsxywh[3]);  // MIN y
    }    public boolean isLinesIntersect(LatLng[] line1, LatLng[] line2)
    {
        // Both segments are projected to Mercator so that JTS can intersect them in a plane.
        // Touching at an endpoint counts as an intersection, because JTS then returns that point.
        Coordinate c1 = null, c2 = null, c3 = null, c4 = null;
        c1 = ToMercator(line1[0]);
        c2 = ToMercator(line1[1]);
        c3 = ToMercator(line2[0]);
        c4 = ToMercator(line2[1]);

        LineSegment line = new LineSegment(c1, c2);
        LineSegment areaSegment = new LineSegment(c3, c4);
        Coordinate findCoord = line.intersection(areaSegment);
        if (findCoord != null)
        {
            return true;
        }
        else
        {
            return false;
        }    }
    /**
     * Spherical destination-point formula on a 6371000 m sphere. The bearing plus apertura, in
     * degrees, gives the direction, and distance/R gives the angular distance.
     */
    public LatLng linePointByBearingAndDistance(LatLng coords1, double bearing, double distance, double apertura)
    {
        double lat2;
        double lon2;
        double EARTHRADIUS = 6371000;
        double angularDistance = distance / EARTHRADIUS;
        bearing = (bearing + apertura) * Math.PI / 180.0;

        double lat1 = coords1.latitude * Math.PI / 180.0;
        double lon1 = coords1.longitude * Math.PI / 180.0;
        lat2 = Math.asin( Math.sin(lat1)*Math.cos(angularDistance) +
                Math.cos(lat1)*Math.sin(angularDistance)*Math.cos(bearing) );

        lon2 = lon1 + Math.atan2( Math.sin(bearing)*Math.sin(angularDistance)*Math.cos(lat1),
                Math.cos(angularDistance)-Math.sin(lat1)*Math.sin(lat2) );
        // Adding 3π keeps the operand positive before the modulo. Example: 190° ≈ 3.316 rad,
        // (3.316 + 9.425) mod 6.283 ≈ 0.175, and subtracting π gives −2.967 rad, which is −170°.
        lon2 = (lon2 + 3*Math.PI) % (2*Math.PI) - Math.PI;  // normalize to -180...+180
        lat2 = lat2 * 180.0 / Math.PI;
        lon2 = lon2 * 180.0 / Math.PI;

        return new LatLng(lat2, lon2);
    }    public LatLng linePointByDistanceAndBearing(LatLng StartPosition, double value, double a)
    {
        // Wgs84 ellipsoid parameters
        Ellipsoid reference = Ellipsoid.WGS84;

        // instantiate the calculator
        GeodeticCalculator calc = new GeodeticCalculator();
        // Uses the WGS84 ellipsoid rather than a sphere. Callers in this class pass the distance
        // in meters as value and the bearing in degrees as a.
        GlobalCoordinates ss = new GlobalCoordinates(StartPosition.latitude, StartPosition.longitude);
        GlobalCoordinates ee = calc.calculateEndingGlobalCoordinates(reference, ss, a, value);

        return new LatLng(ee.getLatitude(), ee.getLongitude());

    }    public double lineSegmentBearing(LineSegment segment)
    {
        // The endpoints arrive in Mercator meters and are converted back to latitude and
        // longitude. results[1] is the initial bearing in degrees from p0 toward p1.
        float[] results = new float[3];
        double lat1 = ToLonLat(segment.p0).latitude;
        double lat2 = ToLonLat(segment.p1).latitude;
        Location.distanceBetween(lat1, ToLonLat(segment.p0).longitude, lat2, ToLonLat(segment.p1).longitude, results);

        return results[1];
    }

    /**
     * Same bearing as the overload above, but taken directly from latitude and longitude without
     * the Mercator round trip.
     */
    public double lineSegmentBearing(LatLng coords1, LatLng coords2)
    {
        float[] results = new float[3];

        Location.distanceBetween(coords1.latitude, coords1.longitude, coords2.latitude, coords2.longitude, results);
        return results[1];
    }    public LatLng linesIntersectionPoint(LatLng[] line1, LatLng[] line2)
    {
        // Same projection and JTS test as isLinesIntersect, but returns the crossing converted
        // back to latitude and longitude, or null when the segments do not meet.
        Coordinate c1 = null, c2 = null, c3 = null, c4 = null;
        c1 = ToMercator(line1[0]);
        c2 = ToMercator(line1[1]);
        c3 = ToMercator(line2[0]);
        c4 = ToMercator(line2[1]);

        LineSegment line = new LineSegment(c1, c2);
        LineSegment areaSegment = new LineSegment(c3, c4);
        Coordinate findCoord = line.intersection(areaSegment);
        if (findCoord != null)
        {
            return ToLonLat(findCoord);
        }
        else
        {
            return null;
        }
    }    public double maxDistncebetweenLines(LatLng[] line1, LatLng[] line2){
        // Checks every pair of points, one from each array, and keeps the largest. The first pair
        // seeds the result, so both arrays must be non-empty.
        double distance;
        double maxdistance = distanceBetween(line1[0], line2[0]);
        for(int i = 0; i < line1.length; i++) {
            for (int j = 0; j < line2.length; j++) {
                distance = distanceBetween(line1[i], line2[j]);
                if (distance > maxdistance) maxdistance = distance;
            }
        }
        return maxdistance;
    }    public double minDistncebetweenLines(LatLng[] line1, LatLng[] line2){
        // Mirror of the maximum above: the smallest distance in meters between any two points, one
        // from each array.
        double distance;
        double minDistance = distanceBetween(line1[0], line2[0]);
        for(int i = 0; i < line1.length; i++) {
            for (int j = 0; j < line2.length; j++) {
                distance = distanceBetween(line1[i], line2[j]);
                if (distance < minDistance) minDistance = distance;
            }
        }
        return minDistance;
    }    public LatLng[] prolongLine(LatLng lineStart, LatLng lineEnd, double distance){
        // Builds a segment centred on lineEnd along the direction lineStart→lineEnd, reaching
        // distance Mercator units each way. Example: l0 = (0, 0), l1 = (3, 4) and distance 10 give
        // the unit direction (0.6, 0.8) and the ends (9, 12) and (−3, −4). Equal start and end
        // points divide by zero and give NaN.
        Coordinate l0 = this.ToMercator(lineStart);
        Coordinate l1 = this.ToMercator(lineEnd);
        Coordinate lineProlongedCoords1 = new Coordinate(0, 0);
        Coordinate lineProlongedCoords2 = new Coordinate(0, 0);
        double lineProlongedAB = Math.sqrt(Math.pow(l0.x - l1.x, 2) + Math.pow(l0.y - l1.y, 2));
        lineProlongedCoords1.x = l1.x + ((l1.x - l0.x) / lineProlongedAB) * distance;
        lineProlongedCoords1.y = l1.y + ((l1.y - l0.y) / lineProlongedAB) * distance;
        lineProlongedCoords2.x = l1.x - ((l1.x - l0.x) / lineProlongedAB) * distance;
        lineProlongedCoords2.y = l1.y - ((l1.y - l0.y) / lineProlongedAB) * distance;
        LatLng[] prolongedLine = new LatLng[]{this.ToLonLat(lineProlongedCoords1), this.ToLonLat(lineProlongedCoords2)};
        return prolongedLine;    }    public Map<LatLng, LatLng> setShtirch4(LatLng lineStart, LatLng lineEnd, double diff, List<LatLng> area) {
        // Lays parallel lines spaced diff meters apart on both sides of the base line through
        // lineStart and lineEnd, and returns every inside span keyed by its start. maxdistance is
        // the corner-to-corner length of the area's LatLngBounds. diagonal is the largest distance
        // from a base-line endpoint to two points placed at ±maxdistance from the box centre, on
        // the bearing square to the base line.
        Map<LatLng, LatLng> linesMap = new HashMap<LatLng, LatLng>();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng pp : area) {
            builder.include(pp);
        }
        LatLngBounds bounds = builder.build();
        double[] bounds1 = this.getBoundingBox(area);
        double maxdistance = this.distanceBetween(bounds.northeast, bounds.southwest);
        LatLng boundsCenter = bounds.getCenter();
        double distanseA = maxdistance;
        double lineToCoverAreaStart = this.lineSegmentBearing(lineStart, lineEnd) + 90;
        LatLng perpendicularFarPoint1 = this.linePointByDistanceAndBearing(boundsCenter, distanseA, lineToCoverAreaStart);
        LatLng perpendicularFarPoint2 = this.linePointByDistanceAndBearing(boundsCenter, -distanseA, lineToCoverAreaStart);
        double diagonal = this.maxDistncebetweenLines(new LatLng[]{lineStart, lineEnd}, new LatLng[]{perpendicularFarPoint1, perpendicularFarPoint2});
        int linesOutOfBounds = 0;
        double lineCoveredAreaSize = diff;
        // The base line is prolonged around lineEnd by diagonal + maxdistance, and this prolonged
        // base line is cropped before any offsets are made.
        LatLng[] areaprolong = this.prolongLine(lineStart, lineEnd, diagonal + maxdistance);
        LatLng point1 = areaprolong[0];
        LatLng point2 = areaprolong[1];
        linesMap = this.cropLineToArea(point1, point2, area, linesMap);
        // Stops once two offset lines, farther from the base line than any box point can be, have
        // fallen wholly outside the bounding box. Out-of-box lines are still cropped and add nothing.
        while (linesOutOfBounds < 2) {
            LatLng aPoint1 = this.linePointByDistanceAndBearing(point1, lineCoveredAreaSize, lineToCoverAreaStart);
            LatLng aPoint2 = this.linePointByDistanceAndBearing(point2, lineCoveredAreaSize, lineToCoverAreaStart);
            lineCoveredAreaSize += diff;
            if (this.ifNotInBounds(bounds1, this.ToMercator(aPoint1), this.ToMercator(aPoint2)) && lineCoveredAreaSize > diagonal + 2 * maxdistance) {
                linesOutOfBounds += 1;
            }
            linesMap = this.cropLineToArea(aPoint1, aPoint2, area, linesMap);
        }
        lineCoveredAreaSize = diff;
        // The second sweep covers the other side with the bearing −90. It restarts the offset at
        // diff and the out-of-box count at zero, and adds into the same map.
        lineToCoverAreaStart = this.lineSegmentBearing(lineStart, lineEnd) - 90;
        linesOutOfBounds = 0;
        while (linesOutOfBounds < 2) {
            LatLng aPoint1 = this.linePointByDistanceAndBearing(point1, lineCoveredAreaSize, lineToCoverAreaStart);
            LatLng aPoint2 = this.linePointByDistanceAndBearing(point2, lineCoveredAreaSize, lineToCoverAreaStart);
            lineCoveredAreaSize += diff;
            if (this.ifNotInBounds(bounds1, this.ToMercator(aPoint1), this.ToMercator(aPoint2)) && lineCoveredAreaSize > diagonal + 2 * maxdistance) {
                linesOutOfBounds += 1;
            }
            linesMap = this.cropLineToArea(aPoint1, aPoint2, area, linesMap);
        }
        return linesMap;
    }
}
