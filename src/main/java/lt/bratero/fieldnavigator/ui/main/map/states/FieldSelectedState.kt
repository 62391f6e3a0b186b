/*
 * Shows the map while one field is selected. On attach it binds the layout's views and reads the
 * field from the state's argument bundle. It highlights the field's polygon, using its own
 * substitute polygon when the map displays none, and loads wayline and track counts on a coroutine
 * scope owned by the state. Map, polygon and marker clicks and back presses go to the states
 * manager, which returns to idle, selects another field or centers this one; a 300 ms handler
 * delay tells single taps from double taps. onUpdate keeps the highlighted polygon and the cached
 * field in step with map model changes. onPreDetachFromView undoes the selection and cancels
 * pending work, and onAttach must run first because most members are lateinit and set there.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog
import lt.bratero.fieldnavigator.ui.dialog.NavigationContextMenuDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.models.ActivityResult
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.share.GeometryShareManager
import lt.bratero.fieldnavigator.ui.main.views.ExternalGPSStatusButton
import lt.bratero.fieldnavigator.utils.system.getParcelableCompat

/**
 * Injected map state for a selected field; its views, handler and field are usable only after
 * onAttach has run.
 */
class FieldSelectedState @Inject constructor() : MapState() {
    /**
     * Selected field, read from the EXTRA_FIELD argument in onAttach and replaced in onUpdate when
     * the map holds a newer model under the same key; most handlers dereference it directly.
     */
    lateinit var mMeasure: FieldWithGroup

    @Inject
    lateinit var mYesNoDialog: YesNoDialog

    @Inject
    lateinit var mZoomHoldManager: ZoomHoldManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var mMultiOptionalDialog: MultiOptionalDialog

    @Inject
    lateinit var mNavigationContextMenuDialog: NavigationContextMenuDialog

    @Inject
    lateinit var mPreferenceManager: PreferencesManager

    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    @Inject
    lateinit var fieldsRepository: FieldsRepository

    @Inject
    lateinit var mShareManager: GeometryShareManager

    @Inject
    lateinit var wayLinesRepository: WayLinesRepository

    @Inject
    lateinit var tracksRepository: TracksRepository

    @Inject
    lateinit var mCameraManager: CameraManager

    @Inject
    lateinit var mGPSReceiverDialog: GPSReceiverDialog

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    @Inject
    lateinit var units: Units

    @Inject
    lateinit var unitsRenderersFactory: UnitsRenderersFactory

    lateinit var locale: GeneralUserData.Language

    /**
     * Formats the field area; the listener set in onAttach writes the rounded value and unit
     * string into the area view.
     */
    lateinit var mAreaVariableRenderer: UnitVariableRenderer

    /**
     * Main-thread scope with a SupervisorJob, so a failing child does not cancel its siblings;
     * onPreDetachFromView cancels only the children, so the scope can still launch if the instance
     * is attached again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getLayoutRes(): Int = R.layout.map_state_field_selected
    override fun getMapStateType(): MapStateType = MapStateType.FIELD_SELECTED_STATE
    lateinit var fieldInfoCard: CardView
    lateinit var fieldName: MaterialTextView

    lateinit var areaInfoLayout: LinearLayoutCompat
    lateinit var areaIcon: AppCompatImageView
    lateinit var area: MaterialTextView

    lateinit var waylinesInfoLayout: LinearLayoutCompat
    lateinit var waylinesCountIcon: AppCompatImageView
    lateinit var waylinesCount: MaterialTextView

    lateinit var tracksInfoLayout: LinearLayoutCompat
    lateinit var tracksCountIcon: AppCompatImageView
    lateinit var tracksCount: MaterialTextView

    lateinit var fieldInfoNavigationButton: AppCompatImageView

    /**
     * Polygon drawn as selected: the map's displayed measure for the field when there is one,
     * otherwise the substitute.
     */
    var mPolygonMeasure: PolygonMeasure? = null
    /**
     * Polygon built by this state from the field; onPreDetachFromView removes it from the map
     * whether or not it was used.
     */
    lateinit var mPolygonMeasureSubstitute: PolygonMeasure

    lateinit var mapUiLocation: BasicMyLocationButton
    lateinit var mapUiCenterMeasures: AppCompatImageView
    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView

    lateinit var navigateBtn: MaterialButton
    lateinit var createNewAndNavigateButton: MaterialButton
    lateinit var bluetoothIndicator: ExternalGPSStatusButton
    lateinit var compass: CompassButton

    /**
     * Runs the delayed single-tap runnable; created in onAttach on the looper of the attaching
     * thread.
     */
    lateinit var handler: Handler

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    companion object {

        const val EXTRA_FIELD = "extra_field"

        /**
         * Packs the field as a parcelable under EXTRA_FIELD, which onAttach reads back; pass the
         * result with FIELD_SELECTED_STATE to changeStateTo or navigateTo.
         */
        fun bundleArguments(measure: FieldWithGroup): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_FIELD, measure)
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        // Looper.myLooper() returns null on a thread without a looper, so this !! throws unless
        // onAttach runs on a looper thread such as the main one.
        this.handler = Handler(Looper.myLooper()!!)

        // Find views
        fieldInfoCard = scene.sceneRoot.findViewById(R.id.fieldInfoCard)
        fieldName = scene.sceneRoot.findViewById(R.id.fieldName)

        areaInfoLayout = scene.sceneRoot.findViewById(R.id.areaInfoLayout)
        areaIcon = scene.sceneRoot.findViewById(R.id.areaIcon)
        area = scene.sceneRoot.findViewById(R.id.area)

        waylinesInfoLayout = scene.sceneRoot.findViewById(R.id.waylinesInfoLayout)
        waylinesCountIcon = scene.sceneRoot.findViewById(R.id.waylinesCountIcon)
        waylinesCount = scene.sceneRoot.findViewById(R.id.waylinesCount)

        tracksInfoLayout = scene.sceneRoot.findViewById(R.id.tracksInfoLayout)
        tracksCountIcon = scene.sceneRoot.findViewById(R.id.tracksCountIcon)
        tracksCount = scene.sceneRoot.findViewById(R.id.tracksCount)

        fieldInfoNavigationButton = scene.sceneRoot.findViewById(R.id.fieldInfoNavigationButton)

        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)
        mapUiCenterMeasures = scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)
        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)
        createNewAndNavigateButton = scene.sceneRoot.findViewById(R.id.createNewAndNavigateButton)
        navigateBtn = scene.sceneRoot.findViewById(R.id.navigateBtn)

        bluetoothIndicator = scene.sceneRoot.findViewById(R.id.bluetoothIndicator)
        compass = scene.sceneRoot.findViewById(R.id.compass)

        //MapUI
        mZoomHoldManager.attachViews(mapUiZoomIn, mapUiZoomOut)
        compass.compassClick = {
            mCameraManager.resetCompass()
        }

        // Zoom in and zoom out log the same analytics event and differ only in the manager call.
        mZoomHoldManager.onZoomInClick = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.ZOOM_IN_OUT_CLICK, null)
            mMapStatesManager.zoomIn()
        }

        mZoomHoldManager.onZoomOutClick = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.ZOOM_IN_OUT_CLICK, null)
            mMapStatesManager.zoomOut()
        }

        // The indicator encodes a Bluetooth receiver as 0 and any other as 1;
        // onExternalGpsStatusChanged uses the same encoding, and onClicked reads it back.
        bluetoothIndicator.setState(
            if (externalGPsState.first) 0 else 1,
            externalGPsState.second
        )
        // With Bluetooth the receiver dialog opens; otherwise external GPS settings are requested,
        // with state 0 passed on as true.
        bluetoothIndicator.onClicked = { state, hasBluetooth ->
            if (hasBluetooth) {
                mGPSReceiverDialog.show()
            } else {
                mMapStatesManager.requestShowExternalGpsSettings(state == 0)
            }
        }
        // The dialog's own buttons only forward to the states manager, which owns connecting,
        // forgetting and settings for the receiver.
        mGPSReceiverDialog.onGpsReceiverSettingsClicked = { system ->
            mMapStatesManager.requestShowExternalGpsSettings(system)
        }

        mGPSReceiverDialog.onConnect = {
            mMapStatesManager.attemptToConnectExternalGPSReceiver()
        }
        mGPSReceiverDialog.onDeleteClick = {
            mMapStatesManager.forgetExternalGpsReceiver()
        }
        //end MapUI

        //MapUi
        mapUiCenterMeasures.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.FOCUS_CLICK, null)
            // Following is cancelled first, so the location follow does not pull the camera away
            // from the field being centered.
            mCameraManager.cancelFollowing()
            mMapStatesManager.centerMeasure(mMeasure)
        }
        mapUiLocation.attachToCameraManager(mCameraManager)
        // The dispatcher lets the camera follow only with the location permission given.
        mapUiLocation.onMyLocationClickDispatcher = {
            isLocationPermissionGiven()
        }
        mapUiLocation.myLocationButtonClickedListener = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.GPS_FOCUS_CLICK, null)
        }
        //end mapUI

        mMeasure = sceneArgument!!.getParcelableCompat(EXTRA_FIELD, FieldWithGroup::class)!!
        // A new renderer is made on every attach; its listener updates the area view each time the
        // rendered value changes.
        mAreaVariableRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()
        mAreaVariableRenderer.valueChangedListener = {
            area.text = "${it.roundedValue} ${it.unitString}"
        }

        navigateBtn.setOnClickListener {
            // The button is hidden while the navigation menu is open; the dismiss listener set
            // below makes it visible again.
            navigateBtn.visibility = View.INVISIBLE
            mNavigationContextMenuDialog.show()
            mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.NAVIGATION_CLICK, null)
        }


        // Takes only the first emission of the wayline flow on IO, then switches to Main for the
        // view updates; later wayline changes do not refresh this count.
        scope.launch(Dispatchers.IO) {
            val wayLines = wayLinesRepository.getWAyLinesWithUsages(mMeasure.field.id).first()
            launch(Dispatchers.Main) {
                waylinesCount.text = wayLines.size.toString()
                updateChooseWaylineEnabled(wayLines)
            }
        }

        mNavigationContextMenuDialog.onChooseWaylineClickedListener = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.CHOOSE_WAYLINE_CLICK, null)
            mMapStatesManager.requestNavigationLinesSelection(mMeasure)
        }

        // Starts navigation with no track and no wayline and mode 1; the create-new button below
        // reuses this same listener.
        mNavigationContextMenuDialog.onStartNewTrackClickedListener = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.NEW_NAVIGATION_CLICK, null)
            mMapStatesManager.requestStartNavigation(mMeasure, null, null, 1)
        }

        createNewAndNavigateButton.setOnClickListener {
            // The listener is read from the dialog at click time, so replacing it there also
            // changes this button; the ?. call does nothing when it is null.
            mNavigationContextMenuDialog.onStartNewTrackClickedListener?.invoke()
        }

        mNavigationContextMenuDialog.setOnDismissListener {
            navigateBtn.visibility = View.VISIBLE
        }

        // Track counts load after the wayline query is launched; both run independently on the
        // state's scope.
        loadTracksInfo()

        // Built on every attach even when the map already displays the field, because detach
        // removes it unconditionally.
        mPolygonMeasureSubstitute = PolygonMeasure(mMeasure)
        mPolygonMeasure =
            mMapStatesManager.getDisplayedMeasure(mMeasure) as? PolygonMeasure
                ?: mPolygonMeasureSubstitute

        // Rendering is skipped for a polygon already on the map, so the map's displayed measure is
        // not drawn a second time.
        if (mPolygonMeasure != null && !mPolygonMeasure!!.isRendered()) {
            mPolygonMeasure?.render(mMapStatesManager.getMap(), true)
        }
        mPolygonMeasure?.setSelected(true)

        // Collects every change of the last connected receiver for as long as the scope's children
        // live; collectBluetoothState receives this coroutine's scope and the new value.
        scope.launch(Dispatchers.IO) {
            mPreferenceManager.lastConnectedExternalGPS.onEach {
                collectBluetoothState(this, it)
            }.collect()
        }

        fieldInfoCard.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.FIELD_CARD_CLICK, null)
            mMapStatesManager.requestShowFieldInfo(mMeasure)
        }
        // Returning true consumes the long press, so the card's regular click does not also fire.
        fieldInfoCard.setOnLongClickListener {
            mMapStatesManager.requestEditFieldInfo(mMeasure)
            true
        }
        // With permission the location provider is started; a failure there is only printed and
        // does not stop the map location layer from being enabled.
        if (isLocationPermissionGiven()) {
            mMapStatesManager.locationPermissionGiven()
            try {
                mLocationProvider.startFree()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            mMapStatesManager.defaultMapLocationEnable(true)

        } else {
            requestLocationPermission()
        }

        // Leave the state if the field no longer exists or was deleted
        scope.launch(Dispatchers.IO) {
            // firstOrNull yields null when the flow completes without a value; that case and a set
            // deletedAt both send the state back to idle on Main.
            val group = fieldsRepository.getField(mMeasure.field.id).firstOrNull()
            if (group == null || group.field.deletedAt != null) {
                launch(Dispatchers.Main) {
                    mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
                }
            }
        }

        // Seeds the compass with the current bearing and tilt; onMapCameraMoved keeps it updated
        // afterwards.
        val cameraPosition = mMapStatesManager.getMap().cameraPosition
        compass.setInitial(cameraPosition.bearing, cameraPosition.tilt)
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        super.onActivityResult(activityResult)
    }

    /**
     * Any user-started camera move stops following before the base handling decides the result.
     */
    override fun onMapCameraMoveStartedFromUser(): Boolean {
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        // Top map padding equals the card's height so map content is not hidden under it; it is
        // recomputed on every global layout, so a new card height is picked up.
        this.mMapStatesManager.getMap().setPadding(0, fieldInfoCard.height, 0, 0)
    }

    fun loadTracksInfo() {
        // Launched on the state's scope, so detaching cancels it if the counts have not arrived
        // yet.
        scope.launch(Dispatchers.Main) {
            // This runs on Main and suspends until the first values arrive. Like the wayline
            // count, it is a snapshot. The state's scope is handed on: the continue listener it sets
            // launches there long after this coroutine has ended.
            loadTracksInfo(this@FieldSelectedState, scope)
        }
    }


    /**
     * Goes straight to field navigation with the given track and wayline and mode 1, through
     * navigateTo instead of requestStartNavigation.
     */
    fun startNavigation(track: ActivityTrackEntity, wayline: WayLineEntity) {
        mMapStatesManager.navigateTo(
            MapStateType.FIELD_NAVIGATION_STATE,
            FieldNavigationState.bundleArguments(
                mMeasure,
                wayline,
                track,
                1
            )
        )
    }

    /**
     * Resumes a track with the given mode; without a saved wayline an empty AB line for this field
     * is passed, so requestStartNavigation gets a non-null wayline in both branches.
     */
    fun continueLastInfoGathered(
        track: ActivityTrackEntity,
        wayline: WayLineEntity?,
        waylineMode: Int
    ) {
        if (wayline != null) {
            mMapStatesManager.requestStartNavigation(
                mMeasure,
                track,
                wayline,
                waylineMode
            )
        } else {
            mMapStatesManager.requestStartNavigation(
                mMeasure,
                track,
                WayLineEntity.createEmptyAB(mMeasure.field.id),
                waylineMode
            )
        }
    }


    override fun onUpdate(
        added: Map<String, MapModelInterface>,
        updated: Map<String, MapModelInterface>,
        removed: Map<String, MapModelInterface>
    ) {
        super.onUpdate(added, updated, removed)
        // Updates can arrive before onAttach has read the field; the lateinit access below would
        // throw without this check.
        if (!this::mMeasure.isInitialized) {
            return
        }
        // Only additions or updates under this field's key matter; the map's current measure for
        // it is fetched afresh.
        if (added[mMeasure.idKey] != null || updated[mMeasure.idKey] != null) {
            val newMeasure =
                mMapStatesManager.getDisplayedMeasure(mMeasure) as? PolygonMeasure
            if (newMeasure != null) {
                // Identity check: when the map now holds a different polygon object, the old one
                // is removed first so two outlines are not drawn.
                if (newMeasure !== mPolygonMeasure) {
                    mPolygonMeasure?.removeFromMap()
                }
                mPolygonMeasure = newMeasure
                mPolygonMeasure?.setSelected(true)
                // The current field's coordinates are kept and copied onto the new model, so
                // coordinates from the new model are overwritten.
                val coords = mMeasure.field.coordinates
                mMeasure = newMeasure.mMapModel as FieldWithGroup
                mMeasure.field.coordinates = coords
                // the card follows the field, renamed since the state's bundle was made
                fieldName.text = mMeasure.field.name
            }
        }

        // Removal shows a toast with the delete label and the field name, empty when the name is
        // null, then navigates to idle.
        if (removed[mMeasure.idKey] != null) {
            val msg =
                "${mContext.getString(R.string.g_delete_btn)} ${mMeasure.field.name ?: ""}"
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
                .show()
            mMapStatesManager.navigateTo(MapStateType.IDLE_MAP_STATE, null)
        }
    }


    override fun onColorThemeChanged(nightModeEnabled: Boolean) {

    }

    override fun onExternalGpsStatusChanged(status: Status, isBluetooth: Boolean) {
        super.onExternalGpsStatusChanged(status, isBluetooth)
        // Status changes can arrive before onAttach has bound the indicator.
        if (this::bluetoothIndicator.isInitialized) {
            bluetoothIndicator.setState(
                if (isBluetooth) 0 else 1,
                status
            )
        }
    }

    override fun onMapLongClick(point: LatLng): Boolean {
        // Only a long press inside the field's boundaries opens shape editing, with a haptic tap;
        // the event is consumed either way.
        if (mMeasure.fieldBoundaries?.contains(point) == true) {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldEditOption.EDIT_SHAPE_CLICK, null)
            fieldInfoCard.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            mMapStatesManager.navigateTo(
                MapStateType.FIELD_EDIT_STATE, FieldEditState.bundleArguments(mMeasure, null)
            )
        }
        return true
    }

    override fun onMapClicked(point: LatLng): Boolean {
        // Example: a tap at t=1000 schedules the runnable for 1300 and stores 1000; a second tap
        // at 1200 cancels it and, since 200 < 300, centers the field instead of leaving. A second
        // tap at 1400 comes after the runnable has already run.
        handler.removeCallbacks(nonDoubleClickRunnable)
        // A second click within 300 ms centers the field, otherwise the selection is dropped after the delay
        if (System.currentTimeMillis() - lastSchedule < 300) {
            mMapStatesManager.centerMeasure(mMeasure)
        } else {
            this.handler.postDelayed(nonDoubleClickRunnable, 300)
            lastSchedule = System.currentTimeMillis()
        }
        return true
    }

    /**
     * Time of the last scheduled single tap, shared by map and polygon clicks; it starts at 0, so
     * the first tap is never taken as a double tap.
     */
    var lastSchedule: Long = 0

    /**
     * Single-tap action: deselects the field by returning to idle.
     */
    var nonDoubleClickRunnable = Runnable {
        mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
    }

    override fun onMapMarkerClick(marker: Marker?): Boolean {
        val obj = marker?.tag
        // Label markers are consumed even when their measure is not a field; this field's own
        // label deselects it, and another field's label selects that field.
        if (obj is MapMeasuresAdapterLabeled.LabelTag) {
            val objMeasure = obj.measure
            if (objMeasure is FieldWithGroup) {
                if (objMeasure.field.id == mMeasure.field.id) {
                    mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
                } else {
                    mMapStatesManager.changeStateTo(
                        MapStateType.FIELD_SELECTED_STATE,
                        FieldSelectedState.bundleArguments(objMeasure)
                    )
                }
            }
            return true
        }
        return super.onMapMarkerClick(marker)
    }

    override fun onMapPolygonClick(polygon: Polygon): Boolean {
        val measure = mMapStatesManager.getMapMeasureFromAdapter(polygon)?.mMapModel
        val fieldClicked = measure as? FieldWithGroup

        // A pending single tap is cancelled before anything else, so tapping another field does
        // not also run the pending deselect.
        handler.removeCallbacks(nonDoubleClickRunnable)

        // A tap on the selected field uses the same 300 ms double-tap rule as a map click.
        if (fieldClicked != null && fieldClicked.field.id == mMeasure.field.id) {
            if (System.currentTimeMillis() - lastSchedule < 300) {
                mMapStatesManager.centerMeasure(fieldClicked)
            } else {
                this.handler.postDelayed(nonDoubleClickRunnable, 300)
                lastSchedule = System.currentTimeMillis()
            }

            return true
        } else if (fieldClicked != null) {
            mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.FIELD_CLICK, null)
            mMapStatesManager.changeStateTo(
                MapStateType.FIELD_SELECTED_STATE,
                FieldSelectedState.bundleArguments(fieldClicked)
            )
            return true
        }
        // Polygons that are not fields are left to the base handling.
        return super.onMapPolygonClick(polygon)

    }

    override fun onBackPressed(): Boolean {
        // The switch to idle happens before the base call, and true reports the back press as
        // consumed.
        mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
        super.onBackPressed()
        return true
    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {

    }

    override fun mapZoomedByUserGesture() {
        mUIAnalytics.logUiEvent(UIAnalytics.MapFieldSelectedState.ZOOM_MAP_GESTURE, null)
    }

    override fun onMapMotionEvent(event: MotionEvent): Boolean {
        return super.onMapMotionEvent(event)
    }

    override fun onMapCameraMoved(): Boolean {
        val position = mMapStatesManager.getMap().cameraPosition
        // Camera moves can arrive before onAttach has bound the compass.
        if (this::compass.isInitialized) {
            compass.onCameraChanged(position.bearing, position.tilt)
        }
        return super.onMapCameraMoved()
    }

    /**
     * Undoes onAttach: deselects the polygon, removes the substitute, detaches the location
     * button, drops a pending single tap and cancels launched coroutines, so no delayed or
     * launched work runs after the state leaves.
     */
    override fun onPreDetachFromView() {
        mPolygonMeasure?.setSelected(false)
        mPolygonMeasureSubstitute.removeFromMap()
        mapUiLocation.detachFromCameraManager(mCameraManager)
        handler.removeCallbacks(nonDoubleClickRunnable)
        scope.coroutineContext.cancelChildren()
    }

    override fun shouldStateBlockNavigation(): Boolean {
        return false
    }

    /**
     * Rebuilds the option list on each call: edit details, edit shape and delete; delete opens a
     * confirmation dialog first.
     */
    fun showEditDialog() {
        mMultiOptionalDialog.dialogTitle = mContext.getString(R.string.edit)
        val optionsList = ArrayList<MultiOptionalDialog.OptionItem>()
        optionsList.add(MultiOptionalDialog.OptionItem(
            mContext.getString(R.string.edit_measure_information),
            R.drawable.ic_edit_24dp_black, onClicked = {
                mUIAnalytics.logUiEvent(UIAnalytics.FieldEditOption.EDIT_DETAILS_CLICK, null)
                mMapStatesManager.requestEditFieldInfo(mMeasure)
            }
        ))
        optionsList.add(MultiOptionalDialog.OptionItem(
            mContext.getString(R.string.edit_measure_form),
            R.drawable.ict_action_manual,
            onClicked = {
                mUIAnalytics.logUiEvent(UIAnalytics.FieldEditOption.EDIT_SHAPE_CLICK, null)
                mMapStatesManager.navigateTo(
                    MapStateType.FIELD_EDIT_STATE,
                    FieldEditState.bundleArguments(mMeasure, null)
                )
            }
        ))
        optionsList.add(
            MultiOptionalDialog.OptionItem(
                mContext.getString(R.string.g_delete_btn),
                R.drawable.ict_delete_outline,
                true,
                onClicked = {
                    mUIAnalytics.logUiEvent(UIAnalytics.FieldEditOption.DELETE_CLICK, null)
                    showDeleteConfirmationDialog()
                }
            )
        )

        // The list is set on the shared dialog before show, replacing any options from an earlier
        // call.
        mMultiOptionalDialog.optionsList = optionsList
        mUIAnalytics.logUiEvent(UIAnalytics.FieldEditOption.SHOWN, null)
        mMultiOptionalDialog.show()
    }

    /**
     * Yes launches deleteFieldConfirmed on the state's scope on Main, so leaving the state cancels
     * the deletion if it is still running.
     */
    fun showDeleteConfirmationDialog() {
        mYesNoDialog.dialogTitle = mContext.getString(R.string.delete_measure)
        mYesNoDialog.onYesClicked = {
            scope.launch {
                deleteFieldConfirmed(this)
            }
        }
        mYesNoDialog.show()
    }


}
