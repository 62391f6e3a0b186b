/*
 * Starts spraying navigation for a chosen measure. On attach it builds the spray GUI, marks the
 * measure, creates a new SprayController from the saved equipment width and navigation type, and
 * hands it any sprayed track already shown on the map. It then hides every toolbar item and the
 * zoom and center buttons, and locks the drawer. Only the zoom button and back press act here, and
 * back calls stopClick on the bottom navigation.
 */
package lt.bratero.gpsfarmguide.states.map_states;

import android.content.Context;
import android.view.View;

import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.gui.GuiFactory;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.sprayer.SprayController;
import lt.bratero.gpsfarmguide.sprayer.spray.DisplayTrackInMap;
import lt.bratero.gpsfarmguide.utils.Camera;
import lt.bratero.gpsfarmguide.utils.LastPickPrefrences;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;

public class SprayState implements MapState {

    MeasuringModel measuringModel;

    public SprayState(MeasuringModel measure) {
        measuringModel = measure;
    }

    @Override
    public void attachToMapStatesController(MapStatesController controller) {

        Data data = Data.getInstance();
        // The same value, 4, is used both as the GUI type here and as the tool below.
        new GuiFactory().buildGui(4, measuringModel);
        measuringModel.markMeasure();
        data.setTool(4);

        Context ctx = App.getContext();
        int sprayType  = LastPickPrefrences.getNavigationType(ctx);

        // A fresh controller is built on every attach and replaces whatever spray controller Data
        // held before.
        data.sprayFunction = new SprayController(ctx, LastPickPrefrences.getEquipmentWidth(ctx), sprayType); // initializing sprayer controller

        if (Data.getInstance().getDisplayTrackInMap() != null) {
            DisplayTrackInMap displayTrackInMap = Data.getInstance().getDisplayTrackInMap();
            // A polyline track is handed over as its polylines while they are still on the map. A
            // polygon track is first removed from the map, and its displayed polygons are then
            // passed in. Without a shown track, the sprayer starts with no shapes, no track and
            // zero area.
            if (displayTrackInMap.isPolyline()) {
                data.sprayFunction.initSprayPolyline(displayTrackInMap.getTrackInMapPolyline().getPolys(), displayTrackInMap.getTrack(), displayTrackInMap.getArea()); // init sprayerAPI
            } else {

                displayTrackInMap.removeFromMap();

                data.sprayFunction.initSprayPolygons(displayTrackInMap.getTrackInMapPolygon().getDisplayedPolys(), displayTrackInMap.getTrack(), displayTrackInMap.getArea());
            }
        } else data.sprayFunction.initSprayPolygons(null, null, 0.0);
        data.getMapStatesController().getButton1().setVisible(false);
        data.getMapStatesController().getButton2().setVisible(false);
        data.getMapStatesController().getButton3().setVisible(false);
        data.getMapStatesController().getLayersButton().setVisible(false);
        data.getMapStatesController().getZoomOutButton().setVisibility(View.GONE);
        data.getMapStatesController().getCenter().setVisibility(View.GONE);
        ((ActivityDrawer)(App.getContext())).setDrawerLocked(true);

        App.stateChanged("navigation_started", App.getContext());
    }

    @Override
    public void button1() {

    }

    @Override
    public void button2() {

    }

    @Override
    public void button3() {

    }

    @Override
    public void buttonZoom() {
        Data data = Data.getInstance();
        // Fits the camera to the current measure's points, using the same argument 2 as the
        // drawing states.
        Camera.showMeasure(data.getCurrent_measuring().getPoints(), 2);
    }

    @Override
    public void buttonCenter() {

    }

    @Override
    public void onBackPressed() {
        Data.getInstance().getNavigationBottom().stopClick();
    }
}
