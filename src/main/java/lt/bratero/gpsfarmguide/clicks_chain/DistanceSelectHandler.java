/*
 * Selects the first saved distance whose polyline the tapped point lies on, after clearing the
 * previous selection, and otherwise defers to the next handler.
 */
package lt.bratero.gpsfarmguide.clicks_chain;

import com.google.android.gms.maps.model.LatLng;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.states.map_states.MeasureSelectedState;
import lt.bratero.gpsfarmguide.utils.Mathematics;

public class DistanceSelectHandler extends ClickHandler {
    @Override
    public MeasuringModel handleRequest(LatLng point) {
        for (MeasuringModel distance : Data.getInstance().getDistances()) {
            if (Mathematics.isInPolyline(point, distance.getPoints())) {
                // Unlike the area handler, this reselects even when the tapped distance is already
                // the current one, and it sends no state-change or analytics event.
                new DeselectHandler().handleRequest(null);
                Data.getInstance().getMapStatesController().setCurrentState(new MeasureSelectedState(distance));
                return distance;
            }
        }
        if(null!=nextHandler){
            return nextHandler.handleRequest(point);
        }
        return null;
    }
}
