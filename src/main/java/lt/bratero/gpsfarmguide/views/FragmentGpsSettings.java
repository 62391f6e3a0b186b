/*
 * Screen for picking a GPS source. It has three tabs (internal, Bluetooth, USB), and each has a
 * status view that is fed live data. onCreateView subscribes to the ExternalGPS singleton's status
 * and location listeners and adds a custom source to App's location provider; onDestroyView
 * removes all three again. Bluetooth discovery starts on the first onResume, or after the user
 * agrees to enable Bluetooth (request 23). It registers a receiver for found devices, scans for 7
 * seconds and fills uiHelper's device list. The connect and refresh buttons then start or drop an
 * ExternalGPS connection, and status callbacks move uiHelper between its states.
 */
package lt.bratero.gpsfarmguide.views;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.LocationSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.externalgps.ExternalGPSThread;
import lt.aldeto.libraries.externalgps.GPSLocation;
import lt.aldeto.libraries.externalgps.transport.Status;
import lt.aldeto.libraries.externalgps.transport.bluetooth.ClassicBluetoothDevice;
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceConnection;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.gps.AppLocationProvider;
import lt.bratero.gpsfarmguide.utils.LastPickPrefrences;
import lt.bratero.gpsfarmguide.widgets.ButtonHelperGps;
import lt.bratero.gpsfarmguide.widgets.MegaToast;
import lt.bratero.gpsfarmguide.widgets.gps.GPSSelectView;
import lt.bratero.gpsfarmguide.widgets.gps.GPSStatusView;

public class FragmentGpsSettings extends Fragment implements ActivityDrawer.FragmentOnBackPressed {

    private ButtonHelperGps uiHelper;
    private GPSSelectView selectView;
    private View internalSettigs;
    private View bluetoothSettins;
    private View usbSettings;
    private BluetoothAdapter mBluetoothAdapter;
    private GPSStatusView internalStatus;
    private GPSStatusView bluetoothStatus;
    private GPSStatusView usbStatus;
    private MegaToast toast;
    private Data data;
    /**
     * Created in onCreateView on the main thread, so runnables posted to it update views on that
     * thread.
     */
    Handler handler;
    /**
     * Kept apart from handler so that only the pending 7-second cancelDeviceDetection can be
     * removed, without touching posted status updates.
     */
    Handler discoveryHandler;
    /**
     * Kept in a field so onDestroyView can remove the same instance from the provider's source
     * list.
     */
    private AppLocationProvider.AppCustomLocationSource customSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        ((ActivityDrawer) getActivity()).setOnBackPressed(this);
        // Adds top padding equal to the toolbar height reported by Data.
        container.setPadding(0, Data.getInstance().getToolbarheight(getActivity()), 0, 0);

        View view = inflater.inflate(R.layout.fragment_external_gps_usb, container, false);
        uiHelper = new ButtonHelperGps(getActivity(), view);
        setHasOptionsMenu(true);
        handler = new Handler();
        discoveryHandler = new Handler();

        ((ActivityDrawer) getActivity()).getSupportActionBar()
                .setTitle(getString(R.string.drawer_external_gps));
        // UI states: 0 disconnected, 1 scanning, 2 connecting, 3 connected
        uiHelper.setState(0);
        uiHelper.setOnUiInteraction(listener);
        selectView = view.findViewById(R.id.gpsSelector);
        internalSettigs = view.findViewById(R.id.internal_settings);
        bluetoothSettins = view.findViewById(R.id.bluetooth_settings);
        usbSettings = view.findViewById(R.id.usb_settings);
        internalStatus = view.findViewById(R.id.status_view_internal);
        bluetoothStatus = view.findViewById(R.id.status_view_bluetooth);
        usbStatus = view.findViewById(R.id.status_view_usb);
        internalStatus.setMode(1);
        bluetoothStatus.setMode(3);
        usbStatus.setMode(2);

        selectView.setOnSelecteGPSType(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                onTabSelected(integer);
                return Unit.INSTANCE;
            }
        });
        // The internal tab is the initial selection.
        selectView.setSelected(1, true);

        // The singleton outlives this fragment and would keep calling into its views, so these two
        // adds must be matched by the removes in onDestroyView.
        ExternalGPS.Companion.getInstance().getLocationListeners().add(locationUpdateListener);
        ExternalGPS.Companion.getInstance().getStatusListeners().add(statusListener);

        // Shows a state that already existed before this view was built. INDETERMINE is skipped;
        // setState(3) applies at once, while the listener's own update is posted to run later.
        Status gpsState = ExternalGPS.Companion.getInstance().getExternalGPSState();
        if (gpsState != Status.INDETERMINE) {
            statusListener.onStatusChanged(gpsState);
            if (gpsState == Status.CONNECTED) {
                uiHelper.setState(3);
            }
        }

        customSource = new AppLocationProvider.AppCustomLocationSource();
        customSource.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Only locations whose provider is gps, network or fused (compared without case)
                // are shown as internal fixes; any other provider marks the internal status as
                // disconnected.
                if (!"gps".equalsIgnoreCase(location.getProvider())
                        && !"network".equalsIgnoreCase(location.getProvider())
                        && !"fused".equalsIgnoreCase(location.getProvider())) {
                    internalStatus.onStatusChanged(Status.DISCONNECTED);
                } else {
                    internalStatus.onLocationUpdate(location);
                }
            }
        });
        customSource.setActive(true);
        App.getLocationProvider().getLocationsources().add(customSource);
        App.getLocationProvider().startFree();

        return view;
    }

    /**
     * Exactly one settings panel is visible; a value other than 1, 2 or 3 leaves the panels as
     * they are.
     */
    public void onTabSelected(int tab) {
        // Tabs: 1 internal, 2 bluetooth, 3 usb
        switch (tab) {
            case 1:
                internalSettigs.setVisibility(View.VISIBLE);
                bluetoothSettins.setVisibility(View.GONE);
                usbSettings.setVisibility(View.GONE);
                break;
            case 2:
                internalSettigs.setVisibility(View.GONE);
                bluetoothSettins.setVisibility(View.VISIBLE);
                usbSettings.setVisibility(View.GONE);
                break;
            case 3:
                internalSettigs.setVisibility(View.GONE);
                bluetoothSettins.setVisibility(View.GONE);
                usbSettings.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        data = Data.getInstance();
        data.setMainFrame((FrameLayout) getActivity().findViewById(R.id.root_view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code used for ACTION_REQUEST_ENABLE in discoverDevices: discovery
        // starts only after the user enabled Bluetooth.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            initBluetooth();
        }

    }

    /**
     * Restricts the automatic initBluetooth to the first onResume of this instance. The pause and
     * resume around the enable-Bluetooth request therefore don't start a second scan;
     * onActivityResult covers that case.
     */
    boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!resumed) {
            initBluetooth();
            resumed = true;
        }
    }

    @Override
    public void onPause() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // as before any discovery, so it is swallowed. The second catch also covers a null
        // adapter.
        try {
            getActivity().unregisterReceiver(myBluetoothReceiver);
        } catch (IllegalArgumentException e) {
        }

        try {
            mBluetoothAdapter.cancelDiscovery();
        } catch (Exception e) {
        }

        super.onPause();
    }

    private void initBluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth.
        if (mBluetoothAdapter == null) {
            showToast(getActivity().getString(R.string.device_not_support_bluetooth));
            return;
        }

        // Scans automatically only while ExternalGPS reports INDETERMINE; with any known state the
        // list fills only after refresh.
        if (ExternalGPS.Companion.getInstance().getExternalGPSState() == Status.INDETERMINE) {
            discoverDevices();
        }
    }

    private void showToast(String message) {
        // Cancels the previous toast so a new message replaces it instead of waiting behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = MegaToast.showTextLong(getActivity(), message);
    }

    private void discoverDevices() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 23);

            } else {
                // The list is cleared and the receiver unregistered before it is registered again,
                // so a repeated refresh never registers it twice.
                uiHelper.clearAdapter();
                //Register for broadcasts when a device is discovered
                try {
                    getActivity().unregisterReceiver(myBluetoothReceiver);
                } catch (IllegalArgumentException e) {
                }
                getActivity().registerReceiver(myBluetoothReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                mBluetoothAdapter.startDiscovery();
                // Removing the pending cancel makes each refresh restart the window: a refresh 5 s
                // into a scan moves the stop from 7 s to 12 s after the first start. State 1 is
                // scanning.
                discoveryHandler.removeCallbacks(cancelDeviceDetection);
                discoveryHandler.postDelayed(cancelDeviceDetection, 7000);
                uiHelper.setState(1);
            }
        } else {
            showToast(getActivity().getString(R.string.device_not_support_bluetooth));
        }
    }


    private final BroadcastReceiver myBluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Each ACTION_FOUND broadcast carries one device; uiHelper keeps the list.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                uiHelper.addBluetoothDevice(device);
            }
        }
    };

    /**
     * Ends the scan after 7 seconds and returns the UI to disconnected. The receiver stays
     * registered until the next discovery, onPause or onDestroyView. The catch covers a null
     * adapter.
     */
    Runnable cancelDeviceDetection = new Runnable() {
        @Override
        public void run() {
            try {
                mBluetoothAdapter.cancelDiscovery();
            } catch (Exception e) {
            }
            uiHelper.setState(0);
        }
    };

    public void connect() {
        // Any existing connection is dropped first, before the device check, so with no device
        // selected the user ends up with no connection.
        if (ExternalGPS.Companion.getInstance().getGpsThread() != null) {
            ExternalGPS.Companion.getInstance().getGpsThread().disconnect();
        }

        if (uiHelper.getSelectedDevice() == null) {
            showToast(getString(R.string.there_is_no_available_device));
            return;
        }
        // Discovery is stopped before connecting, because a running Bluetooth scan slows down
        // connection setup.
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.cancelDiscovery();

        ExternalGPS.Companion.getInstance().startClassicBluetoothNMEA(uiHelper.getSelectedDevice());
        bluetoothStatus.setLastDevice(uiHelper.getSelectedDevice());
        // State 2 is connecting; statusListener later moves it to 3 on CONNECTED or to 0 on
        // failure or disconnect.
        uiHelper.setState(2);
    }

    public void disconnect() {
        if (ExternalGPS.Companion.getInstance().getGpsThread() != null) {
            ExternalGPS.Companion.getInstance().getGpsThread().disconnect();
        }

        // Also overwrites the remembered last external GPS choice, not only the live connection.
        LastPickPrefrences.setLastExternalGps(getActivity(), "");
        uiHelper.setState(0);
    }

    @Override
    public void onBackPressed() {
        ((ActivityDrawer) getActivity()).showFragment(3, null);
    }

    @Override
    public void onDestroyView() {
        // Undoes what onCreateView and discovery set up: the activity hooks, the singleton
        // listeners, the receiver, the pending scan cancel and the custom location source.
        super.onDestroyView();
        ((ActivityDrawer) getActivity()).setFragmentTouchListener(null);
        ((ActivityDrawer) getActivity()).setOnBackPressed(null);
        try {
            ExternalGPS.Companion.getInstance().getLocationListeners().remove(locationUpdateListener);
        } catch (Exception e) {
        }
        try {
            ExternalGPS.Companion.getInstance().getStatusListeners().remove(statusListener);
        } catch (Exception e) {
        }

        try {
            getActivity().unregisterReceiver(myBluetoothReceiver);
        } catch (IllegalArgumentException e) {
        }

        discoveryHandler.removeCallbacks(cancelDeviceDetection);
        App.getLocationProvider().getLocationsources().remove(customSource);
    }

    ButtonHelperGps.onUiListener listener = new ButtonHelperGps.onUiListener() {
        @Override
        public void onClickRefresh(int state) {
            discoverDevices();
        }

        @Override
        public void onClickConnect(int state) {
            // A state of 0 connects; any other state, including scanning or connecting,
            // disconnects.
            if (state == 0) {
                connect();
            } else {
                disconnect();
            }

        }
    };


    long lastUpdate = 0;
    ExternalGPSThread.StatusListener statusListener = new ExternalGPSThread.StatusListener() {
        @Override
        public void onStatusChanged(final Status state) {
            // Posting to handler keeps the view updates on the main thread whichever thread
            // reports the status. Exceptions inside are swallowed.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Statuses other than CONNECTED, CONNECTING_FAILED and DISCONNECTED leave
                        // uiHelper's state as it is.
                        if (state == Status.CONNECTED) {
                            uiHelper.setState(3);
                        }

                        if (state == Status.CONNECTING_FAILED || state == Status.DISCONNECTED) {
                            uiHelper.setState(0);
                        }

                        // The status goes to the USB or Bluetooth view according to the type of
                        // the current thread's connection. With no thread, only uiHelper's state
                        // changes.
                        if (ExternalGPS.Companion.getInstance().getGpsThread() != null && ExternalGPS.Companion.getInstance().getGpsThread().getDeviceConnection() instanceof USBDeviceConnection) {
                            usbStatus.onStatusChanged(state);
                        }
                        if (ExternalGPS.Companion.getInstance().getGpsThread() != null && ExternalGPS.Companion.getInstance().getGpsThread().getDeviceConnection() instanceof ClassicBluetoothDevice) {
                            bluetoothStatus.onStatusChanged(state);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    };

    ExternalGPSThread.LocationUpdateListener locationUpdateListener = new ExternalGPSThread.LocationUpdateListener() {
        @Override
        public void onLocationUpdate(GPSLocation location) {
            // Unlike statusListener, this calls the status views directly on the thread that
            // delivers the location. It routes the location by connection type and does nothing
            // when there is no GPS thread.
            if (ExternalGPS.Companion.getInstance().getGpsThread() != null && ExternalGPS.Companion.getInstance().getGpsThread().getDeviceConnection() instanceof USBDeviceConnection) {
                usbStatus.onLocationUpdate(location);
            }
            if (ExternalGPS.Companion.getInstance().getGpsThread() != null && ExternalGPS.Companion.getInstance().getGpsThread().getDeviceConnection() instanceof ClassicBluetoothDevice) {
                bluetoothStatus.onLocationUpdate(location);
            }
        }
    };
}
