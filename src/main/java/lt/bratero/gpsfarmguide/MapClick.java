/*
 * Holds three shared map listeners that decide what a tap does in each mode. drawClick serves
 * measuring: it adds the tapped point to the current measure, or, when a marker is selected, only
 * clears that selection. freeModeClick passes the point through a chain of click handlers, area
 * select first and deselect next. markerClickListener selects vertex and midpoint markers and sets
 * the add or delete state to match the marker kind.
 */
package lt.bratero.gpsfarmguide;

import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import lt.bratero.gpsfarmguide.clicks_chain.AreaSelectHandler;
import lt.bratero.gpsfarmguide.clicks_chain.ClickHandler;
import lt.bratero.gpsfarmguide.clicks_chain.DeselectHandler;
import lt.bratero.gpsfarmguide.states.add_delete_states.AddState;
import lt.bratero.gpsfarmguide.states.add_delete_states.DeleteState;
import lt.bratero.gpsfarmguide.utils.Drawing;

public class MapClick {

    public static GoogleMap.OnMapClickListener drawClick = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng point) {
            // With no measure in progress a tap does nothing.
            if (Data.getInstance().getCurrent_measuring() != null) {
                // A tap while a marker is selected clears the selection instead of adding a point,
                // so it takes two taps to add the next one.
                if (Data.getInstance().getSelectedMarker() == null) {
                    Data.getInstance().getCurrent_measuring().addPoint(point);
                } else {
                    Drawing.deselectMarker();
                }
            }
        }
    };

    public static GoogleMap.OnMapClickListener freeModeClick = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng point) {
            // A fresh chain is built for each click, with the area-select handler tried before the
            // deselect handler.
            ClickHandler areaSelectHandler = new AreaSelectHandler();
            areaSelectHandler.setNextHandler(new DeselectHandler());
            areaSelectHandler.handleRequest(point);
        }
    };

    // All marker clicks
    public static GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Every marker click first clears the previous selection and stops follow mode, so the
            // camera does not move away while a marker is being edited.
            Drawing.deselectMarker();
            LocationTracking.setMapNotFollowing(App.getContext());

            // Markers with no snippet or the "marker_empty" snippet fall through to return true,
            // which consumes the click so the map shows no info window.
            if (!TextUtils.isEmpty(marker.getSnippet()) && !marker.getSnippet().equals("marker_empty")) {

                if (marker.getSnippet().equals("marker_mid") || marker.getSnippet().equals("marker")) {
                    // select marker
                    Drawing.selectMarker(marker);
                }
                if (marker.getSnippet().equals("marker_mid")) {
                    // Midpoint markers put the editor in add state and regular markers put it in
                    // delete state; both consume the click.
                    Data.getInstance().getAddDeleteState().setState(new AddState());
                    return true;
                } else if (marker.getSnippet().equals("marker")) {
                    // check for marker removal
                    Data.getInstance().getAddDeleteState().setState(new DeleteState());
                    return true;
                }
                // unknown marker kind: let the map handle the click
                return false;
            }
            return true;
        }
    };
}
