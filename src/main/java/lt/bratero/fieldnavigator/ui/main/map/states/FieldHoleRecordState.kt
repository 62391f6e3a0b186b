/*
 * Records a new hole inside a field by tracing its outline with GPS fixes on the map. onAttach
 * reads the field from the scene arguments, binds the layout's views and registers a location
 * source. Each fix updates mLastLocation, and while the running flag is set it is also appended to
 * polylineMeasure through addPointToMeasure. The bottom bar callbacks start, pause and resume
 * recording, and add single points by hand. Next closes the outline into a ring, adds it to the
 * field's holes and switches to FieldEditState; cancel asks for confirmation first, and
 * onPreDetachFromView reverses what onAttach set up.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.location.Location
import android.os.Bundle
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
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.history.PolygonHistoryItem
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.feature.metrics.LineMetricsUpdater
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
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
 * Implements the GPS bottom bar listener, so Start, Pause, Resume and the add-point buttons all
 * call back into this class once onAttach sets bottomBar.bottomBarListener to it.
 */
class FieldHoleRecordState @Inject constructor() : MapState(), FieldGPSBottomBarView.OnGPSBottomBarClickListener {

  @Inject
  lateinit var mLocationProvider: AppLocationProvider
  @Inject
  lateinit var mLocationSource: AppLocationProvider.AppCustomLocationSource
  @Inject
  lateinit var mDeviceWakeManager: DeviceWakeManager

  @Inject
  lateinit var mCameraManager: CameraManager
  @Inject
  lateinit var mZoomHoldManager: ZoomHoldManager
  @Inject
  lateinit var mGPSReceiverDialog: GPSReceiverDialog
  @Inject
  lateinit var metricsUpdater: LineMetricsUpdater
  @Inject
  lateinit var units : Units
  @Inject
  lateinit var unitsRenderersFactory : UnitsRenderersFactory
  @Inject
  lateinit var coordinatesRecordingHelper : CoordinatesRecordingHelper
  /**
   * Used only to read the last connected external GPS receiver in onAttach; distance units are
   * read through mPreferencesManager below.
   */
  @Inject
  lateinit var mPreferenceManager : PreferencesManager
  @Inject
  lateinit var mPreferencesManager: PreferencesManager

  @Inject
  lateinit var cancelConfirmationDialog: YesNoDialog


  /**
   * Latest fix from mLocationSource, kept even while paused so a manual add can use it; it stays
   * null until the first fix, and a manual add then only shows a toast.
   */
  var mLastLocation: Location? = null
  lateinit var mMeasure: FieldWithGroup
  /**
   * Outline being recorded; onAttach and every Start replace it with a new empty one, so pressing
   * Start again begins a fresh outline.
   */
  var polylineMeasure: PolylineMeasure? = null
  /**
   * Main dispatcher plus SupervisorJob, so one failing collector does not cancel the others;
   * onPreDetachFromView cancels only its children.
   */
  private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  /**
   * When true, every incoming fix is appended to the outline automatically; when false, fixes only
   * refresh mLastLocation.
   */
  var running = AtomicBoolean(false)
  /**
   * Field polygon shown during recording: the one already on the map if there is one, otherwise a
   * new PolygonMeasure built from the field.
   */
  lateinit var mapMeasure: PolygonMeasure
  lateinit var mDistanceVariableRenderer : UnitVariableRenderer

  companion object {
    const val EXTRA_FIELD = "extra_field"
    const val EXTRA_FIELD_HISTORY = "extra_field_history"
    const val LOCATION_PROVIDER_KEY = "field_hole_record_state"

    /**
     * The history item is optional and is stored through FieldEditState's parcelable wrapper;
     * leaving it out makes argsPolygonHistoryItem return null.
     */
    fun bundleArguments(measure: FieldWithGroup, fieldInitState: PolygonHistoryItem?) = Bundle().apply {
      putParcelable(EXTRA_FIELD, measure)
      fieldInitState?.let {
        putParcelable(EXTRA_FIELD_HISTORY, FieldEditState.PolygonHistoryItemParcelable.fromPolygonHistoryItem(it))
      }
    }
  }

  /**
   * Read again from the arguments on each access and handed back to FieldEditState on Next and on
   * cancel; throws if sceneArgument is null.
   */
  val argsPolygonHistoryItem : PolygonHistoryItem?
    get() = sceneArgument!!.getParcelable<FieldEditState.PolygonHistoryItemParcelable>(EXTRA_FIELD_HISTORY)?.toPolygonHistoryItem()

  override fun getMapStateType(): MapStateType = MapStateType.FIELD_HOLE_RECORD_STATE


  override fun getLayoutRes(): Int = R.layout.map_state_hole_gps

  lateinit var stateToolbar : LinearLayout

  override fun onAttach() {
    super.onAttach()

    // The screen stays on while recording; onPreDetachFromView turns this off again.
    mDeviceWakeManager.keepScreenOn(true)

    // Precondition: the arguments must hold EXTRA_FIELD, or the non-null assertions throw.
    mMeasure = sceneArgument!!.getParcelable(EXTRA_FIELD)!!
    mapMeasure = mMapStatesManager.getDisplayedMeasure(mMeasure) as? PolygonMeasure ?: PolygonMeasure(mMeasure)

    // Only a field with id 0 is rendered here, and onPreDetachFromView removes only that case, so
    // other polygons stay as they were found.
    if (mMeasure.field.id == 0L){
      mapMeasure.render(mMapStatesManager.getMap(), true)
    }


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

    mZoomHoldManager.apply {
      attachViews(mapUiZoomIn, mapUiZoomOut)
      onZoomInClick = { mMapStatesManager.zoomIn() }
      onZoomOutClick = { mMapStatesManager.zoomOut() }
    }

    compass.compassClick = { mCameraManager.resetCompass() }

    // GPS
    mMapStatesManager.changeFieldsActiveState(false)

    // The indicator uses index 0 for the first case and 1 otherwise; onExternalGpsStatusChanged
    // below maps Bluetooth to 0 the same way.
    bluetoothIndicator.setState(
            if (externalGPsState.first) 0 else 1,
            externalGPsState.second
    )

    mDistanceVariableRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()

    // Shows the rounded value followed by its unit string whenever the renderer's value or units
    // change.
    mDistanceVariableRenderer.valueChangedListener = {
      perimeterValue.text = "${it.roundedValue} ${it.unitString}"
    }

    // When connected, the receiver dialog opens; otherwise external GPS settings open, passing
    // whether the indicator is in state 0.
    bluetoothIndicator.onClicked = { internal, connected ->

      if (connected) {
        mGPSReceiverDialog.show()

      } else {
        mMapStatesManager.requestShowExternalGpsSettings(internal == 0)
      }

    }

    mGPSReceiverDialog.onGpsReceiverSettingsClicked = { isInternal ->
      mMapStatesManager.requestShowExternalGpsSettings(isInternal)
    }
    mGPSReceiverDialog.onConnect = {
      // ... connect
      mMapStatesManager.attemptToConnectExternalGPSReceiver()
    }
    mGPSReceiverDialog.onDeleteClick = {
      // ... Forget device
      mMapStatesManager.forgetExternalGpsReceiver()
    }

    // Collects distance-unit changes on IO and switches to Main before touching the renderer; this
    // runs until onPreDetachFromView cancels the scope's children.
    scope.launch(Dispatchers.IO) {
      mPreferencesManager.getDistanceUnits()
              .collect { preference ->
                withContext(Dispatchers.Main) {
                  mDistanceVariableRenderer.units = preference.units
                }
              }

    }

    buttonCancel.setOnClickListener {
      onCancelClicked()
    }

    mapUiCenterMeasures.setOnClickListener {
      // Bounds are recomputed first because points may have been added since the last update;
      // nothing happens if there are no bounds.
      polylineMeasure?.let { measure ->
        measure.mMapModel.updateBounds()

        measure.mMapModel.bounds?.let { bounds ->
          mCameraManager.focusBoundsNormalized(bounds)
        }
      }
    }

    mapUiLocation.attachToCameraManager(mCameraManager)

    // Starts with an empty outline and running false, so fixes arriving before Start are not
    // recorded.
    polylineMeasure = PolylineMeasure(GPSPolylineModel(ArrayList()))
    running.set(false)

    bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_NOT_STARTED)
    bottomBar.bottomBarListener = this



    // Registered under LOCATION_PROVIDER_KEY; onPreDetachFromView removes the same key.
    mLocationProvider.locationSources[LOCATION_PROVIDER_KEY] = mLocationSource

    mLocationSource.activate { location ->
      mLastLocation = location
      if (running.get()){
        addPointToMeasure(LatLng(location.latitude, location.longitude))
      }
    }


    // Without permission, location starts only after the request returns through
    // onLocationPermissionsResult.
    if (isLocationPermissionGiven()) {

      // Let the processes know that location is given by user
      mMapStatesManager.locationPermissionGiven()
      mLocationProvider.startMeasuring()
      mMapStatesManager.defaultMapLocationEnable(true)
    } else {
      requestLocationPermission()
    }



    buttonNext.setOnClickListener {
      polylineMeasure?.run {
        // A hole needs at least 3 points; the first point is appended again to close the ring, so
        // A,B,C is stored as A,B,C,A. The copy leaves the polyline's own list unchanged.
        if (mMapModel.polylineCoordinates.size >= 3){
          val holePoints = mMapModel.polylineCoordinates.toMutableList()
          holePoints.add(holePoints[0])
          // Builds a new list with the hole appended and assigns it back to mMeasure.holes before
          // passing mMeasure to the edit state.
          val holes = mMeasure.holes.toMutableList()
          holes += holePoints
          mMeasure.holes = holes
          mMapStatesManager.changeStateTo(MapStateType.FIELD_EDIT_STATE, FieldEditState.bundleArguments(mMeasure, argsPolygonHistoryItem))

        } else {
          Toast.makeText(scene.sceneRoot.context, scene.sceneRoot.context.getString(R.string.not_enough_points_to_save), Toast.LENGTH_SHORT).show()
        }

      }

    }


    // The perimeter arrives in meters and is given to the renderer with the "#.##" pattern; the
    // renderer converts it to the chosen distance unit.
    metricsUpdater.onAreaUpdate = { metric ->

      mDistanceVariableRenderer.value = UnitVariable(metric.perimeter, units.METER, "#.##")
    }

    // If the stored pair's first value is null, the dialog is treated as Bluetooth and the
    // indicator is reset to state 0 with an indeterminate status.
    scope.launch(Dispatchers.IO)  {
      mPreferenceManager.lastConnectedExternalGPS.onEach { pair ->
        launch(Dispatchers.Main) {
          mGPSReceiverDialog.dialogTitle = pair.second
          mGPSReceiverDialog.isBluetooth = pair.first ?: true
          if (pair.first == null){
            bluetoothIndicator.setState(0, Status.INDETERMINE)
          }
        }
      }.collect()
    }

    // Seeds the compass with the current bearing and tilt; later changes arrive through
    // onMapCameraMoved.
    mMapStatesManager.getMap().let { map ->
      compass.setInitial(map.cameraPosition.bearing, map.cameraPosition.tilt)
    }
  }

  override fun onColorThemeChanged(nightModeEnabled: Boolean) {

  }

  override fun onBackPressed(): Boolean {
    // Back is always consumed: instead of leaving directly, the user gets the cancel confirmation.
    onCancelClicked()
    return true
  }

  fun onCancelClicked() {
    cancelConfirmationDialog.dialogTitle = mContext.getString(R.string.cancel_hole_creation)
    // On Yes the state returns to field editing with the unchanged field; mMeasure.holes is only
    // changed on the Next path.
    cancelConfirmationDialog.onYesClicked = { mMapStatesManager.navigateTo(MapStateType.FIELD_EDIT_STATE, FieldEditState.bundleArguments(mMeasure, argsPolygonHistoryItem, true)) }
    cancelConfirmationDialog.show()
  }

  override fun shouldStateBlockNavigation() = true

  /**
   * Undoes onAttach: screen wake, field activity, the location source and its registration, the
   * drawn outline and the temporary field polygon.
   */
  override fun onPreDetachFromView() {
    mDeviceWakeManager.keepScreenOn(false)

    mMapStatesManager.changeFieldsActiveState(true)

    mLocationSource.deactivate()

    polylineMeasure?.removeFromMap()

    mLocationProvider.locationSources.remove(LOCATION_PROVIDER_KEY)

    if (mMeasure.field.id == 0L){
      mapMeasure.removeFromMap()
    }
    mapUiLocation.detachFromCameraManager(mCameraManager)

    // cancelChildren leaves the scope's job active, so a later onAttach can launch collectors
    // again.
    scope.coroutineContext.cancelChildren()
  }

  /**
   * Acts only while recording: the bar is set back to running and the current fix is added as a
   * point.
   */
  override fun onDisabledAddClicked() {
    if (running.get()){
      bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_RUNNING)
      onEnabledAddCicked()
    }
  }

  override fun onPauseClicked() {
    running.set(false)
    bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_PAUSED)
  }

  override fun onResumeClicked() {
    running.set(true)
    bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_RUNNING)
  }

  /**
   * Replaces the outline before fixes are appended, so points from an earlier Start are not
   * carried over.
   */
  override fun onStartClicked() {
    running.set(true)
    polylineMeasure = PolylineMeasure(GPSPolylineModel(ArrayList()))
    bottomBar.setNewState(FieldGPSBottomBarView.FieldGPSBottomState.STATE_RUNNING)


  }

  override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {
  }

  override fun onLocationPermissionsResult(given: Boolean) {
    super.onLocationPermissionsResult(given)

    if (given) {
      mLocationProvider.startMeasuring()
      mMapStatesManager.defaultMapLocationEnable(true)
    } else {
      // Without location permission nothing can be recorded, so the map goes back to the idle
      // state.
      mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
    }
  }

  /**
   * Adds the last known fix once, whether or not recording is running; if no fix has arrived yet,
   * a toast is shown.
   */
  override fun onEnabledAddCicked() {
    mLastLocation?.let { location ->
      addPointToMeasure(LatLng(location.latitude, location.longitude))
    } ?: Toast.makeText(scene.sceneRoot.context, scene.sceneRoot.context.getString(R.string.location_not_available), Toast.LENGTH_SHORT).show()
  }

  /**
   * CoordinatesRecordingHelper decides how the coordinate enters the list. The first point renders
   * the polyline, and later points replace the drawn polyline's points. The full list then goes to
   * metricsUpdater, whose onAreaUpdate callback set in onAttach feeds the perimeter label.
   */
  fun addPointToMeasure(coordinate: LatLng) {
    polylineMeasure?.run {
      coordinatesRecordingHelper.addCoordinateToList(mMapModel.polylineCoordinates, coordinate)
      if (isRendered()){
        mPolyline?.points = mMapModel.polylineCoordinates
      } else {
        render(mMapStatesManager.getMap(), true)
      }
      metricsUpdater.pushNewSet(mMapModel.polylineCoordinates)
    }
  }

  override fun mapZoomedByUserGesture() {
  }


  /**
   * These view fields are bound in onAttach; reading them before that throws, which is why the
   * callbacks below check isInitialized.
   */
  lateinit var areaPerimeterLayout: LinearLayout
  lateinit var perimeter: TextView
  lateinit var perimeterValue: TextView
  lateinit var mapUiLocation: BasicMyLocationButton
  lateinit var mapUiCenterMeasures: AppCompatImageView
  lateinit var mapUiZoomLayout: LinearLayout
  lateinit var mapUiZoomIn: AppCompatImageView
  lateinit var mapUiZoomOut: AppCompatImageView
  lateinit var bottomBar: FieldGPSBottomBarView
  lateinit var bottomInset: CustomHeightView
  lateinit var bluetoothIndicator: ExternalGPSStatusButton
  lateinit var compass : CompassButton
  lateinit var buttonNext: LinearLayout
  lateinit var buttonCancel: AppCompatImageView
  lateinit var topInset: CustomHeightView

  override fun onExternalGpsStatusChanged(status: Status, isBluetooth: Boolean) {
    super.onExternalGpsStatusChanged(status, isBluetooth)
    // A status change can arrive before onAttach has bound the indicator, so it is ignored until
    // then.
    if (::bluetoothIndicator.isInitialized) {
      bluetoothIndicator.setState(
              if (isBluetooth) 0 else 1,
              status
      )
    }
  }

  override fun onMapCameraMoved(): Boolean {
    mMapStatesManager.getMap().let { map ->
      if (::compass.isInitialized){
        compass.onCameraChanged(map.cameraPosition.bearing, map.cameraPosition.tilt)
      }

    }
    return super.onMapCameraMoved()
  }

  override fun onMapCameraMoveStartedFromUser(): Boolean {
    // A user drag stops camera following, so the camera no longer moves back to the current
    // position.
    mCameraManager.cancelFollowing()
    return super.onMapCameraMoveStartedFromUser()
  }

}
