/*
 * Runs Bluetooth device discovery through the Android adapter and publishes its results as flows.
 * Once registerDiscoveryBroadcastReceivers has run, one receiver adds found devices to a
 * deduplicated list and another tracks when discovery starts and finishes. Each update is launched
 * in the given scope on its own single-thread dispatcher. startDiscovery empties the list before
 * asking the adapter to scan. The permission checks throw SecurityException when a required
 * Android 12+ runtime permission is missing.
 */
package lt.bratero.fieldnavigator.core.peripherals

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppBluetoothManger(
    val context: Context,
    val mBluetoothManager: BluetoothManager,
    val coroutinesContext: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) {
    /**
     * A single thread runs every launched block that touches mutableList, from both startDiscovery
     * and receivedBluetoothDiscoveryBroadcast, one after another, so the list needs no lock.
     */
    private var btDiscoveredDevicesUpdateDispatcher: CoroutineDispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    private var btScanningStateDispatcher: CoroutineDispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    private var mutableList = mutableListOf<BluetoothDevice>()
    private var bluetoothDevicesFlow = MutableStateFlow<List<BluetoothDevice>>(listOf())
    /**
     * The starting value is read once, at construction. A null adapter gives NOT_SCANNING, and
     * without scan permission isDiscovering is never queried.
     */
    private var btScanningStateFlow = MutableStateFlow(
        if(isBluetoothScanPermissionGiven()) {
            if (mBluetoothManager.adapter==null)
                ScanningState.NOT_SCANNING
            else if (mBluetoothManager.adapter.isDiscovering)
                ScanningState.SCANNING
            else
                ScanningState.NOT_SCANNING
        } else
            ScanningState.NOT_SCANNING
    )

    /**
     * Duplicates are skipped using equals, and the flow gets a copy so collectors never see later
     * changes. If the same device is found twice, the list stays at size 1, and StateFlow does not
     * emit the equal list again.
     */
    fun receivedBluetoothDiscoveryBroadcast(btDevice: BluetoothDevice) {
        coroutinesContext.launch(btDiscoveredDevicesUpdateDispatcher) {
            if (!mutableList.contains(btDevice))
                mutableList.add(btDevice)
            bluetoothDevicesFlow.update { mutableList.toList() }
        }
    }

    val bluetoothDevices: Flow<List<BluetoothDevice>>
        get() = bluetoothDevicesFlow.asStateFlow()
    val bluetoothDiscoveryState: Flow<ScanningState>
        get() = btScanningStateFlow.asStateFlow()

    private val mBluetoothDiscoveryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothDevice.ACTION_FOUND == intent.action) {
                // Discovery has found a device. Get the BluetoothDevice
                // object and its info from the Intent.
                val device: BluetoothDevice? =
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                // The extra may be missing, so such broadcasts are dropped.
                if (device!=null)
                    receivedBluetoothDiscoveryBroadcast(device)
            }
        }
    }

    private val mBluetoothScanningStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Any action other than the two discovery actions leaves the state unchanged.
            coroutinesContext.launch(btScanningStateDispatcher) {
                when(intent.action) {
                    BluetoothAdapter.ACTION_DISCOVERY_STARTED ->
                        btScanningStateFlow.update { ScanningState.SCANNING }
                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED ->
                        btScanningStateFlow.update { ScanningState.NOT_SCANNING }
                }
            }
        }
    }

    fun registerDiscoveryBroadcastReceivers() {
        // Register for broadcasts when discovery starts or finishes
        val filter1 = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        }
        // Both receivers should be registered before startDiscovery, otherwise the first STARTED
        // or FOUND broadcasts are missed.
        context.registerReceiver(mBluetoothScanningStatusReceiver, filter1)
        // Register for broadcasts when a device is discovered
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        context.registerReceiver(mBluetoothDiscoveryReceiver, filter)
    }

    /**
     * getRemoteDevice throws IllegalArgumentException for a string that is not a valid hardware
     * address.
     */
    fun getDevice(mac: String): BluetoothDevice? {
        return mBluetoothManager.adapter.getRemoteDevice(mac)
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
     * must follow registerDiscoveryBroadcastReceivers.
     */
    fun unregisterDiscoveryBroadcastReceivers() {
        // Unregister for broadcasts when discovery starts or finishes
        context.unregisterReceiver(mBluetoothScanningStatusReceiver)
        // Unregister for broadcasts when a device is discovered
        context.unregisterReceiver(mBluetoothDiscoveryReceiver)
    }

    fun startDiscovery() {
        // The clear is queued on the same single thread as device updates, so devices found after
        // this call are added after the list is emptied. The clear still runs if the permission
        // check below throws.
        coroutinesContext.launch(btDiscoveredDevicesUpdateDispatcher) {
            mutableList.clear()
            bluetoothDevicesFlow.update { listOf() }
        }
        if(!isBluetoothScanPermissionGiven()) {
            throw SecurityException("Manifest.permission.BLUETOOTH_SCAN permission not given")
        }
        mBluetoothManager.adapter.startDiscovery()
    }

    fun isBluetoothAdapterEnabled(): Boolean {
        return mBluetoothManager.adapter.isEnabled
    }

    /**
     * The outcome arrives in the activity's onActivityResult under requestCode.
     */
    fun requestEnableBluetoothAdapter(activity: Activity, requestCode: Int) {
        if(!isBluetoothConnectPermissionGiven()) {
            throw SecurityException("Manifest.permission.BLUETOOTH_CONNECT permission not given")
        }
        activity.startActivityForResult(
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
            requestCode
        )
    }

    private fun cancelDiscovery() {
        // Throws instead of calling the adapter when scan permission is absent.
        if(!isBluetoothScanPermissionGiven()) {
            throw SecurityException("Manifest.permission.BLUETOOTH_SCAN permission not given")
        }
        mBluetoothManager.adapter.cancelDiscovery()
    }

    fun isBluetoothConnectPermissionGiven(): Boolean {
        // Below Android 12 (S) the left operand is false, so the method returns true. On S and
        // later it returns true only when the permission is granted. For example, SDK 30 gives
        // false, and false == false is true.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) == false
    }

    fun isBluetoothScanPermissionGiven(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) == false
    }

    enum class ScanningState {
        SCANNING,
        NOT_SCANNING
    }
}
