/*
 * Unmarks the current measurement if there is one, and only when isRecursive is true and a GUI is
 * active also clears that GUI, builds GUI type 0 and switches the map to FreeMapState. With no
 * current measurement it does nothing.
 */
package lt.bratero.gpsfarmguide.measurement_import;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.gui.GuiFactory;
import lt.bratero.gpsfarmguide.states.map_states.FreeMapState;

public class ImportedFields {

    public static void deselectMeasure(boolean isRecursive) {

        Data data = Data.getInstance();

        if(Data.getInstance().getCurrent_measuring() != null) {

            Data.getInstance().getCurrent_measuring().unmarkMeasure();
            if(isRecursive && data.getGui() != null) {
                data.getGui().clearGui(0);
                new GuiFactory().buildGui(0, null);
                data.getMapStatesController().setCurrentState(new FreeMapState());
            }
        }
    }


}
