/*
 * Contract for a map mode: setup on attach, plus toolbar, zoom, center and back handlers.
 */
package lt.bratero.gpsfarmguide.states.map_states;

public interface MapState {

    void attachToMapStatesController(MapStatesController controller);
    void button1();
    void button2();
    void button3();

    void buttonZoom();

    void buttonCenter();

    void onBackPressed();
}
