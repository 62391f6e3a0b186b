package lt.bratero.gpsfarmguide.states.map_states;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.LocationTracking;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.dialogs.ErrorDialogs;
import lt.bratero.gpsfarmguide.dialogs.MeasuresDialogs;
import lt.bratero.gpsfarmguide.gui.GuiFactory;
import lt.bratero.gpsfarmguide.utils.Camera;
import lt.bratero.gpsfarmguide.utils.ScreenHelper;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;
import lt.bratero.gpsfarmguide.views.ActivitySave;

/**
 * Map state for measuring a distance by hand. button1 and Back end the measure, and button3 saves
 * it.
 */
public class DistanceDrawingState implements MapState {
    private Data data = Data.getInstance();

    @Override
    public void attachToMapStatesController(MapStatesController controller) {
        // update returning, save and layers buttons visibility
        data.getMapStatesController().getButton1().setVisible(true);
        data.getMapStatesController().getButton1().setIcon(R.drawable.ic_exit_white);
        data.getMapStatesController().getButton2().setVisible(false);
        data.getMapStatesController().getButton2().setIcon(R.drawable.ic_share_white_24dp);
        data.getMapStatesController().getButton3().setVisible(true);
        data.getMapStatesController().getButton3().setIcon(R.drawable.ic_save_white);
        data.getMapStatesController().getZoomOutButton().setVisibility(View.VISIBLE);
        data.getMapStatesController().getLayersButton().setVisible(false);
        data.getMapStatesController().getCenter().setVisibility(View.VISIBLE);
        // Padding of 50 dp at top and bottom. The 105 and 55 dp margins keep the zoom-out and
        // center buttons stacked 50 dp apart.
        data.getMap().setPadding(0, ScreenHelper.dpToPx(50, App.getContext()),0, ScreenHelper.dpToPx(50, App.getContext()));
        ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getZoomOutButton(), ScreenHelper.dpToPx(105, App.getContext()), true);
        ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getCenter(), ScreenHelper.dpToPx(55, App.getContext()), true);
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
        // An id above 0 is treated as an already stored measure. It is saved in place and the map
        // returns to the free state. At least minimumPoints() points (two for a distance) are needed.
        if (data.getCurrent_measuring().getId() > 0 && data.getCurrent_measuring().getPoints().size() >= minimumPoints()) {
            DB.getDB().saveMeasure(data.getCurrent_measuring());
            data.getGui().clearGui(0);
            new GuiFactory().buildGui(0, null);
            data.getMapStatesController().setCurrentState(new FreeMapState());

        } else if (data.getCurrent_measuring().getPoints().size() >= minimumPoints()) {
            // A measure without a stored id goes through the save screen, with the request code
            // (1 for a distance) identifying the result.
            Intent intent = new Intent(App.getContext(), ActivitySave.class);
            ((ActivityDrawer)App.getContext()).startActivityForResult(intent, saveRequestCode());
        } else {
            // With fewer points, nothing is saved.
            ErrorDialogs.notEnoughPoints(App.getContext());
        }
    }

    /**
     * Points a measure needs before it can be saved.
     */
    protected int minimumPoints() {
        return 2;
    }

    /**
     * Request code of the save screen, by which FragmentMap tells the kind of measure.
     */
    protected int saveRequestCode() {
        return 1;
    }

    @Override
    public void buttonZoom() {
        List<LatLng> coords = data.getCurrent_measuring().getPoints();
        // An empty point list leaves the camera where it is.
        if (coords.size() > 0) {
            Camera.showMeasure(coords, 2);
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
