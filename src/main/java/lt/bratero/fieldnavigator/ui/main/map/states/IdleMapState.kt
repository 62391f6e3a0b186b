/*
 * Runs the map's default state once onAttach binds it to its scene. Binding looks up the views,
 * hands the view model a coroutine scope, and wires the toolbar, zoom, compass, location,
 * GPS-receiver and layer controls to mMapStatesManager. Moving to another screen goes through
 * mMapStatesManager.changeStateTo, with a MapStateType and, where needed, a Bundle from that
 * state's bundleArguments. The field count from the view model feeds fieldsCount and the create
 * and navigate buttons. onPreDetachFromView takes back what onAttach registered outside the scope,
 * the forever observer and the camera-manager link, and cancels the work running in the scope.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.ui.dialog.FirstLaunchDialog
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.ModeSelectionDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider
import lt.bratero.fieldnavigator.ui.main.views.ExternalGPSStatusButton
import lt.bratero.fieldnavigator.viewmodel.map.state.IdleStateViewModel

/**
 * The map's default state: the fields on the map, the drawer and search in the toolbar, the map
 * controls, and the ways to create a field (drawn by hand or recorded with the GPS) or to go on to
 * navigation. A tap on a field selects it.
 */
class IdleMapState @Inject constructor() : MapState() {

    /**
     * Set by the injector; like the view fields below, each lateinit throws
     * UninitializedPropertyAccessException if it is read before being assigned.
     */
    @Inject
    lateinit var mViewModel: IdleStateViewModel

    @Inject
    lateinit var layersListProvider: MapLayersListProvider

    @Inject
    lateinit var mCameraManager: CameraManager

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    @Inject
    lateinit var configs: Configs

    @Inject
    lateinit var mShapeHelpDialog: MessageDialog

    /**
     * One dialog object is reused: onNavigateClicked rewrites its title, message and yes action on
     * every click before showing it.
     */
    @Inject
    lateinit var navigateWarning: YesNoDialog

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var mGPSReceiverDialog: GPSReceiverDialog

    @Inject
    lateinit var mPreferenceManager: PreferencesManager

    @Inject
    lateinit var mZoomHoldManager: ZoomHoldManager

    @Inject
    lateinit var mFirstLaunchDialog: FirstLaunchDialog

    /**
     * Assigned in onAttach from the scene root, so they always refer to the views of the latest
     * attach.
     */
    lateinit var toolbar: Toolbar
    lateinit var bluetoothIndicator: ExternalGPSStatusButton
    lateinit var compass: CompassButton
    lateinit var layersButton: LayersButton
    lateinit var mapUiLocation: BasicMyLocationButton
    lateinit var mapUiCenterMeasures: AppCompatImageView
    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView
    lateinit var createFieldBtn: MaterialButton
    lateinit var navigateBtn: MaterialButton
    lateinit var addField: FloatingActionButton

    /**
     * The last count the repository reported; the navigate button reads it.
     */
    var fieldsCount = 0

    /**
     * Runs on Main with a SupervisorJob; detach cancels only the children, so the scope stays
     * usable when the state is attached again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Not tied to a lifecycle, so onPreDetachFromView removes it.
     */
    private val firstLaunchObserver = Observer<Boolean> { shown ->
        if (!shown && !mFirstLaunchDialog.isShowing) {
            // observeForever passes on the current value at once, so a false already stored opens
            // the dialog during onAttach; the isShowing check stops a later false from opening it
            // a second time.
            mFirstLaunchDialog.show()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.map_state_idle
    }

    override fun getMapStateType(): MapStateType {
        return MapStateType.IDLE_MAP_STATE
    }

    override fun shouldStateBlockNavigation(): Boolean = false

    /**
     * Only logs the gesture for analytics; nothing on the map is changed here.
     */
    override fun mapZoomedByUserGesture() {
        mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.ZOOM_MAP_GESTURE, null)
    }

    override fun onAttach() {
        super.onAttach()
        // These lookups read scene.sceneRoot after super.onAttach, and every later step uses the
        // fields they fill.
        toolbar = scene.sceneRoot.findViewById(R.id.toolbar)
        bluetoothIndicator = scene.sceneRoot.findViewById(R.id.bluetoothIndicator)
        compass = scene.sceneRoot.findViewById(R.id.compass)
        layersButton = scene.sceneRoot.findViewById(R.id.layersButton)
        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)
        mapUiCenterMeasures = scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)
        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)
        createFieldBtn = scene.sceneRoot.findViewById(R.id.createFieldBtn)
        navigateBtn = scene.sceneRoot.findViewById(R.id.navigateBtn)
        addField = scene.sceneRoot.findViewById(R.id.addField)

        mViewModel.attachToView(scope)
        // With no scene argument, the view model still gets a bundle, an empty one, never null.
        mViewModel.onAttach(sceneArgument ?: Bundle())

        toolbar.title = mContext.getString(R.string.app_name)
        toolbar.setNavigationIcon(R.drawable.list)
        toolbar.setNavigationContentDescription(R.string.navigation_drawer_open)
        toolbar.setNavigationOnClickListener {
            mMapStatesManager.onDrawerMenuIconClicked()
        }
        // Clearing first leaves exactly one search item on the toolbar, whatever items it held
        // before.
        toolbar.menu.clear()
        toolbar.menu.add(android.R.string.search_go).apply {
            setIcon(android.R.drawable.ic_menu_search)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Returning true marks the click as handled.
            setOnMenuItemClickListener {
                mMapStatesManager.changeStateTo(MapStateType.SEARCH_STATE)
                true
            }
        }

        // The zoom buttons are handed to the hold manager, which calls the two click lambdas set
        // just below.
        mZoomHoldManager.attachViews(mapUiZoomIn, mapUiZoomOut)
        compass.compassClick = {
            mCameraManager.resetCompass()
        }
        mZoomHoldManager.onZoomInClick = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.ZOOM_IN_OUT_CLICK, null)
            mMapStatesManager.zoomIn()
        }
        mZoomHoldManager.onZoomOutClick = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.ZOOM_IN_OUT_CLICK, null)
            mMapStatesManager.zoomOut()
        }

        mapUiLocation.attachToCameraManager(mCameraManager)
        mapUiLocation.onMyLocationClickDispatcher = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.MAP_GPS_FOCUS_CLICK, null)
            // Reports whether permission was already given; without it, asks for it.
            val given = isLocationPermissionGiven()
            if (!given) {
                requestLocationPermission()
            }
            given
        }
        // With permission already given, the location provider starts at once. Otherwise the
        // answer to the request arrives in onLocationPermissionsResult, which starts the provider
        // when given is true.
        if (isLocationPermissionGiven()) {
            try {
                // Any Throwable from starting is printed and dropped, so attaching carries on and
                // locationPermissionGiven is still reported.
                mLocationProvider.startFree()
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            mMapStatesManager.locationPermissionGiven()
        } else {
            requestLocationPermission()
        }

        mapUiCenterMeasures.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.MAP_FOCUS_CLICK, null)
            // Camera following is stopped before centring on all measures, the same step a
            // user-started camera move takes in onMapCameraMoveStartedFromUser.
            mCameraManager.cancelFollowing()
            mMapStatesManager.centerAllMeasures()
        }

        bluetoothIndicator.onClicked = { status, bluetoothUsed ->
            if (bluetoothUsed) {
                mGPSReceiverDialog.show()
            } else {
                // A status of 0 becomes true and any other status false; that Boolean goes to
                // requestShowExternalGpsSettings, in the same place as changeReceiver from the
                // dialog below.
                mMapStatesManager.requestShowExternalGpsSettings(status == 0)
            }
        }
        // The receiver dialog's three actions are forwarded to the states manager unchanged.
        mGPSReceiverDialog.onGpsReceiverSettingsClicked = { changeReceiver ->
            mMapStatesManager.requestShowExternalGpsSettings(changeReceiver)
        }
        mGPSReceiverDialog.onConnect = {
            mMapStatesManager.attemptToConnectExternalGPSReceiver()
        }
        mGPSReceiverDialog.onDeleteClick = {
            mMapStatesManager.forgetExternalGpsReceiver()
        }
        // 1 when the receiver is not Bluetooth, 0 when it is, as in the other states.
        bluetoothIndicator.setState(
            if (!externalGPsState.first) 1 else 0,
            externalGPsState.second
        )

        createFieldBtn.setOnClickListener { onCreateFieldClicked() }
        addField.setOnClickListener { onCreateFieldClicked() }
        navigateBtn.setOnClickListener { onNavigateClicked() }

        // With no field yet, the screen offers to create one; once there are fields, navigation.
        scope.launch {
            // Collection runs on the scope's Main dispatcher, so the views are changed directly.
            // Until the first count arrives, fieldsCount keeps its earlier value and both buttons
            // keep the visibility set in the layout.
            mViewModel.fieldsCount.collect { count ->
                fieldsCount = count
                createFieldBtn.visibility = if (count == 0) View.VISIBLE else View.GONE
                navigateBtn.visibility = if (count == 0) View.GONE else View.VISIBLE
            }
        }

        // The done callback is set before observing starts, because the observer can show the
        // dialog during the observeForever call itself.
        mFirstLaunchDialog.onDoneClicked = {
            mViewModel.onInitialDialogDone()
        }
        mViewModel.isFirstLaunchDialogShown.observeForever(firstLaunchObserver)

        mMapStatesManager.changeFieldsActiveState(true)
        // The layers list is built with the key of the current map type marked as selected.
        initializeLayersButton(layersListProvider.mapTypeToKey(mMapStatesManager.getMapType()))
        // The compass starts from the camera's present bearing and tilt; later changes reach it
        // through onMapCameraMoved.
        mMapStatesManager.getMap().cameraPosition.let { cameraPosition ->
            compass.setInitial(cameraPosition.bearing, cameraPosition.tilt)
        }
    }

    /**
     * Offers the ways to create a field: drawn on the map, recorded by walking with the GPS, or
     * imported from a file.
     */
    fun onCreateFieldClicked() {
        mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.MAP_CREATE_FIELD_CLICK, null)
        // A new mode dialog is built on each click, with its three actions set before show.
        val dialog = ModeSelectionDialog(mContext)
        // Manual drawing opens FIELD_EDIT_STATE with an empty field in the configured default
        // colour; the second bundle argument is null.
        dialog.manualClicked = {
            val field = FieldWithGroup.initEmptyField(ColorModel.initializeColorModel(configs.defaultFieldColor))
            mMapStatesManager.changeStateTo(MapStateType.FIELD_EDIT_STATE, FieldEditState.bundleArguments(field, null))
        }
        dialog.gpsClicked = {
            mMapStatesManager.changeStateTo(MapStateType.FIELD_RECORD_STATE)
        }
        dialog.importClicked = {
            mMapStatesManager.requestImportFields()
        }
        dialog.show()
    }

    /**
     * Navigation starts from a field: without one the user is asked to create it first, else to
     * pick it.
     */
    fun onNavigateClicked() {
        mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.MAP_NAVIGATION_CLICK, null)
        // fieldsCount comes from the collector in onAttach. Both branches use the same title and
        // differ in message and yes action: a count of 0 sends the yes button to
        // onCreateFieldClicked, while a count of 4 sends it to the fields list.
        if (fieldsCount == 0) {
            navigateWarning.dialogTitle = mContext.getString(R.string.continue_navi)
            navigateWarning.dialogMessage = mContext.getString(R.string.t_to_start_navigation_create_new_field)
            navigateWarning.onYesClicked = { onCreateFieldClicked() }
        } else {
            navigateWarning.dialogTitle = mContext.getString(R.string.continue_navi)
            navigateWarning.dialogMessage = mContext.getString(R.string.t_now_select_created_field_by_clicking_on_its_form_in_map)
            navigateWarning.onYesClicked = { mMapStatesManager.requestShowFieldsList() }
        }
        navigateWarning.show()
    }

    /**
     * Rebuilds the whole list with the given key selected and sets both listeners again; onAttach
     * and onMapTypeChangedFromDeveloper call it so the button matches the map type.
     */
    private fun initializeLayersButton(selected: String) {
        layersButton.setLayersList(layersListProvider.provideList(scene.sceneRoot.context, selected))
        layersButton.onLayerButtonClicked = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.MAP_LAYER_CLICK, null)
        }
        layersButton.layerSelectChangeListener = object : LayersButton.OnLayerSelectionChangeListener {
            override fun layerVisibilityChangedByUser(item: LayersButton.LayerItem, visible: Boolean) {
                // Radio group "1" holds the map types; only the item switched on changes the map.
                if (item.radioGroup?.groupKey == "1" && visible) {
                    mMapStatesManager.setMapType(layersListProvider.keyToMapType(item.key))
                    val bundle = Bundle()
                    // The chosen layer key goes to analytics under the type key.
                    bundle.putString("type", item.key)
                    mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.MAP_LAYER_CHANGE, bundle)
                }
            }
        }
    }

    override fun onMapTypeChangedFromDeveloper(type: Int) {
        super.onMapTypeChangedFromDeveloper(type)
        // A map type set other than through the layers button is shown by rebuilding the button
        // with that type's key.
        initializeLayersButton(layersListProvider.mapTypeToKey(type))
    }

    override fun onMapPolygonClick(polygon: Polygon): Boolean {
        // Any polygon the adapter knows returns true, even when its model is not a FieldWithGroup
        // and so selects nothing; unknown polygons return false.
        val measure = mMapStatesManager.getMapMeasureFromAdapter(polygon)
        (measure?.mMapModel as? FieldWithGroup)?.let { field ->
            mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.MAP_FIELD_CLICK, null)
            mMapStatesManager.changeStateTo(MapStateType.FIELD_SELECTED_STATE, FieldSelectedState.bundleArguments(field))
        }
        return measure != null
    }

    override fun onMapMarkerClick(marker: Marker?): Boolean {
        // A field's label selects the field, as a tap on its shape does.
        val tag = marker?.tag
        // A marker with a label tag always returns true, whether or not its measure is a field;
        // markers without one go to the base handling.
        if (tag is MapMeasuresAdapterLabeled.LabelTag) {
            (tag.measure as? FieldWithGroup)?.let { field ->
                mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.MAP_FIELD_CLICK, null)
                mMapStatesManager.changeStateTo(MapStateType.FIELD_SELECTED_STATE, FieldSelectedState.bundleArguments(field))
            }
            return true
        }
        return super.onMapMarkerClick(marker)
    }

    override fun onMapCameraMoved(): Boolean {
        val position = mMapStatesManager.getMap().cameraPosition
        // Camera events can arrive before onAttach has bound the compass.
        if (this::compass.isInitialized) {
            compass.onCameraChanged(position.bearing, position.tilt)
        }
        return super.onMapCameraMoved()
    }

    override fun onMapCameraMoveStartedFromUser(): Boolean {
        // A user camera move stops the following before the base handling runs.
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onLocationPermissionsResult(given: Boolean) {
        super.onLocationPermissionsResult(given)
        if (given) {
            // Permission granted later starts the location provider here, the counterpart of the
            // request made in onAttach.
            mLocationProvider.startFree()
        }
    }

    /**
     * Nothing in this state reacts to theme changes or insets.
     */
    override fun onColorThemeChanged(nightModeEnabled: Boolean) {
    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun onPreDetachFromView() {
        // Until it is removed, the view model's LiveData keeps a reference to this observer and
        // through it to this state.
        mViewModel.isFirstLaunchDialogShown.removeObserver(firstLaunchObserver)
        mapUiLocation.detachFromCameraManager(mCameraManager)
        // Cancelling only the children stops the fieldsCount collection and any other job launched
        // in the scope.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Nothing is left to release here; onPreDetachFromView has already done the cleanup.
     */
    override fun onDetachedFromView() {
    }
}
