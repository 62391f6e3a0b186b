package lt.bratero.gpsfarmguide.utils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.WKTReader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import lt.bratero.gpsfarmguide.views.ActivityDrawer;

public class Utils {
	/**
	 * Transform points to polygon.
	 *
	 * @param polygonPoints - polygon points
	 * @return Polygon WKT string
	 */
	public static String polygonPoints2WKT(List<LatLng> polygonPoints) {
		Coordinate[] coords = new Coordinate[polygonPoints.size() + 1];
		for (int i = 0; i < polygonPoints.size(); i++) {
			// JTS x is longitude and y is latitude, so the WKT lists "lon lat". At least three
			// points are needed for a valid ring.
			coords[i] = new Coordinate(polygonPoints.get(i).longitude, polygonPoints.get(i).latitude);
		}
		coords[polygonPoints.size()] = coords[0];

		GeometryFactory geometryFactory = new GeometryFactory();
		Polygon polygon = geometryFactory.createPolygon(
				geometryFactory.createLinearRing(coords), new LinearRing[]{});
		return polygon.toString();
	}

	public static String linePoints2WKT(List<LatLng> linePoints) {
		Coordinate[] coords = new Coordinate[linePoints.size()];
		for (int i = 0; i < linePoints.size(); i++) {
			coords[i] = new Coordinate(linePoints.get(i).longitude, linePoints.get(i).latitude);
		}

		GeometryFactory geometryFactory = new GeometryFactory();
		LineString lineString = geometryFactory.createLineString(coords);
		return lineString.toString();
	}

	/**
	 * Get points from WKT
	 *
	 * @param wkt - WKT string
	 * @return List of LatLng points, empty if the string can't be read
	 */
	public static List<LatLng> WKT2Points(String wkt) {
		List<LatLng> polygonPoints = new ArrayList<>();
		WKTReader wktReader = new WKTReader();
		try {
			Geometry coords = wktReader.read(wkt);
			// An empty geometry has no coordinate. Parse failures are caught below, and both cases
			// yield an empty list.
			if (coords.getCoordinate() != null) {
				// For a polygon this includes the repeated closing point, so n points written back
				// come out as n + 1.
				for (Coordinate point : coords.getCoordinates())
					polygonPoints.add(new LatLng(point.y, point.x));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return polygonPoints;
	}

	public static double round(double value, int places) {
		if (places < 0) throw new IllegalArgumentException();

		if (!Double.isNaN(value)) {
			// Rounds the exact binary value: 2.675 is stored just below that, so round(2.675, 2)
			// gives 2.67. Infinite input throws NumberFormatException.
			BigDecimal bd = new BigDecimal(value);
			bd = bd.setScale(places, RoundingMode.HALF_UP);
			return bd.doubleValue();
		} else
			return 0;
	}

	/**
	 * Check if EditText is empty
	 *
	 * @param etText - Edit Text
	 * @return if Edit Text is not empty return false
	 */
	public static boolean isEmpty(EditText etText) {
		return etText.getText().toString().trim().length() == 0;
	}

	/**
	 * Check if String is empty
	 *
	 * @param sText - String
	 * @return if String is not empty return false
	 */
	public static boolean isEmpty(String sText) {
		if (sText == null) return true;
		return sText.trim().length() == 0;
	}

	/**
	 * Get string from EditText
	 *
	 * @param txt Edit Text
	 * @return String without trim
	 */
	public static String getString(EditText txt) {
		return txt.getText().toString();
	}

	/**
	 * Check if on phone exists Google Play Services
	 *
	 * @return true -> if play services available
	 */
	public static boolean checkPlayServices(Context ctx) {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS;
	}

	/**
	 * Smart rounding method
	 * Example:
	 *50.323 -> 50.3
	 *1.3232 -> 1.32
	 *0.3323423242 -> 0.33
	 * @param n Input number
	 */
	public static double smartRounding(double n) {
		String number = Double.isNaN(n) || Double.isInfinite(n) ? String.valueOf(n) : BigDecimal.valueOf(n).toPlainString();
		int index;

		try {
			index = number.indexOf(".");
		} catch (Exception e) {
			index = number.indexOf(",");
		}

		// Two or more characters before the point give one decimal, so 50.323 becomes 50.3.
		if (index > 1)
			return Utils.round(n, 1);
		else {
			int sizeAfter = 2;
			// Each leading zero after the point adds one more place, so 0.00456 becomes 0.0046.
			for (int j = index + 1; j < number.length(); j++) {
				if (Character.getNumericValue(number.charAt(j)) == 0)
					sizeAfter++;
				else
					break;
			}
			return Utils.round(n, sizeAfter);
		}
	}

	/**
	 * Set elapsed time
	 * @param time - milliseconds
	 * @return String e.g. "01h 32min 53s"
	 */
	public static String setElapsedTime(long time) {

		long seconds = (time / 1000) % 60;
		long minutes = (time / (1000 * 60)) % 60;
		// Hours wrap at 24 and days are dropped, so 25 hours prints as "01h".
		long hours = (time / (1000 * 60 * 60)) % 24;

		if (hours > 0)
			return String.format("%02dh %02dmin %02ds", hours, minutes, seconds);
		else
			return String.format("%02dmin %02ds", minutes, seconds);
	}

	@SuppressLint("SimpleDateFormat")
	public static String longToDate(long millis){
		// Month name follows the system locale, not the app's configuration.
		return new SimpleDateFormat("yyyy MMMM dd", Resources.getSystem().getConfiguration().locale).format(millis);
	}

	public static void restartApp(Context ctx) {
		int mPendingIntentId = 123456;

		Intent mStartActivity = new Intent(ctx, ActivityDrawer.class);
		// Cancel-current replaces any earlier pending restart with the same request code.
		PendingIntent intent = PendingIntent.getActivity(ctx, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		// The alarm must be set before exiting; ActivityDrawer then starts 100 ms later in a new
		// process.
		manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);
		System.exit(0);
	}
}
