/*
 * Builds KML 2.2 documents from map points as plain strings and writes them to the app cache as
 * "<name>.kml". Each make method writes the header, a Document holding one or more Placemarks,
 * then closes the kml element, and returns false on any IOException. Polygons get a closed outer
 * ring with a filled style; lines get a LineString. Descriptions hold the measured distance,
 * perimeter and area in the user's chosen units. Names and descriptions are HTML-encoded before
 * they go inside elements.
 */
package lt.bratero.gpsfarmguide.share;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.Mathematics;
import lt.bratero.gpsfarmguide.utils.Preferences;
import lt.bratero.gpsfarmguide.utils.Utils;

public class KmlMaker {

    /**
     * Generate kml from points list
     * @param name name
     * @param description description
     * @param points list of points
     * @return true if success
     */
    public static boolean makePolygon(String name, String description, List<LatLng> points) {
        String kml = "";
        kml = kml + addHeader();
        kml = kml + "<Document>\n";
        kml = kml + addPolygon(name, description, points);
        kml = kml + "</Document>\n";
        kml = kml + "</kml>\n";

        // Logs the whole document at error level each time.
        Log.e("KML", kml);

        try {
            // An existing file with the same name is overwritten, and the writer is closed in
            // finally even when write fails.
            String filePath = App.getContext().getCacheDir().getAbsoluteFile() + File.separator + name + ".kml";
            FileWriter fw = new FileWriter(filePath);
            try {
                fw.write(kml);
                fw.flush();
            } finally {
                fw.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Generate kml from points list
     * @param name name
     * @param description description
     * @param points list of points
     * @return true if success
     */
    public static boolean makePolyline(String name, String description, List<LatLng> points) {
        String kml = "";
        kml = kml + addHeader();
        kml = kml + "<Document>\n";
        kml = kml + addLine(name, description, points);
        kml = kml + "</Document>\n";
        kml = kml + "</kml>\n";

        Log.e("KML", kml);

        try {
            String filePath = App.getContext().getCacheDir().getAbsoluteFile() + File.separator + name + ".kml";
            FileWriter fw = new FileWriter(filePath);
            try {
                fw.write(kml);
                fw.flush();
            } finally {
                fw.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Generate kml from list of measuring models
     * @param list list of models
     * @param name name
     * @return true if success
     */
    public static boolean makeMultiFile(List<MeasuringModel> list, String name) {
        // Models of any type other than 1 or 2 are skipped; an empty list still gives a valid
        // Document with no Placemarks.
        String kml = "";
        kml = kml + addHeader();
        kml = kml + "<Document>\n";

        // Type 2 is a polygon, type 1 is a line
        for(MeasuringModel m : list){
            if(m.getType() == 2)
                kml = kml + addPolygon(m.getName(), getPolygonDescription(m), m.getPoints());
            if(m.getType() == 1)
                kml = kml + addLine(m.getName(), getPolylineDescription(m), m.getPoints());
        }

        kml = kml + "</Document>\n";
        kml = kml + "</kml>\n";

        Log.e("KML", kml);

        try {
            String filePath = App.getContext().getCacheDir().getAbsoluteFile() + File.separator + name + ".kml";
            FileWriter fw = new FileWriter(filePath);
            try {
                fw.write(kml);
                fw.flush();
            } finally {
                fw.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Gives "<label> <value> <unit>." with the distance converted to the preferred unit and then
     * rounded.
     */
    public static String getPolylineDescription(MeasuringModel model){
        String description = "";
        description = description + App.getContext().getString(R.string.distance_colon) + " " +
                Utils.smartRounding(Mathematics.convertDistance(Mathematics.calculateDistance(model.getPoints()), Preferences.getDistanceUnit(App.getContext()))) +
                " " + Preferences.getDistanceUnit(App.getContext()) + ".";
        return description;
    }

    /**
     * Same pattern as the line description, giving perimeter then area, each in its own preferred
     * unit.
     */
    public static String getPolygonDescription(MeasuringModel model){
        String description = "";
        description = description + App.getContext().getString(R.string.perimeter_colon) + " " +
                Utils.smartRounding(Mathematics.convertDistance(Mathematics.calculatePerimeter(model.getPoints()), Preferences.getDistanceUnit(App.getContext()))) +
                " " + Preferences.getDistanceUnit(App.getContext()) + ". " +
                App.getContext().getString(R.string.area_colon) + " " +
                Utils.smartRounding(Mathematics.convertArea(Mathematics.calculateArea(model.getPoints()), Preferences.getAreaUnit(App.getContext()))) +
                " " + Preferences.getAreaUnit(App.getContext()) + ".";
        return description;
    }

    /**
     * Changes the caller's list when the ring is open: A, B, C becomes A, B, C, A, so the list
     * must accept add. A list that is already closed, or empty, is left as it is.
     */
    private static String addPolygon(String name, String description, List<LatLng> points){
        String kml = "";
        // Close the ring if the first and last points differ
        if(points.size() > 0){
            LatLng first = points.get(0);
            LatLng last = points.get(points.size() - 1);
            if(first.latitude != last.latitude || first.longitude != last.longitude)
                points.add(first);
        }
        kml = kml + "<Placemark>\n";
        kml = kml + "   <name>" + escapeXml(name) + "</name>\n";
        // KML colors are aabbggrr, so ff0000ff is an opaque red outline and 5500FF00 is a partly
        // transparent green fill.
        kml = kml + "   <Style>\n" +
                "       <LineStyle>\n" +
                "           <color>ff0000ff</color>\n" +
                "           <width>2</width>\n" +
                "       </LineStyle>\n" +
                "       <PolyStyle>\n" +
                "           <outline>1</outline>\n" +
                "           <fill>1</fill>\n" +
                "           <color>5500FF00</color>\n" +
                "       </PolyStyle>\n" +
                "   </Style>\n";
        kml = kml + "   <description>" + escapeXml(description) + "</description>\n";
        kml = kml + "   <Polygon>\n";
        kml = kml + "      <outerBoundaryIs>\n";
        kml = kml + "        <LinearRing>\n";
        kml = kml + "          <coordinates>\n";
        kml = kml + createCoordinatesString(points);
        kml = kml + "          </coordinates>\n";
        kml = kml + "        </LinearRing>\n";
        kml = kml + "      </outerBoundaryIs>\n";
        kml = kml + "    </Polygon>\n";
        kml = kml + "</Placemark>\n";
        return kml;
    }

    private static String addLine(String name, String description, List<LatLng> points){
        String kml = "";
        kml = kml + "<Placemark>\n";
        kml = kml + "   <name>" + escapeXml(name) + "</name>\n";
        // The line is drawn opaque white, 2 pixels wide.
        kml = kml + "   <Style>\n" +
                "       <LineStyle>\n" +
                "           <color>ffffffff</color>\n" +
                "           <width>2</width>\n" +
                "       </LineStyle>\n" +
                "   </Style>\n";
        kml = kml + "   <description>" + escapeXml(description) + "</description>\n";
        // With absolute altitude mode, the fixed altitude 0 from createCoordinatesString is read
        // as sea level.
        kml = kml + "   <LineString>\n" +
                "       <altitudeMode>absolute</altitudeMode>";
        kml = kml + "       <coordinates>\n";
        kml = kml + createCoordinatesString(points);
        kml = kml + "       </coordinates>\n";
        kml = kml + "    </LineString>\n";
        kml = kml + "</Placemark>\n";
        return kml;
    }

    // Escapes markup characters in text placed inside KML elements; null stays null
    private static String escapeXml(String text){
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private static String createCoordinatesString(List<LatLng> points){
        // One "lon,lat,0" line per point, longitude first as KML requires; e.g. latitude 54.9,
        // longitude 23.9 gives "23.9,54.9,0". An empty list gives an empty string.
        String temp = "";
        if(points.size() > 0){
            for(LatLng ltln : points){
                temp = temp + ltln.longitude + "," + ltln.latitude + ",0\n";
            }
        }
        return temp;
    }

    private static String addHeader(){
        // The namespace declared here is the KML 2.2 one that the Document and Placemark elements
        // depend on.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n";
    }
}
