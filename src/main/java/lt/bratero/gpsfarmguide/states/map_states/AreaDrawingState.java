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
 * Map state for marking an area by hand. button1 and Back end the measure, and button3 saves it;
 * an area needs at least three points.
 */
public class AreaDrawingState implements MapState {
    private Data data = Data.getInstance();

    @Override
    public void attachToMapStatesController(MapStatesController controller) {
        data.getMapStatesController().getButton1().setVisible(true);
        data.getMapStatesController().getButton1().setIcon(R.drawable.ic_exit_white);
        data.getMapStatesController().getButton2().setVisible(false);
        data.getMapStatesController().getButton2().setIcon(R.drawable.ic_share_white_24dp);
        data.getMapStatesController().getButton3().setVisible(true);
        data.getMapStatesController().getButton3().setIcon(R.drawable.ic_save_white);
        data.getMapStatesController().getZoomOutButton().setVisibility(View.VISIBLE);
        data.getMapStatesController().getLayersButton().setVisible(false);
        data.getMapStatesController().getCenter().setVisibility(View.VISIBLE);
        data.getMap().setPadding(0, ScreenHelper.dpToPx(50, App.getContext()),0, ScreenHelper.dpToPx(50, App.getContext()));
        ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getZoomOutButton(), ScreenHelper.dpToPx(105, App.getContext()), true);
        ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getCenter(), ScreenHelper.dpToPx(55, App.getContext()), true);
        ((ActivityDrawer)(App.getContext())).setDrawerLocked(false);
        // the tutorial waits for this before asking for points on the map
        App.stateChanged("manual_measuring_started", App.getContext());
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
        // A stored area (id above 0) is saved in place and the map returns to the free state; a
        // new one goes through the save screen with request code 2 (areas).
        if (data.getCurrent_measuring().getId() > 0 && data.getCurrent_measuring().getPoints().size() > 2) {
            DB.getDB().saveMeasure(data.getCurrent_measuring());
            data.getGui().clearGui(0);
            new GuiFactory().buildGui(0, null);
            data.getMapStatesController().setCurrentState(new FreeMapState());

        } else if (data.getCurrent_measuring().getPoints().size() > 2) {
            Intent intent = new Intent(App.getContext(), ActivitySave.class);
            ((ActivityDrawer)App.getContext()).startActivityForResult(intent, 2);
        } else {
            ErrorDialogs.notEnoughPoints(App.getContext());
        }
    }

    @Override
    public void buttonZoom() {
        List<LatLng> coords = data.getCurrent_measuring().getPoints();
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
