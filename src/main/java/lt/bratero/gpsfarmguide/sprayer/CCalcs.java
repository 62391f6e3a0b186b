package lt.bratero.gpsfarmguide.sprayer;

import android.location.Location;

import androidx.core.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineSegment;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

/**
 * Stateless geometry helpers mixing LatLng degrees with Web Mercator metres held in JTS
 * Coordinates.
 */
public class CCalcs {

    private double deg2rad(double degree) {
        return degree * Math.PI / 180.0;
    }

    /**
     * Mercator projection -> lat/lng
     */
    public LatLng ToLonLat(Coordinate xy) {
        // Half the equatorial circumference in metres (pi * 6378137), so x = 20037508.34 maps to
        // longitude 180.
        double EARTH_RADIUS = 20037508.34;
        double x = xy.x;
        double y = xy.y;
        x = (x / EARTH_RADIUS) * 180.0;
        y = (y / EARTH_RADIUS) * 180.0;
        // Inverse of the Mercator y formula: y = 0 gives latitude 0.
        y = 180 / Math.PI * (2 * Math.atan(Math.exp(y * Math.PI / 180.0)) - Math.PI / 2.0);
        return new LatLng(y, x);
    }

    /**
     * Latlng to mercator
     */
    public Coordinate ToMercator(LatLng loc) {
        double earthRad = 20037508.34;
        double lon = loc.longitude;
        double lat = loc.latitude;
        // Latitude must lie strictly between -90 and 90, where tan is finite; lat 0 gives
        // tan(pi/4) = 1 and y = 0.
        double y = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180);
        y = y * earthRad / 180.0;
        double x = lon * earthRad / 180.0;
        return new Coordinate(x, y);
    }

    public double asRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    public double calculateArea(List<LatLng> listLoc) {
        if (listLoc.size() < 3) return 0;
        double radius = 6378137;
        double sum = 0;
        LatLng p1, p2;
        p1 = listLoc.get(0);
        Coordinate[] coordinates = new Coordinate[listLoc.size() + 1];
        for (int i = 0; i < listLoc.size(); i++) {
            coordinates[i] = new Coordinate(listLoc.get(i).longitude, listLoc.get(i).latitude);
        }
        // createLinearRing needs a closed ring, so the first coordinate is repeated; 3 input
        // points become the 4 a ring needs.
        coordinates[listLoc.size()] = coordinates[0];
        GeometryFactory gf = new GeometryFactory();
        LinearRing ring = gf.createLinearRing(coordinates);
        LinearRing holes[] = new LinearRing[0];
        Polygon polygon = gf.createPolygon(ring, holes);
        //find geometry center
        double avgLon = polygon.getCentroid().getX();
        double avgLat = polygon.getCentroid().getY();
        // Starting at 1 and running to the repeated point sums every edge, including the closing
        // one.
        for (int i = 1; i < coordinates.length; i++) {
            p2 = new LatLng(coordinates[i].y, coordinates[i].x);
            // use geometry center for x,y:
            sum += ((p1.longitude - avgLon) * Math.PI / 180.0 * radius) * Math.cos(Math.PI * avgLat / 180.D) * ((p2.latitude - avgLat) * Math.toRadians(radius)) -
                    ((p2.longitude - avgLon) * Math.PI / 180.0 * radius) * Math.cos(Math.PI * avgLat / 180.D) * ((p1.latitude - avgLat) * Math.toRadians(radius));
            p1 = p2;
        }
        // Abs makes the result independent of winding direction; 0.5 completes the shoelace
        // formula, giving square metres.
        return Math.abs(sum * 0.5);
    }

    public double calculateHeading(LatLng pt1, LatLng pt2) {
        return SphericalUtil.computeHeading(pt1, pt2);
    }

    /**
     * If line intersect polygon - store only portion of line
     */
    public Map<LatLng, LatLng> cropLineToArea(LatLng pt1, LatLng pt2, List<LatLng> areaVertexes, Map<LatLng, LatLng> linesMap) {
        List<Coordinate> coordinates = new ArrayList<>();
        LineSegment ls1 = new LineSegment(ToMercator(pt1), ToMercator(pt2));
        Coordinate intP;
        LineSegment ls2;
        // Starting at -1 adds the closing edge from the last vertex back to the first, so the
        // polygon need not repeat its first vertex.
        for (int i = -1; i < areaVertexes.size() - 1; i++) {
            if (i < 0)
                ls2 = new LineSegment(ToMercator(areaVertexes.get(areaVertexes.size() - 1)), ToMercator(areaVertexes.get(i + 1)));
            else
                ls2 = new LineSegment(ToMercator(areaVertexes.get(i)), ToMercator(areaVertexes.get(i + 1)));
            // Null when the segments do not meet; touching at an end point still yields a point.
            intP = ls1.intersection(ls2); //intersection point, if exists
            if (intP != null) {
                coordinates.add(intP);
            }
        }
        //sort by position along the line:
        if (!coordinates.isEmpty()) {
            // Orders the crossings by their position along ls1 so that neighbouring entries can be
            // paired below.
            for (int i = 0; i < coordinates.size() - 1; i++) {
                for (int j = i; j < coordinates.size(); j++) {
                    if (ls1.projectionFactor(coordinates.get(j)) < ls1.projectionFactor(coordinates.get(i))) {
                        Coordinate tmpxy = coordinates.get(i);
                        coordinates.set(i, coordinates.get(j));
                        coordinates.set(j, tmpxy);
                    }
                }
            }
        }
        if (!coordinates.isEmpty()) {
            for (int i = 0; i < coordinates.size() - 1; i++) {
                // Pairs crossings (0,1), (2,3)… into inside spans; with an odd count the last
                // crossing is dropped. The map is keyed by span start, so a repeated start
                // overwrites the earlier span, and the same linesMap instance is filled and
                // returned.
                if (i % 2 == 0) {
                    linesMap.put(ToLonLat(coordinates.get(i)), ToLonLat(coordinates.get(i + 1)));
                }
            }
        }
        return linesMap;
    }

    public double distanceBetween(LatLng pt1, LatLng pt2) {
        float[] res = new float[3];
        Location.distanceBetween(pt1.latitude, pt1.longitude, pt2.latitude, pt2.longitude, res);
        // res[0] is the distance in metres on the WGS84 ellipsoid; res[1] is the initial bearing
        // in degrees.
        return res[0];
    }

    public double distanceBetweenLineAndPoint(LatLng l1, LatLng l2, LatLng pt) {
        //find area
        List<LatLng> triangleVertexes = new ArrayList<>();
        triangleVertexes.add(l1);
        triangleVertexes.add(l2);
        triangleVertexes.add(pt);
        double area = calculateArea(triangleVertexes);

        //find base length
        double a = distanceBetween(l1, l2);
        double b = distanceBetween(l1, pt);
        double c = distanceBetween(l2, pt);
        //find distance between line and point:
        double s1 = Math.sqrt(Math.pow(a, 2) + Math.pow(c, 2));
        double s2 = Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
        // s1 < b means the angle at l2 is obtuse, so l2 is the nearest point; e.g. a = 3, c = 4
        // gives s1 = 5, and any b > 5 returns c. The next branch is the same test at l1, also taken
        // when l1 and l2 coincide, and otherwise the height 2 * area / a is used.
        if (s1 < b) {
            return c;
        } else if (a == 0 || s2 < c) {
            return b;
        } else {
            return 2 * area / a;
        }
    }

    public Pair<Double, Integer> distanceBetweenPolylineAndPoint(List<LatLng> polylineIterator, LatLng pt) {
        //find lines
        if (polylineIterator.size() < 2) return null;
        Double dist = null;
        int ind = 0;
        for (int i = 0; i < polylineIterator.size() - 1; i++) {
            double segmentDist = distanceBetweenLineAndPoint(polylineIterator.get(i), polylineIterator.get(i + 1), pt);
            if (dist == null || dist > segmentDist) {
                dist = segmentDist;
                ind = i;
            }
        }
        return new Pair<>(dist, ind);
    }

    public double getBearingDifference(double asimuth1, double asimuth2) {
        // Smallest unsigned difference, 0 to 180: 350 and 10 give diff1 340, diff2 20, result 20.
        double diff1 = asimuth1 - asimuth2;
        double diff2 = asimuth2 - asimuth1;
        if (diff1 < 0) {
            diff1 += 360;
        }
        if (diff2 < 0) {
            diff2 += 360;
        }
        return Math.min(diff1, diff2);
    }

    public double getBearingDifferenceSigned(double asimuth1, double asimuth2) {
        double diff1 = asimuth1;
        double diff2 = asimuth2;
        // Negative bearings are moved to [0, 360) before subtracting: -90 and 90 give 270 and 90,
        // result -180.
        if (diff1 < 0) {
            diff1 += 180 + 180;
        }
        if (diff2 < 0) {
            diff2 += 180 + 180;
        }
        return diff2 - diff1;
    }

    /**
     * Return average line bearing, weighted by segment length.
     *
     * @param line
     * @return azimuth
     */
    public Double getBearingOfLine(List<LatLng> line) {
        if (line.size() < 2) {
            return null;
        }
        double sumSin = 0;
        double sumCos = 0;
        double totalDistance = 0;
        double bearing;
        for (int i = 0; i < line.size() - 1; i++) {
            double distanceBetweenLat1Lat2 = SphericalUtil.computeDistanceBetween(line.get(i), line.get(i + 1));
            double headingBetweenLat1Lat2 = SphericalUtil.computeHeading(line.get(i), line.get(i + 1));

            double angle360Degrees = headingBetweenLat1Lat2;
            sumSin = sumSin + (Math.sin(Math.toRadians(angle360Degrees)) * distanceBetweenLat1Lat2);
            sumCos = sumCos + (Math.cos(Math.toRadians(angle360Degrees)) * distanceBetweenLat1Lat2);
            totalDistance = totalDistance + distanceBetweenLat1Lat2;
        }
        // Headings from computeHeading lie in [-180, 180); the length-weighted circular mean is
        // turned by 180. E.g. heading 90 over 100 m and 0 over 300 m give about 18.4, returned as
        // about 198.4. Zero total length gives 0 / 0, which is NaN.
        bearing = Math.toDegrees(Math.atan2(sumSin / totalDistance, sumCos / totalDistance)) + 180;
        return bearing;
    }

    /**
     * Returns [maxX, maxY, minX, minY] in Mercator metres. An empty list fails on get(0).
     */
    public double[] getBoundingBox(List<LatLng> line) {
        double maxX = ToMercator(line.get(0)).x;
        double maxY = ToMercator(line.get(0)).y;
        double minX = ToMercator(line.get(0)).x;
        double minY = ToMercator(line.get(0)).y;
        for (int i = -1; i < line.size() - 1; i++) {
            LineSegment ls2;
            if (i < 0)
                ls2 = new LineSegment(ToMercator(line.get(line.size() - 1)), ToMercator(line.get(i + 1)));
            else
                ls2 = new LineSegment(ToMercator(line.get(i)), ToMercator(line.get(i + 1)));
            if (maxX < ls2.p0.x) maxX = ls2.p0.x;
            if (maxY < ls2.p0.y) maxY = ls2.p0.y;

            if (minX > ls2.p0.x) minX = ls2.p0.x;
            if (minY > ls2.p0.y) minY = ls2.p0.y;

            if (maxX < ls2.p1.x) maxX = ls2.p1.x;
            if (maxY < ls2.p1.y) maxY = ls2.p1.y;

            if (minX > ls2.p0.x) minX = ls2.p0.x;
            if (minY > ls2.p0.y) minY = ls2.p0.y;

        }
        return new double[]{maxX, maxY, minX, minY};
    }

    /**
     * Get nearest line index to point, according searching was maden with some precision.
     *
     * @param pty         point
     * @param lines       line list
     * @param lastLineInd last nearest line index
     * @param delta       precision
     * @return pair of [line index, distance], or null if no closer line was found
     */
    public Pair<Integer, Double> getNearestLineAccordingLastLine(LatLng pty, List<List<LatLng>> lines, int lastLineInd, double delta) {
        Pair<Double, Integer> nearestDistanceAndIndex;
        if (lines == null || lines.isEmpty()) return null;
        Double minDist;
        Pair<Integer, Double> nearest = null;
        // Staying on the last line while it is within delta stops the choice from jumping between
        // lines of similar distance.
        if (lastLineInd > -1) {
            Pair<Double, Integer> lastLineDistAndIndex = distanceBetweenPolylineAndPoint(lines.get(lastLineInd), pty);
            if (lastLineDistAndIndex != null && lastLineDistAndIndex.first < delta)
                return new Pair<>(lastLineInd, lastLineDistAndIndex.first);
        }

        // The last line's distance is the baseline, and only a strictly closer line replaces it, so
        // null means no line beat the last one. With no last line (-1) any line beats it.
        Pair<Double, Integer> lastLineDistAndIndex = lastLineInd > -1 ? distanceBetweenPolylineAndPoint(lines.get(lastLineInd), pty) : new Pair<>(Double.MAX_VALUE, -1);
        if (lastLineDistAndIndex == null) return null;
        minDist = lastLineDistAndIndex.first;
        for (int i = 0; i < lines.size(); i++) {
            nearestDistanceAndIndex = distanceBetweenPolylineAndPoint(lines.get(i), pty);
            if (nearestDistanceAndIndex != null) {
                if (minDist > nearestDistanceAndIndex.first) {
                    minDist = nearestDistanceAndIndex.first;
                    nearest = new Pair<>(i, minDist);
                }
            }
        }
        return nearest;
    }

    /**
     * Get nearest line index to point, according searching was maden with some precision.
     *
     * @param pty         point
     * @param lines       line list
     * @param lastLineInd last nearest line index
     * @param delta       precision
     * @return line index
     */
    public int getNearestLineIndexGoogle(LatLng pty, List<List<LatLng>> lines, int lastLineInd, double delta) {
        Pair<Double, Integer> nearestDistanceAndIndex;
        if (lines == null || lines.isEmpty()) return -1;
        Double minDist;
        int ind = -1;
        if (lastLineInd > -1) {
            Pair<Double, Integer> lastLineDistAndIndex = distanceBetweenPolylineAndPoint(lines.get(lastLineInd), pty);
            if (lastLineDistAndIndex != null && lastLineDistAndIndex.first < delta) return lastLineInd;
        }

        // Same baseline rule: -1 is returned when no line is strictly closer than the last one.
        Pair<Double, Integer> lastLineDistAndIndex = lastLineInd > -1 ? distanceBetweenPolylineAndPoint(lines.get(lastLineInd), pty) : new Pair<>(Double.MAX_VALUE, -1);
        if (lastLineDistAndIndex == null) return -1;
        minDist = lastLineDistAndIndex.first;
        for (int i = 0; i < lines.size(); i++) {
            nearestDistanceAndIndex = distanceBetweenPolylineAndPoint(lines.get(i), pty);
            if (nearestDistanceAndIndex != null) {
                if (minDist > nearestDistanceAndIndex.first) {
                    minDist = nearestDistanceAndIndex.first;
                    ind = i;
                }
            }
        }
        return ind;
    }

    /**
     * Returns true if both line end points lie outside of the field
     * bounding box on the same side.
     *
     * @param boundingBox bounds of field area: [maxX, maxY, minX, minY]
     * @param pt1         line start or end
     * @param pt2         line start or end
     */
    public boolean ifNotInBounds(double[] boundingBox, Coordinate pt1, Coordinate pt2) {
        // Only both ends beyond the same side count, so a line crossing past a corner is not
        // flagged. Box order is [maxX, maxY, minX, minY], as getBoundingBox returns.
        return ((pt1.x > boundingBox[0] && pt2.x > boundingBox[0]) //right of the box
                || (pt1.y > boundingBox[1] && pt2.y > boundingBox[1]) //above the box
                || (pt1.x < boundingBox[2] && pt2.x < boundingBox[2]) //left of the box
                || (pt1.y < boundingBox[3] && pt2.y < boundingBox[3]));
    }

    public boolean isBoundsItersect(LatLngBounds fB, LatLngBounds sB) {
        LatLng matrixPoint1 = new LatLng(fB.northeast.latitude, fB.southwest.longitude); //nw
        LatLng matrixPoint2 = fB.northeast; //ne
        LatLng matrixPoint3 = new LatLng(fB.southwest.latitude, fB.northeast.longitude); //se
        LatLng matrixPoint4 = fB.southwest; //sw

        // A corner of one box inside the other covers overlap and containment; the edge crossing
        // test below covers the cross shape, where no corner lies inside.
        if (sB.contains(matrixPoint1) || sB.contains(matrixPoint2) || sB.contains(matrixPoint3) || sB.contains(matrixPoint4))
            return true;

        LatLng fieldPoint1 = new LatLng(sB.northeast.latitude, sB.southwest.longitude); //north west
        LatLng fieldPoint2 = sB.northeast; //north east
        LatLng fieldPoint3 = new LatLng(sB.southwest.latitude, sB.northeast.longitude);
        LatLng fieldPoint4 = sB.southwest;

        if (fB.contains(fieldPoint1) || fB.contains(fieldPoint2) || fB.contains(fieldPoint3) || fB.contains(fieldPoint4))
            return true;

        LatLng[] matrixLine1 = new LatLng[2]; //north
        matrixLine1[0] = matrixPoint1;
        matrixLine1[1] = matrixPoint2;
        LatLng[] matrixLine2 = new LatLng[2]; // east
        matrixLine2[0] = matrixPoint2;
        matrixLine2[1] = matrixPoint3;
        LatLng[] matrixLine3 = new LatLng[2]; //south
        matrixLine3[0] = matrixPoint3;
        matrixLine3[1] = matrixPoint4;
        LatLng[] matrixLine4 = new LatLng[2]; //west
        matrixLine4[0] = matrixPoint4;
        matrixLine4[1] = matrixPoint1;
        List<LatLng[]> matrixLines = new ArrayList<>();
        matrixLines.add(matrixLine1);
        matrixLines.add(matrixLine2);
        matrixLines.add(matrixLine3);
        matrixLines.add(matrixLine4);

        LatLng[] fieldLine1 = new LatLng[2]; //north
        fieldLine1[0] = fieldPoint1;
        fieldLine1[1] = fieldPoint2;
        LatLng[] fieldLine2 = new LatLng[2]; //east
        fieldLine2[0] = fieldPoint2;
        fieldLine2[1] = fieldPoint3;
        LatLng[] fieldLine3 = new LatLng[2]; //south
        fieldLine3[0] = fieldPoint3;
        fieldLine3[1] = fieldPoint4;
        LatLng[] fieldLine4 = new LatLng[2]; //west
        fieldLine4[0] = fieldPoint4;
        fieldLine4[1] = fieldPoint1;
        List<LatLng[]> fieldLines = new ArrayList<>();
        fieldLines.add(fieldLine1); //north
        fieldLines.add(fieldLine2); //east
        fieldLines.add(fieldLine3); //south
        fieldLines.add(fieldLine4); //west

        for (int i = 0; i < matrixLines.size(); i++) {
            for (int j = 0; j < fieldLines.size(); j++) {
                if (isLinesIntersect(matrixLines.get(i), fieldLines.get(j))) return true;
            }
        }
        return false;
    }

    /**
     * Return true if two lines ir cross or touch each other
     *
     * @param l1 first line
     * @param l2 second line
     * @return true if lines intersect
     */
    public boolean isLinesIntersect(LatLng[] l1, LatLng[] l2) {
        Coordinate[] mercators = new Coordinate[]{null, null, null, null};
        mercators[0] = ToMercator(l1[0]);
        mercators[1] = ToMercator(l1[1]);
        mercators[2] = ToMercator(l2[0]);
        mercators[3] = ToMercator(l2[1]);
        LineSegment ls1 = new LineSegment(mercators[0], mercators[1]);
        LineSegment ls2 = new LineSegment(mercators[2], mercators[3]);
        return ls1.intersection(ls2) != null;
    }

    public LatLng linePointByBearingAndDistance(LatLng pt, double azimuth, double dist, double bearingOffset) {
        return SphericalUtil.computeOffset(pt, dist, azimuth + bearingOffset);
    }

    public LatLng linePointByDistanceAndBearing(LatLng pt, double dist, double bearing) {
        return SphericalUtil.computeOffset(pt, dist, bearing);
    }

    public double lineSegmentBearing(LatLng pt1, LatLng pt2) {
        float[] res = new float[3];
        Location.distanceBetween(pt1.latitude, pt1.longitude, pt2.latitude, pt2.longitude, res);
        return res[1];
    }

    public double lineSegmentBearing(LineSegment ls2) {
        float[] res = new float[3];
        double lat1 = ToLonLat(ls2.p0).latitude;
        double lat2 = ToLonLat(ls2.p1).latitude;
        double lng1 = ToLonLat(ls2.p0).longitude;
        double lng2 = ToLonLat(ls2.p1).longitude;
        Location.distanceBetween(lat1, lng1, lat2, lng2, res);
        return res[1];
    }

    /**
     * Return two lines intersecttion point.
     *
     * @param l1 first line
     * @param l2 second line
     * @return intersection point
     */
    public LatLng linesIntersectionPoint(LatLng[] l1, LatLng[] l2) {
        Coordinate[] mercators = new Coordinate[]{null, null, null, null};
        mercators[0] = ToMercator(l1[0]);
        mercators[1] = ToMercator(l1[1]);
        mercators[2] = ToMercator(l2[0]);
        mercators[3] = ToMercator(l2[1]);
        LineSegment ls1 = new LineSegment(mercators[0], mercators[1]);
        LineSegment ls2 = new LineSegment(mercators[2], mercators[3]);
        Coordinate clippedPortion = ls1.intersection(ls2);
        if (clippedPortion == null) return null;
        return ToLonLat(clippedPortion);
    }

    public double maxDistncebetweenLines(LatLng[] l1, LatLng[] l2) {
        double maxD = distanceBetween(l1[0], l2[0]);
        for (int i = 0; i < l1.length; i++) {
            for (int j = 0; j < l2.length; j++) {
                double r = distanceBetween(l1[i], l2[j]);
                if (r > maxD) maxD = r;
            }
        }
        return maxD;
    }

    public double minDistncebetweenLines(LatLng[] l1, LatLng[] l2) {
        double minDist = distanceBetween(l1[0], l2[0]);
        for (int i = 0; i < l1.length; i++) {
            for (int j = 0; j < l2.length; j++) {
                double r = distanceBetween(l1[i], l2[j]);
                if (r < minDist) minDist = r;
            }
        }
        return minDist;
    }

    public LatLng[] prolongLine(LatLng l1, LatLng l2, double dist) {
        Coordinate c1 = ToMercator(l1); //line pt1
        Coordinate c2 = ToMercator(l2); //line pt2
        Coordinate newPoint2 = new Coordinate(0, 0);
        Coordinate newPoint1 = new Coordinate(0, 0);
        // Offsets are in Mercator units along the c1 to c2 direction and centred on c2: c1 =
        // (0,0), c2 = (10,0), dist 5 give (15,0) and (5,0). Equal points make v zero.
        double v = Math.sqrt(Math.pow((c1.x - c2.x), 2) + Math.pow((c1.y - c2.y), 2));
        newPoint1.x = c2.x + (c2.x - c1.x) / v * dist;
        newPoint1.y = c2.y + (c2.y - c1.y) / v * dist;
        newPoint2.x = c2.x - (c2.x - c1.x) / v * dist;
        newPoint2.y = c2.y - (c2.y - c1.y) / v * dist;
        return new LatLng[]{ToLonLat(newPoint1), ToLonLat(newPoint2)};
    }

    public Map<LatLng, LatLng> setShtirch4(LatLng startPoint, LatLng endPoint, double shtirchSpacing, List<LatLng> boundaryOfPolygon) {

        LatLngBounds.Builder builder = LatLngBounds.builder();

        for (LatLng latLng : boundaryOfPolygon) {
            builder.include(latLng);
        }

        LatLngBounds bounds = builder.build();
        double [] bbox = getBoundingBox(boundaryOfPolygon);
        // The bounds diagonal is the length scale for prolonging and offsetting the lines.
        double latLngBoundDiagonal = distanceBetween(bounds.northeast, bounds.southwest);
        LatLng center = bounds.getCenter();
        double main_line_bearing = lineSegmentBearing(startPoint, endPoint);
        double side_line_bearing = main_line_bearing + 90.0;
        // Points one diagonal either side of the centre, across the main line; their farthest
        // distance from the start and end points lengthens the prolonged line.
        LatLng perpendicularFarPoint1 = linePointByDistanceAndBearing(center, latLngBoundDiagonal, side_line_bearing);
        LatLng perpendicularFarPoint2 = linePointByDistanceAndBearing(center, -latLngBoundDiagonal, side_line_bearing);
        double maxD = maxDistncebetweenLines(new LatLng[]{startPoint, endPoint}, new LatLng[]{perpendicularFarPoint1, perpendicularFarPoint2});
        Map<LatLng, LatLng> lines = new HashMap<LatLng, LatLng>(); // line start and end points
        LatLng[] prolongedLine = prolongLine(startPoint, endPoint, latLngBoundDiagonal + maxD);
        LatLng lineStart = prolongedLine[0];
        LatLng lineEnd = prolongedLine[1];

        lines = cropLineToArea(lineStart, lineEnd, boundaryOfPolygon, lines);

        //parallel lines on the +90 side, until two of them fall outside the bounding box
        int pairsCount = 0;
        double mdist = shtirchSpacing;
        // Keeps offsetting by shtirchSpacing until two offset lines, farther from the base line than
        // any bbox point can be, lie wholly beyond one side of bbox; the two need not be
        // consecutive. shtirchSpacing must be positive, or the offsets never move outward and the
        // loop may not end.
        while (pairsCount < 2) {
            LatLng newLineStart = linePointByDistanceAndBearing(lineStart, mdist, main_line_bearing + 90);
            LatLng newLineEnd = linePointByDistanceAndBearing(lineEnd, mdist, main_line_bearing + 90);
            mdist += shtirchSpacing;
            if (ifNotInBounds(bbox, ToMercator(newLineStart), ToMercator(newLineEnd)) && mdist > maxD + 2 * latLngBoundDiagonal) pairsCount++;
            lines = cropLineToArea(newLineStart, newLineEnd, boundaryOfPolygon, lines);
        }
        //parallel lines on the -90 side
        pairsCount = 0;
        mdist = shtirchSpacing;
        while (pairsCount < 2) {
            LatLng newLineStart = linePointByDistanceAndBearing(lineStart, mdist, main_line_bearing - 90);
            LatLng newLineEnd = linePointByDistanceAndBearing(lineEnd, mdist, main_line_bearing - 90);
            mdist += shtirchSpacing;
            if (ifNotInBounds(bbox, ToMercator(newLineStart), ToMercator(newLineEnd)) && mdist > maxD + 2 * latLngBoundDiagonal) pairsCount++;
            lines = cropLineToArea(newLineStart, newLineEnd, boundaryOfPolygon, lines);
        }
        return lines;
    }

}
