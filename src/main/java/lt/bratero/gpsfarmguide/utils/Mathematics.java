/*
 * Geographic and unit helpers for the map screens: great-circle lengths, projected polygon areas,
 * conversions from metric units and point-in-shape tests. Lengths sum distanceBetween over
 * consecutive point pairs, and calculatePerimeter reuses calculateDistance before adding the
 * closing leg. Area and hit tests build JTS geometries; calculateArea orders coordinates as
 * (longitude, latitude), while both hit tests use (latitude, longitude) for the shape and the
 * probe point alike.
 */
package lt.bratero.gpsfarmguide.utils;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import java.util.List;

import lt.bratero.gpsfarmguide.Data;

public class Mathematics {

	/**
	 * Find Gps Point in the middle
	 *
	 * @param latLng1
	 * @param latLng2
	 */
	public static LatLng getMidPoint(LatLng latLng1, LatLng latLng2) {

		//convert to cartesian coordinates
		double x1 = Math.cos(Math.toRadians(latLng1.latitude)) * Math.cos(Math.toRadians(latLng1.longitude));
		double y1 = Math.cos(Math.toRadians(latLng1.latitude)) * Math.sin(Math.toRadians(latLng1.longitude));
		double z1 = Math.sin(Math.toRadians(latLng1.latitude));
		double x2 = Math.cos(Math.toRadians(latLng2.latitude)) * Math.cos(Math.toRadians(latLng2.longitude));
		double y2 = Math.cos(Math.toRadians(latLng2.latitude)) * Math.sin(Math.toRadians(latLng2.longitude));
		double z2 = Math.sin(Math.toRadians(latLng2.latitude));

		// Averaging the two unit vectors gives a vector pointing at the midpoint; its length does
		// not matter because atan2 only uses ratios. For antipodal points every sum is zero and
		// atan2(0, 0) yields 0, so the result is (0, 0).
		double x = (x1 + x2) / 2.0;
		double y = (y1 + y2) / 2.0;
		double lon3 = Math.atan2(y, x);
		double lat3 = Math.atan2((z1 + z2) / 2.0, Math.sqrt(x * x + y * y));
		return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
	}

	/**
	 * If marker is touched by finger - return true
	 * @param touchCoords
	 * @param markerCoords
	 * @param xdpi
	 * @param ydpi
	 * @return
	 */
	public static boolean isMarkerTouched(Point touchCoords, Point markerCoords, int xdpi, int ydpi) {
		// The hit box spans marker.x ± (xdpi/2 + xdpi/4) across and marker.y − ydpi/4 to marker.y
		// + ydpi + ydpi/4 down. With xdpi = ydpi = 400 that is ±300 px across and −100 to +500 px
		// down; comparisons are strict, so edge pixels miss.
		int horyOffset = xdpi / 4;
		int vertOffset = ydpi / 4;

		if ((touchCoords.x > markerCoords.x - xdpi / 2 - horyOffset) && (touchCoords.x < markerCoords.x + xdpi / 2 + horyOffset)
				&& (touchCoords.y > markerCoords.y - vertOffset) && (touchCoords.y < markerCoords.y + ydpi + vertOffset))
			return true;

		return false;
	}

	/**
	 * Calculate distance between points.
	 * Point1 <--------> Point2 <-------> Point3 <---------> Point4
	 *
	 * @param linePoints - line points
	 * @return distance in metres
	 */
	public static double calculateDistance(List<LatLng> linePoints) {
		double totalDistance = 0;

		// An empty or single-point list leaves the loop empty and gives 0.
		for (int i = 0; i < linePoints.size() - 1; i++)
			totalDistance += distanceBetween(linePoints.get(i), linePoints.get(i + 1));

		return totalDistance;
	}

	/**
	 * Calculate perimeter of having points
	 * First point <-----> Point2 <-------> Point3 <-------> Last point
	 * First point -> Last Point
	 *
	 * @param polygonPoints - polygon points
	 * @return distance in metres
	 */
	public static double calculatePerimeter(List<LatLng> polygonPoints) {
		double totalDistance = calculateDistance(polygonPoints);

		// if this is polygon
		if (polygonPoints.size() > 2)
			totalDistance += distanceBetween(polygonPoints.get(polygonPoints.size() - 1), polygonPoints.get(0));

		return totalDistance;
	}

	/**
	 * Polygon area, with points projected onto a plane around the polygon centroid
	 *
	 * @param points - polygon points
	 * @return area in square metres
	 */
	public static double calculateArea(List<LatLng> points){
		int coordN = points.size();

		if (coordN < 3) {
			return 0.0;
		}

		Coordinate[] coordinates = new Coordinate[coordN + 1];
		for (int a = 0; a < points.size(); a++) {
			coordinates[a] = new Coordinate(points.get(a).longitude, points.get(a).latitude);
		}
		// Repeating the first coordinate closes the ring for JTS; the area loop also uses this
		// extra slot to pair the last vertex with the first.
		coordinates[points.size()] = coordinates[0];
		GeometryFactory geometryFactory = new GeometryFactory();
		Polygon polygon = geometryFactory.createPolygon(
				geometryFactory.createLinearRing(coordinates), new LinearRing[]{});

		// The centroid is the origin of a local flat projection, keeping distortion small for
		// field-sized shapes.
		double referenceLong = polygon.getCentroid().getX();
		double referenceLat = polygon.getCentroid().getY();
		double areasSum = 0.0;

		for (int i = 1; i <= coordN; i++) {
			LatLng p1 = new LatLng(coordinates[i-1].y, coordinates[i-1].x);
			LatLng p2 = new LatLng(coordinates[i].y, coordinates[i].x);

			// 111319.49079327358 equals Math.toRadians(6378137.0), so x and y share one
			// metres-per-degree scale, and x is shrunk by the cosine of the reference latitude; at
			// 60° one degree of longitude becomes about 55660 m.
			double x1 = (p1.longitude - referenceLong) * 111319.49079327358 * Math.cos(Math.PI * referenceLat / 180.0);
			double y1 = (p1.latitude - referenceLat) * Math.toRadians(6378137.0);
			double x2 = (p2.longitude - referenceLong) * 111319.49079327358 * Math.cos(Math.PI * referenceLat / 180.0);
			double y2 = (p2.latitude - referenceLat) * Math.toRadians(6378137.0);
			// Shoelace term; the sign depends on vertex winding, hence Math.abs before halving.
			areasSum += x1 * y2 - x2 * y1;
		}

		return Math.abs(areasSum) * 0.5D;
	}

	private static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	private static double distanceBetween(LatLng point1, LatLng point2) {
		// Haversine with R in kilometres, scaled by 1000 to return metres; one degree along a
		// meridian gives about 111195 m.
		double R = 6371; // Radius of the earth in km
		Double dLat = deg2rad(point2.latitude - point1.latitude);
		Double dLon = deg2rad(point2.longitude - point1.longitude);
		Double a =
				Math.sin(dLat / 2) * Math.sin(dLat / 2) +
						Math.cos(deg2rad(point1.latitude)) * Math.cos(deg2rad(point2.latitude)) *
								Math.sin(dLon / 2) * Math.sin(dLon / 2)
				;
		Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		return (R * c) * 1000;
	}

	public static double convertArea(double square, String unit) {
		double coef;

		// Input is square metres; 20000 m² to "ha" gives 2. Units match by exact string, unlisted
		// units pass through unchanged and a null unit throws NullPointerException. The f-suffixed
		// factors are floats widened to double, so they carry float precision.
		if (unit.equals("km²")) {
			coef = 0.000001f;
		} else if (unit.equals("ft²")) {
			coef = 10.763910293579102f;
		} else if (unit.equals("yd²")) {
			coef = 1.195989966392517f;
		} else if (unit.equals("ha")) {
			coef = 0.0001f;
		} else if (unit.equals("ac")) {
			coef = 0.000247105403104797f;
		} else if (unit.equals("mi²")) {
			coef = 3.861019877149374E-7f;
		} else {
			return square;
		}

		return square * coef;
	}

	public static double convertAccuracy(double square, String unit) {
		double coef;

		// Input is in metres; 2 m to "cm" gives 200.
		if (unit.equals("cm")) {
			coef = 100f;
		} else if (unit.equals("in")) {
			coef = 39.370079040527344f;
		} else if (unit.equals("ft")) {
			coef = 3.2808399200439453f;
		} else if (unit.equals("yd")) {
			coef = 1.0936132669448853f;
		} else {
			return square;
		}

		return square * coef;
	}

	/**
	 * Input is in metres; 2000 m to "km" gives 2. Any unit not listed, including metres, returns
	 * the value unchanged.
	 */
	public static double convertDistance(double distance, String unit) {
		double coef;

		if (unit.equals("km")) {
			coef = 0.001f;
		} else if (unit.equals("ft")) {
			coef = 3.2808399200439453f;
		} else if (unit.equals("yd")) {
			coef = 1.0936132669448853f;
		} else if (unit.equals("mi")) {
			coef = 6.213711922373339E-4f;
		} else {
			return distance;
		}

		return distance * coef;
	}

	/**
	 * Input is in metres per second; 10 m/s to "km/h" gives 36. Any unit not listed, including
	 * "m/s", returns the value unchanged.
	 */
	public static double convertSpeed(double speed, String unit) {
		double coef;

		if (unit.equals("km/h")) {
			coef = 3.6f;
		} else if (unit.equals("mi/h")) {
			coef = 2.2369362920544025f;
		} else if (unit.equals("ft/s")) {
			coef = 3.2808399200439453f;
		} else {
			return speed;
		}

		return speed * coef;
	}

	public static boolean isInPolygon(LatLng point, List<LatLng> polygonPoints){
		GeometryFactory gf = new GeometryFactory();
		com.vividsolutions.jts.geom.Point pt = gf.createPoint(new Coordinate(point.latitude, point.longitude));

		Coordinate[] coordinates = new Coordinate[polygonPoints.size()+1];
		for (int ctr=0; ctr < polygonPoints.size(); ctr++){
			coordinates[ctr] = new Coordinate(polygonPoints.get(ctr).latitude, polygonPoints.get(ctr).longitude);
		}
		coordinates[polygonPoints.size()] = coordinates[0];
		GeometryFactory geometryFactory = new GeometryFactory();
		Polygon poly = geometryFactory.createPolygon(
				geometryFactory.createLinearRing(coordinates), new LinearRing[] { });

		// JTS contains is false for a point lying exactly on the boundary.
		return poly.contains(pt);
	}

	public static boolean isInPolyline(LatLng point, List<LatLng> polylineCoords){
		Coordinate[] coords = new Coordinate[polylineCoords.size()];
		for (int ctr=0; ctr < polylineCoords.size(); ctr++){
			coords[ctr] = new Coordinate(polylineCoords.get(ctr).latitude, polylineCoords.get(ctr).longitude);
		}

		GeometryFactory gf = new GeometryFactory();
		LineString ls = gf.createLineString(coords);
		com.vividsolutions.jts.geom.Point pt = gf.createPoint(new Coordinate(point.latitude, point.longitude));
		// The buffer width is in degrees, since the geometry holds raw latitude and longitude, and
		// it widens as the map zooms out.
		Geometry buffer = ls.buffer(lineBufferByMapZoom(Data.getInstance().getMap().getCameraPosition().zoom));

		return buffer.contains(pt);
	}

	private static double lineBufferByMapZoom(float zoom) {
		// Zoom 15 gives 0.0007 degrees and zoom 22 gives 0; zooms above 22 give a negative width.
		return (0.0001 * (22f - zoom));
	}
}
