/*
 * Contract for a state whose doAction receives the updated map marker.
 */
package lt.bratero.gpsfarmguide.states.add_delete_states;

import com.google.android.gms.maps.model.Marker;

public interface AddDeleteState {
    void doAction(Marker updatedMarker);
}
