/*
 * Keeps one app-wide instance that holds the saved area and distance measurements, the measurement
 * being edited, the map and its fragment, toolbar and navigation-bar widgets, state controllers
 * and the last known location, so screens share these objects through getInstance. loadMeasures
 * refreshes both measurement lists from the database and draws them, showhide sets each area's
 * visibility against the current map view, and clearMeasures takes areas off the map. Camera move
 * and idle events are forwarded to the track display and spray controller when they are set, and
 * share requests go to a registered listener.
 */
package lt.bratero.gpsfarmguide;

import android.content.Context;
import android.location.Location;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.gui.Gui;
import lt.bratero.gpsfarmguide.measurement_import.ImportedFields;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.sprayer.SprayController;
import lt.bratero.gpsfarmguide.sprayer.navigation.NavigationLines;
import lt.bratero.gpsfarmguide.sprayer.spray.DisplayTrackInMap;
import lt.bratero.gpsfarmguide.states.add_delete_states.AddDeleteStatesController;
import lt.bratero.gpsfarmguide.states.map_states.MapStatesController;
import lt.bratero.gpsfarmguide.states.start_stop_gps_states.StartStopGpsController;
import lt.bratero.gpsfarmguide.utils.geoCalcs.MapObjectLocationCalculator;
import lt.bratero.gpsfarmguide.widgets.BottomNavigationBar.BottomBar;
import lt.bratero.gpsfarmguide.widgets.TopNavigationBar.TopRunningNavigationBar;
import lt.bratero.gpsfarmguide.widgets.bottom_start.BottomStartNavigationBar;

/**
 * This class is used as app data model. All major objects are stored here.
 */
public class Data {

    /**
     * Created on the first getInstance call and kept in a static field, so the instance and
     * everything it references live as long as the class stays loaded.
     */
    private static Data instance;

    /**
     * All areas
     **/
    private List<MeasuringModel> areas = new ArrayList<>();
    /**
     * All distances
     **/
    private List<MeasuringModel> distances = new ArrayList<>();
    /**
     * bounds by measure id
     */
    private Map<Integer, LatLngBounds> measuresBounds = new HashMap<>();
    /**
     * Current Measuring model
     */
    private MeasuringModel current_measuring;
    /**
     * google maps
     **/
    private GoogleMap map;
    private SupportMapFragment mapFragment;
    /**
     * toolbar
     **/
    private Toolbar toolbar;
    private int tool;
    /**
     * Gui elements
     **/
    private BottomStartNavigationBar naviOptions;
    private BottomBar navigationBottom;

    private TopRunningNavigationBar navigationTop;

    private FrameLayout mainFrame;
    private Gui gui;

    private MapStatesController mapStatesController;
    private AddDeleteStatesController addDeleteState;
    private StartStopGpsController startStopGpsController;

    private List<List<LatLng>> navigation;

    private NavigationLines navigationLines;

    /**
     * Public, so other code can assign the spray controller directly; the camera listeners below
     * check it for null on each event.
     */
    public SprayController sprayFunction;

    private DisplayTrackInMap displayTrackInMap;


    private Marker selectedMarker;

    private boolean folowing = false;
    private PermissionsCallbacker permissionsCallbacker;
    private Location lastLocation;
    private ShareListener shareListener;

    private Pair<Integer, Gui> pendingZoomControlsCorrection = null;

    /**
     * Synchronized, so two threads calling this together cannot each create an instance; the
     * getters and setters take no lock.
     */
    public synchronized static Data getInstance(){
        if (instance == null) {
            instance = new Data();
        }
        return instance;
    }

    /**
     * Clears first so old area shapes leave the map, then replaces both lists from the database
     * and draws every item. clearMeasures calls remove() only on areas, so old distances are
     * removed here.
     */
    public void loadMeasures() {
        clearMeasures();
        // A copy is walked, because removing a line also drops the current measuring from
        // distances.
        for (MeasuringModel measuringModel : new ArrayList<>(distances)) {
            measuringModel.remove();
        }
        // The lists are replaced, not refilled, so any list a caller got from getAreas or
        // getDistances before this call keeps its old items.
        DB db = DB.getDB();
        areas = db.getAreas();
        distances = db.getDistances();

        for (MeasuringModel measuringModel : areas) {
            measuringModel.draw();
        }

        for(MeasuringModel measuringModel : distances){
            measuringModel.draw();
        }
    }

    public void showhide(GoogleMap mMap) {

        // The visible map region, used below to test each area's bounds for overlap.
        LatLngBounds screenBound = mMap.getProjection().getVisibleRegion().latLngBounds;

        DisplayMetrics displayMetrics = App.getContext().getResources().getDisplayMetrics();
        MapObjectLocationCalculator calculator = new MapObjectLocationCalculator(displayMetrics.densityDpi);
        // The zoom is truncated, so 15.7 becomes 15, and it is later cast to byte for the
        // calculator; Google Maps zoom levels fit in a byte.
        int currentZoom = (int)mMap.getCameraPosition().zoom;

        CCalcs calcs = new CCalcs();

        for (MeasuringModel measuringModel : areas) {

            // Cached bounds are used when present; otherwise the bounds are rebuilt from the
            // area's points on every call, because the result is not stored back in the map.
            LatLngBounds bounds = measuresBounds.get(measuringModel.getId());
            if(bounds==null){
                LatLngBounds.Builder bBuilder = LatLngBounds.builder();
                for (LatLng latLng : measuringModel.getPoints()){
                    bBuilder.include(latLng);
                }
                // LatLngBounds.Builder.build throws IllegalStateException when no point was
                // included, so an area without points stops the loop here.
                bounds = bBuilder.build();
            }

            // Show only areas on screen that are large enough at the current zoom
            float tileSize = calculator.getTilePixelDifference(bounds, (byte) currentZoom);
            // Every area gets a visibility on each call, so one that has left the screen or shrunk
            // below the threshold is hidden again.
            if (calcs.isBoundsItersect(screenBound, bounds) && tileSize > 3f) {
                measuringModel.setVisibility(true);
            } else {
                measuringModel.setVisibility(false);
            }
        }
    }

    /**
     * Deselection runs before removal. Then each area's map objects are removed and the list is
     * swapped for a new empty one, so earlier references from getAreas still hold the removed
     * models. The cached bounds are dropped along with them.
     */
    public void clearMeasures() {
        ImportedFields.deselectMeasure(true);
        for (int i = 0; i < areas.size(); i++) {
            areas.get(i).remove();
        }
        areas = new ArrayList<>();
        measuresBounds.clear();
    }

    public GoogleMap getMap() {
        return map;
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    public List<MeasuringModel> getAreas() {
        return areas;
    }

    /**
     * Returns 0 for any context; the argument is not read.
     */
    public int getToolbarheight(Context context) {
        return 0;
    }


    public MeasuringModel getCurrent_measuring() {
        return current_measuring;
    }

    public void setCurrent_measuring(MeasuringModel current_measuring) {
        this.current_measuring = current_measuring;
    }

    public int getTool() {
        return tool;
    }

    public void setTool(int tool) {
        this.tool = tool;
    }

    public FrameLayout getMainFrame() {
        return mainFrame;
    }

    public void setMainFrame(FrameLayout mainFrame) {
        this.mainFrame = mainFrame;
    }

    public Gui getGui() {
        return gui;
    }

    /**
     * The listener is called after the field is set, so it can read the new gui through getGui.
     */
    public void setGui(Gui gui) {
        this.gui = gui;
        if (onGuiChangeListener != null) {
            onGuiChangeListener.onGuiChanged();
        }
    }

    public MapStatesController getMapStatesController() {
        return mapStatesController;
    }

    public void setState(MapStatesController mapStatesController) {
        // Logs every controller change at error level under this tag.
        Log.e("ALDETO_NAVIGATOR", "setSateController " + mapStatesController);

        this.mapStatesController = mapStatesController;
    }

    public Marker getSelectedMarker() {
        return selectedMarker;
    }

    public void setSelectedMarker(Marker selectedMarker) {
        this.selectedMarker = selectedMarker;
    }

    public AddDeleteStatesController getAddDeleteState() {
        return addDeleteState;
    }

    public void setAddDeleteState(AddDeleteStatesController addDeleteState) {
        this.addDeleteState = addDeleteState;
    }

    public StartStopGpsController getStartStopGpsController() {
        return startStopGpsController;
    }

    public void setStartStopGpsController(StartStopGpsController startStopGpsController) {
        this.startStopGpsController = startStopGpsController;
    }

    public List<MeasuringModel> getDistances() {
        return distances;
    }

    public SupportMapFragment getMapFragment() {
        return mapFragment;
    }

    public void setMapFragment(SupportMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public BottomStartNavigationBar getNaviOptions() {
        return naviOptions;
    }

    public void setNaviOptions(BottomStartNavigationBar naviOptions) {
        this.naviOptions = naviOptions;
    }

    public BottomBar getNavigationBottom() {
        return navigationBottom;
    }

    public void setNavigationBottom(BottomBar navigationBottom) {
        this.navigationBottom = navigationBottom;
    }

    public TopRunningNavigationBar getNavigationTop() {
        return navigationTop;
    }

    public void setNavigationTop(TopRunningNavigationBar navigationTop) {
        this.navigationTop = navigationTop;
    }

    public boolean isFolowing() {
        return folowing;
    }

    public void setFolowing(boolean folowing) {
        this.folowing = folowing;
    }

    public List<List<LatLng>> getNavigation() {
        return navigation;
    }

    public void setNavigation(List<List<LatLng>> navigation) {
        this.navigation = navigation;
    }

    public NavigationLines getNavigationLines() {
        return navigationLines;
    }

    public void setNavigationLines(NavigationLines navigationLines) {
        this.navigationLines = navigationLines;
    }

    public DisplayTrackInMap getDisplayTrackInMap() {
        return displayTrackInMap;
    }

    public void setDisplayTrackInMap(DisplayTrackInMap displayTrackInMap) {
        this.displayTrackInMap = displayTrackInMap;
    }

    /**
     * Forwards each camera move to the track display and then to the spray controller, skipping
     * whichever is unset; the idle listener below does the same for idle events.
     */
    GoogleMap.OnCameraMoveListener onCameraMoveListener = new GoogleMap.OnCameraMoveListener() {
        @Override
        public void onCameraMove() {
            if(displayTrackInMap != null){
                displayTrackInMap.onCameraMove();
            }

            if(sprayFunction != null){
                sprayFunction.onCameraMove();
            }
        }
    };
    private GoogleMap.OnCameraIdleListener onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            if(displayTrackInMap != null){
                displayTrackInMap.onCameraIdle();
            }

            if(sprayFunction != null) {
                sprayFunction.onCameraIdle();
            }

        }
    };

    public PermissionsCallbacker getPermissionsCallbacker() {
        // Created on the first request and reused afterwards.
        if (permissionsCallbacker == null) {
            permissionsCallbacker = new PermissionsCallbacker();
        }
        return permissionsCallbacker;
    }

    public void setLastLocation(Location location) {

        // A null location is ignored, so getLastLocation returns the latest non-null location
        // passed in, or null if none has been.
        if (location != null) {
            this.lastLocation = location;
        }
    }

    public Location getLastLocation() {

        return lastLocation;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void onShare(List<MeasuringModel> list) {
        // With no listener set, the request is dropped without notice.
        if (shareListener != null) {
            shareListener.onShareMeasures(list);
        }
    }

    public void setPendingZoomControlsCorrection(Pair<Integer, Gui> correction) {
        pendingZoomControlsCorrection = correction;
    }

    /**
     * setGui notifies this listener only when it is non-null.
     */
    private OnGuiChangeListener onGuiChangeListener;

    /**
     * Called from setGui after each assignment, even when the same gui is set again.
     */
    public interface OnGuiChangeListener {
        void onGuiChanged();
    }

    /**
     * Receives the measurement list passed to onShare.
     */
    public interface ShareListener {
        void onShareMeasures(List<MeasuringModel> list);
    }

}
