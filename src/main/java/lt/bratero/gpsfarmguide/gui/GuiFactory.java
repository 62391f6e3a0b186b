/*
 * Switches the main screen between its mode GUIs. buildGui first tears down whatever gui Data
 * holds, passing the new type as nextGui so the old gui can keep state the next one needs. It then
 * creates the gui for the type, sets the current measuring in Data, attaches the gui to the main
 * frame and stores it back in Data as the active gui.
 */
package lt.bratero.gpsfarmguide.gui;

import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.LocationTracking;
import lt.bratero.gpsfarmguide.models.GpsModel;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.states.map_states.GpsDrawingState;

public class GuiFactory {


    private Gui gui;

    /**
     * Types 0 to 4 map to FreeGui, ManualGui, GpsGui, MeasureSelectedGui and SprayGui. For any
     * other value the old gui is still cleared and nothing new is built.
     */
    public void buildGui(final int gui_type, final MeasuringModel measuringModel){
        if (Data.getInstance().getGui() != null) {
            // Passing gui_type lets the outgoing gui react to its successor; for example,
            // MeasureSelectedGui keeps the displayed track when the type is 4.
            Data.getInstance().getGui().clearGui(gui_type);
            Data.getInstance().setGui(null);
        }
        switch (gui_type) {
            case 0:
                LocationTracking.setMapNotFollowing(App.getContext());
                // FreeGui.setGui ignores its model argument, so passing Data's current measuring
                // here has no effect on the free screen.
                gui = new FreeGui();
                gui.setGui(App.getContext(),Data.getInstance().getMainFrame(),Data.getInstance().getCurrent_measuring());
                Data.getInstance().setGui(gui);
                break;
            case 1:
                LocationTracking.setMapNotFollowing(App.getContext());
                gui = new ManualGui();
                Data.getInstance().setCurrent_measuring(measuringModel);
                gui.setGui(App.getContext(),Data.getInstance().getMainFrame(),measuringModel);
                Data.getInstance().setGui(gui);
                break;
            // Unlike the other cases, map following is left unchanged when showing a selected
            // measuring.
            case 3:

                gui = new MeasureSelectedGui();
                Data.getInstance().setCurrent_measuring(measuringModel);
                gui.setGui(App.getContext(),Data.getInstance().getMainFrame(),Data.getInstance().getCurrent_measuring());
                Data.getInstance().setGui(gui);

                break;
            case 4:
                LocationTracking.setMapNotFollowing(App.getContext());
                gui = new SprayGui();
                Data.getInstance().setCurrent_measuring(measuringModel);
                gui.setGui(App.getContext(),Data.getInstance().getMainFrame(),Data.getInstance().getCurrent_measuring());
                Data.getInstance().setGui(gui);
                break;
            case 2:
                LocationTracking.setMapNotFollowing(App.getContext());
                gui = new GpsGui();
                // Needs a non-null measuringModel. Only its measuring type is reused, and a fresh
                // GpsModel starts the recording empty.
                MeasuringModel model = new MeasuringModel(new GpsModel(), measuringModel.getMeasuringType());
                Data.getInstance().setCurrent_measuring(model);
                // The map enters the GPS drawing state before the gui is attached, so the gui
                // starts with that state already active.
                Data.getInstance().getMapStatesController().setCurrentState(new GpsDrawingState());
                gui.setGui(App.getContext(), Data.getInstance().getMainFrame(), model);
                Data.getInstance().setGui(gui);
                break;


        }
    }
}
