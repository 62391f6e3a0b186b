/*
 * Wraps one saved measure picked on the map. On attach it builds GUI kind 3 for the measure, marks
 * it, and sets up the buttons: three action buttons shown, the layers button hidden, the drawer
 * unlocked. Each action button first logs its analytics event, then passes the measure to dialogs
 * or to Data's share.
 */
package lt.bratero.gpsfarmguide.states.map_states;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.LocationTracking;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.clicks_chain.DeselectHandler;
import lt.bratero.gpsfarmguide.dialogs.MeasuresDialogs;
import lt.bratero.gpsfarmguide.gui.GuiFactory;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.Camera;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;

/**
 * Map state of a saved measure picked on the map. It shows the measure's GUI (info card and
 * navigation start) and offers delete (button1), share (button2) and edit (button3); Back
 * deselects it.
 */
public class MeasureSelectedState implements MapState {

    /**
     * The measure every button and the zoom act on; set once by the constructor.
     */
    private MeasuringModel measuringModel;

    public MeasureSelectedState(MeasuringModel measure) {
        measuringModel = measure;
    }

    @Override
    public void attachToMapStatesController(MapStatesController controller) {
        Data data = Data.getInstance();
        new GuiFactory().buildGui(3, measuringModel);
        measuringModel.markMeasure();

        data.getMapStatesController().getButton1().setVisible(true);
        data.getMapStatesController().getButton1().setIcon(R.drawable.ict_delete_outline);
        data.getMapStatesController().getButton2().setVisible(true);
        data.getMapStatesController().getButton2().setIcon(R.drawable.ic_share_white_24dp);
        data.getMapStatesController().getButton3().setVisible(true);
        data.getMapStatesController().getButton3().setIcon(R.drawable.ict_edit);
        // Unlike FreeMapState, the zoom-out button's visibility is not set here, so it stays as
        // the previous state left it.
        data.getMapStatesController().getLayersButton().setVisible(false);
        data.getMapStatesController().getCenter().setVisibility(View.VISIBLE);
        ((ActivityDrawer)(App.getContext())).setDrawerLocked(false);
    }

    @Override
    public void button1() {
        new FireAnalytics(App.getContext()).sendMapFieldDelete();
        MeasuresDialogs.deleteMeasureConfirm();
    }

    @Override
    public void button2() {
        new FireAnalytics(App.getContext()).sendMapShareBtnClick();
        // Sharing takes a list, so the single selected measure goes in as a one-element list.
        List<MeasuringModel> list = new ArrayList<>();
        list.add(measuringModel);
        Data.getInstance().onShare(list);
    }

    @Override
    public void button3() {
        new FireAnalytics(App.getContext()).sendMapFieldEditBtnClick();
        MeasuresDialogs.chooseEditMode(measuringModel);
    }

    @Override
    public void buttonZoom() {
        LocationTracking.setMapNotFollowing(App.getContext());
        // Fits the camera to this measure's points only, animated (type 2), after position
        // following is stopped; a measure with no points would make the bounds builder throw.
        Camera.showMeasure(measuringModel.getPoints(), 2);
    }

    @Override
    public void buttonCenter() {
        // The last flag is false here, where FreeMapState passes true.
        LocationTracking.centerMyPosition(App.getContext(), true, true, false);
    }

    @Override
    public void onBackPressed() {
        // Back runs the deselect handler with no request object.
        new DeselectHandler().handleRequest(null);
    }
}
