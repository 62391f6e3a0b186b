/*
 * Clears any current measure selection by unmarking it, rebuilding GUI variant 0 and returning the
 * map to the free state. It then passes the point on to the next handler when one is set, and
 * returns that handler's result or null.
 */
package lt.bratero.gpsfarmguide.clicks_chain;

import com.google.android.gms.maps.model.LatLng;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.gui.GuiFactory;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.states.map_states.FreeMapState;

public class DeselectHandler extends ClickHandler {
    @Override
    public MeasuringModel handleRequest(LatLng point) {
        if(null!=Data.getInstance().getCurrent_measuring()) {
            Data.getInstance().getCurrent_measuring().unmarkMeasure();
            Data.getInstance().getGui().clearGui(0);
            new GuiFactory().buildGui(0, null);
            Data.getInstance().getMapStatesController().setCurrentState(new FreeMapState());
        }

        if(null!=nextHandler){
            return nextHandler.handleRequest(point);
        }

        return null;
    }
}
