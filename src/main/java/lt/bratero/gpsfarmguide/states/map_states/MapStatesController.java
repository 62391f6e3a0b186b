/*
 * Holds the map screen's three toolbar menu items, the layers item, the zoom-out and center image
 * buttons, and the active MapState. States fetch these views through the getters to set their
 * visibility and icons.
 */
package lt.bratero.gpsfarmguide.states.map_states;

import android.view.MenuItem;
import android.widget.ImageButton;

public class MapStatesController {
    private MenuItem button1, button2, button3, layersButton;
    private ImageButton zoomOutButton, center;
    private MapState state;

    /**
     * The views are stored as given, and none is checked for null.
     */
    public MapStatesController(MenuItem button1, MenuItem button2, MenuItem button3, MenuItem layersButton, ImageButton zoomOutButton, ImageButton center) {
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.layersButton = layersButton;
        this.zoomOutButton = zoomOutButton;
        this.center = center;
    }

    public MapState getCurrentState() {
        return state;
    }

    /**
     * The state is stored before it is attached, so its setup code already sees itself as current.
     * Passing null clears the state and runs no setup.
     */
    public void setCurrentState(MapState state) {
        this.state = state;
        if (state != null) {
            state.attachToMapStatesController(this);
        }
    }

    public MenuItem getButton1() {
        return button1;
    }

    public MenuItem getButton2() {
        return button2;
    }

    public MenuItem getButton3() {
        return button3;
    }

    public MenuItem getLayersButton() {
        return layersButton;
    }

    public ImageButton getZoomOutButton() {
        return zoomOutButton;
    }

    public ImageButton getCenter() {
        return center;
    }
}
