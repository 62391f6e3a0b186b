/*
 * Drives the field navigation map screen by wiring the spraying layout's views to a
 * NavigationStateViewModel and to a curved tram navigation manager. onAttach binds the views,
 * attaches click handlers that forward user actions to the view model, and registers observers for
 * its LiveData so the message bar, metrics, buttons and markers change as navigation and spray
 * states move on. Location fixes reach the view model through the injected location source, and
 * recorded or navigated points arrive as flows collected in one coroutine scope.
 * onPreDetachFromView undoes that wiring: it removes the observers and listeners, deactivates the
 * location source, cancels the scope's children and clears the markers. Shared fields such as
 * navState, lastSprayState and the two point jobs carry state between callbacks, so onAttach must
 * run before any observer or view callback fires.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.location.Location
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer

import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mcxiaoke.koi.ext.dpToPx

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.unitslibrary.UnitPerUnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics.MapFieldNavigationState
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.Trampline
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.ChangeTrackWidthWarningDialog
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog
import lt.bratero.fieldnavigator.ui.dialog.HeadlandSelectionDialog
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackSaveDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackJTSDisplayManager
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.BaseCameraManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.map.views.NaviLocation2D3DButton
import lt.bratero.fieldnavigator.ui.main.map.views.NaviLocationButton
import lt.bratero.fieldnavigator.ui.main.map.views.NaviLocationButtonController
import lt.bratero.fieldnavigator.ui.main.map.views.NavigationShiftComponent
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TrackWidthSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TramLineSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.WaylineShiftSizeSelectionDialog
import lt.bratero.fieldnavigator.ui.main.views.ExternalGPSStatusButton
import lt.bratero.fieldnavigator.ui.main.views.NavigationMessageBarView
import lt.bratero.fieldnavigator.ui.main.views.NavigationMetricsView
import lt.bratero.fieldnavigator.utils.system.DeviceWakeManager
import lt.bratero.fieldnavigator.viewmodel.map.state.NavigationStateViewModel
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager
import lt.bratero.farmisfieldnavigator.free.R

/**
 * Implements OnLocationChangedListener so the activated location source can pass fixes to
 * onLocationChanged, and CameraTrackingModeChangedListener so the message bar can follow the
 * camera's follow mode.
 */
class FieldNavigationState : MapState,
    LocationSource.OnLocationChangedListener,
    BaseCameraManager.CameraTrackingModeChangedListener {

    companion object {
        /**
         * Key under which the location source is stored in mLocationProvider.locationSources
         * during onAttach and removed again on detach; both calls must use the same key.
         */
        private const val LOCATION_SOURCE = "NavigationLocationSource"
        const val INTERNAL_WAYLINE_SHIFTED = "wayline_shifted"
        private const val WAKE_LOCK_TAG = "Navigator::NavigationWakeLockTag"
        /**
         * Keys that bundleArguments uses for the scene argument this state later hands to
         * mNavigationStateViewModel.onAttach.
         */
        const val EXTRA_FIELD = "extra_field"
        const val EXTRA_WAY_LINE = "extra_way_line_id"
        const val EXTRA_TRACK_ACTIVITY = "extra_track_activity"
        const val EXTRA_WAY_LINE_MODE = "extra_way_line_mode"
        /**
         * Packs the field, the optional way line, the track activity and the way line mode into a
         * new Bundle; the field, the track and the mode are always written.
         */
        fun bundleArguments(
            measure: FieldWithGroup,
            wayLine: WayLineEntity?,
            trackActivity: ActivityTrackEntity,
            waylineMode: Int
        ): Bundle {
            val args = Bundle()
            args.putParcelable(EXTRA_FIELD, measure)
            // With a null wayLine the EXTRA_WAY_LINE key is left out, so a reader has to treat a
            // missing key as "no way line" and not expect a null entry.
            if (wayLine != null)
                args.putParcelable(EXTRA_WAY_LINE, wayLine)
            args.putParcelable(EXTRA_TRACK_ACTIVITY, trackActivity)
            args.putInt(EXTRA_WAY_LINE_MODE, waylineMode)
            return args
        }

    }

    @Inject
    lateinit var mDeviceWakeManager: DeviceWakeManager

    @Inject
    lateinit var mZoomHoldManager: ZoomHoldManager

    /**
     * Dialog for the paired external receiver; onAttach sets its settings, connect and delete
     * callbacks to forward to mMapStatesManager.
     */
    @Inject
    lateinit var mGPSReceiverDialog: GPSReceiverDialog

    @Inject
    lateinit var mCameraManager: CameraManager

    /**
     * The "equipmentWidth" qualifier selects which TrackWidthSelectionDialog binding is injected;
     * its selection goes through a warning dialog before the width changes.
     */
    @Inject
    @Named("equipmentWidth")
    lateinit var mTrackWidthSelectionDialog: TrackWidthSelectionDialog

    @Inject
    lateinit var unitRendererFactory: UnitsRenderersFactory

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    @Inject
    lateinit var mUIAnalytics: UIAnalytics


    @Inject
    lateinit var mSelectWaylineShiftDialog: WaylineShiftSizeSelectionDialog

    @Inject
    lateinit var mHeadlandSelectionDialog: HeadlandSelectionDialog

    @Inject
    lateinit var mTrackSaveDialog: TrackSaveDialog

    @Inject
    lateinit var mTitleInputDialog: TitleInputDialog

    /**
     * Builds the guidance lines from the way line, the field polygon, the implement width, the
     * headland and the Trampline; it is rebuilt in the WORKING branch and in reloadNavigation, and
     * cleared on detach.
     */
    @Inject
    lateinit var mNavigationManager: TiledCurvedTramNavigationManager

    @Inject
    lateinit var mNavigationStateViewModel: NavigationStateViewModel

    @Inject
    lateinit var mDeleteConfirmationDialog: YesNoDialog

    @Inject
    lateinit var mChangeTrackWidthWarningDialog: ChangeTrackWidthWarningDialog

    @Inject
    lateinit var units: Units

    /**
     * Holds the same injected type as mPreferenceManager; this field is read for the unit
     * preferences and the other for the last connected external GPS.
     */
    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Activated with this state as its listener in onAttach and deactivated in
     * onPreDetachFromView.
     */
    @Inject
    lateinit var mLocationSource: AppLocationProvider.AppCustomLocationSource

    @Inject
    lateinit var tramlineDialog: TramLineSelectionDialog

    @Inject
    lateinit var mPreferenceManager: PreferencesManager

    // DISPLAYS
    @Inject
    lateinit var mTracksDisplayer: PathTilesTrackJTSDisplayManager

    @Inject
    lateinit var mNaviLocationButtonController: NaviLocationButtonController

    /**
     * Main dispatcher so collectors can touch views; SupervisorJob so one failing child does not
     * cancel its siblings. Detach cancels only the children, so the scope can be reused when the
     * state is attached again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Created on the first antenna offset and raw location updates, then moved in place; detach
     * removes and nulls them so the next attach creates fresh markers.
     */
    var tractorMarker : Marker? = null
    var locationMarker : Marker? = null
    var navAIcon : Marker? = null
    var navBIcon : Marker? = null

    /**
     * Last message bar mode that onStateChanged chose; connectionStateObserver puts it back when
     * GPS connectivity returns after a NO_GPS display.
     */
    var navState : NavigationMessageBarView.MessageBarMode = NavigationMessageBarView.MessageBarMode.UNDEFINED
    /**
     * Copied from the current headland parameters; gates the sound in the headland cross callback.
     */
    var playSoundOnHeadland: Boolean = false
    /**
     * Kept so each new subscription can first cancel the previous one; without that, a second
     * collector would add every point twice to the track display or to navigation.
     */
    var recordedPointsJob: Job? = null
    var navigatePointsJob: Job? = null
    /**
     * True from a user-started camera move until the camera goes idle, the move is cancelled, or a
     * developer move starts; onMapCameraMoved cancels following only while it is true.
     */
    var cameraMoving: Boolean = false
    var lastTractorClick = 0L

    /**
     * Created in onAttach on the attaching thread's looper; onLocationChanged checks isInitialized
     * before using it.
     */
    lateinit var signalLostHandler: Handler
    // Re-posted on every location update
    var signalLostRunnable: Runnable = Runnable { }

    /**
     * The views below that onAttach looks up from scene.sceneRoot; reading one before its lookup
     * throws UninitializedPropertyAccessException, which is why the early callbacks check
     * isInitialized.
     */
    lateinit var mapUiLocation: NaviLocationButton
    lateinit var mapUiLocation2d3d: NaviLocation2D3DButton
    lateinit var ab_button: FloatingActionButton
    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView
    lateinit var navigationMessageBar: NavigationMessageBarView
    lateinit var navigationMetrics: NavigationMetricsView
    lateinit var pauseButton: FloatingActionButton
    lateinit var startButton: FloatingActionButton
    lateinit var stopButton: FloatingActionButton
    lateinit var nextButton: FloatingActionButton
    lateinit var changeWayLineButton: MaterialButton
    lateinit var changeTrackWidth: AppCompatImageView
    lateinit var headlandSettings: AppCompatImageView
    lateinit var navigationShift: NavigationShiftComponent
    lateinit var bluetoothIndicator: ExternalGPSStatusButton
    lateinit var compass: CompassButton
    lateinit var mapUiCenterMeasures: AppCompatImageView
    lateinit var tramShiftSelection: AppCompatImageView
    lateinit var tramShift: AppCompatImageView


    /**
     * The field's polygon on the map; while this state is attached its fill is dimmed to alpha 50,
     * and detach restores the colour from mMapModel.fillColor.
     */
    var mMapMeasure: PolygonMeasure? = null
    lateinit var mp : MediaPlayer
    /**
     * Compared with each new spray state so the tracks are drawn and point recording begins on the
     * NOT_INITIALIZED to SPRAYING step only; onAttach seeds it from the view model before
     * observing.
     */
    lateinit var lastSprayState : NavigationStateViewModel.SprayState

    @Inject
    constructor() : super()

    override fun getLayoutRes(): Int = R.layout.map_state_spraying

    override fun getMapStateType(): MapStateType {
        return MapStateType.FIELD_NAVIGATION_STATE
    }

    /**
     * Adds a marker with the given resource icon at the location and returns the map's marker; the
     * caller keeps it and has to remove it.
     */
    fun addNavMarker(icon: Int, location: LatLng): Marker? {
        val marker = MarkerOptions()
        marker.icon(BitmapDescriptorFactory.fromResource(icon))
        marker.position(location)
        return mMapStatesManager.getMap().addMarker(marker)
    }

    override fun mapZoomedByUserGesture() {
        mUIAnalytics.logUiEvent(MapFieldNavigationState.ZOOM_MAP_GESTURE,null)
    }

    override fun onAttach() {
        // Looper.myLooper() is non-null only on a thread with a looper, and the !! throws
        // otherwise; the views touched below also need the main thread.
        signalLostHandler = Handler(Looper.myLooper()!!)
        super.onAttach()
        mDeviceWakeManager.keepScreenOn(true)
        // These lookups run after super.onAttach(), and every later step in this method relies on
        // them.
        navigationMessageBar = scene.sceneRoot.findViewById(R.id.navigationMessageBar)
        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)
        mapUiLocation2d3d = scene.sceneRoot.findViewById(R.id.mapUiLocation2d3d)
        ab_button = scene.sceneRoot.findViewById(R.id.ab_button)
        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)
        pauseButton = scene.sceneRoot.findViewById(R.id.pauseButton)
        startButton = scene.sceneRoot.findViewById(R.id.startButton)
        stopButton = scene.sceneRoot.findViewById(R.id.stopButton)
        navigationMetrics = scene.sceneRoot.findViewById(R.id.navigationMetrics)
        changeWayLineButton = scene.sceneRoot.findViewById(R.id.changeWayLineButton)
        changeTrackWidth = scene.sceneRoot.findViewById(R.id.changeTrackWidth)
        headlandSettings = scene.sceneRoot.findViewById(R.id.headlandSettings)
        navigationShift = scene.sceneRoot.findViewById(R.id.navigationShift)
        bluetoothIndicator = scene.sceneRoot.findViewById(R.id.bluetoothIndicator)
        compass = scene.sceneRoot.findViewById(R.id.compass)
        tramShift = scene.sceneRoot.findViewById(R.id.tramShift)
        tramShiftSelection = scene.sceneRoot.findViewById(R.id.tramShiftSelection)

        // INIT
        bluetoothIndicator.setState(
                if (externalGPsState.first) 0 else 1,
                externalGPsState.second
        )

        // The compass only reaches the camera manager; onMapCameraMoved keeps its bearing and tilt
        // in sync afterwards.
        compass.compassClick = { mCameraManager.resetCompass() }

        mZoomHoldManager.attachViews(mapUiZoomIn, mapUiZoomOut)
        // Each zoom click first collapses the shift panel, like most controls here, so an expanded
        // panel never stays open over a map action.
        mZoomHoldManager.onZoomInClick = {
            navigationShift.forceCollapse()
            mMapStatesManager.zoomIn()
            mUIAnalytics.logUiEvent(MapFieldNavigationState.ZOOM_IN_OUT_CLICK, null)
        }
        mZoomHoldManager.onZoomOutClick = {
            navigationShift.forceCollapse()
            mMapStatesManager.zoomOut()
            mUIAnalytics.logUiEvent(MapFieldNavigationState.ZOOM_IN_OUT_CLICK, null)
        }

        // Fresh renderers on each attach; values are pushed in base units later, and the
        // collectors started by initializeUnitRenderers set their display units.
        navigationMetrics.speedRenderer = unitRendererFactory.newInstanceOfUnitPerUnitRenderer()
        navigationMetrics.pathRenderer = unitRendererFactory.newInstanceOfUnitRenderer()
        navigationMetrics.areaRenderer = unitRendererFactory.newInstanceOfUnitRenderer()
        navigationMetrics.accuracyRenderer = unitRendererFactory.newInstanceOfUnitRenderer()
        navigationMessageBar.deflectionRenderer = unitRendererFactory.newInstanceOfUnitRenderer()

        // Paired with the removal in onPreDetachFromView; changes in follow mode arrive in
        // onChangedOperationMode.
        mCameraManager.addCameraTrackingModeChangedListener(this)
        mNaviLocationButtonController.attachToView(
                mCameraManager,
                mapUiLocation2d3d,
                mapUiLocation
        )

        // When the tracks displayer swaps its track, the area and length readouts are recomputed
        // from it, in square metres with pattern "#.##" and metres with "#.#".
        mTracksDisplayer.onTrackReplaced = {
            navigationMetrics.areaRenderer?.value = UnitVariable(
                    mTracksDisplayer.area,
                    units.SQUARE_METERS,
                    "#.##"
            )

            navigationMetrics.pathRenderer?.value = UnitVariable(
                    mTracksDisplayer.length,
                    units.METER,
                    "#.#"
            )
        }

        //BLUETOOTH
        bluetoothIndicator.onClicked = { gpsState, isPaired ->
            navigationShift.forceCollapse()
            if (isPaired) {
                // A paired receiver opens the receiver dialog; otherwise the external GPS settings
                // open, told whether gpsState is 0.
                mGPSReceiverDialog.show()
            } else {
                mMapStatesManager.requestShowExternalGpsSettings(gpsState == 0)
            }
        }

        // The dialog's result goes to the view model; the new headlandState then reaches
        // headlandParamObserver, which decides whether navigation has to be rebuilt.
        mHeadlandSelectionDialog.onNewValueSelected = { headlandWidth, headlandEnabled, headlandSoundEnabled ->
            mNavigationStateViewModel.onHeadlandSelected(headlandEnabled, headlandSoundEnabled, headlandWidth)
        }
        headlandSettings.setOnClickListener { mHeadlandSelectionDialog.show() }

        mGPSReceiverDialog.onGpsReceiverSettingsClicked = { mMapStatesManager.requestShowExternalGpsSettings(it) }
        mGPSReceiverDialog.onConnect = { mMapStatesManager.attemptToConnectExternalGPSReceiver() }
        mGPSReceiverDialog.onDeleteClick = { mMapStatesManager.forgetExternalGpsReceiver() }

        // Shift panel visibility depends on whether the manager has a selected line, so it is
        // re-evaluated each time the navigation index changes.
        mNavigationManager.navigationIndexChanged = { shiftVisibilityChange() }
        // The flag is inverted: crossUp true plays implement_down and crossUp false plays
        // implement_up, and only while the headland sound setting is on.
        mNavigationManager.headlandCrossCallback = { crossUp ->
            if(playSoundOnHeadland)
                playHeadline(!crossUp)
        }

        mapUiLocation.myLocationButtonClickedListener = {
            navigationShift.forceCollapse()
            mUIAnalytics.logUiEvent(MapFieldNavigationState.GPS_FOCUS_CLICK, null)
        }

        mapUiLocation2d3d.myLocationButtonClickedListener = {
            navigationShift.forceCollapse()
            mUIAnalytics.logUiEvent(MapFieldNavigationState.GPS_2D3D_CLICK, null)
        }

        changeTrackWidth.setOnClickListener {
            navigationShift.forceCollapse()
            mUIAnalytics.logUiEvent(MapFieldNavigationState.SET_WIDTH_CLICK, null)
            mTrackWidthSelectionDialog.show()
        }

        // The warning dialog's Yes callback is replaced on every selection, so it captures the
        // latest value; the width changes only on Yes, and then implementWidthObserver reloads
        // navigation.
        mTrackWidthSelectionDialog.onNewValueSelected = { value ->
            mChangeTrackWidthWarningDialog.onYesClicked = {
                mNavigationStateViewModel.onTrackWidthChanged(value)
            }
            mChangeTrackWidthWarningDialog.show()
        }

        navigationMetrics.onStateChangeListener = {
            mUIAnalytics.logUiEvent(MapFieldNavigationState.NAVIGATION_CARD_CLICK, null)
        }
        // Opens a long toast with the HDOP explanation string after collapsing the shift panel.
        navigationMetrics.onInfoClicked = {
            navigationShift.forceCollapse()
            Toast.makeText(mContext, mContext.getString(R.string.hdop_explanation), Toast.LENGTH_LONG).show()
        }
        // Pause, resume and done only signal the view model; the button swap happens later in
        // onSprayStateChanged when sprayState changes.
        pauseButton.setOnClickListener {
            navigationShift.forceCollapse()
            mNavigationStateViewModel.onPauseClicked()
            mUIAnalytics.logUiEvent(MapFieldNavigationState.PAUSE_CLICK, null)
        }
        startButton.setOnClickListener {
            navigationShift.forceCollapse()
            mNavigationStateViewModel.onResumeClicked()
            mUIAnalytics.logUiEvent(MapFieldNavigationState.RESUME_CLICK, null)
        }
        stopButton.setOnClickListener {
            navigationShift.forceCollapse()
            mNavigationStateViewModel.stopClicked()
            mUIAnalytics.logUiEvent(MapFieldNavigationState.DONE_CLICK, null)
        }
        tramShiftSelection.setOnClickListener {
            // Preselects the way line's current Trampline spacing, or 0 when there is none.
            tramlineDialog.currentlySelected = mNavigationStateViewModel.mWayLineEntity.trampline?.spacing ?: 0
            // Replaced on every open. A spacing above 1 stores Trampline(0, spacing), for example
            // 3 gives Trampline(0, 3) and shows tramShift; 0 or 1 clears it and hides tramShift.
            // Both paths save the way line and rebuild navigation.
            tramlineDialog.onNewValueSelected = { spacing ->
                if(spacing > 1){
                    mNavigationStateViewModel.mWayLineEntity.trampline = Trampline(0, spacing)
                    tramShift.visibility = View.VISIBLE
                }else{
                    tramShift.visibility = View.GONE
                    mNavigationStateViewModel.mWayLineEntity.trampline = null
                }
                mNavigationStateViewModel.saveWayLine()
                reloadNavigation()
            }
            tramlineDialog.show()
        }
        // Moves the Trampline start forward by one and wraps around at spacing; with no Trampline
        // it still saves and reloads, leaving the way line unchanged.
        tramShift.setOnClickListener {
            val tramLineMetadata = mNavigationStateViewModel.mWayLineEntity.trampline
            if(tramLineMetadata != null) {
                // Example: start 2 with spacing 3 gives (2 + 1) % 3 = 0. Set through
                // tramShiftSelection, spacing is at least 2, so the modulo never divides by zero.
                val index = (tramLineMetadata.start + 1) % tramLineMetadata.spacing
                mNavigationStateViewModel.mWayLineEntity.trampline = Trampline(index, tramLineMetadata.spacing)
            }
            mNavigationStateViewModel.saveWayLine()
            reloadNavigation()
        }
        // Pushes the location button below the expanded panel: 32 dp plus the panel's height,
        // compared with 16 dp when collapsed.
        navigationShift.onExpand = {
            val params = (mapUiLocation.layoutParams as ConstraintLayout.LayoutParams)
            params.topMargin = 32.dpToPx() + navigationShift.height
            mapUiLocation.layoutParams = params
        }
        navigationShift.onCollapse = {
            val params = (mapUiLocation.layoutParams as ConstraintLayout.LayoutParams)
            params.topMargin = 16.dpToPx()
            mapUiLocation.layoutParams = params
        }
        // Shifts act only while a line is selected; -1 moves the selected line to the left, 1 to
        // the right, and the same null check guards centring.
        navigationShift.shiftLeftClick = {
            if (mNavigationManager.selectedLineIndex != null) {
                mNavigationStateViewModel.side(mNavigationManager.selectedLine, -1)
                mUIAnalytics.logUiEvent(MapFieldNavigationState.SHIFT_LEFT_CLICK, null)
            }
        }
        navigationShift.shiftRightClick = {
            if (mNavigationManager.selectedLineIndex != null) {
                mNavigationStateViewModel.side(mNavigationManager.selectedLine, 1)
                mUIAnalytics.logUiEvent(MapFieldNavigationState.SHIFT_RIGHT_CLICK, null)
            }
        }
        navigationShift.onShiftCenter = {
            if (mNavigationManager.selectedLineIndex != null) {
                mNavigationStateViewModel.center(mNavigationManager.selectedLine)
                mUIAnalytics.logUiEvent(MapFieldNavigationState.SHIFT_CENTER_CLICK, null)
            }
        }
        // The chosen step goes to the view model, and the waylineShiftSize observer writes it back
        // as the dialog's preselection.
        mSelectWaylineShiftDialog.onNewValueSelected = {
            mNavigationStateViewModel.newWaylineShiftStepSelected(it)
        }
        navigationShift.onSettingsClicked = {
            mUIAnalytics.logUiEvent(MapFieldNavigationState.SHIFT_SIZE_CHANGE_CLICK, null)
            mSelectWaylineShiftDialog.show()
        }
        ab_button.setOnClickListener {
            navigationShift.forceCollapse()
            // The result is used only for analytics: 1 logs an A click and 2 logs a B click, and
            // any other value logs nothing.
            val result = mNavigationStateViewModel.registerABPoint()
            if(result == 1){
                mUIAnalytics.logUiEvent(MapFieldNavigationState.A_CLICK, null)
            }else if (result == 2){
                mUIAnalytics.logUiEvent(MapFieldNavigationState.B_CLICK, null)
            }
        }

        navigationMessageBar.setOnClickListener {
            Toast.makeText(mContext, "Not Implemented", Toast.LENGTH_SHORT).show()
        }
        changeWayLineButton.setOnClickListener {
            mUIAnalytics.logUiEvent(MapFieldNavigationState.CHOOSE_WAYLINE_CLICK, null)
            // Opens way line selection for the same field and track activity the view model holds.
            mMapStatesManager.requestShowNavLinesSelection(mNavigationStateViewModel.mFieldWithGroup, mNavigationStateViewModel.mActivityTrackEntity)
        }

        navigationMessageBar.units = units

        initializeUnitRenderers()
        // Forwards the lateral distance, the side and the out-of-range flag from each navigation
        // update straight to the message bar.
        mNavigationManager.navigationUpdateCallback = { trackLateralDistance, side, rangeOut ->
            navigationMessageBar.setNavigationView(trackLateralDistance, side, rangeOut)
        }

        // The view model runs its work in this state's scope, so cancelChildren on detach stops it
        // as well.
        mNavigationStateViewModel.attachToView(scope)
        // The !! requires sprayState to hold a value before attach. Seeding it here means the
        // first delivery from observeForever is compared with the same state, so that delivery
        // does not count as a transition.
        lastSprayState = mNavigationStateViewModel.sprayState.value!!
        // observeForever is not bound to any lifecycle, so each observer registered here has to be
        // removed in onPreDetachFromView, or it keeps updating views that are no longer shown.
        mNavigationStateViewModel.state.observeForever(stateObserver)
        mNavigationStateViewModel.sprayState.observeForever(sprayStateObserver)
        mNavigationStateViewModel.speed.observeForever(speedObserver)
        mNavigationStateViewModel.accuracy.observeForever(accuracyObserver)
        mNavigationStateViewModel.timeWasted.observeForever(wastedtimeObserver)
        mNavigationStateViewModel.waylineShiftSize.observeForever(waylineShiftSize)
        mNavigationStateViewModel.onTrackWidthChange.observeForever(implementWidthObserver)
        mNavigationStateViewModel.headlandState.observeForever(headlandParamObserver)
        // Called once the main observers are registered; sceneArgument must be set before attach,
        // or the !! throws.
        mNavigationStateViewModel.onAttach(sceneArgument!!)
        mNavigationStateViewModel.errorMessage.observeForever(errorMessageObserver)
        mNavigationStateViewModel.rawCoordinates.observeForever(rawLocationObserver)
        mNavigationStateViewModel.coordinatesAntennaOffset.observeForever(antennaOffsetLocationObserver)
        // Every connectivity emission goes to connectionStateObserver on the main dispatcher until
        // detach cancels the collection.
        mLocationProvider.gpsConnectivityStateFlow
                .onEach {
                    connectionStateObserver.onChanged(it)
                    Log.e("FieldNavigationState", "DISCONNECT")
                }
                .launchIn(scope)

        // From here on, fixes reach onLocationChanged; the source is stored in the provider's map
        // under LOCATION_SOURCE.
        mLocationSource.activate(this)
        mLocationProvider.locationSources[LOCATION_SOURCE] = mLocationSource
        // With permission, location starts now and the map's default location layer is turned off
        // because this state draws its own markers; otherwise onLocationPermissionsResult does the
        // same once the user grants it.
        if(isLocationPermissionGiven()){
            mMapStatesManager.locationPermissionGiven()
            mLocationProvider.startNavigation()
            mMapStatesManager.defaultMapLocationEnable(false)
        }else{
            requestLocationPermission()
        }

        mMapStatesManager.requestKeepScreenOn(true)
        // Only a PolygonMeasure is kept; with any other measure mMapMeasure stays null, so nothing
        // is dimmed and any user pan cancels following in onMapCameraMoved.
        mMapMeasure = mMapStatesManager.getDisplayedMeasure(mNavigationStateViewModel.mFieldWithGroup) as? PolygonMeasure
        var integer = mMapMeasure?.mPolygon?.fillColor
        if(integer != null){
            // The alpha is on a 0 to 255 scale, so 50 leaves the fill at about 20 % opacity.
            mMapMeasure?.mPolygon?.fillColor = ColorUtils.setAlphaComponent(integer, 50)
        }
        // Runs on IO. Entries whose second component is empty are skipped, the others go to
        // GpsStatusHandler, and the indicator is then refreshed on Main because views may only be
        // touched on the main thread.
        scope.launch(Dispatchers.IO) {
            mPreferenceManager
                .lastConnectedExternalGPS
                .onEach {
                    if(TextUtils.isEmpty(it.second)){
                        return@onEach
                    }
                    GpsStatusHandler(this, this@FieldNavigationState).handle(it)
                    launch(Dispatchers.Main) {
                        bluetoothIndicator.setState(
                            if (externalGPsState.first) 0 else 1,
                            externalGPsState.second
                        )
                    }
                }
                .collect()
        }
        // The compass starts from the current camera, then follow(true, true) begins tracking the
        // position.
        val camerapos = mMapStatesManager.getMap().cameraPosition
        compass.setInitial(camerapos.bearing, camerapos.tilt)
        mCameraManager.follow(true, true)
    }

    /**
     * The observers are kept as properties so that the same instances can be passed to
     * removeObserver on detach; an inline lambda could not be removed later.
     */
    var stateObserver: Observer<NavigationStateViewModel.NavigationState> = Observer {
        onStateChanged(it)
    }

    var sprayStateObserver: Observer<NavigationStateViewModel.SprayState> = Observer {
        onSprayStateChanged(it)
    }

    var accuracyObserver: Observer<Pair<Boolean, Float>> = Observer {
        onAccuracyChanged(it.first, it.second)
    }

    var wastedtimeObserver: Observer<Long> = Observer {
        onWastedTimeChanged(it)
    }

    /**
     * Receives the current shift step and sets it only as the shift dialog's preselection.
     */
    var waylineShiftSize: Observer<Double> = Observer {
        mSelectWaylineShiftDialog.currentlySelectedDistance = it
    }

    /**
     * The dialog and the sound flag take the pair's second element. Navigation is rebuilt only
     * when enabled or width differ between the two elements, so (enabled, 20, silent) to (enabled,
     * 20, sound) skips the reload.
     */
    var headlandParamObserver: Observer<Pair<NavigationStateViewModel.HeadlandParams, NavigationStateViewModel.HeadlandParams>> = Observer { headlandParamPair ->
        mHeadlandSelectionDialog.currentlyHeadlandEnabled = headlandParamPair.second.enabled
        mHeadlandSelectionDialog.currentlyHeadlandSoundEnabled = headlandParamPair.second.sound
        mHeadlandSelectionDialog.currentlySelectedDistance = headlandParamPair.second.width
        playSoundOnHeadland = headlandParamPair.second.sound

        if (headlandParamPair.first.enabled != headlandParamPair.second.enabled
            || headlandParamPair.first.width != headlandParamPair.second.width
        ) {
            reloadNavigation()
        }
    }

    var speedObserver: Observer<Float> = Observer {
        onSpeedChanged(it)
    }

    /**
     * Ignores the emitted value and reads implementWidth from the track entity for the dialog
     * preselection before reloading navigation.
     */
    var implementWidthObserver: Observer<Double> = Observer {
        mTrackWidthSelectionDialog.currentlySelectedDistance = mNavigationStateViewModel.mActivityTrackEntity.implementWidth
        reloadNavigation()
    }

    /**
     * Empty or null messages are dropped, and the rest are shown as long toasts.
     */
    var errorMessageObserver: Observer<String> = Observer { errorMessage ->
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The raw fix marker is created once at zIndex 10, so it draws above the tractor marker at 9;
     * after that only its position moves.
     */
    var rawLocationObserver: Observer<Location> = Observer { loc ->
        val latLng = LatLng(loc.latitude, loc.longitude)
        if(locationMarker == null){
            locationMarker = mMapStatesManager.getMap().addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_dot))
                    .position(latLng)
                    .zIndex(10.0f))
        }else{
            locationMarker?.position = latLng
        }
    }

    /**
     * Anchored at bottom centre and drawn flat, so the tractor icon turns with the map and points
     * along the fix's bearing.
     */
    var antennaOffsetLocationObserver: Observer<Location> = Observer { loc ->
        val latLng = LatLng(loc.latitude, loc.longitude)
        if(tractorMarker == null){
            tractorMarker = mMapStatesManager.getMap().addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.nav_tractor_direction))
                    .position(latLng)
                    .rotation(loc.bearing)
                    .flat(true)
                    .anchor(0.5f, 1.0f)
                    .zIndex(9.0f))
        }else{
            tractorMarker?.position = latLng
            tractorMarker?.rotation = loc.bearing
        }
    }

    /**
     * On reconnect the pre-loss mode is restored only when the bar shows a different one; on
     * disconnect the bar switches to NO_GPS.
     */
    var connectionStateObserver: Observer<Boolean> = Observer { isConnected ->
        Log.e("FieldNavigationState", "DISCONNECT")
        if (isConnected) {
            if (navState != navigationMessageBar.currentMode) {
                navigationMessageBar.setState(
                    navState,
                    null
                )
            }
        } else {
            navigationMessageBar.setState(
                NavigationMessageBarView.MessageBarMode.NO_GPS,
                null
            )
        }
    }

    /**
     * Refreshes shift and tramline visibility before handling each navigation state, then records
     * the bar mode it ended with in navState.
     */
    private fun onStateChanged(state: NavigationStateViewModel.NavigationState){
        shiftVisibilityChange()
        tramLineSelectionVisibility()
        when(state){
            NavigationStateViewModel.NavigationState.NOT_INITIALIZED -> {
                navigationMessageBar.setState(
                    NavigationMessageBarView.MessageBarMode.UNDEFINED,
                    null
                )
                ab_button.visibility = View.GONE
                headlandSettings.visibility = View.GONE
            }
            NavigationStateViewModel.NavigationState.TRACK_NAME_NEEDED -> {
                navigationMessageBar.setState(
                    NavigationMessageBarView.MessageBarMode.UNDEFINED,
                    null
                )
                ab_button.visibility = View.GONE
                headlandSettings.visibility = View.GONE
                // A null cachedNavEnd gives the create title, any other value the update title,
                // and the delete confirmation below follows the same rule.
                if(mNavigationStateViewModel.cachedNavEnd == null){
                    mTrackSaveDialog.dialogTitle = mContext.getString(R.string.create_track)
                }else{
                    mTrackSaveDialog.dialogTitle = mContext.getString(R.string.update_track)
                }
                mTrackSaveDialog.currentlySelectedTitle = mNavigationStateViewModel.mActivityTrackEntity.name
                // Track names must be 3 to 80 letters long; a cancel button or a touch outside
                // both report endCancelled to the view model.
                mTrackSaveDialog.minLetterCount = 3
                mTrackSaveDialog.maxLetterCount = 80
                mTrackSaveDialog.dismissOnTouchOutside = true
                mTrackSaveDialog.setCancelable(true)
                // Every entry into this state assigns the callbacks again, so the latest view
                // model calls are the ones used.
                mTrackSaveDialog.onTitleSelected = { name ->
                    mNavigationStateViewModel.selectedTrackName(name)
                }
                mTrackSaveDialog.onCancelled = { mNavigationStateViewModel.endCancelled() }
                mTrackSaveDialog.onCancelledByBagroundTouch = { mNavigationStateViewModel.endCancelled() }
                mTrackSaveDialog.onDeleteClicked = {
                    if(mNavigationStateViewModel.cachedNavEnd == null){
                        mDeleteConfirmationDialog.dialogTitle = mContext.getString(R.string.delete_track_confirmation)
                    }else{
                        mDeleteConfirmationDialog.dialogTitle = mContext.getString(R.string.delete_track_changes_confirmation)
                    }
                    mDeleteConfirmationDialog.dialogYesOverride = mContext.getString(R.string.g_delete_btn)
                    mDeleteConfirmationDialog.dialogNoOverride = mContext.getString(R.string.g_cancel_btn)
                    mDeleteConfirmationDialog.onYesClicked = {
                        mNavigationStateViewModel.trackDeleteClicked()
                    }
                    mDeleteConfirmationDialog.show()
                }
                mTrackSaveDialog.show()
            }
            // The A icon appears on the AB button; NEED_B_POINT swaps in the B icon and beeps
            // once.
            NavigationStateViewModel.NavigationState.NEED_A_POINT -> {
                navigationMessageBar.setState(
                    NavigationMessageBarView.MessageBarMode.SELECT_A,
                    null
                )
                ab_button.visibility = View.VISIBLE
                ab_button.setImageResource(R.drawable.ic_navigation_a)
                headlandSettings.visibility = View.GONE
            }
            NavigationStateViewModel.NavigationState.NEED_DISTANCE_AB -> {
                navigationMessageBar.setState(
                    NavigationMessageBarView.MessageBarMode.MAKE_DISTANCE_AB,
                    null
                )
                ab_button.visibility = View.GONE
                headlandSettings.visibility = View.GONE
            }
            NavigationStateViewModel.NavigationState.NEED_B_POINT -> {
                navigationMessageBar.setState(
                    NavigationMessageBarView.MessageBarMode.SELECT_B,
                    null
                )
                ab_button.visibility = View.VISIBLE
                ab_button.setImageResource(R.drawable.ic_navigation_b)
                headlandSettings.visibility = View.GONE
                playSound()
            }
            NavigationStateViewModel.NavigationState.WORKING -> {
                mTrackWidthSelectionDialog.currentlySelectedDistance = mNavigationStateViewModel.mActivityTrackEntity.implementWidth
                // Headland width falls back to the implement width when there is no headland state
                // yet.
                mHeadlandSelectionDialog.currentlySelectedDistance = mNavigationStateViewModel.headlandState.value?.second?.width ?: mNavigationStateViewModel.mActivityTrackEntity.implementWidth
                // Headland width is passed only when the headland is enabled, otherwise null; the
                // second argument is always an empty list.
                mNavigationManager.replaceNavigation(
                    mNavigationStateViewModel.mWayLineEntity.getBaseLine(),
                    emptyList(),
                    mNavigationStateViewModel.mFieldWithGroup.polygonGeometryCoordinates,
                    mNavigationStateViewModel.mActivityTrackEntity.implementWidth,
                    if(mNavigationStateViewModel.headlandState.value?.second!=null && mNavigationStateViewModel.headlandState.value?.second?.enabled == true) mNavigationStateViewModel.headlandState.value?.second?.width else null,
                    mNavigationStateViewModel.mWayLineEntity.trampline
                )
                // Cancelling first keeps a repeated WORKING state from feeding each navigate point
                // twice.
                navigatePointsJob?.cancel()
                navigatePointsJob = mNavigationStateViewModel.navigatePointsFlow
                    .onEach { point -> mNavigationManager.navigate(point.first, point.second) }
                    .launchIn(scope)
                navigationMessageBar.setState(
                    NavigationMessageBarView.MessageBarMode.NAVIGATE,
                    null
                )
                ab_button.visibility = View.GONE
                headlandSettings.visibility = View.VISIBLE
            }
        }
        navState = navigationMessageBar.currentMode
    }

    private fun onSprayStateChanged(state: NavigationStateViewModel.SprayState) {
        shiftVisibilityChange()
        tramLineSelectionVisibility()
        when(state){
            NavigationStateViewModel.SprayState.NOT_INITIALIZED -> {
                pauseButton.visibility = View.GONE
                stopButton.visibility = View.GONE
                startButton.visibility = View.GONE
                navigationMessageBar.visibility = View.GONE
                changeWayLineButton.visibility = View.GONE
                lastSprayState = state
            }
            NavigationStateViewModel.SprayState.SPRAYING -> {
                // Tracks are drawn and recording starts only on NOT_INITIALIZED to SPRAYING;
                // PAUSED to SPRAYING keeps the existing collection running.
                if(lastSprayState == NavigationStateViewModel.SprayState.NOT_INITIALIZED) {
                    mTracksDisplayer.displayTracks(
                        mNavigationStateViewModel.mFieldWithGroup,
                        mNavigationStateViewModel.mTrackWithWayLines
                    )
                    recordedPointsJob?.cancel()
                    recordedPointsJob = mNavigationStateViewModel.recordedTrackPointsFlow
                        .onEach { record ->
                            mTracksDisplayer.addPoint(record)
                            navigationMetrics.areaRenderer?.value = UnitVariable(
                                mTracksDisplayer.area,
                                units.SQUARE_METERS,
                                "#.##"
                            )

                            navigationMetrics.pathRenderer?.value = UnitVariable(
                                mTracksDisplayer.length,
                                units.METER,
                                "#.#"
                            )
                        }
                        .launchIn(scope)
                }
                navigationMessageBar.visibility = View.VISIBLE
                pauseButton.visibility = View.VISIBLE
                stopButton.visibility = View.GONE
                startButton.visibility = View.GONE
                changeWayLineButton.visibility = View.GONE
                lastSprayState = state
            }
            NavigationStateViewModel.SprayState.PAUSED -> {
                pauseButton.visibility = View.GONE
                stopButton.visibility = View.VISIBLE
                startButton.visibility = View.VISIBLE
                navigationMessageBar.visibility = View.GONE
                changeWayLineButton.visibility = View.VISIBLE
                lastSprayState = state
            }
            // Leaves for the idle map state.
            NavigationStateViewModel.SprayState.ENDED -> {
                mMapStatesManager.navigateTo(MapStateType.IDLE_MAP_STATE, null)
                lastSprayState = state
            }
        }
    }

    /**
     * The tram controls appear only while WORKING and PAUSED; tramShift needs an existing
     * Trampline on top of that.
     */
    fun tramLineSelectionVisibility() {
        val sprayState = mNavigationStateViewModel.sprayState.value
        if((mNavigationStateViewModel.state.value == NavigationStateViewModel.NavigationState.WORKING)
            && (sprayState == NavigationStateViewModel.SprayState.PAUSED)){
            tramShiftSelection.visibility = View.VISIBLE
            tramShift.visibility = if(mNavigationStateViewModel.mWayLineEntity.trampline != null) View.VISIBLE else View.GONE
        }else{
            tramShiftSelection.visibility = View.GONE
            tramShift.visibility = View.GONE
        }
    }

    /**
     * Shows accuracy in metres with pattern "#.##" and also passes the raw float and the Bluetooth
     * flag to the metrics view.
     */
    private fun onAccuracyChanged(isBluetooth: Boolean, value: Float) {
        navigationMetrics.setAccuracy(isBluetooth, UnitVariable(value.toDouble(), units.METER, "#.##"), value)
    }

    /**
     * Removes both AB markers from the map and nulls the fields so a later call does nothing.
     */
    fun removeNavMarkers() {
            navAIcon?.remove()
            navAIcon = null
            navBIcon?.remove()
            navBIcon = null
    }

    /**
     * NEED_DISTANCE_AB drops only the B icon, NEED_B_POINT keeps both, and the other states drop
     * both; the A marker goes at the first base line record, and first() throws if that list is
     * empty.
     */
    fun updateNavMarkers() {
        when(mNavigationStateViewModel.state.value) {
            null,
            NavigationStateViewModel.NavigationState.NOT_INITIALIZED,
            NavigationStateViewModel.NavigationState.TRACK_NAME_NEEDED,
            NavigationStateViewModel.NavigationState.NEED_A_POINT,
            NavigationStateViewModel.NavigationState.WORKING -> {
                removeNavMarkers()
            }
            NavigationStateViewModel.NavigationState.NEED_DISTANCE_AB -> {
                navBIcon?.remove()
                navBIcon = null
            }
            NavigationStateViewModel.NavigationState.NEED_B_POINT -> {

            }
        }
        addNavMarker(R.mipmap.nav_a_icon, mNavigationStateViewModel.waylineBaseLineRecord.first())
    }

    /**
     * Starts visible, hides while paused, and for a null state leaves it visible; the setup states
     * hide it, and WORKING shows it only when the manager has a selected navigation line.
     */
    fun shiftVisibilityChange(){
        navigationShift.visibility = View.VISIBLE
        if(mNavigationStateViewModel.sprayState.value == NavigationStateViewModel.SprayState.PAUSED){
            navigationShift.visibility = View.GONE
        }else {
            when (mNavigationStateViewModel.state.value) {
                null -> {
                }
                NavigationStateViewModel.NavigationState.NOT_INITIALIZED,
                NavigationStateViewModel.NavigationState.TRACK_NAME_NEEDED,
                NavigationStateViewModel.NavigationState.NEED_A_POINT,
                NavigationStateViewModel.NavigationState.NEED_DISTANCE_AB,
                NavigationStateViewModel.NavigationState.NEED_B_POINT -> {
                    navigationShift.visibility = View.GONE
                }
                NavigationStateViewModel.NavigationState.WORKING -> {
                    navigationShift.visibility =
                        if (mNavigationManager.selectedNavKLine == null) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * A null speed shows as 0; the value is in metres per second with pattern "#0".
     */
    private fun onSpeedChanged(speed: Float?) {
        navigationMetrics.speedRenderer?.value = UnitPerUnitVariable(
            (speed ?: 0.0f).toDouble(),
            units.METER,
            units.SECONDS,
            "#0"
            )
    }

    private fun onWastedTimeChanged(wastedTime: Long) {
        navigationMetrics.displayedTime = wastedTime
    }

    /**
     * Undoes onAttach. The polygon gets its model fill back, and every observer, listener and
     * location source registration is removed.
     */
    override fun onPreDetachFromView() {
        mCameraManager.removeCameraTrackingModeChangedListener(this)
        mNaviLocationButtonController.detachFromView(
                mCameraManager
        )
        mMapMeasure?.let {
            val fColor = it.mMapModel?.fillColor
            if(fColor != null){
                it.mPolygon?.fillColor = fColor
            }

        }
        mDeviceWakeManager.keepScreenOn(false)
        mNavigationStateViewModel.state.removeObserver(stateObserver)
        mNavigationStateViewModel.sprayState.removeObserver(sprayStateObserver)
        mNavigationStateViewModel.timeWasted.removeObserver(wastedtimeObserver)
        mNavigationStateViewModel.speed.removeObserver(speedObserver)
        mNavigationStateViewModel.accuracy.removeObserver(accuracyObserver)
        mNavigationStateViewModel.errorMessage.removeObserver(errorMessageObserver)
        mNavigationStateViewModel.waylineShiftSize.removeObserver(waylineShiftSize)
        mNavigationStateViewModel.rawCoordinates.removeObserver(rawLocationObserver)
        mNavigationStateViewModel.coordinatesAntennaOffset.removeObserver(antennaOffsetLocationObserver)
        mNavigationStateViewModel.onTrackWidthChange.removeObserver(implementWidthObserver)
        mNavigationStateViewModel.headlandState.removeObserver(headlandParamObserver)
        mMapStatesManager.requestKeepScreenOn(false)
        mNavigationManager.removeNavigation()
        mTracksDisplayer.removeFromMap()
        mLocationSource.deactivate()
        mLocationProvider.locationSources.remove(LOCATION_SOURCE)
        // Stops all of this state's collectors, including the point jobs, the connectivity and GPS
        // flows, and the unit collectors.
        scope.coroutineContext.cancelChildren()
        tractorMarker?.remove()
        tractorMarker = null
        locationMarker?.remove()
        locationMarker = null
    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {

    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        // Sets the map's top padding to the message bar's height so the map lays out its content
        // below the bar.
        mMapStatesManager.getMap().setPadding(0, navigationMessageBar.height, 0, 0)
    }

    /**
     * The polygon is re-fetched and dimmed only while the state is NOT_INITIALIZED and the field's
     * idKey is added or updated; removal of the field in any state leaves for idle.
     */
    override fun onUpdate(added: Map<String, MapModelInterface>,
                          updated: Map<String, MapModelInterface>,
                          removed: Map<String, MapModelInterface>) {
        super.onUpdate(added, updated, removed)
        if(mNavigationStateViewModel.state.value == NavigationStateViewModel.NavigationState.NOT_INITIALIZED){
            if(added[mNavigationStateViewModel.mFieldWithGroup.idKey] != null || updated[mNavigationStateViewModel.mFieldWithGroup.idKey] != null){
                mMapStatesManager.getDisplayedMeasure(mNavigationStateViewModel.mFieldWithGroup)?.let {
                    if(it is PolygonMeasure){
                        mMapMeasure = it
                        var integer = mMapMeasure?.mPolygon?.fillColor
                        if(integer != null){
                            mMapMeasure?.mPolygon?.fillColor = ColorUtils.setAlphaComponent(integer, 50)
                        }
                    }
                }
            }
        }
        removed[mNavigationStateViewModel.mFieldWithGroup.idKey]?.let {
            val message = mContext.getString(R.string.g_delete_btn)
            // The toast is the delete button label followed by the field name, or an empty name
            // when it is null.
            Toast.makeText(mContext, "$message ${mNavigationStateViewModel.mFieldWithGroup.field.name?:""}", Toast.LENGTH_SHORT).show()
            mMapStatesManager.navigateTo(MapStateType.IDLE_MAP_STATE, null)
            return
        }
    }

    override fun onMapMotionEvent(event: MotionEvent): Boolean {
        return super.onMapMotionEvent(event)
    }

    /**
     * Tapping the tractor or the location marker resumes following without changing the zoom; the
     * second argument is true only in FOLLOWING_2D mode.
     */
    override fun onMapMarkerClick(marker: Marker?): Boolean {
        marker?.takeIf{it == tractorMarker || it == locationMarker}?.let {
            if(mCameraManager.getMode() == BaseCameraManager.Mode.FOLLOWING_2D){
                mCameraManager.followIgnoreZoom(true, true)
            }else{
                mCameraManager.followIgnoreZoom(true, false)
            }
        }
        return super.onMapMarkerClick(marker)
    }

    override fun onMapClicked(point: LatLng): Boolean {
        navigationShift.forceCollapse()
        return super.onMapClicked(point)
    }

    /**
     * Developer camera moves clear the flag so the follow camera's own movement never cancels
     * following.
     */
    override fun onMapCameraMoveStartedFromDeveloper(): Boolean {
        cameraMoving = false
        return super.onMapCameraMoveStartedFromDeveloper()
    }

    /**
     * Unlike the other camera callbacks here, this one does not delegate to super.
     */
    override fun onMapCameraMoveStartedFromUser(): Boolean {
        cameraMoving = true
        navigationShift.forceCollapse()
        return true
    }

    override fun onMapCameraMoved(): Boolean {
        if(cameraMoving){
            // Following is cancelled once the centre of the visible area leaves the field's
            // bounds, or when those bounds are unknown; panning inside the field keeps following.
            var verticalBounds = mMapStatesManager.getMap().projection.visibleRegion.latLngBounds
            if(mMapMeasure?.mMapModel?.bounds == null || verticalBounds.center.let { mMapMeasure?.mMapModel?.bounds?.contains(it) } != true) {
                mCameraManager.cancelFollowing()
            }
        }
        val position = mMapStatesManager.getMap().cameraPosition
        // Camera callbacks can arrive before onAttach binds the compass, hence the check.
        if (this::compass.isInitialized) {
            compass.onCameraChanged(position.bearing, position.tilt)
        }
        return super.onMapCameraMoved()
    }

    override fun onMapCameraIdle(): Boolean {
        cameraMoving = false
        return super.onMapCameraIdle()
    }

    override fun onMapCameraMoveCanceled(): Boolean {
        cameraMoving = false
        return super.onMapCameraMoveCanceled()
    }

    /**
     * Always consumed; the view model decides what back does.
     */
    override fun onBackPressed(): Boolean {
        mNavigationStateViewModel.onBackClicked()
        return true
    }

    override fun shouldStateBlockNavigation(): Boolean {
        return true
    }

    override fun onExternalGpsStatusChanged(status: Status, isBluetooth: Boolean) {
        super.onExternalGpsStatusChanged(status, isBluetooth)
        if(this::bluetoothIndicator.isInitialized){
            // Uses the same mapping as in onAttach: 0 for Bluetooth, 1 otherwise, together with
            // the status.
            bluetoothIndicator.setState(if (isBluetooth) 0 else 1, status)
        }
    }

    override fun onLocationChanged(location: Location) {
        // Restarts the 4 s no-signal watchdog on every fix, then passes the fix to the view model.
        if (this::signalLostHandler.isInitialized) {
            signalLostHandler.removeCallbacks(signalLostRunnable)
            signalLostHandler.postDelayed(signalLostRunnable, 4000L)
        }
        mNavigationStateViewModel.locationChanged(location)
    }

    override fun onLocationPermissionsResult(isPermissionGiven: Boolean) {
        super.onLocationPermissionsResult(isPermissionGiven)
        // Matches the permission-granted branch in onAttach.
        if (isPermissionGiven) {
            mLocationProvider.startNavigation()
            mMapStatesManager.defaultMapLocationEnable(false)
        }
    }

    override fun onColorThemeChanged(nightModeEnabled: Boolean) {

    }

    /**
     * The message bar is hidden while the camera is not following and shown in every follow mode.
     */
    override fun onChangedOperationMode(mode: BaseCameraManager.Mode) {
        navigationMessageBar.setVisibility(
                if(mode == BaseCameraManager.Mode.NOT_FOLLOWING) View.GONE else View.VISIBLE
        )
    }

    /**
     * isUp chooses implement_up, otherwise implement_down; the player that finally plays releases
     * itself on completion, and exceptions inside the try are printed, not rethrown.
     */
    fun playHeadline(isUp: Boolean){
        var mp = if(isUp){
            MediaPlayer.create(mContext, R.raw.implement_up)!!
        }else{
            MediaPlayer.create(mContext, R.raw.implement_down)!!
        }
        mp.start()
        mp.setVolume(1.0f, 1.0f)
        try {
            if (mp.isPlaying) {
                mp.stop()
                mp.release()
                mp = if(isUp){
                    MediaPlayer.create(mContext, R.raw.implement_up)
                }else{
                    MediaPlayer.create(mContext, R.raw.implement_down)
                }
            }
            mp.setOnCompletionListener { it.release() }
            mp.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Plays the beep resource; the final player releases itself on completion.
     */
    fun playSound(){
        var mp = MediaPlayer.create(mContext, R.raw.beep)
        mp.start()
        mp.setVolume(1.0f, 1.0f)
        try {
            if (mp.isPlaying) {
                mp.stop()
                mp.release()
                mp = MediaPlayer.create(mContext, R.raw.beep)
            }
            mp.setOnCompletionListener { it.release() }
            mp.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only while spraying or paused; in other states nothing happens, and the WORKING branch
     * reads the same entity values when it runs.
     */
    fun reloadNavigation(){
        if(mNavigationStateViewModel.sprayState.value == NavigationStateViewModel.SprayState.SPRAYING ||
                mNavigationStateViewModel.sprayState.value == NavigationStateViewModel.SprayState.PAUSED){
            recordedPointsJob?.cancel()
            // Uses the same arguments as the WORKING branch, so the guidance picks up a changed
            // Trampline, width or headland.
            mNavigationManager.replaceNavigation(
                    mNavigationStateViewModel.mWayLineEntity.getBaseLine(),
                    emptyList(),
                    mNavigationStateViewModel.mFieldWithGroup.polygonGeometryCoordinates,
                    mNavigationStateViewModel.mActivityTrackEntity.implementWidth,
                    if (mNavigationStateViewModel.headlandState.value?.second != null && mNavigationStateViewModel.headlandState.value?.second?.enabled == true) mNavigationStateViewModel.headlandState.value?.second?.width else null,
                    mNavigationStateViewModel.mWayLineEntity.trampline
            )
            // Redraws the saved tracks, then restarts the recorded point collection so new points
            // land on the fresh display.
            mTracksDisplayer.displayTracks(
                    mNavigationStateViewModel.mFieldWithGroup,
                    mNavigationStateViewModel.mTrackWithWayLines
            )
            recordedPointsJob?.cancel()
            recordedPointsJob = mNavigationStateViewModel.recordedTrackPointsFlow
                .onEach { record ->
                    mTracksDisplayer.addPoint(record)
                    navigationMetrics.areaRenderer?.value = UnitVariable(
                            mTracksDisplayer.area,
                            units.SQUARE_METERS,
                            "#.##"
                    )

                    navigationMetrics.pathRenderer?.value = UnitVariable(
                            mTracksDisplayer.length,
                            units.METER,
                            "#.#"
                    )
                }
                .launchIn(scope)
        }
    }

    fun initializeUnitRenderers(){
        // Each unit preference sets the units of its renderers; the displayed numbers stay and
        // are shown in the new units.
        scope.launch {
            // Each flow gets its own coroutine because collect suspends until its flow ends;
            // collected one after another in one coroutine, the later flows would never be
            // reached.
            preferencesManager
                .getSpeedUnits()
                .collect(SpeedUnitsCollector(this@FieldNavigationState))
        }

        scope.launch {
            preferencesManager
                .getDistanceUnits()
                .collect(PathUnitsCollector(this@FieldNavigationState))
        }

        scope.launch {
            preferencesManager
                .getAreaUnits()
                .collect(AreaUnitsCollector(this@FieldNavigationState))
        }

        scope.launch {
            preferencesManager
                    .getNavigationUnits()
                    .collect(AccuracyUnitsCollector(this@FieldNavigationState))
        }
    }
}
