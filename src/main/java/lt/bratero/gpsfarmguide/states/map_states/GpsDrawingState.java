/*
 * Sets up the map screen for a measure whose points come from GPS: the exit button and back press
 * both end measuring, save and share stay hidden, and the zoom button fits the camera to the
 * points collected so far. Each view is reached through the controller held by the shared Data
 * singleton, not through the controller argument passed in.
 */
package lt.bratero.gpsfarmguide.states.map_states;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.LocationTracking;
import lt.bratero.gpsfarmguide.dialogs.MeasuresDialogs;
import lt.bratero.gpsfarmguide.utils.Camera;
import lt.bratero.gpsfarmguide.utils.ScreenHelper;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;

public class GpsDrawingState implements MapState {

    private Data data = Data.getInstance();

    @Override
    public void attachToMapStatesController(MapStatesController controller) {
        data.getMapStatesController().getButton1().setIcon(R.drawable.ic_exit_white);
        data.getMapStatesController().getButton2().setVisible(false);
        data.getMapStatesController().getButton3().setVisible(false);
        data.getMapStatesController().getZoomOutButton().setVisibility(View.VISIBLE);
        data.getMapStatesController().getLayersButton().setVisible(false);
        data.getMapStatesController().getCenter().setVisibility(View.VISIBLE);
        data.getMap().setPadding(0, ScreenHelper.dpToPx(50, App.getContext()),0, ScreenHelper.dpToPx(50, App.getContext()));
        ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getZoomOutButton(), ScreenHelper.dpToPx(105, App.getContext()), true);
        ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getCenter(), ScreenHelper.dpToPx(55, App.getContext()), true);
        // With the click listener cleared, taps on the map trigger no handler while this state is
        // active.
        Data.getInstance().getMap().setOnMapClickListener(null);
        ((ActivityDrawer)(App.getContext())).setDrawerLocked(false);
    }

    @Override
    public void button1() {
        MeasuresDialogs.endMeasuring();
    }

    @Override
    public void button2() {

    }

    @Override
    public void button3() {

    }

    @Override
    public void buttonZoom() {
        // Nothing happens without a current measure. With an empty point list the camera is not
        // moved, but following is still turned off.
        if (data.getCurrent_measuring() != null) {
            List<LatLng> coords = data.getCurrent_measuring().getPoints();
            if (coords.size() > 0) {
                Camera.showMeasure(coords, 2);
            }
            // Following is switched off only after the camera has been moved to show the points,
            // and the call is made whether or not any points existed.
            LocationTracking.setMapNotFollowing(App.getContext());
        }
    }

    @Override
    public void buttonCenter() {
        LocationTracking.centerMyPosition(App.getContext(), true, true, false);
    }

    @Override
    public void onBackPressed() {
        MeasuresDialogs.endMeasuring();
    }
}
