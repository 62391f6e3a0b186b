package lt.bratero.gpsfarmguide.states.map_states;

import android.view.View;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.LocationTracking;
import lt.bratero.gpsfarmguide.dialogs.ModeSelectDialog;
import lt.bratero.gpsfarmguide.utils.Camera;
import lt.bratero.gpsfarmguide.utils.ScreenHelper;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;

/**
 * Map state with nothing measured or selected. button1 starts a new distance, button2 a new area,
 * and Back offers to leave the app.
 */
public class FreeMapState implements MapState {
    private Data data = Data.getInstance();

    @Override
    public void attachToMapStatesController(MapStatesController controller) {
        data.getMapStatesController().getButton1().setVisible(true);
        data.getMapStatesController().getButton1().setIcon(R.drawable.distance);
        data.getMapStatesController().getButton2().setVisible(true);
        data.getMapStatesController().getButton2().setIcon(R.drawable.ict_area_outline);
        data.getMapStatesController().getButton3().setVisible(false);
        data.getMapStatesController().getLayersButton().setVisible(true);
        data.getMapStatesController().getZoomOutButton().setVisibility(View.VISIBLE);
        data.getMapStatesController().getCenter().setVisibility(View.VISIBLE);
        // No bars over the map: padding of the toolbar only, the center and zoom-out buttons keep
        // the 5 dp and 50 dp steps the drawing states use below their padding.
        int top = data.getToolbarheight(App.getContext());
        data.getMap().setPadding(0, top, 0, 0);
        ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getZoomOutButton(), top + ScreenHelper.dpToPx(55, App.getContext()), true);
        ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getCenter(), top + ScreenHelper.dpToPx(5, App.getContext()), true);
        ((ActivityDrawer)(App.getContext())).setDrawerLocked(false);
    }

    @Override
    public void button1() {
        ModeSelectDialog.show(App.getContext(), 1);
    }

    @Override
    public void button2() {
        ModeSelectDialog.show(App.getContext(), 2);
    }

    @Override
    public void button3() {

    }

    @Override
    public void buttonZoom() {
        // With no saved measures there is nothing to show, and the camera stays where it is.
        if (data.getAreas().size() > 0 || data.getDistances().size() > 0) {
            LocationTracking.setMapNotFollowing(App.getContext());
            Camera.zoomToMeasures(2);
        }
    }

    @Override
    public void buttonCenter() {
        // Centers on the position and, once the camera gets there, keeps following it.
        LocationTracking.centerMyPosition(App.getContext(), true, true, true);
    }

    @Override
    public void onBackPressed() {
        ((ActivityDrawer) App.getContext()).onBackPressedToExit();
    }
}
