/*
 * Screen for picking an external Bluetooth GPS receiver, connecting to it and showing its live
 * readings, built on AbsSettingsGPSFragment. The refresh button, or an automatic click when the
 * view opens, checks permissions and asks the view model to start discovery. Discovered devices
 * fill a spinner, and the connect button connects to the selected device or disconnects.
 * Connection status, scan state, device list and locations come back through view model LiveData
 * observers that update the buttons, the spinner and the base class readouts. The last status and
 * a once-per-scan dropdown flag are shared between these observers, and the three result launchers
 * are registered in onCreate before any click can launch them.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController

import com.google.android.gms.maps.LocationSource
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.GPSLocation
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.unitslibrary.UnitPerUnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.peripherals.AppBluetoothManger
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.RaceBoxPromoDialog
import lt.bratero.fieldnavigator.ui.dialog.SupportedDevicesDialog
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.fieldnavigator.viewmodel.settings.gps.BluetoothGPSSettingsViewModel

@AndroidEntryPoint(AbsSettingsGPSFragment::class)
class SettingsGPSBluetoothFragment : Hilt_SettingsGPSBluetoothFragment(), LocationSource.OnLocationChangedListener {
    /**
     * Scoped to the main_navigation graph rather than to this fragment, so the connection and
     * discovery state outlive this screen while that graph stays on the back stack.
     */
    val mViewModel: BluetoothGPSSettingsViewModel by hiltNavGraphViewModels<BluetoothGPSSettingsViewModel>(R.id.main_navigation)
    @Inject
    lateinit var mRaceBoxPromoDialog : RaceBoxPromoDialog
    @Inject
    lateinit var mSupportedDevicesDialog : SupportedDevicesDialog
    override val topViewLayout: Int
        get() = R.layout.fragment_gps_receiver_bluetooth

    @Inject
    lateinit var mBtScanActivityResultContract: ActivityResultContracts.RequestMultiplePermissions
    lateinit var mBtScanPermissionLauncher: ActivityResultLauncher<Array<String>>
    @Inject
    lateinit var mBtConnectActivityResultContract: ActivityResultContracts.RequestMultiplePermissions
    lateinit var mBtConnectPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Contract for the system enable-Bluetooth prompt. The Int input is ignored by createIntent,
     * and the result is true only when the user returns RESULT_OK.
     */
    var mBTEnableRequest: ActivityResultContract<Int, Boolean> = object : ActivityResultContract<Int, Boolean>() {
        override fun createIntent(context: Context, input: Int): Intent {
            return Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return (resultCode == Activity.RESULT_OK)
        }

    }
    lateinit var mBTEnableRequestLauncher: ActivityResultLauncher<Int>
    @Inject
    lateinit var mUnitsRenderersFactory: UnitsRenderersFactory

    /**
     * Lazy, so the injected factory is first read on first access, after field injection has run.
     */
    val mUnitPerUnitVariableRenderer: UnitPerUnitVariableRenderer by lazy {
        mUnitsRenderersFactory.newInstanceOfUnitPerUnitRenderer()
    }
    val mUnitVariableRenderer: UnitVariableRenderer by lazy {
        mUnitsRenderersFactory.newInstanceOfUnitRenderer()
    }

    /**
     * Handed to the base class for speed text; its units are replaced by the speedUnits observer
     * in onViewCreated.
     */
    override val speedRenderer get() = mUnitPerUnitVariableRenderer

    /**
     * Used for accuracy text; its units come from the navigationUnits observer.
     */
    override val accuracyRenderer get() = mUnitVariableRenderer

    lateinit var toolbar : Toolbar
    lateinit var discoveredDevicesSpinner : Spinner
    lateinit var refresh_indeterminate : ProgressBar
    lateinit var noDevicesFoundTextView : AppCompatTextView
    lateinit var supportedDevices : AppCompatTextView
    lateinit var refreshButton : MaterialButton
    lateinit var connectButton : MaterialButton
    lateinit var spinnerAdapter : ArrayAdapter<BluetoothDevice>
    /**
     * Last non-null connection status; refreshDevicesSpinnerVisibility reads it to hide the device
     * picker while connecting or connected.
     */
    private var lastPublishedStatus : Status? = null

    /**
     * True means the dropdown has already been auto-opened for the current scan. It starts true,
     * so nothing auto-opens until a refresh or the scan-permission result sets it to false.
     */
    private val contextMenuShownPerDiscovery = AtomicBoolean(true)

    /**
     * On API 31 and above, both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted; below that
     * it always returns true.
     */
    fun isBluetoothPermissionsGiven() : Boolean {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED){
                return true
            } else
                return false;
        } else // For sdk levels less that 31 there is no additional permission required for now.
            return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launchers are registered here because the Activity Result API requires registration
        // before the fragment reaches STARTED.
        mBtScanPermissionLauncher = registerForActivityResult(mBtScanActivityResultContract
        ) {
            // Rechecks the permissions themselves instead of reading the result map, so a partial
            // grant does nothing.
            if(isBluetoothPermissionsGiven()) {
                contextMenuShownPerDiscovery.set(false) // Lets show context menu again.
                // A false return from starting discovery leads to the enable-Bluetooth prompt. The
                // 1 passed here is the unused contract input.
                if(!mViewModel.startBluetoothDevicesDiscovery()){
                    mBTEnableRequestLauncher.launch(1)
                }
            }
        }

        // After the connect-permission prompt, connects to whichever device the spinner holds at
        // that moment, if any.
        mBtConnectPermissionLauncher = registerForActivityResult(mBtConnectActivityResultContract) {
            if(isBluetoothPermissionsGiven()){
                (discoveredDevicesSpinner.selectedItem as? BluetoothDevice)?.let {
                    mViewModel.connectToBTDevice(requireContext(), it)
                }
            }
        }

        // The dropdown flag was already cleared before this prompt was launched, so the scan
        // started here still auto-opens the spinner.
        mBTEnableRequestLauncher = registerForActivityResult(mBTEnableRequest) {
            if(it){
                mViewModel.startBluetoothDevicesDiscovery()
            }
        }
    }

    override val externalGPS: ExternalGPS
        get() = mViewModel.mExternalGPS

    /**
     * Locations from the LocationSource listener take the same base class path as those from the
     * view model.
     */
    override fun onLocationChanged(location: Location) {
        super.onLocationUpdate(location)
    }

    override val units: Units
        get() = mViewModel.mUnits

    /**
     * Receivers are registered only between onStart and onStop, so discovery broadcasts are not
     * handled while the screen is stopped.
     */
    override fun onStart() {
        super.onStart()
        mViewModel.registerReceivers()
    }

    override fun onStop() {
        super.onStop()
        mViewModel.unregisterReceivers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        discoveredDevicesSpinner = view.findViewById(R.id.discoveredDevicesSpinner)
        refresh_indeterminate = view.findViewById(R.id.refresh_indeterminate)
        noDevicesFoundTextView = view.findViewById(R.id.noDevicesFoundTextView)
        supportedDevices = view.findViewById(R.id.supportedDevices)
        refreshButton = view.findViewById(R.id.refreshButton)
        connectButton = view.findViewById(R.id.connectButton)

        supportedDevices.setOnClickListener{
            mSupportedDevicesDialog.show()
        }

        // Each row shows the device name, falls back to its address, then to an empty string. Both
        // overrides cast the row to MaterialTextView, so item_textview must inflate one.
        spinnerAdapter = object : ArrayAdapter<BluetoothDevice>(requireContext(), R.layout.item_textview){

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val res = super.getDropDownView(position, convertView, parent)
                val item = getItem(position)
                (res as MaterialTextView).text = item?.name ?: item?.address ?: ""

                return res
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val res = super.getView(position, convertView, parent)
                val item = getItem(position)
                (res as MaterialTextView).text = item?.name ?: item?.address ?: ""
                return res
            }
        }
        discoveredDevicesSpinner.adapter = spinnerAdapter
        // A count of 0 shows the "no devices" text until the first device list arrives, unless a
        // connection status already hides both.
        refreshDevicesSpinnerVisibility(0) // Lets highlight text view of empty list in spinner in the beginning.
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // With permissions granted, this clears the dropdown flag and starts a scan; otherwise it
        // asks for scan permission and continues in the launcher callback.
        refreshButton.setOnClickListener {

            if(isBluetoothPermissionsGiven()){
                contextMenuShownPerDiscovery.set(false) // Lets show context menu again.
                if(!mViewModel.startBluetoothDevicesDiscovery()){
                    mBTEnableRequestLauncher.launch(1)
                }
            } else
                requestBluetoothScanPermission()
        }
        // Disconnects when already connected. Otherwise it connects to the selected device, asking
        // for permissions first when needed.
        connectButton.setOnClickListener {
            if(mViewModel.isConnected()){
                mViewModel.disconnectBtDevice()
            } else {
                if (isBluetoothPermissionsGiven()) {
                    (discoveredDevicesSpinner.selectedItem as? BluetoothDevice)?.let {
                        mViewModel.connectToBTDevice(requireContext(), it)
                    }
                } else
                    requestBluetoothConnectPermission()
            }

        }

        // These observers use spinnerAdapter and the buttons, so they are attached only after
        // those are set up above.
        subscribeToBluetoothConnectionState()
        subscribeToBluetoothLocation()
        subscribeToBluetoothDiscoverStateLiveData()
        subscribeToBluetoothDiscoveredDevices()

        // Opening the screen starts a scan through the same permission checks as a manual refresh,
        // unless a link is already up or being set up.
        if(!mViewModel.isConnectedOrConnecting())
            refreshButton.performClick()

        mViewModel.speedUnits.observe(viewLifecycleOwner){
            // MyGeoUtils.transform turns each UnitPerUnit into a Pair of its two units, the form
            // the speed renderer takes.
            mUnitPerUnitVariableRenderer.units = with(MyGeoUtils) { it.units.transform { unit: UnitPerUnit ->
                    Pair( // Reducing abstraction for data class part creation
                        unit.unit1,
                        unit.unit2
                    )
                } }
        }
        mViewModel.navigationUnits.observe(viewLifecycleOwner) {
            mUnitVariableRenderer.units = it.units
        }
    }

    /**
     * Example: CONNECTED hides both views for any count. DISCONNECTED with 3 devices shows the
     * spinner and hides the text. DISCONNECTED with 0 devices hides the spinner and shows the
     * text.
     */
    fun refreshDevicesSpinnerVisibility(intemCount : Int) {
        if (lastPublishedStatus == Status.CONNECTING ||
            lastPublishedStatus == Status.CONNECTED) {
            discoveredDevicesSpinner.visibility = View.GONE
            noDevicesFoundTextView.visibility = View.GONE
        } else {
            discoveredDevicesSpinner.visibility = if(intemCount >= 1) View.VISIBLE else View.GONE
            noDevicesFoundTextView.visibility = if (intemCount == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Does nothing below API 31. Refresh calls it only when isBluetoothPermissionsGiven is false,
     * which cannot happen on those versions.
     */
    fun requestBluetoothScanPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            mBtScanPermissionLauncher.launch(arrayOf(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT))
        }
    }

    /**
     * Requests both permissions, as the scan request does. Its callback connects rather than
     * scans.
     */
    fun requestBluetoothConnectPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            mBtConnectPermissionLauncher.launch(arrayOf(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT))
        }
    }

    /**
     * Bluetooth receivers show every readout layout except accuracy.
     */
    override fun applyGPSType() {
        hdopLayout.visibility = View.VISIBLE
        latlonLayout.visibility = View.VISIBLE
        speedLayout.visibility = View.VISIBLE
        statusLayout.visibility = View.VISIBLE
        last_connectedLayout.visibility = View.VISIBLE
        satellitesLayout.visibility = View.VISIBLE
        lastFixLayout.visibility = View.VISIBLE
        accuracyLayout.visibility = View.GONE
        qualityLayout.visibility = View.VISIBLE
    }

    /**
     * CONNECTING also shows the disconnect icon and label, matching CONNECTED.
     */
    fun toggleConnectionDrawable(connected : Boolean){
        if(!connected){
            connectButton.setIconResource(R.drawable.ic_bluetooth_connect_24)
            connectButton.setText(R.string.connect)
        } else {
            connectButton.setIconResource(R.drawable.ic_bluetooth_disconnect_white)
            connectButton.setText(R.string.disconnect)
        }
    }

    private fun subscribeToBluetoothConnectionState() {
        val liveData = mViewModel.bluetoothConnectionState

        // Null states are skipped. The status is stored before onStatusChanged and the visibility
        // refresh so both see the new value.
        liveData.observe(viewLifecycleOwner) { state ->

            if(state == null)
                return@observe

            lastPublishedStatus = state

            onStatusChanged(state)
            refreshDevicesSpinnerVisibility(spinnerAdapter.count)

            // Refresh is disabled only while CONNECTING or CONNECTED; every other status enables
            // it again and restores the connect label.
            when (state) {
                Status.INDETERMINE -> {
                    refreshButton.isEnabled = true
                    toggleConnectionDrawable(false)
                }
                Status.CONNECTING -> {
                    refreshButton.isEnabled = false
                    toggleConnectionDrawable(true)
                }
                Status.CONNECTED -> {
                    refreshButton.isEnabled = false
                    toggleConnectionDrawable(true)
                }
                Status.CONNECTING_FAILED -> {
                    refreshButton.isEnabled = true
                    toggleConnectionDrawable(false)
                }
                Status.DISCONNECTED -> {
                    refreshButton.isEnabled = true
                    toggleConnectionDrawable(false)
                }
                Status.IO_EXCEPTION -> {
                    refreshButton.isEnabled = true
                    toggleConnectionDrawable(false)
                }
            }
        }
    }

    private fun subscribeToBluetoothDiscoverStateLiveData() {
        val liveData = mViewModel.bluetoothDiscoverStateLiveData

        // While scanning, the progress bar takes the refresh button's place; any other scan state
        // restores the button.
        liveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                AppBluetoothManger.ScanningState.SCANNING -> {
                    refreshButton.visibility = View.GONE
                    refresh_indeterminate.visibility = View.VISIBLE
                }
                else -> {
                    refreshButton.visibility = View.VISIBLE
                    refresh_indeterminate.visibility = View.GONE
                }
            }
        }
    }

    private fun subscribeToBluetoothDiscoveredDevices() {
        val liveData = mViewModel.bluetoothDiscoveredDevices

        // Each emission replaces the whole list. setNotifyOnChange(true) makes addAll refresh the
        // spinner.
        liveData.observe(viewLifecycleOwner) { devices->
            spinnerAdapter.clear()
            spinnerAdapter.setNotifyOnChange(true)
            spinnerAdapter.addAll(devices)
            refreshDevicesSpinnerVisibility(devices.size)

            // The first non-empty list of a scan opens the dropdown and sets the flag, so later
            // lists in the same scan don't reopen it.
            if(devices.size >= 1 && !contextMenuShownPerDiscovery.get()){
                discoveredDevicesSpinner.performClick()
                contextMenuShownPerDiscovery.set(true)
            }
        }
    }

    private fun subscribeToBluetoothLocation() {
        val mediatorLiveData = mViewModel.bluetoothLocation
        // Each emitted location is asserted non-null and passed to the base class's
        // onLocationUpdate.
        mediatorLiveData.observe(viewLifecycleOwner) { location : GPSLocation? ->
            onLocationUpdate(location!!)
        }

    }

}
