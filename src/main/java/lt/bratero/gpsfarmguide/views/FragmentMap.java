/*
 * Hosts the app's Google map and forwards the user's map actions to whichever map state is current
 * in the shared Data singleton. The map is requested asynchronously, and until it arrives three
 * things wait in fields: a measure to show (with its track), an activity result, and the menu
 * icons. The map callback later replays all three. The fragment writes the map, the map fragment
 * and a freshly built MapStatesController into Data, which other classes then read. While it is
 * resumed and an external GPS name is saved, it runs a repeating Bluetooth discovery that looks
 * for that device by name. Location permission is requested each time
 * ActivityDrawer.unblockLocationRequest emits.
 */
package lt.bratero.gpsfarmguide.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.externalgps.transport.Status;
import lt.aldeto.libraries.map.utils.MapWrapperLayout;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.LocationTracking;
import lt.bratero.gpsfarmguide.MapClick;
import lt.bratero.gpsfarmguide.MapScrolling;
import lt.bratero.gpsfarmguide.PermissionsCallbacker;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.clicks_chain.AreaSelectHandler;
import lt.bratero.gpsfarmguide.clicks_chain.ClickHandler;
import lt.bratero.gpsfarmguide.clicks_chain.DistanceSelectHandler;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.database.DbTracks;
import lt.bratero.gpsfarmguide.dialogs.ModeSelectDialog;
import lt.bratero.gpsfarmguide.dialogs.TutorialsAskDialog;
import lt.bratero.gpsfarmguide.gui.GuiFactory;
import lt.bratero.gpsfarmguide.map.CustomGoogleMap;
import lt.bratero.gpsfarmguide.measurement_import.FileSender;
import lt.bratero.gpsfarmguide.measurement_import.imports.ImportFieldsActivity;
import lt.bratero.gpsfarmguide.models.AbstractMeasuringModel;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.sprayer.navigation.NavigationLines;
import lt.bratero.gpsfarmguide.sprayer.spray.DisplayTrackInMap;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;
import lt.bratero.gpsfarmguide.states.map_states.FreeMapState;
import lt.bratero.gpsfarmguide.states.map_states.MapState;
import lt.bratero.gpsfarmguide.states.map_states.MapStatesController;
import lt.bratero.gpsfarmguide.states.map_states.MeasureSelectedState;
import lt.bratero.gpsfarmguide.utils.Camera;
import lt.bratero.gpsfarmguide.utils.Errors;
import lt.bratero.gpsfarmguide.utils.GoogleServicesUtils;
import lt.bratero.gpsfarmguide.utils.LastPickPrefrences;
import lt.bratero.gpsfarmguide.utils.MarkerMovingFacade;
import lt.bratero.gpsfarmguide.utils.Preferences;
import lt.bratero.gpsfarmguide.utils.RuntimePermissions;
import lt.bratero.gpsfarmguide.utils.Utils;

/**
 * Acts as the activity's back-press handler. It is registered with ActivityDrawer in onCreateView
 * and unregistered in onDestroyView, so back presses reach it only while its view exists.
 */
public class FragmentMap extends Fragment implements ActivityDrawer.FragmentOnBackPressed {
    /**
     * The process-wide Data instance that is shared with the click handlers, the GUI factory and
     * the map states; most of this fragment's state changes are made through it.
     */
    private Data data = Data.getInstance();

    /**
     * Null until onMapReady runs, and reset to null in onDestroyView. Several places use it as a
     * "map is ready" flag: the touch listener, onActivityResult, onHiddenChanged and
     * setUpMapIfNeeded.
     */
    private CustomGoogleMap mMap;//TODO: GMap'o wrapperis
    //BluetoothId
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Runs cancelDeviceDetection 7 s after a discovery starts. discoveryWatcher below reruns
     * checkForAvailableBluetooth every 22 s.
     */
    private Handler discoveryHandler;
    private Handler discoveryWatcher;

    private RuntimePermissions runtimePermissions;

    /**
     * Tap counter and first-tap time for doubleTapToZoom. Between taps the counter holds only 0 or
     * 1.
     */
    private int clickCount = 0;
    private long startTime = 0;
    /**
     * One activity result kept when it arrives before the map exists, so the map callback can
     * replay it. A second early result overwrites the first.
     */
    protected boolean mOnActivityResult = false;
    protected int mRequestCode = 0;
    protected int mResultCode = 0;
    protected Intent mOnActivityResultIntent;
    private Handler activityResultHandler;
    private MarkerMovingFacade markerMoving;
    private MapScrolling mapScrolling;
    private FireAnalytics fireAnalytics;
    /**
     * The measure (type, id) and track waiting to be shown. They are set from the fragment
     * arguments or by showMeasure while the map is missing, and cleared once shown by the first
     * camera idle or by onHiddenChanged.
     */
    private Pair<Integer, Integer> pendingMeasure = null;
    private int pendingTrack = 0;
    /**
     * Stops onCreateOptionsMenu from building the initial GUI more than once per view.
     * onCreateView resets it, so a recreated view builds the GUI again.
     */
    private boolean created = false;
    private ImageButton bluetooth_connected;
    Disposable locationRequestDisposable;

    public FragmentMap() {
    }

    /**
     * Factory method that creates a new instance of this fragment.
     *
     * @return A new instance of fragment FragmentMap.
     */
    public static FragmentMap newInstance() {
        FragmentMap fragment = new FragmentMap();
        return fragment;
    }

    /**
     * A map that opens on the given measure and shows the track on it (trackID 0: none).
     */
    public static FragmentMap newInstance(int measure_type, int measure_id, int trackID) {
        // The three keys are read back in onCreate. The no-argument newInstance leaves the
        // arguments null, which setUpMap treats as a plain start.
        FragmentMap fragment = new FragmentMap();
        Bundle args = new Bundle();
        args.putInt("measure_type", measure_type);
        args.putInt("measure_id", measure_id);
        args.putInt("track_id", trackID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The shared PermissionsCallbacker sees the result first. Only when it returns false does
        // RuntimePermissions get the response.
        if (Data.getInstance().getPermissionsCallbacker().onPermissionResult(requestCode, permissions, grantResults)) {
            return;
        }
        runtimePermissions.requestPermissionResponse(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        runtimePermissions = new RuntimePermissions();
        // The measure is shown once the map is ready, as a deferred showMeasure.
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without track_id give
            // pendingTrack 0, and loadTrack treats that as no track.
            pendingMeasure = new Pair<>(getArguments().getInt("measure_type"), getArguments().getInt("measure_id"));
            pendingTrack = getArguments().getInt("track_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        created = false;
        // These Handlers are bound to the looper of the thread running onCreateView, which is the
        // main thread, so the posted Bluetooth and replay runnables run on the UI thread.
        discoveryHandler = new Handler();
        discoveryWatcher = new Handler();
        activityResultHandler = new Handler();
        container.setPadding(0, 0, 0, 0);
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        fireAnalytics = new FireAnalytics(getContext());
        ((ActivityDrawer) getActivity()).setOnBackPressed(this);

        ((ActivityDrawer) getActivity()).getSupportActionBar().setTitle(getString(R.string.drawer_map));

        ((ImageButton) view.findViewById(R.id.centerFields)).setOnClickListener(zoomOutFieldsClick);
        ((ImageButton) view.findViewById(R.id.location)).setOnClickListener(centerPosClick);
        bluetooth_connected = (ImageButton) view.findViewById(R.id.bluetooth_connected);
        // The Bluetooth indicator starts hidden on every new view.
        bluetooth_connected.setVisibility(View.GONE);

        // Permission requests raised anywhere through the shared callbacker are sent through this
        // fragment's requestPermissions. Their results therefore return to
        // onRequestPermissionsResult here.
        Data.getInstance().getPermissionsCallbacker().setOnRequestedPermission(new PermissionsCallbacker.OnRequestedPermission() {
            @Override
            public void onRequestPermission(String[] permission, int requestCode) {
                requestPermissions(permission, requestCode);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The marker-moving and scrolling helpers need the activity. They are built here, after it
        // exists, and the map touch listener feeds them events.
        markerMoving = new MarkerMovingFacade(getActivity());
        mapScrolling = new MapScrolling(getActivity());
        data.setMainFrame((FrameLayout) getActivity().findViewById(R.id.root_view));

    }

    @Override
    public void onResume() {
        super.onResume();
        // This does real work only while mMap is null, so resuming an existing view does not ask
        // for the map again.
        setUpMapIfNeeded();
        // The Bluetooth scan starts only when an external GPS device name has been saved. The scan
        // then keeps rescheduling itself until onPause removes it.
        if (!LastPickPrefrences.getExternalGps(getActivity()).equals("")) {
            checkForAvailableBluetooth();
        }
        App.stateChanged("map_opened", getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The main location source is deactivated while paused. requestGPSPermission attaches it
        // to the map again.
        App.getLocationProvider().getMainLocationSource().deactivate();
        // Each step can throw: unregisterReceiver throws IllegalArgumentException if no scan ever
        // registered the receiver, and mBluetoothAdapter is still null when no scan has run. The
        // catch lets onPause finish either way.
        try {
            discoveryWatcher.removeCallbacks(sheduleDeviceDetection);
            discoveryHandler.removeCallbacks(cancelDeviceDetection);
            getActivity().unregisterReceiver(myBluetoothReceiver);
            mBluetoothAdapter.cancelDiscovery();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription from requestGPSPermission is disposed so a later emission of
        // unblockLocationRequest cannot reach a destroyed fragment.
        if (locationRequestDisposable != null)
            locationRequestDisposable.dispose();
        App.getLocationProvider().getMainLocationSource().deactivate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ActivityDrawer) getActivity()).setFragmentTouchListener(null);
        ((ActivityDrawer) getActivity()).setOnBackPressed(null);
        // Clearing the map makes the next view request the map afresh and register a new touch
        // listener.
        mMap = null;
        // Teardown errors from the toolbar or the spray function are swallowed so that destroying
        // the view always completes.
        try {
            if (data.getTool() == 4)
                Data.getInstance().getToolbar().setVisibility(View.VISIBLE);
            if (data.sprayFunction != null) {
                data.sprayFunction.endSpray();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // While a measure is in progress, the current map state decides what back does. Otherwise
        // the activity runs its exit handling.
        if (data.getCurrent_measuring() != null) {
            data.getMapStatesController().getCurrentState().onBackPressed();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof ActivityDrawer)
                ((ActivityDrawer) activity).onBackPressedToExit();
        }
    }

    Menu menu;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.map_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // A new controller is built around the freshly inflated menu items and the two map buttons
        // each time the menu is created, for example after invalidateOptionsMenu. The old
        // controller's state is read before data.setState replaces it and is restored on the new
        // one at the end, so rebuilding the menu keeps the current mode.
        MapStatesController l = new MapStatesController(menu.findItem(R.id.bar_distance),
                menu.findItem(R.id.bar_area),
                menu.findItem(R.id.bar_save),
                menu.findItem(R.id.bar_layers),
                (ImageButton) getActivity().findViewById(R.id.centerFields),
                (ImageButton) getActivity().findViewById(R.id.location)
        );
        MapState prevState = null;
        if (data.getMapStatesController() != null) {
            prevState = data.getMapStatesController().getCurrentState();
        }
        data.setState(l);

        //Initial opening of app
        if (!created && pendingMeasure == null) {
            // The GUI is built only when Play services pass the check and the context is, or can
            // be set to, an ActivityDrawer. created becomes true either way, so a failed check is
            // not retried for this view.
            if (Utils.checkPlayServices(getActivity())) {
                if (App.getContext() instanceof ActivityDrawer) {
                    new GuiFactory().buildGui(0, null);
                    data.getMapStatesController().setCurrentState(new FreeMapState());
                } else if (getActivity() != null && getActivity() instanceof ActivityDrawer) {
                    //Another context
                    App.setContext(getActivity());
                    new GuiFactory().buildGui(0, null);
                    data.getMapStatesController().setCurrentState(new FreeMapState());
                }
            }
            created = true;
        }

        this.menu = menu;
        // Applies the saved map type and highlights its menu icon. Before the map exists,
        // setMapLayer returns early; the invalidateOptionsMenu call in onMapReady runs this again
        // once the map is set.
        setMapLayer(LastPickPrefrences.getGoogleMapType(getActivity()), true);
        if (prevState != null) {
            l.setCurrentState(prevState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first three toolbar items are passed to the current state's button1, button2 and
        // button3, each after an analytics event. Any other item id is given to setMapLayer as a
        // menu id and then to the superclass.
        switch (item.getItemId()) {
            case R.id.bar_distance:
                fireAnalytics.sendMapCloseBtnClick();
                data.getMapStatesController().getCurrentState().button1();
                break;
            case R.id.bar_area:
                fireAnalytics.sendMapFieldCreateBtnClick();
                data.getMapStatesController().getCurrentState().button2();
                break;
            case R.id.bar_save:
                fireAnalytics.sendMapSaveBtnClick();
                data.getMapStatesController().getCurrentState().button3();
                break;
            case R.id.bar_layers:
                fireAnalytics.sendMapLayerBtnClick();
                break;
            default:
                setMapLayer(item.getItemId(), false);
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //MAP

    private void setUpMapIfNeeded() {

        OnMapReadyCallback callback = new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                if (googleMap != null) {
                    // The raw GoogleMap is published to Data before setUpMap runs, because
                    // setMapLayer, showMeasure and other Data users read data.getMap().
                    mMap = new CustomGoogleMap(googleMap);
                    data.setMap(mMap.getGoogleMap());
                    setUpMap();
                    // One-shot listener: loads measures and shows the pending one (or all) once the camera settles
                    GoogleMap.OnCameraIdleListener initCamera = new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            // Measures are loaded only once the camera first settles. A pending
                            // measure takes priority over zooming to all measures, and the zoom
                            // happens only when there are areas or distances.
                            Log.d("FragmentMap", "onCameraChange: ");
                            data.loadMeasures();
                            if (pendingMeasure != null) {
                                showMeasure(pendingMeasure.first, pendingMeasure.second, pendingTrack);
                                pendingMeasure = null;
                                pendingTrack = 0;
                            } else if (data.getAreas().size() > 0 || data.getDistances().size() > 0) {
                                Camera.zoomToMeasures(1);
                            }
                            // Removing the listener keeps later camera idles from reloading
                            // measures and re-zooming over the user's view.
                            mMap.removeOnCameraChangeListener(this);
                        }
                    };
                    mMap.addOnCameraChangeListener(initCamera);
                    mMap.addOnCameraChangeListener(new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            data.showhide(googleMap);
                        }
                    });
                    mMap.addOnCameraChangeListener(new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            // The track display and the spray function are told after every camera
                            // stop, each only when it exists.
                            if (Data.getInstance().getDisplayTrackInMap() != null)
                                Data.getInstance().getDisplayTrackInMap().onCameraMove();
                            if (Data.getInstance().sprayFunction != null)
                                Data.getInstance().sprayFunction.onCameraMove();
                        }
                    });
                    // Top padding equal to the toolbar height keeps the map controls and camera
                    // targets clear of the toolbar.
                    mMap.getGoogleMap().setPadding(0, data.getToolbarheight(getActivity()), 0, 0);
                    // Replay an activity result that arrived before the map was ready
                    if (mOnActivityResult) {
                        // The stored result is replayed 2000 ms later through onActivityResult.
                        // Because mMap is now set, that call goes straight to activityResult, and
                        // the flag and codes are then cleared.
                        activityResultHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onActivityResult(mRequestCode, mResultCode, mOnActivityResultIntent);
                                mOnActivityResult = false;
                                mRequestCode = 0;
                                mResultCode = 0;
                            }
                        }, 2000);
                    }

                    // Rebuilds the menu now that the map exists, so onCreateOptionsMenu's
                    // setMapLayer call can apply the saved layer and its icon.
                    getActivity().invalidateOptionsMenu(); //Atfresina meniu kad nepazaliet toolbaras
                }
            }
        };
        // The map is set up once per fragment view. After the first callback mMap stays set until
        // the view is destroyed, so later resumes do not register the touch listener or request the map again.
        if (mMap == null) {
            // The map is a child fragment in this fragment's layout, so it is found through the
            // child fragment manager.
            ExtendedMapFragment mapFragment =
                    (ExtendedMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            // The listener always returns false, so the map still receives every touch. Down, move
            // and up events are forwarded to both helpers. On up, a possible double tap is checked
            // only when measures exist and the state is FreeMapState or MeasureSelectedState.
            mapFragment.addOnMapTouchListener(new MapWrapperLayout.OnMapTouchListener() {
                @Override
                public boolean onMapTouch(MotionEvent event) {
                    if (mMap == null)
                        return false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            markerMoving.down(event);
                            mapScrolling.down(event);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            markerMoving.move(event);
                            mapScrolling.move(event);
                            break;
                        case MotionEvent.ACTION_UP:
                            markerMoving.up(event);
                            if ((data.getDistances().size() > 0 || data.getAreas().size() > 0) && (data.getMapStatesController().getCurrentState() instanceof FreeMapState || data.getMapStatesController().getCurrentState() instanceof MeasureSelectedState))
                                doubleTapToZoom((int) event.getX(), (int) event.getY());
                            mapScrolling.up(event);
                            break;
                    }
                    return false;
                }
            });
            data.setMapFragment(mapFragment);
            mapFragment.getMapAsync(callback);
            // Also shows the Play services dialog, with request code 1, when services are missing.
            GoogleServicesUtils.checkPlayServicesWithDialog(getActivity(), 1);
        }
    }

    /**
     * With isType true, id is a GoogleMap.MAP_TYPE_* value and is first turned into its submenu
     * id; otherwise id is already a submenu id. Example: the saved MAP_TYPE_SATELLITE becomes
     * R.id.sub_satellite, the map switches to satellite, the type is saved, and only the satellite
     * icon is active.
     */
    private void setMapLayer(int id, boolean isType) {
        if (Data.getInstance().getMap() == null)
            return;
        // The menu field is assigned in onCreateOptionsMenu before its first call here and is
        // needed for these lookups.
        MenuItem normal = menu.findItem(R.id.sub_normal);
        MenuItem hybrid = menu.findItem(R.id.sub_hybrid);
        MenuItem satellite = menu.findItem(R.id.sub_satellite);
        MenuItem terrain = menu.findItem(R.id.sub_terrain);
        // All four icons are reset to inactive first, so at most one, the chosen layer, ends up
        // active.
        normal.setIcon(R.drawable.ic_map_normal_inactive);
        hybrid.setIcon(R.drawable.ic_map_hybrid_inactive);
        satellite.setIcon(R.drawable.ic_map_satellite_inactive);
        terrain.setIcon(R.drawable.ic_map_terrain_inactive);
        if (isType) {
            switch (id) {
                case GoogleMap.MAP_TYPE_NORMAL:
                    id = R.id.sub_normal;
                    break;
                case GoogleMap.MAP_TYPE_SATELLITE:
                    id = R.id.sub_satellite;
                    break;
                case GoogleMap.MAP_TYPE_TERRAIN:
                    id = R.id.sub_terrain;
                    break;
                case GoogleMap.MAP_TYPE_HYBRID:
                    id = R.id.sub_hybrid;
                    break;
            }
        }
        switch (id) {
            case R.id.sub_normal:
                if (Data.getInstance().getMap().getMapType() != id) {
                    Data.getInstance().getMap().setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                LastPickPrefrences.setGoogleMapType(getActivity(), GoogleMap.MAP_TYPE_NORMAL);
                normal.setIcon(R.drawable.ic_map_normal_active);
                fireAnalytics.sendMapLayerChange("normal");
                break;
            case R.id.sub_satellite:
                if (Data.getInstance().getMap().getMapType() != id) {
                    Data.getInstance().getMap().setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
                LastPickPrefrences.setGoogleMapType(getActivity(), GoogleMap.MAP_TYPE_SATELLITE);
                satellite.setIcon(R.drawable.ic_map_satellite_active);
                fireAnalytics.sendMapLayerChange("satellite");
                break;
            case R.id.sub_terrain:
                if (Data.getInstance().getMap().getMapType() != id) {
                    Data.getInstance().getMap().setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
                LastPickPrefrences.setGoogleMapType(getActivity(), GoogleMap.MAP_TYPE_TERRAIN);
                terrain.setIcon(R.drawable.ic_map_terrain_active);
                fireAnalytics.sendMapLayerChange("terrain");
                break;
            case R.id.sub_hybrid:
                if (Data.getInstance().getMap().getMapType() != id) {
                    Data.getInstance().getMap().setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
                LastPickPrefrences.setGoogleMapType(getActivity(), GoogleMap.MAP_TYPE_HYBRID);
                hybrid.setIcon(R.drawable.ic_map_hybrid_active);
                fireAnalytics.sendMapLayerChange("hybrid");
                break;
        }
    }

    private void setUpMap() {
        // Clicks and marker clicks go to the static handlers in MapClick. The built-in my-location
        // button is turned off because the fragment's own location button takes its place.
        mMap.getGoogleMap().setOnMapClickListener(MapClick.freeModeClick);
        mMap.getGoogleMap().setMapType(LastPickPrefrences.getGoogleMapType(getActivity()));
        mMap.getGoogleMap().setOnMarkerClickListener(MapClick.markerClickListener);
        mMap.getGoogleMap().getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getGoogleMap().getUiSettings().setZoomControlsEnabled(true);

        //Permissions
        boolean start = getArguments() == null;
        // The camera moves to the user's location only when the fragment was opened without
        // arguments. A fragment opened on a specific measure keeps its camera on that measure.
        requestGPSPermission(start);

        // A long press opens the mode selection dialog, but only in FreeMapState.
        mMap.getGoogleMap().setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng l) {
                if (Data.getInstance().getMapStatesController() != null && Data.getInstance().getMapStatesController().getCurrentState() instanceof FreeMapState)
                    ModeSelectDialog.show(getContext(), 2);
            }
        });
    }

    private void animateMapToMyLocationWhenFixed(final GoogleMap map, Location loc) {
        // A null location leaves the camera unchanged. Otherwise the camera animates to the
        // location at zoom 10, facing north and flat.
        if (loc != null) {
            CameraPosition camPos = new CameraPosition.Builder()
                    .target(new LatLng(loc.getLatitude(), loc.getLongitude()))   //Centers the map on the location
                    .zoom(10)                   //Sets the zoom
                    .bearing(0)                //Sets the orientation of the camera to north
                    .tilt(0)                   //Sets the tilt of the camera to 0 degrees
                    .build();                   //Creates a CameraPosition from the builder
            map.animateCamera(CameraUpdateFactory
                    .newCameraPosition(camPos));
        }
    }

    /**
     * Selects the given measure and shows it on the map; deferred while the map is not available or the fragment is hidden.
     *
     * @param measure_type
     * @param measure_id
     * @param trackID
     */
    public void showMeasure(int measure_type, int measure_id, int trackID) {
        // Type 1 searches distances and type 2 searches areas. Any other type searches an empty
        // list, so nothing is selected. The first measure with a matching id becomes the selected
        // state, the camera fits its points, and its track is loaded inside those bounds. No match
        // does nothing and keeps no pending entry.
        if (data.getMap() != null && !isHidden()) {
            List<MeasuringModel> extra = new ArrayList<MeasuringModel>();
            if (measure_type == 1) {
                extra = data.getDistances();
            } else if (measure_type == 2) {
                extra = data.getAreas();
            }
            for (MeasuringModel m : extra) {
                if (m.getId() == measure_id) {
                    data.getMapStatesController().setCurrentState(new MeasureSelectedState(m));
                    LatLngBounds target = Camera.showMeasure(m.getPoints(), 1);
                    loadTrack(target, trackID);
                    break;
                }
            }
        } else {
            // Kept until the first camera idle or until the fragment is shown again.
            pendingMeasure = new Pair<>(measure_type, measure_id);
            pendingTrack = trackID;
        }
    }

    public void loadTrack(final LatLngBounds areaBounds, final int trackID) {
        // Returns when the fragment is detached, since the preferences and bounds work below need
        // a context.
        if (getContext() == null)
            return;
        if (trackID != 0) {
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Any track already on the map is removed first, so only one track display exists at a
            // time.
            if (Data.getInstance().getDisplayTrackInMap() != null)
                Data.getInstance().getDisplayTrackInMap().removeFromMap();
            ModelTrack track = new DbTracks().getTrack(trackID);
            // The track is drawn only when it has more than one entry in getTracks. Its
            // coordinates still feed the camera bounds either way.
            if (track.getTracks().size() > 1) {
                Data.getInstance().setDisplayTrackInMap(new DisplayTrackInMap(Data.getInstance().getCurrent_measuring(), track, Preferences.Companion.getPreferences().getAREA_SHOWN_AS_POLYLINE().get(getContext())));
                Data.getInstance().getDisplayTrackInMap().displayTracks();
            }
            List<LatLng> coordinates = track.getCoordinates();
            // Locks the equipment width to the implement the track was recorded with.
            Data.getInstance().getNaviOptions().eqipmentWidthLocked(true, track.getImpelement());
            // With at least two navigation points, only the first two are used as the A and B
            // line. Old lines are removed before new ones are built asynchronously against the
            // current measuring's points.
            if (track.getNaviLines() != null && track.getNaviLines().size() > 1) {
                LatLng A, B;
                A = track.getNaviLines().get(0);
                B = track.getNaviLines().get(1);
                if (Data.getInstance().getNavigationLines() != null)
                    Data.getInstance().getNavigationLines().removeNaviLines();
                Data.getInstance().setNavigationLines(new NavigationLines(App.getContext(), track.getImpelement()));
                Data.getInstance().getNavigationLines().setNavigationAsync(A, B, Data.getInstance().getCurrent_measuring().getPoints(), new Handler(), null);
                Data.getInstance().getNaviOptions().setTypeSelector(1);
            }
            // Long tracks are sampled every 50th point for the bounds
            if (track.getCoordinates().size() < 300) {
                for (LatLng coordinate : coordinates)
                    builder.include(coordinate);
            } else {
                for (int i = 0; i < coordinates.size(); i += 50) {
                    if (i < coordinates.size()) {
                        builder.include(coordinates.get(i));
                    }
                }
            }
            // The selected area's corners are added so that both the field and the track fit in
            // the view.
            if (areaBounds != null) {
                builder.include(areaBounds.northeast);
                builder.include(areaBounds.southwest);
            }
            // LatLngBounds.Builder.build needs at least one included point. This relies on the
            // track coordinates or areaBounds providing one.
            Camera.showBoundingBox(builder.build(), 1);
        }
    }

    //FIXME: meniau per greitai du paspaudimus veikia kaip zoomas. kazkaip tai perdaryt
    private void doubleTapToZoom(int x, int y) {
        // Two taps 300 ms apart or less count as a double tap. Example: taps at 0 and 250 ms zoom;
        // taps at 0 and 400 ms turn the second tap into a new first tap starting at 400.
        clickCount = clickCount + 1;
        if (clickCount == 1) {
            startTime = System.currentTimeMillis();
        } else if (clickCount == 2) {
            long stopTime = System.currentTimeMillis();
            if (stopTime - startTime <= 300) {

                Point tapPoint = new Point(x, y);
                // The screen position of the tap is turned into a map coordinate. The area handler
                // then tries to resolve it and passes it on to the distance handler.
                LatLng tapLocation = mMap.getGoogleMap().getProjection().fromScreenLocation(tapPoint);

                ClickHandler areaHandler = new AreaSelectHandler();
                ClickHandler distanceHandler = new DistanceSelectHandler();
                areaHandler.setNextHandler(distanceHandler);

                AbstractMeasuringModel m = areaHandler.handleRequest(tapLocation);
                // On a hit, location following is turned off so the camera can stay on the
                // measure's bounds.
                if (m != null) {
                    LocationTracking.setMapNotFollowing(getActivity());
                    Camera.showMeasure(m.getPoints(), 2);
                }
                clickCount = 0;
            } else {
                clickCount = 1;
                startTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the map exists are stored and replayed from onMapReady.
        if (mMap != null) {
            activityResult(requestCode, resultCode, data);
        } else {
            mOnActivityResult = true;
            mOnActivityResultIntent = data;
            mRequestCode = requestCode;
            mResultCode = resultCode;
        }
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Crashlytics breadcrumbs record the request and the null state of Data's parts, so a
        // later recorded exception comes with this context.
        FirebaseCrashlytics.getInstance().log("Intent info. requestCode: " + requestCode + "; resultCode: " + resultCode + "; intentData: " + (data != null ? data.getStringExtra("result") + " " + data.getStringExtra("fields") : "no data"));
        FirebaseCrashlytics.getInstance().log("Static stuff. Availability checks - data: " + (this.data != null) + "; data.getCurrent_measuring(): " + (this.data != null ? (this.data.getCurrent_measuring() != null) : "false") + "; data.getGui(): " + (this.data != null ? (this.data.getGui() != null) : "false") + "; data.getMapStatesController(): " + (this.data != null ? (this.data.getMapStatesController() != null) : "false") + "; data.getAreas(): " + (this.data != null ? (this.data.getAreas() != null) : "false") + "; data.getDistances(): " + (this.data != null ? (this.data.getDistances() != null) : "false"));

        try {
            // For codes 1 and 2 with RESULT_OK, the current measuring is marked as not from GPS
            // and gets the last inserted id for its type. Code 2 adds it to areas and code 1 to
            // distances. The GUI is then rebuilt in FreeMapState.
            if (requestCode == 1 || requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    if (this.data.getCurrent_measuring() != null) {
                        this.data.getCurrent_measuring().setFromGps(false);
                        this.data.getCurrent_measuring().setId(DB.getDB().getLastInsertedId(this.data.getCurrent_measuring().getMeasuringType()));
                        if (requestCode == 2) {
                            this.data.getAreas().add(Data.getInstance().getCurrent_measuring());
                        } else {
                            this.data.getDistances().add(Data.getInstance().getCurrent_measuring());
                        }
                        this.data.getGui().clearGui(0);
                        new GuiFactory().buildGui(0, null);
                        this.data.getMapStatesController().setCurrentState(new FreeMapState());
                    }
                }
            } else if (requestCode == 3) {
                if (resultCode == Activity.RESULT_OK) {
                    if (this.data.getCurrent_measuring() != null) {
                        this.data.getCurrent_measuring().unmarkMeasure();
                        this.data.getGui().clearGui(0);
                        new GuiFactory().buildGui(0, null);
                        this.data.getMapStatesController().setCurrentState(new FreeMapState());
                    }
                }
            } else if (requestCode == 22) {
                if (resultCode == Activity.RESULT_OK) {
                    if (FileSender.isNetworkConnected(getActivity())) {
                        Uri uri = data.getData();
                        Intent intent = new Intent(getContext(), ImportFieldsActivity.class);
                        intent.putExtra("import_file_path", uri.toString());
                        requireActivity().startActivityForResult(intent, 8456);
                    } else {
                        Errors.noConnection(getActivity());
                    }
                } else {
                    this.data.getGui().clearGui(0);
                    new GuiFactory().buildGui(0, null);
                    this.data.getMapStatesController().setCurrentState(new FreeMapState());
                }
            } else if (requestCode == 8456) {
                // Code 8456 reloads the measures so that imported fields appear.
                this.data.loadMeasures();
            }
        } catch (Exception e) {
            Log.e("FragmentMap", "Things got ... You know.");
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("GUI clearing problems happened...");
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(getContext(), getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
        }
    }

    /*Bluetooth broadcaster*/

    private final BroadcastReceiver myBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each found device's name is compared, ignoring case, with the saved external GPS
            // name. BluetoothDevice.getName can return null, and the NullPointerException catch
            // covers that case.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String bind = null;
                try {
                    bind = device.getName();
                    if (bind.equalsIgnoreCase(LastPickPrefrences.getExternalGps(getActivity()))) {
                        // On a match, the timed cancel is dropped and discovery stops at once. The
                        // NMEA connection starts only if the external GPS is still INDETERMINE, so
                        // a second match does not start a second connection.
                        discoveryHandler.removeCallbacks(cancelDeviceDetection);
                        try {
                            mBluetoothAdapter.cancelDiscovery();
                        } catch (Exception e) {
                        }
                        if (ExternalGPS.Companion.getInstance().getExternalGPSState() == Status.INDETERMINE) {
                            ExternalGPS.Companion.getInstance().startClassicBluetoothNMEA(device);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Posted 7000 ms after each discovery starts, to bound the scan. Errors, for example a null
     * adapter, are ignored.
     */
    Runnable cancelDeviceDetection = new Runnable() {
        @Override
        public void run() {
            try {
                mBluetoothAdapter.cancelDiscovery();
            } catch (Exception e) {
            }
        }
    };
    /**
     * Posted 22000 ms after each check, so the check repeats until onPause removes it.
     */
    Runnable sheduleDeviceDetection = new Runnable() {
        @Override
        public void run() {
            checkForAvailableBluetooth();
        }
    };

    /*Map interaction*/

    View.OnClickListener zoomOutFieldsClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The zoom button's action is left entirely to the current map state.
            fireAnalytics.sendMapItemZoom();
            Log.e("ALDETO_NAVIGATOR", "onClick: zoomOutFieldsClick");
            Log.e("ALDETO_NAVIGATOR", "onClick: data.getMapStatesController() = " + data.getMapStatesController());
            Log.e("ALDETO_NAVIGATOR", "onClick: data.getMapStatesController().getCurrentState() = " + data.getMapStatesController().getCurrentState());
            data.getMapStatesController().getCurrentState().buttonZoom();
        }
    };
    View.OnClickListener centerPosClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Without fine location permission, the click only asks for it again, with the camera
            // move enabled. The location provider and the state's centering run only when the
            // permission is already held.
            if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestGPSPermission(true);
                return;
            }
            LocationManager locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
            App.getLocationProvider().startFree();
            data.getMapStatesController().getCurrentState().buttonCenter();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The tutorial prompt is shown each time the fragment attaches to an activity.
        TutorialsAskDialog.show(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the fragment reloads measures (only once the map exists), restores the
        // title, and shows a measure queued while it was hidden.
        if (!hidden) {
            if (mMap != null) {
                data.loadMeasures();
            }
            ((ActivityDrawer) getActivity()).getSupportActionBar().setTitle(getString(R.string.drawer_map));
            if (pendingMeasure != null) {
                showMeasure(pendingMeasure.first, pendingMeasure.second, pendingTrack);
                pendingMeasure = null;
                pendingTrack = 0;
            }
        }
    }

    public void checkForAvailableBluetooth() {
        // Returns without rescheduling when detached, which ends the 22 s loop.
        if (getActivity() == null)
            return;
        // Discovery runs only while the external GPS is INDETERMINE. Once it is connected, the
        // loop below keeps rescheduling without scanning. A device with no Bluetooth adapter
        // returns early and stops the loop.
        if (ExternalGPS.Companion.getInstance().getExternalGPSState() == Status.INDETERMINE) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                return;
            }
            // Register for broadcasts on BluetoothDevice.ACTION_FOUND
            try {
                // Unregistering first keeps the receiver registered only once across repeated
                // checks. The IllegalArgumentException for a receiver that is not registered is
                // ignored.
                getActivity().unregisterReceiver(myBluetoothReceiver);
            } catch (IllegalArgumentException e) {
            }
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            getActivity().registerReceiver(myBluetoothReceiver, filter);
            discoveryHandler.removeCallbacks(cancelDeviceDetection);
            discoveryHandler.postDelayed(cancelDeviceDetection, 7000);
            mBluetoothAdapter.startDiscovery();
        }
        discoveryWatcher.removeCallbacks(sheduleDeviceDetection);
        // 7000 × 3 + 1000 = 22000 ms between checks, which leaves each 7 s scan time to finish
        // before the next one.
        discoveryWatcher.postDelayed(sheduleDeviceDetection, 7000 * 3 + 1000);//Every 22 sec
    }

    public void requestGPSPermission(final boolean animateLocation) {
        // Only one subscription is kept. Each call replaces the previous one, so the
        // animateLocation of the latest call wins.
        if (locationRequestDisposable != null)
            locationRequestDisposable.dispose();
        // Nothing is requested until ActivityDrawer.unblockLocationRequest emits. Every emission
        // asks for GPS permission again, and both subscribing and observing happen on the main
        // thread.
        locationRequestDisposable = ActivityDrawer.unblockLocationRequest
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        runtimePermissions.requestGPS(getActivity(), new RuntimePermissions.OnPermissionListener() {
                            @Override
                            @SuppressLint("MissingPermission")
                            public void permissionGranted() {
                                // On grant, the my-location layer is enabled and the map takes its
                                // positions from the provider's main source. The camera moves to
                                // the last known location only when animateLocation is set. mMap
                                // must be set by then, as it is when setUpMap makes this call.
                                mMap.getGoogleMap().setMyLocationEnabled(true);
                                if (animateLocation)
                                    App.getLocationProvider().getLastLocation(new Function1<Location, Unit>() {
                                        @Override
                                        public Unit invoke(Location location) {
                                            animateMapToMyLocationWhenFixed(mMap.getGoogleMap(), location);
                                            return null;
                                        }
                                    });
                                mMap.getGoogleMap().setLocationSource(App.getLocationProvider().getMainLocationSource());
                                App.getLocationProvider().startFree();
                            }

                            @Override
                            public void permissionDenied() {
                                // A denial is only logged. The map then stays without the location
                                // layer until a later request is granted.
                                Log.d("FragmentMap", "GPS Permission denied");
                            }
                        });
                    }
                });
    }
}
