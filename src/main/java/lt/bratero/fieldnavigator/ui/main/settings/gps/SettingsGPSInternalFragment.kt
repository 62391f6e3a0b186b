/*
 * Shows the settings screen for the phone's built-in location receiver, reusing the readout rows
 * and unit rendering of its base fragment and choosing which rows are visible. When the view is
 * created it activates an injected location source with itself as listener and registers that
 * source in the view model's location provider under a fixed key, removing it again in
 * onDestroyView. Location permission is checked on view creation, on resume and after the
 * permission dialog returns; when granted, the warning panel is hidden and the provider may be
 * started.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps

import android.Manifest
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.LocationSource
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.unitslibrary.UnitPerUnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.viewmodel.settings.gps.InternalGPSSettingsViewModel

/**
 * Hilt generates Hilt_SettingsGPSInternalFragment with AbsSettingsGPSFragment as its superclass,
 * so the abstract members overridden below belong to that base.
 */
@AndroidEntryPoint(AbsSettingsGPSFragment::class)
class SettingsGPSInternalFragment : Hilt_SettingsGPSInternalFragment()
,        LocationSource.OnLocationChangedListener{

    /**
     * Scoped to the main_navigation graph, so the same view model instance is shared with other
     * destinations of that graph and outlives this fragment.
     */
    val mViewModel: InternalGPSSettingsViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    @Inject lateinit var mMultiplePermissionsActivityResultContract: ActivityResultContracts.RequestMultiplePermissions
    /**
     * Assigned in onCreate because registerForActivityResult must be called before the fragment is
     * started.
     */
    lateinit var mPermissionLauncher                               : ActivityResultLauncher<Array<String>>
    @Inject lateinit var mUnitsRenderersFactory                    : UnitsRenderersFactory
    /**
     * Lazy so the factory is read only after injection has run; the renderer is created once, and
     * the unit observers in onViewCreated replace its units.
     */
    val mSpeedUnitRenderer          by lazy { mUnitsRenderersFactory.newInstanceOfUnitPerUnitRenderer()}
    val mAccuracyUnitRenderer       by lazy { mUnitsRenderersFactory.newInstanceOfUnitRenderer() }
    @Inject lateinit var mLocationSource            : AppLocationProvider.AppCustomLocationSource
    //Controls
    lateinit var permissionNotGrantedLayout : LinearLayoutCompat
    lateinit var allowPermissionButton      : MaterialButton
    lateinit var applicationSettings        : MaterialButton
    lateinit var toolbar                    : Toolbar

    override val topViewLayout: Int
        get() = R.layout.fragment_gps_receiver_internal

    override val externalGPS: ExternalGPS
        get() = mViewModel.mExternalGPS
    override val units: Units
        get() = mViewModel.mUnits
    override val accuracyRenderer: UnitVariableRenderer
        get() = mAccuracyUnitRenderer
    override val speedRenderer: UnitPerUnitVariableRenderer
        get() = mSpeedUnitRenderer

    /**
     * Hides the HDOP, status, satellites and quality rows and shows position, speed, last
     * connected, last fix and accuracy.
     */
    override fun applyGPSType() {
        hdopLayout.visibility        = View.GONE
        latlonLayout.visibility      = View.VISIBLE
        speedLayout.visibility       = View.VISIBLE
        statusLayout.visibility      = View.GONE
        last_connectedLayout.visibility      = View.VISIBLE
        satellitesLayout.visibility  = View.GONE
        lastFixLayout.visibility     = View.VISIBLE
        accuracyLayout.visibility    = View.VISIBLE
        qualityLayout.visibility     = View.GONE
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ignores the granted map and re-checks through checkLocationPermission; unlike onResume
        // it starts the provider without checking currentStatus.
        mPermissionLauncher = registerForActivityResult(mMultiplePermissionsActivityResultContract) { permissions ->
            if(checkLocationPermission()){
                mViewModel.mAppLocationProvider.startFree()
                permissionNotGrantedLayout.visibility = View.GONE
            } else {
                permissionNotGrantedLayout.visibility = View.VISIBLE
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same key as the put in onViewCreated, so the source is unregistered each time
        // the view is torn down.
        mViewModel.mAppLocationProvider.locationSources.remove("internalGPSSettings")
    }
    /**
     * Provider names are compared ignoring case, so "GPS" or "Fused" also go straight to
     * onLocationUpdate; any other provider reports DISCONNECTED while an external receiver is
     * connected, otherwise its fix is shown.
     */
    override fun onLocationChanged(location: Location) {
        if ("gps".equals(location.provider,true)||"network".equals(location.provider,true)
            ||"fused".equals(location.provider,true)) {
            onLocationUpdate(location)
        } else {
               if(mViewModel.mAppLocationProvider.isExternalConnected()){
                onStatusChanged(Status.DISCONNECTED)
            } else {
                onLocationUpdate(location)
            }
        }
    }
    override fun onResume() {
        super.onResume()

        if(checkLocationPermission()) {
            // Starts the provider only while currentStatus equals 0; any other value leaves it as
            // is.
            if(mViewModel.mAppLocationProvider.currentStatus == 0){
                mViewModel.mAppLocationProvider.startFree()
            }

            permissionNotGrantedLayout.visibility = View.GONE
        } else {
            permissionNotGrantedLayout.visibility = View.VISIBLE
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionNotGrantedLayout = view.findViewById(R.id.permissionNotGrantedLayout)
        allowPermissionButton      = view.findViewById(R.id.allowPermissionButton)
        applicationSettings        = view.findViewById(R.id.applicationSettings)
        toolbar                    = view.findViewById(R.id.toolbar)

        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        mViewModel.navigationUnits.observe(viewLifecycleOwner) {
            mAccuracyUnitRenderer.units = it.units
        }

        mViewModel.speedUnits.observe(viewLifecycleOwner) {
            // The speed renderer takes plain pairs, so each unit-per-unit entry becomes
            // Pair(unit1, unit2).
            mSpeedUnitRenderer.units = it.units.map { unitPerUnit ->
                return@map Pair(unitPerUnit.unit1, unitPerUnit.unit2)
            }
        }

        if(checkLocationPermission()){
            permissionNotGrantedLayout.visibility = View.GONE
        } else {
            permissionNotGrantedLayout.visibility = View.VISIBLE
        }

        // Activating with this routes the source's fixes to onLocationChanged; the source is then
        // put into the provider's map, where a second put under the same key replaces the first.
        mLocationSource.activate(this)
        mViewModel.mAppLocationProvider.locationSources.put("internalGPSSettings", mLocationSource)

        applicationSettings.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: URI opens the system details page for this app, where permissions can
            // be granted by hand.
            intent.data = Uri.parse("package:" + requireContext().packageName)
            startActivity(intent)
        }

        // Requests coarse and fine location together; the answer arrives in the callback
        // registered in onCreate.
        allowPermissionButton.setOnClickListener {
            mPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        }
    }
}
