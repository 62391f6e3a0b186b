package lt.bratero.gpsfarmguide.states.map_states;

import lt.bratero.gpsfarmguide.App;

/**
 * Map state for marking an area by hand: the same buttons as a distance, but an area needs at
 * least three points and is saved with request code 2 (areas).
 */
public class AreaDrawingState extends DistanceDrawingState {

    @Override
    public void attachToMapStatesController(MapStatesController controller) {
        super.attachToMapStatesController(controller);
        // the tutorial waits for this before asking for points on the map
        App.stateChanged("manual_measuring_started", App.getContext());
    }

    @Override
    protected int minimumPoints() {
        return 3;
    }

    @Override
    protected int saveRequestCode() {
        return 2;
    }
}
