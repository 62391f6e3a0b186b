/*
 * Backs a Bluetooth GPS settings screen by exposing unit and locale preferences, discovery state
 * and discovered devices as LiveData, and by connecting the shared external GPS to a chosen
 * device. Connection status and locations reach the UI only after registerReceivers adds this
 * object as a listener, and unregisterReceivers removes it again. Each status callback that finds
 * a connected Bluetooth link also saves that device to preferences on the IO dispatcher.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.ExternalGPSThread
import lt.aldeto.libraries.externalgps.GPSLocation
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.externalgps.transport.bluetooth.BluetoothDeviceConnection
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.core.peripherals.AppBluetoothManger
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

@HiltViewModel
class BluetoothGPSSettingsViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) : ViewModel(),
    ExternalGPSThread.StatusListener, ExternalGPSThread.LocationUpdateListener {

    @Inject
    lateinit var mAppBluetoothManger : AppBluetoothManger

    @Inject
    lateinit var mExternalGPS : ExternalGPS

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var mUnits : Units

    val activityToStart = MutableLiveData<Pair<KClass<*>, Bundle>?>()

    /**
     * Preferences
     */
    val areaUnits by lazy { preferencesManager.getAreaUnits().asLiveData() }
    val distanceUnits by lazy { preferencesManager.getDistanceUnits().asLiveData() }
    val speedUnits by lazy { preferencesManager.getSpeedUnits().asLiveData() }
    val navigationUnits by lazy { preferencesManager.getNavigationUnits().asLiveData() }
    val locale by lazy { preferencesManager.getLocale().asLiveData() }


    val bluetoothDiscoverStateLiveData: LiveData<AppBluetoothManger.ScanningState> by lazy { mAppBluetoothManger.bluetoothDiscoveryState.asLiveData() }

    val bluetoothDiscoveredDevices: LiveData<List<BluetoothDevice>> by lazy { mAppBluetoothManger.bluetoothDevices.asLiveData() }


    /**
     * Stays INDETERMINE until the first status callback or the replay done in registerReceivers.
     */
    val bluetoothConnectionState = MutableLiveData<Status>(Status.INDETERMINE)
    val bluetoothLocation = MutableLiveData<GPSLocation?>()


    fun connectToBTDevice(context: Context, bluetoothDevice: BluetoothDevice) {
        try {
            mExternalGPS.startBluetooth(context, bluetoothDevice)
        } catch (e: IllegalStateException) {
            // An IllegalStateException with exactly this message is swallowed and the call returns
            // normally. Any other message, including null, is rethrown to the caller.
            when (e.message) {
                "USB GPS already started" -> {}
                else -> {
                    throw e
                }
            }
        }
    }

    fun disconnectBtDevice() {
        mExternalGPS.disconnect()
    }

    override fun onLocationUpdate(location: GPSLocation) {
        // postValue allows calls from a non-main thread. If several locations are posted before
        // the main thread runs, only the last one is delivered.
        bluetoothLocation.postValue(location)
    }

    override fun onStatusChanged(status: Status) {
        // The cache decision reads the connection's own status rather than the status argument, so
        // a replayed or stale argument cannot trigger a save.
        val connection = mExternalGPS.gpsThread?.deviceConnection
        if (connection is BluetoothDeviceConnection && connection.status == Status.CONNECTED) {
            val connectedDevice = connection.device
            //If state is connected then we pass information about this to cache into settings
            viewModelScope.launch(Dispatchers.IO) {
                // The address is used as the display name when the device reports no name. The
                // type is always stored as CLASSIC.
                preferencesManager.onLastConnectedBluetooth(
                    connectedDevice.address,
                    connectedDevice.name ?: connectedDevice.address,
                    GPSSettings.BTSettings.BTDeviceType.CLASSIC)
            }
        }

        // Posted for every status, even when the active connection is not Bluetooth.
        bluetoothConnectionState.postValue(status)
    }


    fun isConnected(): Boolean {
        val dc = mExternalGPS.gpsThread?.deviceConnection
        return if (dc is BluetoothDeviceConnection) {
            dc.status == Status.CONNECTED
        } else {
            false
        }
    }

    /**
     * Unlike isConnected, this also returns true while a connection attempt is still in progress.
     */
    fun isConnectedOrConnecting(): Boolean {
        val dc = mExternalGPS.gpsThread?.deviceConnection
        return if (dc is BluetoothDeviceConnection) {
            dc.status == Status.CONNECTED || dc.status == Status.CONNECTING
        } else {
            false
        }
    }

    fun registerReceivers() {
        mAppBluetoothManger.registerDiscoveryBroadcastReceivers()
        mExternalGPS.statusListeners.add(this)
        mExternalGPS.locationListeners.add(this)

        // Replays the current status of an existing Bluetooth connection so the screen shows it
        // immediately instead of INDETERMINE.
        if (mExternalGPS.gpsThread != null) {
            val dc = mExternalGPS.gpsThread?.deviceConnection
            if (dc is BluetoothDeviceConnection) {
                onStatusChanged(dc.status)
            }
        }
    }

    fun unregisterReceivers() {
        mAppBluetoothManger.unregisterDiscoveryBroadcastReceivers()
        // Removing both listeners stops the GPS object from calling back into this ViewModel once
        // the screen no longer observes it.
        mExternalGPS.statusListeners.remove(this)
        mExternalGPS.locationListeners.remove(this)
    }

    /**
     * Starts Bluetooth discovery if the adapter is enabled
     */
    fun startBluetoothDevicesDiscovery(): Boolean {
        // A false result means discovery was not started, for example because the adapter is
        // turned off.
        return if (mAppBluetoothManger.isBluetoothAdapterEnabled()) {
            mAppBluetoothManger.startDiscovery()
            true
        } else {
            false
        }
    }

}
