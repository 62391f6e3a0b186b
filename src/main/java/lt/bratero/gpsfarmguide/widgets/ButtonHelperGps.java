/*
 * Drives a Bluetooth connection panel that has connect and refresh buttons, a progress indicator
 * and a spinner of paired devices. The caller sets one of four integer states through setState,
 * and each state shows or hides those views. Clicks are passed back through onUiListener together
 * with the last state that was set. Devices are held in a list next to the spinner's string
 * adapter, so a spinner position can be mapped back to a BluetoothDevice.
 */
package lt.bratero.gpsfarmguide.widgets;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;

public class ButtonHelperGps {
    private ImageView connectDrawable;
    private LinearLayout buttonConnect;
    private LinearLayout buttonRefresh;
    private ProgressBar progressRefreshing;
    private Spinner devices;
    private ArrayAdapter<String> devicesAdapter;
    /**
     * Devices in the order they were added, next to the names held in devicesAdapter.
     */
    private List<BluetoothDevice> pairedDevices;

    /**
     * Last value accepted by setState, from 0 to 3; it starts at 0 without any view changes being
     * applied.
     */
    private int state;
    private Context ctx;

    /**
     * May be null, in which case clicks are ignored.
     */
    private onUiListener onUiInteraction;
    private TextView connectText;

    public ButtonHelperGps(Context ctx, View v){
        this.ctx = ctx;
        this.state = 0;

        initViews(v);
    }

    private void initViews(View v) {
        buttonConnect = (LinearLayout)v.findViewById(R.id.button_connect);
        buttonRefresh = (LinearLayout)v.findViewById(R.id.button_refresh);
        progressRefreshing = (ProgressBar) v.findViewById(R.id.refresh_indeterminate);
        connectDrawable = (ImageView) v.findViewById(R.id.connect);
        devices = (Spinner) v.findViewById(R.id.paired_devices);
        connectText = (TextView) v.findViewById(R.id.connect_text);

        pairedDevices = new ArrayList<BluetoothDevice>();

        devicesAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item,
                new ArrayList<String>());
        devicesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        devices.setAdapter(devicesAdapter);

        //Click listeners
        buttonConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onUiInteraction!=null)
                    onUiInteraction.onClickConnect(state);
            }
        });

        buttonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onUiInteraction!=null)
                    onUiInteraction.onClickRefresh(state);
            }
        });
    }

    /**
     * Views change in a fixed order: setRefreshVisible turns the progress bar and refresh button
     * on or off together, then setRefreshing decides which of the two stays visible. State 1 ends
     * with only the progress bar showing and connect disabled. States 2 and 3 hide the device
     * spinner and switch the connect button to its disconnect look. State 0 also puts a
     * placeholder into an empty spinner.
     */
    public void setState(int state ) {
        switch (state){
            case 0:
                setRefreshVisible(true);
                toggleConnectionDrawable(false);
                setRefreshing(false);
                refreshItemState();
                break;
            case 1:
                setRefreshVisible(true);
                toggleConnectionDrawable(false);
                setRefreshing(true);
                break;
            case 2:
                setRefreshVisible(false);
                toggleConnectionDrawable(true);
                setRefreshing(false);
                break;
            case 3:
                setRefreshVisible(false);
                toggleConnectionDrawable(true);
                setRefreshing(false);
                break;
            default:
                // Throws before the field is assigned, so a bad value leaves the previous state in
                // place.
                throw new IllegalArgumentException("Wrong state is given("+state+")");
        }

        this.state = state;
    }

    /**
     * Empties the device list and the adapter together so their contents stay matched.
     */
    public void clearAdapter() {
        pairedDevices.clear();
        devicesAdapter.clear();
        devicesAdapter.notifyDataSetChanged();
    }

    public void setOnUiInteraction(onUiListener onUiInteraction) {
        this.onUiInteraction = onUiInteraction;
    }


    public void toggleConnectionDrawable(boolean connected) {
        if(!connected) {
            connectDrawable.setImageResource(R.drawable.ic_bluetooth_connect_24);
            connectText.setText(R.string.connect);
        } else {
            connectDrawable.setImageResource(R.drawable.ic_bluetooth_disconnect_white);
            connectText.setText(R.string.disconnect);
        }
    }

    /**
     * An empty adapter gets a "no devices" text entry and a disabled spinner, so the user cannot
     * select a missing device.
     */
    public void refreshItemState() {
        if(devicesAdapter.getCount() == 0) {
            devicesAdapter.add(ctx.getString(R.string.no_devices_found));
            devicesAdapter.notifyDataSetChanged();

            devices.setEnabled(false);
        } else {
            devices.setEnabled(true);
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        progressRefreshing.setVisibility(isRefreshing ? View.VISIBLE : View.GONE);
        buttonRefresh.setVisibility(isRefreshing ? View.GONE : View.VISIBLE);
        // Connect is disabled while a refresh runs and enabled again when it stops.
        buttonConnect.setEnabled(!isRefreshing);
    }

    public void setRefreshVisible(boolean visible) {
        progressRefreshing.setVisibility(visible ? View.VISIBLE : View.GONE);
        buttonRefresh.setVisibility(visible ? View.VISIBLE : View.GONE);
        devices.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    public void addBluetoothDevice(BluetoothDevice device) {
        // Null devices and devices already in the list are skipped, so refreshing again does not
        // add duplicates.
        if(device!=null&&!pairedDevices.contains(device)) {
            pairedDevices.add(device);

            String deviceName = "";

            // Label fallback order is the device name, then its hardware address, then an
            // "unidentified" string.
            if(!TextUtils.isEmpty(device.getName()))
                deviceName = device.getName();
            else
                deviceName = device.getAddress();

            if(TextUtils.isEmpty(deviceName))
                deviceName = ctx.getString(R.string.unidentified);

            devicesAdapter.add(deviceName);
            devicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null when no device has been added; otherwise it reads the device at the spinner's
     * selected position.
     */
    public BluetoothDevice getSelectedDevice() {
        if(pairedDevices != null && pairedDevices.size()>0)
            return pairedDevices.get(devices.getSelectedItemPosition());
        else
            return null;
    }

    public interface onUiListener {
        void onClickConnect(int lastState);
        void onClickRefresh(int lastState);
    }
}
