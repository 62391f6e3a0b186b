/*
 * Resolves a map tap against the saved areas as one link of a click chain. The first area whose
 * polygon contains the point becomes the selected measure and is returned. When no area contains
 * it, the point passes to the next handler, if one is set, and otherwise null is returned.
 */
package lt.bratero.gpsfarmguide.clicks_chain;

import com.google.android.gms.maps.model.LatLng;

import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.states.map_states.MeasureSelectedState;
import lt.bratero.gpsfarmguide.utils.Mathematics;

public class AreaSelectHandler extends ClickHandler {
    @Override
    public MeasuringModel handleRequest(LatLng point) {
        for(MeasuringModel measure: Data.getInstance().getAreas()){
            if(Mathematics.isInPolygon(point, measure.getPoints())){
                // Only switch selection when a different area than the current one was clicked
                if(null==Data.getInstance().getCurrent_measuring() || Data.getInstance().getCurrent_measuring().getId() != measure.getId() ){
                    // Clears the previous selection before the new state is set, so the old
                    // measure is unmarked and the GUI is reset first.
                    new DeselectHandler().handleRequest(null);
                    Data.getInstance().getMapStatesController().setCurrentState(new MeasureSelectedState(measure));
                    App.stateChanged("saved_measure_selected", App.getContext());
                    new FireAnalytics(App.getContext()).sendMapFieldSelect();
                }
                // The area is returned even when it was already selected, so a repeated tap on it
                // ends the chain without selecting it again.
                return measure;
            }
        }
        if(null!=nextHandler){
            return nextHandler.handleRequest(point);
        }
        return null;
    }
}
