/*
 * Hosts the Google map screen and acts as the MapStateHostInterface that MapStatesManager's states
 * use to reach the map, camera, drawer, permissions, dialogs and navigation graph. onCreateView
 * inflates the layout and the fragment lifecycle callbacks are passed on to the MapView. Once
 * getMapAsync hands over the map, onViewCreated connects the measures adapter, event manager,
 * camera, renderers and state manager to it. Field lists from the view model are held in
 * adapterPendingUpdate until load has run once with general user data. After that they go straight
 * to the adapter, and later loads handle the launch request in mainArguments.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment

import lt.bratero.fieldnavigator.ui.main.MainDrawerContainingFragment
import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.map.utils.MapWrapperLayout
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.SubscriptionStatusInterface
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog
import lt.bratero.fieldnavigator.ui.main.imports.FieldsImportManager
import lt.bratero.fieldnavigator.ui.main.map.manager.FAMMapMeasuresFactory
import lt.bratero.fieldnavigator.ui.main.map.manager.MapEventManager
import lt.bratero.fieldnavigator.ui.main.map.manager.MapStatesManager
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackJTSDisplayManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer
import lt.bratero.fieldnavigator.ui.main.map.states.FieldEditState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldSelectedState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldWayLineCreationState
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateHostInterface
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateType
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi
import lt.bratero.fieldnavigator.viewmodel.map.MapFragmentViewModel
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedNavigationManager
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager

@AndroidEntryPoint(MainDrawerContainingFragment::class)
class MainMapFragment : Hilt_MainMapFragment(), MapStateHostInterface  {

    /**
     * This tram navigation manager and mNavigationManager are both attached to the same map and
     * lifecycleScope when the map becomes ready.
     */
    @Inject
    lateinit var navigationManager: TiledCurvedTramNavigationManager

    @Inject
    lateinit var mMapStatesManager: MapStatesManager


    @Inject
    lateinit var mFAMMapMeasuresFactory: FAMMapMeasuresFactory
    @Inject
    lateinit var mMapEventManager: MapEventManager
    @Inject
    lateinit var mTracksDisplayer: PathTilesTrackJTSDisplayManager
    @Inject
    lateinit var mNavigationManager: TiledCurvedNavigationManager
    @Inject
    lateinit var mMapFieldsAdapter: MapMeasuresAdapterLabeled
    @Inject
    lateinit var mCameraManager: CameraManager
    @Inject
    lateinit var mFieldsShareUi: FieldsShareUi
    @Inject
    lateinit var mFieldsImportManager: FieldsImportManager
    @Inject
    lateinit var mLocationProvider: AppLocationProvider
    @Inject
    lateinit var mRulerRenderer: RulerRenderer

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var mTrackLimitReachedErrorDialog: TrackLimitReachedErrorDialog
    @Inject
    lateinit var mTrackLimitWarringDialog: TrackLimitWarringDialog
    @Inject
    lateinit var mFreeRidesPromoDialog: FreeRidesPromoDialog

    /**
     * mPermissionLauncher is registered from this contract in onCreate. Launchers must be
     * registered before the fragment is started, which is why this is not done in the map-ready
     * callback.
     */
    @Inject lateinit var mMultiplePermissionsActivityResultContract: ActivityResultContracts.RequestMultiplePermissions
    lateinit var mPermissionLauncher: ActivityResultLauncher<Array<String>>

    @Inject
    lateinit var shareErrorDialog: MessageDialog

    /**
     * The request carried in mainArguments.request. handleInitialRequest maps each value to
     * exactly one map state.
     */
    enum class RequestType {
        NO_REQUEST, EDIT_FIELD, NAVIGATE, CREATE_NAVLINE, FOCUS_FIELD
    }

    /**
     * Filled in onCreate from the fragment arguments and read by load and handleInitialRequest.
     */
    lateinit var mainArguments: MainMapFragmentArgs

    lateinit var mapContent: FrameLayout
    lateinit var mapViewHolder: MapWrapperLayout
    lateinit var uiStateHolder: FrameLayout

    lateinit var currentDrawer: DrawerLayout
    lateinit var mapView: com.google.android.gms.maps.MapView
    /**
     * Assigned only inside the getMapAsync callback. Anything that reads map before then throws
     * UninitializedPropertyAccessException, so defaultMapLocationEnable checks isInitialized
     * first.
     */
    lateinit var googleMap: GoogleMap

    /**
     * Scoped to the main_navigation graph, so it outlives this fragment's view. The requestUUID
     * kept here stops one request from being handled twice.
     */
    val mViewModel: MapFragmentViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    private var pendingInstanceState: Bundle? = null

    /**
     * View models requested by map states through this owner are scoped to this fragment, not to
     * the navigation graph.
     */
    override val viewModelStoreOwner: ViewModelStoreOwner
        get()  = this

    /**
     * State changes go through the view model. Its currentState is what onSaveInstanceState writes
     * out.
     */
    override fun changeStateTo(mapStateType: MapStateType, argument: Bundle?) {
        mViewModel.changeState(mapStateType, argument)
    }

    override val map: GoogleMap
        get() = googleMap

    /**
     * Looks up the adapter's measures by the model's idKey. Returns null when that model is not on
     * the map.
     */
    override fun getDisplayedMeasure(mMeasure: MapModelInterface): MapMeasure<*>?
            = mMapFieldsAdapter.mMapMeasures[mMeasure.idKey]

    override val drawerLayout: DrawerLayout
        get() = currentDrawer

    override fun zoomIn() {
        mCameraManager.mapZoomIn()
    }

    override fun zoomOut() {
        mCameraManager.mapZoomOut()
    }

    /**
     * getBounds answers through a callback. Null bounds means there is nothing to frame, so a
     * toast is shown and the camera is left alone.
     */
    override fun centerAllMeasures() {
        mMapFieldsAdapter.getBounds { bounds ->
            if (bounds != null) {
                mCameraManager.focusBoundsNormalized(bounds)
            } else {
                Toast.makeText(requireContext(), getString(R.string.toast_no_measures_to_focus), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Nothing happens while the fragment has no view. Any back stack saved for mainMapFragment is
     * cleared before the edit destination opens.
     */
    override fun requestEditFieldInfo(field: FieldWithGroup) {
        if (view != null) {
            val controller = findNavController()
            val directions = MainMapFragmentDirections.actionMainMapFragmentToFieldInfoEditFragment(field)
            controller.clearBackStack(R.id.mainMapFragment)
            navigate(findNavController(), directions)
        }
    }

    /**
     * A model whose bounds are null leaves the camera where it is.
     */
    override fun centerMeasure(field: MapModelInterface) {
        field.bounds?.let {
            mCameraManager.focusBoundsNormalized(it)
        }
    }

    override fun centerBounds(bounds: LatLngBounds) {
        mCameraManager.focusBoundsNormalized(bounds)
    }

    /**
     * These four overloads turn a clicked map shape back into the measure the adapter drew it for.
     */
    override fun getMapMeasureFromAdapter(polygon: Polygon) = mMapFieldsAdapter.getMeasureByPolygon(polygon)

    override fun getMapMeasureFromAdapter(polyline: Polyline) = mMapFieldsAdapter.getMeasureByPolyline(polyline)

    override fun getMapMeasureFromAdapter(circle: Circle) = mMapFieldsAdapter.getMeasureByCircle(circle)

    override fun getMapMeasureFromAdapter(marker: Marker) = mMapFieldsAdapter.getMeasureByMarker(marker)

    override fun onDrawerMenuIconClicked() {
        currentDrawer.open()
    }

    /**
     * Only checks and never prompts. Each permission name maps to whether it is granted now.
     * Duplicate names collapse into one entry, and an empty array gives an empty map.
     */
    override fun checkPermissions(array: Array<String>): Map<String, Boolean> {
        val result = mutableMapOf<String, Boolean>()
        for(p in array){
            result[p] = ContextCompat.checkSelfPermission(requireContext(), p) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        return result
    }

    /**
     * The answer arrives in the launcher callback registered in onCreate, not here.
     */
    override fun requestPermission(array: Array<String>) {
        mPermissionLauncher.launch(array)
    }

    override fun getMapType(): Int {
        return map.mapType
    }

    /**
     * Does not touch the map. The visible map type changes only through the map type collector
     * started in onViewCreated.
     */
    override fun setMapType(mapType: Int) {
        mViewModel.setMapType(mapType)
    }

    override fun locationPermissionGiven() {
        // Applies the remembered flag rather than true, so a state that turned the default marker
        // off keeps it off after permission is granted.
        map.isMyLocationEnabled = defaultMapLocationMarkerEnabled
    }

    override fun navigationDrawerLocked(locked: Boolean) {
        setDrawerLock(locked)
    }

    /**
     * Runs each time the camera settles, so the view model always holds the last resting camera
     * position.
     */
    override fun onCameraIdle() {
        mMapFieldsAdapter.onCameraIdle()
        val lastCamera = map.cameraPosition
        mViewModel.saveCurrentCameraLocation(lastCamera)
    }

    override fun requestKeepScreenOn(enable: Boolean) {
        // FLAG_KEEP_SCREEN_ON applies to the whole activity window until it is cleared. With no
        // activity attached, nothing happens.
        if (enable) {
            activity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun requestShareFields(fields: List<FieldWithGroup>) {
        // The fields are stored on the view model first, because FieldsShareUi was handed that
        // view model in onCreate and the share request follows.
        mViewModel.fieldsToShare = fields
        mFieldsShareUi.requestShareFields()
    }

    override fun requestImportFields() {
        mFieldsImportManager.import()
    }

    override fun requestShowFieldInfo(field: FieldWithGroup) {
        navigate(
            findNavController(),
            MainMapFragmentDirections.actionGlobalFieldInfoFragment(field.field.id)
        )
    }

    override fun requestShowFreeTrackCoolDownDialog(mMeasure: FieldWithGroup) {
        navigate(findNavController(), MainMapFragmentDirections.actiongGlobalCoolDown(mMeasure))
    }

    /**
     * Opens the way line selection for the field and passes the track as an extra argument.
     * requestNavigationLinesSelection below opens the same destination without a track.
     */
    override fun requestShowNavLinesSelection(mMeasure: FieldWithGroup, mTrack: ActivityTrackEntity) {
        val fragment = MainMapFragmentDirections.actionMainMapFragmentToFieldWayLinesSelectFragment(mMeasure.field.id)
            .apply {
                setTrack(mTrack)
            }
        navigate(findNavController(), fragment)
    }

    override fun requestNavigationLinesSelection(mMeasure: FieldWithGroup) {
        val fragment = MainMapFragmentDirections.actionMainMapFragmentToFieldWayLinesSelectFragment(mMeasure.field.id)
        navigate(findNavController(), fragment)
    }

    override fun requestStartNavigation(mMeasure: FieldWithGroup, track: ActivityTrackEntity?, wayline: WayLineEntity?, waylineMode: Int) {
        // Reads the first value of three view model flows on the IO dispatcher, then switches to
        // Main to show a dialog or navigate. The promo also requires products to be non-null. For
        // example, 0 free rides with products loaded shows the promo, while 2 free rides goes
        // straight to navigation.
        lifecycleScope.launch(Dispatchers.IO) {
            val nextFreeRide = mViewModel.nextFreeTracksIn.first()
            val availableFreeRides = mViewModel.availableFreeTracks.first()
            val products = mViewModel.products.first()

            launch(Dispatchers.Main) {
                val freeTripsAvailable = availableFreeRides
                // The promo is shown when no free ride remains. Otherwise navigation starts directly.
                if (freeTripsAvailable <= 0 && products !== null) {
                    showFreeRidesPromo(mMeasure, track, wayline, waylineMode)
                } else {
                    navigateToNavigation(mMeasure, track, wayline, waylineMode)
                }
            }
        }
    }

    fun showFreeRidesPromo(mMeasure: FieldWithGroup, track: ActivityTrackEntity?, wayline: WayLineEntity?, waylineMode: Int) {
        // Closing the dialog without openPurchase set runs requestStartNavigation again, which
        // re-reads the free ride count. If the count is still 0, the promo appears again. A
        // purchase click opens the billing destination instead.
        mFreeRidesPromoDialog.purchaseClick = {
            val fragment = MainMapFragmentDirections.actionGlobalBilling()
            navigate(findNavController(), fragment)
        }
        mFreeRidesPromoDialog.setOnDismissListener {
            if (!mFreeRidesPromoDialog.openPurchase) {
                requestStartNavigation(mMeasure, track, wayline, waylineMode)
            }
        }
        mFreeRidesPromoDialog.purchaseClick = {
            val fragment = MainMapFragmentDirections.actionGlobalBilling()
            navigate(findNavController(), fragment)
        }
        mFreeRidesPromoDialog.show()
    }

    fun navigateToNavigation(mMeasure: FieldWithGroup, track: ActivityTrackEntity?, wayline: WayLineEntity?, waylineMode: Int) {
        // Without a track, the start navigation destination opens for the field. With a track, the
        // map switches straight to the navigation state with the way line, track and mode bundled
        // as arguments.
        if(track == null) {
            val fragment = MainMapFragmentDirections.actionGlobalStartNavigation(mMeasure)
                .apply {
                    setTrack(track)
                    setWayline(wayline)
                }
            navigate(findNavController(), fragment)
        } else {
            mMapStatesManager.navigateTo(
                MapStateType.FIELD_NAVIGATION_STATE,
                lt.bratero.fieldnavigator.ui.main.map.states.FieldNavigationState.bundleArguments(
                    measure=mMeasure,
                    wayLine=wayline,
                    trackActivity=track,
                    waylineMode = waylineMode
                )
            )
        }
    }

    override fun requestShowFieldsList() {
        navigate(
            findNavController(),
            MainMapFragmentDirections.actionGlobalFieldsList()
        )
    }

    /**
     * Only forwards to the base class implementation. Every navigation in this screen passes
     * through here.
     */
    override fun navigate(controller: NavController, directions: NavDirections) {
        super.navigate(controller, directions)
    }

    override fun backAwayFromRequest() {
        findNavController().popBackStack()
    }

    override fun requestCompleted(request: String, result: Bundle) {
        // The result is posted under the request key before popping, so it is already waiting when
        // the previous destination's listener becomes active.
        setFragmentResult(request, result)
        backAwayFromRequest()
    }

    override fun quitApplication() {
        requireActivity().finish()
    }

    override fun getSubscriptionStatusProvider(): SubscriptionStatusInterface
    = mViewModel.mFeatureManager

    /**
     * The order matters. Gestures and camera manager tilt are blocked first, following is
     * cancelled, and only then is the tilt reset, so nothing re-tilts the camera afterwards.
     */
    override fun lockTilt() {
        map.uiSettings?.isTiltGesturesEnabled = false
        mCameraManager.tiltAllowed = false
        mCameraManager.cancelFollowing()

        mCameraManager.resetTiltHard()
    }

    /**
     * Allows tilt again but does not bring back the earlier tilt angle.
     */
    override fun unLockTilt() {
        map.uiSettings?.isTiltGesturesEnabled = true
        mCameraManager.tiltAllowed = true
    }

    override fun getAnalytics(): UIAnalytics  = mUIAnalytics

    override fun requestShowExternalGpsSettings(isBluetooth: Boolean) {
        val action = if (isBluetooth) MainMapFragmentDirections.actionGpsBluetooth() else MainMapFragmentDirections.actionGpsUsb()
        navigate(findNavController(), action)
    }

    override fun forgetExternalGpsReceiver() {
        mViewModel.forgetGpsReceiver()
    }

    override fun attemptToConnectExternalGPSReceiver() {
        mViewModel.attemptToConnectExternalGPS()
    }

    override fun changeFieldsActiveState(active: Boolean) {
        mMapFieldsAdapter.setAllFieldsActive(active)
    }

    /**
     * The wanted state of the built-in location layer. It is reapplied when the map becomes ready,
     * after permission results and in locationPermissionGiven.
     */
    var defaultMapLocationMarkerEnabled = true

    /**
     * The flag is always stored. It only reaches the map once the map is assigned and both coarse
     * and fine location are granted. For example, coarse granted but fine denied stores the flag
     * and leaves the map unchanged. Enabling the location layer without permission would throw a
     * SecurityException.
     */
    override fun defaultMapLocationEnable(enable: Boolean) {
        Log.e("SSSSSS", " defaultMapLocationEnable - called with $enable")
        defaultMapLocationMarkerEnabled = enable
        if(this::googleMap.isInitialized){
            var enabledMissingPermission = true
            checkPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
                .forEach {
                    if (!it.value) enabledMissingPermission = false
                }
            if(enabledMissingPermission) {
                this.googleMap.isMyLocationEnabled = enable
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mFreeRidesPromoDialog.register(this)
        mainArguments = MainMapFragmentArgs.fromBundle(requireArguments())
        mFieldsShareUi.onCreate(this, mViewModel)

        // Builds the share error text. (404, "") gives the error string, ": ", then 404. (5,
        // "Bad") gives "5 Bad". (-1, "Bad") gives "Bad" alone.
        mFieldsShareUi.errorListener = { code: Int, message: String ->
            shareErrorDialog.dialogTitle = getString(R.string.error)
            if (TextUtils.isEmpty(message)) {
                shareErrorDialog.dialogMessage = getString(R.string.error) + ": " + code
            } else if (code > -1) {
                shareErrorDialog.dialogMessage = "$code $message"
            } else {
                shareErrorDialog.dialogMessage = message
            }
            shareErrorDialog.show()
        }

        // A chosen file opens the import list with its Uri. Cancelling does nothing.
        mFieldsImportManager.onCreate(this, object : FieldsImportManager.OnFileSelectedListener {
            override fun onFileSelected(nullableUri: Uri) {
                navigate(findNavController(),
                    MainMapFragmentDirections.actionMainMapFragmentToFieldImportListFragment(nullableUri)
                )
            }

            override fun onFileSelectionCancelled() {}
        })
        mFieldsShareUi.shareSuccessListener = { path: String ->
            Toast.makeText(context, getString(R.string.file_saved) + " " + path, Toast.LENGTH_LONG)
                .show()
        }

        // The grant map goes to the states manager first. Then, once the provider answers for the
        // last location, the remembered location marker flag is applied again.
        mPermissionLauncher = registerForActivityResult(mMultiplePermissionsActivityResultContract) { permissions ->
            mMapStatesManager.onPermissionResult(permissions)
            mLocationProvider.getLastLocation {
                defaultMapLocationEnable(defaultMapLocationMarkerEnabled)
            }
        }

        // Back is offered to the current map state first. If the state does not consume it, the
        // navigation stack is popped, and if there is nothing to pop, the activity finishes. The
        // callback is tied to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            if (!mMapStatesManager.onBackPressed()) {
                if (!findNavController().popBackStack()) {
                    requireActivity().finish()
                }
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit view fields are set here and stay valid until onDestroyView.
        val rootView = layoutInflater.inflate(R.layout.fragment_main_map, container, false)
        mapContent = rootView.findViewById(R.id.mapContent)
        mapViewHolder = rootView.findViewById(R.id.mapViewHolder)
        uiStateHolder = rootView.findViewById(R.id.uiStateHolder)
        currentDrawer = rootView.findViewById(R.id.drawerLayout)
        mapView = rootView.findViewById(R.id.mapView)
        // MapView needs onCreate with the saved state before any other forwarded lifecycle call.
        mapView.onCreate(savedInstanceState)
        pendingInstanceState = savedInstanceState
        return rootView
    }

    /**
     * onPause, onResume, onStart and onStop are all passed to the MapView, which does not follow
     * the fragment lifecycle by itself.
     */
    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.initiate()

        // The state name comes from the fragment arguments. valueOf throws
        // IllegalArgumentException if the name matches no MapStateType constant.
        val stateName = arguments?.getString("currentState")
        if (stateName != null) {
            val state = MapStateType.valueOf(stateName)
            val bundle = arguments?.getBundle("currentStateBundle")

            mViewModel.changeState(state, bundle)
        }

        // This callback runs later on the main thread. Everything that needs googleMap is wired
        // here, and googleMap is assigned first.
        mapView.getMapAsync {
            googleMap = it
            it.clear()

            it.setLocationSource(mLocationProvider.mainLocationSource)
            it.uiSettings.isMyLocationButtonEnabled = false
            it.uiSettings.isCompassEnabled = false

            mLocationProvider.forceMainLocationUpdate()
            mRulerRenderer.attach(lifecycleScope)

            // The adapter gets its factory, scope and chunk settings (both 100, in the adapter's
            // own units) before attachMap, so the first load already uses them.
            mMapFieldsAdapter.mMapMeasureFactory = mFAMMapMeasuresFactory
            mMapFieldsAdapter.attachScope(lifecycleScope)
            mMapFieldsAdapter.loadChunkSize = 100
            mMapFieldsAdapter.loadPauseBetweenChunks = 100
            mMapFieldsAdapter.attachMap(it)
            mMapFieldsAdapter.setAllFieldsActive(true)

            // The event manager is attached only after the adapter holds the map, and the cluster
            // manager then takes the event manager.
            mMapEventManager.attach(mMapFieldsAdapter, it)

            mMapFieldsAdapter.attachClusterManager(requireContext(), mMapEventManager)
            mapViewHolder.addOnMapTouchListener(mMapEventManager)

            mCameraManager.attachMap(it)

            // Applies the location flag again, because calls made before googleMap existed only
            // stored it.
            defaultMapLocationEnable(defaultMapLocationMarkerEnabled)

            mNavigationManager.attachCoroutinesContextMenu(lifecycleScope, it)
            navigationManager.attachCoroutinesContextMenu(lifecycleScope, it)
            mTracksDisplayer.attachCoroutinesContextMenu(lifecycleScope, it)

            mFieldsShareUi.attachScope(lifecycleScope)

            // MapStatesManager receives adapter updates and map events, and it needs the host
            // interface before initializeMapStatesManager builds its UI in uiStateHolder.
            mMapFieldsAdapter.onAdapterUpdated = mMapStatesManager
            mMapEventManager.mapEventsListener = mMapStatesManager
            mMapStatesManager.attachMapStateHostInterface(this)
            mMapStatesManager.initializeMapStatesManager(uiStateHolder)

            // These fragment fields outlive the view. Resetting them makes a recreated view buffer
            // fields again until the next first load.
            adapterInitialDone = false
            adapterPendingUpdate = null

            // viewLifecycleOwner throws when the view is already gone. In that case the observers
            // below are skipped.
            try {
                viewLifecycleOwner
            } catch (e: Exception) {
                return@getMapAsync
            }
            mViewModel.promoAvailable.observe(viewLifecycleOwner) { available ->
                mMapStatesManager.promoAvailable = available
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // This collects on the view's lifecycleScope, so it stops when the view is
                // destroyed. googleMap is assigned before this point.
                mViewModel.preferencesManager.getMapType().collect { type ->
                    googleMap.mapType = type
                }
            }
            // Every non-null general data emission calls load. Only the first one after this reset
            // does the initial setup.
            mViewModel.generalUserData.observe(viewLifecycleOwner) { generalData ->
                generalData?.let { load(it) }
            }

            // Before the first load only the latest list is kept, and each new emission replaces
            // the buffered one.
            mViewModel.fields.observe(viewLifecycleOwner) { fields ->
                if (adapterInitialDone) {
                    mMapFieldsAdapter.setMeasures(fields)
                } else {
                    adapterPendingUpdate = fields
                }
            }

        }
        // The listener is registered outside the map callback so it exists before the map is
        // ready. A CREATE_FIELD result sends the map to the idle state with the result bundle as
        // its argument.
        setFragmentResultListener("CREATE_FIELD") { requestKey: String, bundle: Bundle ->
            mViewModel.changeState(MapStateType.IDLE_MAP_STATE, bundle)
        }
    }

    fun load(generalData: GeneralUserData) {
        // Reads the first emission for the field id in mainArguments on IO, then continues on
        // Main. Later calls handle the launch request. The first call flushes buffered fields and
        // runs MainMapLoadSetup.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = mViewModel.fieldsRepository.getField(mainArguments.field).first()
            launch(Dispatchers.Main) {
                // The first load of this view also starts following the map state.
                if (adapterInitialDone) {
                    handleInitialRequest(generalData, result)
                } else {
                    adapterInitialDone = true
                    // the fields that came before this first load go on the map now, whatever state the request opens
                    adapterPendingUpdate?.let { mMapFieldsAdapter.setMeasures(it.toMutableList()) }
                    adapterPendingUpdate = null
                    MainMapLoadSetup(this@MainMapFragment, generalData, result).invokeSuspend()
                }
            }
        }
    }

    fun handleInitialRequest(generalData: GeneralUserData, filedArgument: FieldWithGroup? = null) {
        // If the view model already recorded this request's UUID, the method returns without
        // acting. That way view recreation and repeated loads do not replay an edit or navigation
        // request.
        if (mViewModel.requestUUID == mainArguments.requestUUID) return

        when(mainArguments.request) {
            // Every branch except NO_REQUEST asserts that the field argument is non-null, and
            // NAVIGATE also asserts the track. A missing value throws NullPointerException.
            RequestType.EDIT_FIELD -> {
                mMapStatesManager.navigateTo(
                    MapStateType.FIELD_EDIT_STATE,
                    FieldEditState.bundleArguments(filedArgument!!, null)
                )
            }
            RequestType.NAVIGATE -> {
                val track = mainArguments.track!!
                // Mode 0 becomes 1, and any other value is kept, so 0 gives 1 and 3 stays 3.
                val waylineMode = if (mainArguments.waylineMode == 0) {
                    1
                } else {
                    mainArguments.waylineMode
                }

                // With no way line argument, an empty way line is created for the field id in the
                // chosen mode.
                val wayline = mainArguments.wayLine ?: WayLineEntity.createEmptyByMode(filedArgument!!.field.id, waylineMode)

                mMapStatesManager.navigateTo(
                    MapStateType.FIELD_NAVIGATION_STATE,
                    lt.bratero.fieldnavigator.ui.main.map.states.FieldNavigationState.bundleArguments(
                        measure=filedArgument!!,
                        wayLine=wayline,
                        trackActivity=track,
                        waylineMode = waylineMode
                    )
                )
            }
            RequestType.CREATE_NAVLINE -> {
                val track = mainArguments.track
                // A stored width of 0.0 becomes 10.0. The track's implementWidth wins when a track
                // is present. For example, with no track and a stored 0.0 the width is 10.0, and
                // with a track of width 12 it is 12.
                val width = generalData.lastEquipmentWidth.let { if (it == 0.0) 10.0 else it }
                mMapStatesManager.navigateTo(
                    MapStateType.FIELD_MANUAL_WAY_LINE_STATE,
                    FieldWayLineCreationState.bundleArguments(filedArgument!!, track?.implementWidth ?: width, track)
                )
            }
            RequestType.FOCUS_FIELD -> {
                // The camera moves to the field before the selected state opens.
                centerMeasure(filedArgument!!)
                mMapStatesManager.navigateTo(
                    MapStateType.FIELD_SELECTED_STATE,
                    FieldSelectedState.bundleArguments(filedArgument)
                )
            }
            RequestType.NO_REQUEST -> {
                mMapStatesManager.navigateTo(
                    MapStateType.IDLE_MAP_STATE,
                    null
                )
            }
        }

        // Recorded only after the switch completes, so a branch that throws leaves the request
        // unrecorded.
        mViewModel.requestUUID = mainArguments.requestUUID
    }

    /**
     * adapterInitialDone turns true on the first load. adapterPendingUpdate holds fields that
     * arrived before that load.
     */
    var adapterInitialDone = false
    var adapterPendingUpdate: List<FieldWithGroup>? = null

    override fun onDestroyView() {
        // Clears the wrapper and detaches the camera and state manager before the MapView is
        // destroyed, so none of them act on a destroyed map.
        mapViewHolder.removeAllViews()

        mCameraManager.detachMap()

        mMapStatesManager.onDestroy()
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Saves the states manager's own data, the handled requestUUID and the current state name and
     * bundle. Nothing is written for the state when the view model has no current state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapStatesManager.onSaveInstanceState(outState)
        outState.putString("requestUUID", mViewModel.requestUUID)

        val currentState = mViewModel.currentState.value
        if (currentState != null) {
            outState.putString("currentState", currentState.first.name)
            outState.putBundle("currentStateBundle", currentState.second)
        }
    }
}
