/*
 * Records a field boundary on the map from successive location fixes and hands the finished
 * outline to the field editor. onAttach binds the views and wires their callbacks, then registers
 * a custom location source with the app location provider. While the running flag is set, each fix
 * goes through addPointToMeasure. That method extends the polyline model, draws or updates the
 * line on the map, and pushes the coordinate list to the metrics updater, whose area callback
 * shows the perimeter. The bottom-bar callbacks switch the flag between paused and running, and
 * the Next button closes the ring and opens the edit state. onPreDetachFromView undoes the
 * registrations and cancels coroutines started in the scope.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.location.Location
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.gms.maps.model.LatLng

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.feature.metrics.LineMetricsUpdater
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.models.GPSPolylineModel
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.map.views.FieldGPSBottomBarView
import lt.bratero.fieldnavigator.ui.main.views.ExternalGPSStatusButton
import lt.bratero.fieldnavigator.utils.coordinates.CoordinatesRecordingHelper
import lt.bratero.fieldnavigator.utils.system.DeviceWakeManager
import lt.bratero.gpsfarmguide.utils.CustomHeightView

/**
 * Records a field by location history.
 * Draws map polyline path when moving.
 */
class FieldRecordState @Inject constructor() : MapState(), FieldGPSBottomBarView.OnGPSBottomBarClickListener {
    /**
     * onCancelClicked sets this dialog's title and yes callback again before each show.
     */
    @Inject
    lateinit var cancelConfirmationDialog: YesNoDialog

    /**
     * onAttach wires the connect, delete and settings callbacks of this dialog to the map states
     * manager.
     */
    @Inject
    lateinit var mGPSReceiverDialog: GPSReceiverDialog

    /**
     * Used only to read lastConnectedExternalGPS in onAttach.
     */
    @Inject
    lateinit var mPreferenceManager: PreferencesManager

    /**
     * Used only to read the distance-unit preference in onAttach.
     */
    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    @Inject
    lateinit var mCameraManager: CameraManager

    @Inject
    lateinit var mZoomHoldManager: ZoomHoldManager

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    /**
     * Registered in locationSources under LOCATION_PROVIDER_KEY in onAttach and removed again in
     * onPreDetachFromView.
     */
    @Inject
    lateinit var mLocationSource: AppLocationProvider.AppCustomLocationSource

    @Inject
    lateinit var coordinatesRecordingHelper: CoordinatesRecordingHelper

    @Inject
    lateinit var mDeviceWakeManager: DeviceWakeManager

    @Inject
    lateinit var units: Units

    @Inject
    lateinit var configs: Configs

    /**
     * Gets the whole coordinate list after every added point; onAttach sets its onAreaUpdate
     * callback and detach sets it to null.
     */
    @Inject
    lateinit var metricsUpdater: LineMetricsUpdater

    @Inject
    lateinit var unitsRenderersFactory: UnitsRenderersFactory
    /**
     * A new renderer is made on each attach; its listener writes the rounded value and unit string
     * into perimeterValue.
     */
    lateinit var mDistanceVariableRenderer: UnitVariableRenderer

    /**
     * These views are looked up from the scene root in onAttach, so reading any of them before
     * that throws an uninitialized-property error.
     */
    lateinit var stateToolbar: LinearLayout

    lateinit var bluetoothIndicator: ExternalGPSStatusButton

    lateinit var topInset: CustomHeightView

    lateinit var buttonCancel: AppCompatImageView

    lateinit var buttonNext: LinearLayout
    lateinit var areaPerimeterLayout: LinearLayout
    lateinit var perimeter: TextView
    lateinit var perimeterValue: TextView


    lateinit var compass: CompassButton

    lateinit var mapUiLocation: BasicMyLocationButton
    lateinit var mapUiCenterMeasures: AppCompatImageView
    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView

    lateinit var bottomBar: FieldGPSBottomBarView
    lateinit var bottomInset: CustomHeightView

    /**
     * Newest fix from the location source, stored even while paused so a manual add can use it;
     * stays null until the first fix arrives.
     */
    var mLastLocation: Location? = null

    /**
     * Set to a new empty measure on every attach, so points never carry over between visits to
     * this state.
     */
    var polylineMeasure: PolylineMeasure? = null

    /**
     * Decides whether incoming fixes are recorded. Start and resume set it, pause clears it, and
     * onAttach resets it to false.
     */
    var running = AtomicBoolean(false)

    /**
     * Runs on the main thread with a SupervisorJob, so one failing collector does not cancel the
     * other. Detach cancels only the children, which leaves the scope usable for the next attach.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getLayoutRes(): Int {
        return R.layout.map_state_field_gps
    }

    override fun getMapStateType(): MapStateType {
        return MapStateType.FIELD_RECORD_STATE
    }

    /**
     * Does nothing while polylineMeasure is null. The coordinate is appended to the model list
     * through the recording helper, and the full list is then sent to the metrics updater.
     */
    fun addPointToMeasure(coordinate: LatLng) {
        polylineMeasure?.let { polyline ->
            polyline.mMapModel.let { model ->
                coordinatesRecordingHelper.addCoordinateToList(model.polylineCoordinates, coordinate)
                // The first point finds the line not yet drawn, so render creates it; every later
                // point replaces the drawn line's points with the whole list.
                if (polyline.isRendered()) {
                    polyline.mPolyline?.points = model.polylineCoordinates
                } else {
                    polyline.render(mMapStatesManager.getMap(), true)
                }
                metricsUpdater.pushNewSet(model.polylineCoordinates)
            }
        }
    }

    override fun mapZoomedByUserGesture() {
    }

    override fun onAttach() {
        super.onAttach()
        // Keeps the screen on while recording; onPreDetachFromView turns this off.
        mDeviceWakeManager.keepScreenOn(true)

        stateToolbar = scene.sceneRoot.findViewById(R.id.stateToolbar)
        topInset = scene.sceneRoot.findViewById(R.id.topInset)
        buttonCancel = scene.sceneRoot.findViewById(R.id.buttonCancel)
        buttonNext = scene.sceneRoot.findViewById(R.id.buttonNext)
        areaPerimeterLayout = scene.sceneRoot.findViewById(R.id.areaPerimeterLayout)
        perimeter = scene.sceneRoot.findViewById(R.id.perimeter)
        perimeterValue = scene.sceneRoot.findViewById(R.id.perimeterValue)

        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)
        mapUiCenterMeasures = scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)
        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)

        bottomBar = scene.sceneRoot.findViewById(R.id.bottomBar)
        bottomInset = scene.sceneRoot.findViewById(R.id.bottomInset)

        bluetoothIndicator = scene.sceneRoot.findViewById(R.id.bluetoothIndicator)

        compass = scene.sceneRoot.findViewById(R.id.compass)

        mZoomHoldManager.attachViews(mapUiZoomIn, mapUiZoomOut)
        compass.compassClick = {
            mCameraManager.resetCompass()
        }
        mZoomHoldManager.onZoomInClick = {
            mMapStatesManager.zoomIn()
        }
        mZoomHoldManager.onZoomOutClick = {
            mMapStatesManager.zoomOut()
        }

        // With bluetoothUsed the receiver dialog opens; otherwise external GPS settings are
        // requested, passing true when the status code is 0.
        bluetoothIndicator.onClicked = { status, bluetoothUsed ->
            if (bluetoothUsed) {
                mGPSReceiverDialog.show()
            } else {
                mMapStatesManager.requestShowExternalGpsSettings(status == 0)
            }
        }
        // Set back to true in onPreDetachFromView.
        mMapStatesManager.changeFieldsActiveState(false)
        mGPSReceiverDialog.onGpsReceiverSettingsClicked = { changeReceiver ->
            mMapStatesManager.requestShowExternalGpsSettings(changeReceiver)
        }
        mGPSReceiverDialog.onConnect = {
            mMapStatesManager.attemptToConnectExternalGPSReceiver()
        }
        mGPSReceiverDialog.onDeleteClick = {
            mMapStatesManager.forgetExternalGpsReceiver()
        }

        // The first argument is 1 when externalGPsState.first is false and 0 otherwise, the same
        // mapping used in onExternalGpsStatusChanged.
        bluetoothIndicator.setState(
                if (!externalGPsState.first) 1 else 0,
                externalGPsState.second
        )
        mDistanceVariableRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()
        mDistanceVariableRenderer.valueChangedListener = {
            perimeterValue.text = "${it.roundedValue} ${it.unitString}"
        }
        // Collects the unit preference off the main thread and switches to Main to set the
        // renderer's units, so the perimeter follows the chosen distance unit.
        scope.launch(Dispatchers.IO) {
            mPreferencesManager.getDistanceUnits().collect {
                withContext(Dispatchers.Main) {
                    mDistanceVariableRenderer.units = it.units
                }
            }
        }

        // Recomputes the model bounds and then focuses the camera on them; if no bounds result,
        // the button does nothing.
        mapUiCenterMeasures.setOnClickListener {
            polylineMeasure?.let { screen ->
                screen.mMapModel.let { model ->
                    model.updateBounds()
                    model.bounds?.let { bounds ->
                        mCameraManager.focusBoundsNormalized(bounds)
                    }
                }
            }
        }
        mapUiLocation.attachToCameraManager(mCameraManager)

        buttonCancel.setOnClickListener { onCancelClicked() }
        // Recording starts paused with an empty model, and no point is taken until start or resume
        // sets the running flag.
        polylineMeasure = PolylineMeasure(GPSPolylineModel(ArrayList()))
        running.set(false)
        bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_PAUSED)
        bottomBar.bottomBarListener = this

        // The source is registered with the provider before activation, so its fixes reach the
        // callback below.
        mLocationProvider.locationSources[LOCATION_PROVIDER_KEY] = mLocationSource
        mLocationSource.activate {
            mLastLocation = it
            // Every fix updates mLastLocation, but a point is appended only while running.
            if (running.get()) {
                addPointToMeasure(LatLng(it.latitude, it.longitude))
            }
        }

        // Without permission a request is made, and the answer arrives in
        // onLocationPermissionsResult.
        if (isLocationPermissionGiven()) {
            mMapStatesManager.locationPermissionGiven()
            mLocationProvider.startMeasuring()
            mMapStatesManager.defaultMapLocationEnable(true)
        } else {
            requestLocationPermission()
        }
        buttonNext.setOnClickListener {

            polylineMeasure?.let { screen ->
                screen.mMapModel.let { model ->
                    if (model.polylineCoordinates.size < 3) {
                        Toast.makeText(scene.sceneRoot.context, scene.sceneRoot.context.getString(R.string.not_enough_points_to_save), Toast.LENGTH_SHORT).show()
                        return@let
                    }
                    // The list is copied so that closing the ring does not change the model's own
                    // list. For example, points A, B, C become A, B, C, A (four entries).
                    val boundaries = model.polylineCoordinates.toMutableList()
                    // close the boundary by repeating the first point
                    boundaries.add(boundaries[0])

                    // The new field gets the configured default colour and the closed ring as its
                    // boundary, then goes to FIELD_EDIT_STATE as bundled arguments.
                    FieldWithGroup.initEmptyField(ColorModel.initializeColorModel(configs.defaultFieldColor)).also {
                        it.boundryCoordinates = boundaries
                    }.let {
                        mMapStatesManager.changeStateTo(MapStateType.FIELD_EDIT_STATE, FieldEditState.bundleArguments(it, null))
                    }
                }
            }
        }
        mMapStatesManager.requestKeepScreenOn(true)
        // The perimeter from each area update is shown in metres with up to two decimals, and the
        // renderer converts it to the selected unit.
        metricsUpdater.onAreaUpdate = { area ->
            mDistanceVariableRenderer.value = (UnitVariable(area.perimeter, units.METER, "#.##"))
        }

        // In each emitted pair the second value becomes the dialog title and the first is a
        // nullable Bluetooth flag. When that flag is null, isBluetooth falls back to true and the
        // indicator is set to 0 with INDETERMINE.
        scope.launch(Dispatchers.IO) {
            mPreferenceManager.lastConnectedExternalGPS.onEach {
                launch(Dispatchers.Main) {
                    mGPSReceiverDialog.dialogTitle = it.second
                    mGPSReceiverDialog.isBluetooth = it.first ?: true
                    it.first?.let { bluetooth ->
                    } ?: run {
                        bluetoothIndicator.setState(0, Status.INDETERMINE)
                    }
                }
            }.collect()
        }

        // Starts the compass from the camera's current bearing and tilt, and onMapCameraMoved
        // keeps it updated.
        mMapStatesManager.getMap().cameraPosition.let {
            compass.setInitial(it.bearing, it.tilt)
        }
    }

    /**
     * Back is always consumed and goes through the same confirmation as the cancel button.
     */
    override fun onBackPressed(): Boolean {
        onCancelClicked()
        return true
    }

    /**
     * Asks for confirmation before leaving without saving.
     */
    fun onCancelClicked() {
        // Saying yes discards the recorded points by switching to the idle state.
        cancelConfirmationDialog.dialogTitle = mContext.getString(R.string.end_measure_without_saving)
        cancelConfirmationDialog.onYesClicked = {
            mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
        }
        cancelConfirmationDialog.show()
    }

    override fun onColorThemeChanged(nightModeEnabled: Boolean) {
    }

    /**
     * Acts only while running: it switches the bar to the running state and adds the last known
     * fix.
     */
    override fun onDisabledAddClicked() {
        if (running.get()) {
            bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_RUNNING)
            onEnabledAddCicked()
        }
    }

    /**
     * Adds the last known location as a point.
     */
    override fun onEnabledAddCicked() {
        // Adds the fix whether recording is paused or running; if no fix has arrived yet, only a
        // toast is shown.
        mLastLocation?.let {
            addPointToMeasure(LatLng(it.latitude, it.longitude))

        } ?: run {
            Toast.makeText(scene.sceneRoot.context, scene.sceneRoot.context.getString(R.string.location_not_available), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onExternalGpsStatusChanged(status: Status, isBluetooth: Boolean) {
        super.onExternalGpsStatusChanged(status, isBluetooth)
        // Status changes can arrive before onAttach has bound the indicator, so they are ignored
        // until then.
        if (::bluetoothIndicator.isInitialized) {
            bluetoothIndicator.setState(
                    if (!isBluetooth) 1 else 0,
                    status
            )
        }
    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun onLocationPermissionsResult(given: Boolean) {
        super.onLocationPermissionsResult(given)
        if (given) {
            mLocationProvider.startMeasuring()
            mMapStatesManager.defaultMapLocationEnable(true)
        } else {
            // Denying location permission leaves recording and returns to the idle map.
            mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
        }
    }

    override fun onMapCameraMoveStartedFromUser(): Boolean {
        // A user drag stops the camera from following the location, so it does not snap back.
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onMapCameraMoved(): Boolean {
        mMapStatesManager.getMap().cameraPosition.let {
            // The camera can move before onAttach binds the compass, so the update is skipped
            // until then.
            if (::compass.isInitialized) {
                compass.onCameraChanged(it.bearing, it.tilt)
            }
        }
        return super.onMapCameraMoved()
    }

    override fun onPauseClicked() {
        running.set(false)
        bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_PAUSED)
    }

    /**
     * Restores the map state, stops location updates and removes the recorded polyline from the map.
     */
    override fun onPreDetachFromView() {
        // Undoes what onAttach set up: field activity, screen wake, the area callback and the
        // location source registration.
        mMapStatesManager.changeFieldsActiveState(true)
        mDeviceWakeManager.keepScreenOn(false)
        metricsUpdater.onAreaUpdate = null
        mMapStatesManager.requestKeepScreenOn(false)
        mLocationProvider.locationSources.remove(LOCATION_PROVIDER_KEY)
        // The recorded line is taken off the map, while polylineMeasure itself is left set until
        // the next attach replaces it.
        polylineMeasure?.removeFromMap()
        mapUiLocation.detachFromCameraManager(mCameraManager)
        // Stops both preference collectors started in onAttach.
        scope.coroutineContext.cancelChildren()
    }

    override fun onResumeClicked() {
        running.set(true)
        bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_RUNNING)
    }

    /**
     * Creates a measure only if none exists; otherwise it continues adding to the current points.
     */
    override fun onStartClicked() {
        running.set(true)
        if (polylineMeasure == null) {
            polylineMeasure = PolylineMeasure(GPSPolylineModel(ArrayList()))
        }
        bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_RUNNING)

    }

    /**
     * Navigation is blocked for as long as this state is active.
     */
    override fun shouldStateBlockNavigation(): Boolean {
        return true
    }

    companion object {
        /**
         * Key under which this state's location source is stored in the provider's locationSources
         * map.
         */
        const val LOCATION_PROVIDER_KEY = "field_record_state"
    }
}
