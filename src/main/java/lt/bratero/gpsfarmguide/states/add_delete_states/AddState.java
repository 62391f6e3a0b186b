package lt.bratero.gpsfarmguide.states.add_delete_states;

import com.google.android.gms.maps.model.Marker;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.models.MeasuringModel;

/**
 * State of a selected mid marker: the action button adds it to the shape as a corner point, with
 * new mid points on both of its sides. The button then deletes, as the marker is a corner now.
 */
public class AddState implements AddDeleteState {

    public AddState() {
        Data.getInstance().getAddDeleteState().getButton().setImageResource(R.drawable.ic_add_point_24dp);
    }

    @Override
    public void doAction(Marker updatedMarker) {
        MeasuringModel measuringModel = Data.getInstance().getCurrent_measuring();
        measuringModel.saveState();
        measuringModel.insertSideMidPoints(updatedMarker);
        Data.getInstance().getAddDeleteState().setState(new DeleteState());
    }
}
