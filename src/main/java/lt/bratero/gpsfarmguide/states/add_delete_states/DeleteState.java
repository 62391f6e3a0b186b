package lt.bratero.gpsfarmguide.states.add_delete_states;

import com.google.android.gms.maps.model.Marker;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.Data;

/**
 * State of a selected corner marker (and of no selection): the action button deletes the marker's
 * point from the current measuring.
 */
public class DeleteState implements AddDeleteState {

    public DeleteState() {
        Data.getInstance().getAddDeleteState().getButton().setImageResource(R.drawable.ict_delete_outline);
    }

    @Override
    public void doAction(Marker updatedMarker) {
        // The measuring does nothing while no marker is selected.
        Data.getInstance().getCurrent_measuring().deletePoint(updatedMarker);
    }
}
