/*
 * Adds styled overlays to the map held by the Data singleton and tracks marker selection there.
 * Markers carry a type tag in their snippet, "marker" for corners and "marker_mid" for midpoints.
 * selectMarker swaps in the selected icon, and deselectMarker reads the tag to restore the right
 * one. addMarkers lays markers over a point list in which corners and midpoints alternate.
 */
package lt.bratero.gpsfarmguide.utils;

import android.graphics.Color;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.states.add_delete_states.DeleteState;

public class Drawing {

    public static Polyline drawPolyline(List<LatLng> points){
        PolylineOptions opts = new PolylineOptions();
        opts.addAll(points);
        opts.color(Color.RED);
        opts.width(3);
        return Data.getInstance().getMap().addPolyline(opts);
    }

    public static Polygon drawPolygon(List<LatLng> points){
        PolygonOptions plg = new PolygonOptions();

        plg.addAll(points);

        // The fill is a packed ARGB int with alpha 63, red 0, green 255 and blue 0, a mostly
        // transparent green; loadField uses the same value.
        plg.fillColor(63 * 16777216 + 0 * 65536 + 255 * 256 + 0);
        plg.strokeColor(Color.RED);
        plg.strokeWidth(1);

        return Data.getInstance().getMap().addPolygon(plg);
    }

    public static Polygon drawPolygon(List<LatLng> points, int color){
        PolygonOptions plg = new PolygonOptions();
        plg.addAll(points);
        plg.fillColor(color);
        plg.strokeColor(Color.RED);
        plg.strokeWidth(1);

        return Data.getInstance().getMap().addPolygon(plg);
    }


    /**
     * Builds the same styled polygon options as drawPolygon without adding them to the map, so the
     * caller decides when to add them.
     */
    public PolygonOptions loadField(List<LatLng> taskai){
        PolygonOptions plg = new PolygonOptions();

        plg.fillColor(63 * 16777216 + 0 * 65536 + 255 * 256 + 0);
        plg.strokeColor(Color.RED);
        plg.strokeWidth(1);

        //pridedam į plg's taskus
        plg.addAll(taskai);
        return plg;
    }

    /**
     * Polygon options of an imported shape, styled as loadField; nothing is added to the map.
     */
    public static PolygonOptions getPolygonOptions(List<? extends LatLngInterface> coordinates){
        // PolygonOptions takes only LatLng, so each imported coordinate is copied into one; an
        // empty input gives options with no points.
        List<LatLng> points = new ArrayList<>();
        for (LatLngInterface coordinate : coordinates) {
            points.add(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()));
        }
        return new Drawing().loadField(points);
    }

    public static Marker addMarker(LatLng position){
        MarkerOptions marker = new MarkerOptions();
        marker.draggable(false);
        marker.position(position);
        marker.snippet("marker");
        // The snippet doubles as the type tag that deselectMarker compares against, and the
        // centred anchor puts the icon's middle on the point.
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        marker.anchor(0.5f, 0.5f);
        return Data.getInstance().getMap().addMarker(marker);
    }

    public static Marker addMidMarker(LatLng position){
        MarkerOptions marker = new MarkerOptions();
        marker.draggable(false);
        marker.position(position);
        marker.snippet("marker_mid");
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid));
        marker.anchor(0.5f, 0.5f);
        return Data.getInstance().getMap().addMarker(marker);
    }

    public static void selectMarker(Marker marker){
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected));
        // Anchoring at the top-centre hangs the selected icon below its point; deselectMarker
        // moves the anchor back to the centre.
        marker.setAnchor(0.5f, 0);
        Data.getInstance().setSelectedMarker(marker);
    }

    public static void deselectMarker(){
        try {
            if (Data.getInstance().getSelectedMarker() != null) {
                Marker marker = Data.getInstance().getSelectedMarker();
                // A marker whose snippet matches neither tag keeps its selected icon, but its
                // anchor is still reset and it is still cleared from Data.
                if (marker.getSnippet().equals("marker")) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
                }else if (marker.getSnippet().equals("marker_mid")){
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid));
                    Data.getInstance().getAddDeleteState().setState(new DeleteState());
                }
                marker.setAnchor(0.5f, 0.5f);
                Data.getInstance().setSelectedMarker(null);
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    public static List<Marker> addMarkers(List<LatLng> positions, boolean midMarkers){
        List<Marker> markers = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++){
            if (midMarkers){
                // With mid markers on, odd indexes become midpoints, so 5 positions give corners
                // at 0, 2 and 4 and midpoints at 1 and 3. A two-point list gets two corner
                // markers.
                if (i % 2 != 0 && positions.size() != 2){
                    markers.add(addMidMarker(positions.get(i)));
                }else {
                    markers.add(addMarker(positions.get(i)));
                }
            }else {
                markers.add(addMarker(positions.get(i)));
            }
        }
        return markers;
    }
}
