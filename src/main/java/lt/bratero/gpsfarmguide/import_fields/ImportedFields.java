/*
 * Clears the measurement held in the shared Data singleton, and with removePolygon also clears the
 * GUI and returns the map to free mode.
 */
package lt.bratero.gpsfarmguide.import_fields;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.states.map_states.FreeMapState;

public class ImportedFields {
    public static void deselectMeasure(boolean removePolygon){
        Data data = Data.getInstance();
        // Nothing is being measured, so there is nothing to unmark.
        if(data.getCurrent_measuring() == null){
            return;
        }
        data.getCurrent_measuring().unmarkMeasure();
        if(removePolygon){
            // Without a GUI the measure is only unmarked.
            if(data.getGui() != null){
                data.getGui().clearGui(0);
                data.getMapStatesController().setCurrentState(new FreeMapState());
            }
        }
    }
}
