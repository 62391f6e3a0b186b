/*
 * Backs a USB GPS settings screen. It exposes the stored unit, locale and USB serial preferences
 * as LiveData, writes chosen serial parameters back to the GPS settings store, and relays the
 * shared ExternalGPS's connection status and location fixes to observers. The view model adds
 * itself to the ExternalGPS listener lists in registerReceivers and takes itself out in
 * unregisterReceivers, so the two calls must be paired. Until that removal, the lists keep a
 * reference to it.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.ExternalGPSThread
import lt.aldeto.libraries.externalgps.GPSLocation
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceConnection
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

@HiltViewModel
class USBGPSSettingsViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle): ViewModel(), ExternalGPSThread.StatusListener, ExternalGPSThread.LocationUpdateListener {
    /**
     * These fields are injected after the constructor runs, and reading one before that throws.
     * The lazy properties below therefore wait until first access to touch preferencesManager.
     */
    @Inject lateinit var mAppLocationProvider: AppLocationProvider
    @Inject lateinit var mExternalGPS: ExternalGPS
    @Inject lateinit var mUnits: Units
    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var configs: Configs

    val areaUnits: LiveData<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> by lazy {
        preferencesManager.getAreaUnits().asLiveData()
    }

    val distanceUnits: LiveData<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> by lazy {
        preferencesManager.getDistanceUnits().asLiveData()
    }

    val speedUnits: LiveData<UnitsPreference<UnitPerUnit>> by lazy {
        preferencesManager.getSpeedUnits().asLiveData()
    }

    val navigationUnits: LiveData<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> by lazy {
        preferencesManager.getNavigationUnits().asLiveData()
    }

    val locale: LiveData<Locale> by lazy {
        preferencesManager.getLocale().asLiveData()
    }

    val usbSettings: LiveData<GPSSettings.USBSettings> by lazy {
        preferencesManager.getUSBGpsSettings().asLiveData()
    }

    /**
     * Holds INDETERMINE until the first status is posted by onStatusChanged.
     */
    val usbConnectionState = MutableLiveData<Status>(Status.INDETERMINE)
    /**
     * Stays null until the first fix arrives through onLocationUpdate.
     */
    val usbLocation = MutableLiveData<GPSLocation?>()

    fun applySelected(baudRate: Int, dataBits: Int, stopBits: Int, parity: Int, flowControl: Int) {
        // The write runs on the IO dispatcher and returns at once. The whole GPS settings message
        // is rebuilt, but only the five USB serial fields change. All other settings are copied
        // from the current value.
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.gpsSettings.updateData {
                it.toBuilder().setUsbSettings(
                    it.usbSettings.toBuilder()
                        .setBaudRate(baudRate)
                        .setDataBits(dataBits)
                        .setStopBits(stopBits)
                        .setParity(parity)
                        .setFlowControl(flowControl)
                        .build()
                ).build()
            }
        }
    }

    fun getBaudRateList() = mExternalGPS.baudRateList
    fun getDataBitsList() = mExternalGPS.dataBitsList
    fun getFlowControlList() = mExternalGPS.flowControlList
    fun getParitiesList() = mExternalGPS.paritiesList
    fun getStopBitsList() = mExternalGPS.stopBitsList

    override fun onLocationUpdate(location: GPSLocation) {
        // postValue can be called from any thread. If several fixes are posted before the main
        // thread runs, observers see only the last one.
        usbLocation.postValue(location)
    }

    override fun onStatusChanged(status: Status) {
        // The as? cast yields null when there is no GPS thread or the connection is not USB. Other
        // transports are therefore never recorded.
        val deviceConnection = (mExternalGPS.gpsThread?.deviceConnection as? USBDeviceConnection)
        if (deviceConnection != null) {
            // Remember the USB device in use so it can be reconnected later
            viewModelScope.launch(Dispatchers.IO) {
                // This runs on every status change, including disconnects, so the same device name
                // may be stored many times.
                preferencesManager.onLastConnectedUSB(deviceConnection.device.deviceName)
            }
        }

        usbConnectionState.postValue(status)
    }

    fun registerReceivers() {
        mExternalGPS.statusListeners.add(this)
        mExternalGPS.locationListeners.add(this)

        val deviceConnection = (mExternalGPS.gpsThread?.deviceConnection as? USBDeviceConnection)

        if (deviceConnection != null) {
            // Replays the current status of an existing USB connection. Observers then get it
            // without waiting for the next change.
            onStatusChanged(deviceConnection.status)
        }
    }

    /**
     * Goes through applySelected so the Configs defaults are stored by the same single write path
     * as user choices.
     */
    fun resetDefaults() {
        applySelected(
            configs.defaultBaudRate,
            configs.defaultDataBits,
            configs.defaultStopBits,
            configs.defaultParity,
            configs.defaultFlowControl
        )
    }

    fun unregisterReceivers() {
        // Removing a listener that was never added does nothing to the rest of the list.
        mExternalGPS.statusListeners.remove(this)
        mExternalGPS.locationListeners.remove(this)
    }
}
