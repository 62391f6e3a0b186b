/*
 * Menu entry for one way of creating a measurement, keyed by an integer gui type that selects its
 * icon and label. showGui first builds an empty measurement for the requested measuring type,
 * which also switches the map's drawing state. It then hands the gui type and that measurement to
 * GuiFactory.
 */
package lt.bratero.gpsfarmguide.models;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.gui.GuiFactory;
import lt.bratero.gpsfarmguide.interfaces.Shape;
import lt.bratero.gpsfarmguide.states.map_states.AreaDrawingState;
import lt.bratero.gpsfarmguide.states.map_states.DistanceDrawingState;

public class ModeItemModel {

    private int gui_type;
    private boolean paid = true;

    /**
     * Entries made with this constructor count as paid.
     */
    public ModeItemModel(int mode_name) {
        gui_type = mode_name;
        paid = true;
    }

    public ModeItemModel(int mode_name, boolean paid) {
        gui_type = mode_name;
        this.paid = paid;
    }

    public int getDrawable(){
        // Codes 1, 2, 5 and 6 have icons, and any other code returns -1.
        switch (gui_type){
            case 1:
                return R.drawable.ic_manual_type_black;

            case 2:
                return R.drawable.ic_gps_type_black;
            case 5:
                return R.drawable.ic_import;
            case 6:
                return R.drawable.ic_aldeto_logo;
            default:
                return -1;
        }

    }

    public String getMode_name() {
        // Unknown codes get an empty label.
        switch (gui_type){
            case 1:
                return App.getContext().getString(R.string.manual_marking);
            case 2:
                return App.getContext().getString(R.string.gps_marking);
            case 5:
                return App.getContext().getString(R.string.import_shape);
            case 6:
                return App.getContext().getString(R.string.aldeto_import);
            default:
                return "";
        }

    }

    public boolean isPaid() {
        return paid;
    }

    public int getGui_type() {
        return gui_type;
    }

    public void showGui(final int measuring_type) {
        GuiFactory factory = new GuiFactory();
        // The measurement is built and the map state switched before the factory runs.
        factory.buildGui(gui_type, createManualMeasuringModel(measuring_type));
    }

    private MeasuringModel createManualMeasuringModel(int measuring_type) {
        MeasuringModel measure = null;
        Shape shape = null;

        // Measuring type 1 builds a line and 2 a polygon, and each also sets the matching drawing
        // state on the shared map controller. Any other type returns null and leaves the state
        // unchanged.
        switch (measuring_type){
            case 1: // distance
                shape = new LineModel();
                measure = new MeasuringModel(shape, measuring_type);
                Data.getInstance().getMapStatesController().setCurrentState(new DistanceDrawingState());
                break;
            case 2: // area
                shape = new PolygonModel();
                measure = new MeasuringModel(shape, measuring_type);
                Data.getInstance().getMapStatesController().setCurrentState(new AreaDrawingState());
                break;
        }
        return measure;
    }

}
