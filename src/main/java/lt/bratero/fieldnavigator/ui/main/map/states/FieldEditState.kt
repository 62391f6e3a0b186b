/*
 * Lets the user edit one field's boundary polygon on the map. onAttach binds the views, wires the
 * buttons, reads the field from the scene arguments and calls initForEditing. initForEditing
 * builds a MapPolygonEditorRulered over the field's on-map measure, or over a temporary
 * PolygonMeasure if the map does not show one. The editor reports shape, selection and history
 * changes back through the listener methods here, which update the bottom bar, the visible
 * controls and the area and perimeter labels. The hole, split and merge actions switch to other
 * map states and pass along the field and, for holes, the editor's history baseline. onUpdate
 * rebuilds the editor when this field's stored version changes, and onPreDetachFromView undoes the
 * map changes and stops the coroutines.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.edit.CenterLocationBasedMapScroller
import lt.aldeto.libraries.map.measure.measures.edit.MapPolygonEditorRulered
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.measures.edit.history.PolygonHistoryItem
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation
import lt.bratero.fieldnavigator.core.feature.metrics.PolygonMetricsUpdater
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog
import lt.bratero.fieldnavigator.ui.dialog.HoleModeSelectionDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.models.FieldHolePolygonModel
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.map.views.FieldEditMoreComponent
import lt.bratero.fieldnavigator.ui.main.map.views.FieldManualBottomBarView
import lt.bratero.fieldnavigator.ui.main.map.views.LockedTiltMyLocationButton
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.fieldnavigator.utils.coordinates.MyPolygonDifference
import lt.bratero.gpsfarmguide.utils.CustomHeightView

/**
 * The constructor is empty and all dependencies are injected into fields. The view fields are
 * lateinit and are only assigned in onAttach, so reading any of them earlier throws
 * UninitializedPropertyAccessException.
 */
class FieldEditState @Inject constructor() : MapState(), MapPolygonEditorRulered.OnEditorActionsListener, FieldManualBottomBarView.OnManualBottomBarSelectionListener {

    /**
     * The SupervisorJob keeps one failed child from cancelling the others. onPreDetachFromView
     * cancels only the children, so the scope can still launch work when the state is attached
     * again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Inject
    lateinit var unitsRenderersFactory: UnitsRenderersFactory

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var configs: Configs

    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    @Inject
    lateinit var fieldsRepository: FieldsRepository

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    @Inject
    lateinit var mCameraManager: CameraManager

    @Inject
    lateinit var units: Units

    lateinit var mAreaPerimeterLayout: LinearLayout

    lateinit var mStateToolbar: LinearLayout
    lateinit var mMapUiLocation: LockedTiltMyLocationButton

    lateinit var mMapUiCenterMeasures: AppCompatImageView
    lateinit var mMapUiZoomLayout: LinearLayout
    lateinit var mMapUiZoomIn: AppCompatImageView
    lateinit var mMapUiZoomOut: AppCompatImageView
    lateinit var mapUiSnapLocation: AppCompatImageView
    lateinit var mMapUiEnterLocation: AppCompatImageView
    lateinit var mTopInset: CustomHeightView
    lateinit var mBottomInset: CustomHeightView
    lateinit var mMeasure: FieldWithGroup
    /**
     * Created in initForEditing as a PolygonMeasure over mMeasure. The editor uses it only when
     * the map has no displayed measure for the field. onUpdate and onPreDetachFromView remove it
     * from the map.
     */
    lateinit var tempPoly: PolygonMeasure
    lateinit var mMore: FieldEditMoreComponent

    @Inject
    lateinit var mRulerRenderer: RulerRenderer

    lateinit var mButtonCancel: AppCompatImageView
    lateinit var mButtonDone: LinearLayout


    lateinit var mArea: TextView
    lateinit var mAreaValue: TextView

    lateinit var mPerimeter: TextView
    lateinit var mPerimeterValue: TextView

    lateinit var mMeassuringMenu: FieldManualBottomBarView
    lateinit var mDoneOrNext: TextView

    lateinit var mDistanceVariableRenderer: UnitVariableRenderer
    lateinit var mAreaVariableRenderer: UnitVariableRenderer

    lateinit var compass: CompassButton

    @Inject
    lateinit var mZoomHoldManager: ZoomHoldManager

    @Inject
    lateinit var metricsCalculation: MetricsCalculation

    @Inject
    lateinit var metricsUpdater: PolygonMetricsUpdater

    @Inject
    lateinit var cancelConfirmationDialog: YesNoDialog

    @Inject
    lateinit var coordinatesEnterDialog: CoordinatesEnterDialog

    /**
     * Only showToast assigns this, so it can cancel the previous toast before showing a new one.
     */
    var toast: Toast? = null

    /**
     * Stays null until initForEditing runs. Every use is a safe call, so events that arrive
     * earlier are ignored.
     */
    var fieldEditor: MapPolygonEditorRulered? = null

    /**
     * One rendered overlay per hole, in the same order as mMeasure.holes. onMapPolygonClick relies
     * on that order to turn a clicked overlay into a hole index.
     */
    var mHolePolygons: MutableList<PolygonMeasure> = mutableListOf<PolygonMeasure>()
    /**
     * Used by the two cut methods on the IO dispatcher.
     */
    val mMyPolygonDifference = MyPolygonDifference()

    override fun getLayoutRes(): Int {
        return R.layout.map_state_edit_field
    }

    override fun getMapStateType(): MapStateType {
        return MapStateType.FIELD_EDIT_STATE
    }

    // Like the other editing states, editing a boundary locks the navigation drawer.
    override fun shouldStateBlockNavigation(): Boolean = true

    /**
     * Set by initForEditing when the boundary starts with no coordinates. It decides whether the
     * editor may add new points and which label text is shown.
     */
    var creatingNew: Boolean = true
    /**
     * Read from EXTRA_FIELD_FORCE_DIRTY. When true, onCancelClicked asks for confirmation even if
     * the editor history is empty.
     */
    var formDirtyFromExternalCauses: Boolean = false

    private fun getUIAnalyticsLog(event: UIAnalytics.MapFieldEditState) {
        mUIAnalytics.logUiEvent(event, null)
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        val googleMap = mMapStatesManager.getMap()
        // Top padding is the toolbar plus the area and perimeter strip, and bottom padding is the
        // measuring menu. This keeps the map's own controls and centre point clear of these
        // overlays.
        googleMap.setPadding(0, mStateToolbar.height + mAreaPerimeterLayout.height, 0, mMeassuringMenu.height)
    }

    /**
     * The order matters: views are bound first, then listeners and collectors are set up, and only
     * after that is mMeasure read and initForEditing called, because initForEditing writes to the
     * bound views.
     */
    override fun onAttach() {
        super.onAttach()

        mStateToolbar = scene.sceneRoot.findViewById(R.id.stateToolbar)
        mMapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)

        mMapUiCenterMeasures = scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)
        mMapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mMapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mMapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)
        mMapUiEnterLocation = scene.sceneRoot.findViewById(R.id.mapUiEnterLocation)
        mTopInset = scene.sceneRoot.findViewById(R.id.topInset)
        mBottomInset = scene.sceneRoot.findViewById(R.id.bottomInset)
        mButtonCancel = scene.sceneRoot.findViewById(R.id.buttonCancel)
        mButtonDone = scene.sceneRoot.findViewById(R.id.buttonDone)
        mArea = scene.sceneRoot.findViewById(R.id.area)
        mAreaValue = scene.sceneRoot.findViewById(R.id.areaValue)
        mPerimeter = scene.sceneRoot.findViewById(R.id.perimeter)
        mPerimeterValue = scene.sceneRoot.findViewById(R.id.perimeterValue)
        mMeassuringMenu = scene.sceneRoot.findViewById(R.id.measuringMenu)
        mDoneOrNext = scene.sceneRoot.findViewById(R.id.doneOrNext)
        mAreaPerimeterLayout = scene.sceneRoot.findViewById(R.id.areaPerimeterLayout)
        compass = scene.sceneRoot.findViewById(R.id.compass)
        mMore = scene.sceneRoot.findViewById(R.id.more)
        mapUiSnapLocation = scene.sceneRoot.findViewById(R.id.mapUiSnapLocation)
        // The snap button starts hidden. onMarkerSelectionChange shows it only while a marker is
        // selected.
        mapUiSnapLocation.isVisible = false

        mZoomHoldManager.attachViews(mMapUiZoomIn, mMapUiZoomOut)
        compass.compassClick = {
            mCameraManager.resetCompass()
        }
        mZoomHoldManager.onZoomInClick = {
            getUIAnalyticsLog(UIAnalytics.MapFieldEditState.ZOOM_IN_OUT_CLICK)
            mMapStatesManager.zoomIn()
        }
        mZoomHoldManager.onZoomOutClick = {
            getUIAnalyticsLog(UIAnalytics.MapFieldEditState.ZOOM_IN_OUT_CLICK)
            mMapStatesManager.zoomOut()
        }

        mDistanceVariableRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()
        mAreaVariableRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()

        mDistanceVariableRenderer.valueChangedListener = {
            mPerimeterValue.text = "${it.roundedValue} ${it.unitString}"
        }

        mAreaVariableRenderer.valueChangedListener = {
            mAreaValue.text = "${it.roundedValue} ${it.unitString}"
        }

        // The distance and area unit preferences are collected on the IO dispatcher as children of
        // scope, so the cancelChildren call in onPreDetachFromView stops them.
        scope.launch(Dispatchers.IO) {
            mPreferencesManager.getDistanceUnits().collect(OnAttachDistanceUnitsCollector(this@FieldEditState))
        }

        scope.launch(Dispatchers.IO) {
            mPreferencesManager.getAreaUnits().collect(OnAttachAreaUnitsCollector(this@FieldEditState))
        }

        // The ruler renderer gets the same scope, so its work also ends when the children are
        // cancelled on detach.
        mRulerRenderer.attach(scope)

        // Paired with changeFieldsActiveState(true) in onPreDetachFromView.
        mMapStatesManager.changeFieldsActiveState(false)

        mMapUiCenterMeasures.setOnClickListener {
            getUIAnalyticsLog(UIAnalytics.MapFieldEditState.FOCUS_CLICK)
            // Bounds are recalculated before they are read. If they are still null, the camera
            // does not move.
            fieldEditor?.mMeasure?.mMapModel?.let { model ->
                model.updateBounds()
                model.bounds?.let {
                    mCameraManager.focusBoundsNormalized(it)
                }
            }
        }

        mButtonCancel.setOnClickListener {
            onCancelClicked()
        }

        mMapUiLocation.attachToCameraManager(mCameraManager)
        mMapUiLocation.myLocationButtonClickedListener = {
            getUIAnalyticsLog(UIAnalytics.MapFieldEditState.GPS_FOCUS_CLICK)
        }

        // A boundary with 3 or fewer coordinates is refused with a toast. A field with id 0 or
        // less has not been saved yet, so it goes to the field info step. Any other field runs
        // OnAttachNavigateToFieldSelected inside scope.
        mButtonDone.setOnClickListener {  view ->
            if(mMeasure.boundryCoordinates.size <= 3) {
                Toast.makeText(
                    view.context,
                    view.context.getString(R.string.not_enough_points_to_save),
                    Toast.LENGTH_SHORT
                ).show()
            } else if(mMeasure.field.id <= 0) {
                mMapStatesManager.requestEditFieldInfo(mMeasure)
            } else {
                scope.launch {
                    with(OnAttachNavigateToFieldSelected(this@FieldEditState)) { invoke() }
                }
            }
        }

        // Uses the same check as Done, so a boundary of 3 or fewer coordinates cannot get a hole.
        mMore.cutHoleClicked = {
            getUIAnalyticsLog(UIAnalytics.MapFieldEditState.ADD_HOLE_CLICK)
            if(mMeasure.boundryCoordinates.size <= 3) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.not_enough_points_to_save),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val dialog = HoleModeSelectionDialog(mContext)
                // The index passed is holes.size, one past the last existing hole. For example, a
                // field with 2 holes opens the hole editor at index 2. The editor's history
                // default state is passed along.
                dialog.manualClicked = {
                    mMapStatesManager.navigateTo(MapStateType.FIELD_HOLE_EDIT_STATE, FieldHoleEditState.bundleArguments(mMeasure,
                        mMeasure.holes.size,
                        fieldEditor?.mHistory?.defaultState))
                }

                dialog.gpsClicked = {
                    mMapStatesManager.changeStateTo(MapStateType.FIELD_HOLE_RECORD_STATE, FieldHoleRecordState.bundleArguments(
                        mMeasure,
                        fieldEditor?.mHistory?.defaultState
                    ))
                }
                // The import option is hidden in this dialog, so only manual or GPS hole creation
                // is offered.
                dialog.importFieldsVisible = false
                dialog.show()
            }
        }

        mMore.splitClicked = {
            mMapStatesManager.navigateTo(MapStateType.FIELD_SPLIT_UP_STATE,
                FieldSplitState.bundleArguments(mMeasure)
            )
        }

        // The field being edited is passed both as the merge base and as the only item already
        // selected.
        mMore.mergeClicked = {
            mMapStatesManager.changeStateTo(MapStateType.FIELD_MERGE_SELECT_STATE,
                FieldMergeSelectionState.bundleArguments(mMeasure, mutableListOf(mMeasure))
            )
        }

        // The check runs again every time the menu expands, so its result reflects the current
        // shape.
        mMore.onExpand = {
            validateIfFieldIsCutableToSurroundings()
        }

        // If the location provider fails to start, the error is only printed and editing continues
        // without location.
        if (isLocationPermissionGiven()) {
            mMapStatesManager.locationPermissionGiven()
            try {
                mLocationProvider.startFree()
                mMapStatesManager.defaultMapLocationEnable(true)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            requestLocationPermission()
        }


        // These starting visibilities match the "nothing selected" case in
        // onMarkerSelectionChange.
        mMapUiEnterLocation.isVisible = false
        mMore.isVisible = true
        mMapUiCenterMeasures.isVisible = true
        mMapUiLocation.isVisible = true

        // The scene arguments must contain a FieldWithGroup under EXTRA_FIELD, otherwise the !!
        // throws.
        mMeasure = sceneArgument!!.getParcelable<FieldWithGroup>(EXTRA_FIELD)!!
        initForEditing()
        // The comparison is with exactly 0.
        mMore.newField = mMeasure.field.id == 0L
        val cameraPosition = mMapStatesManager.getMap().cameraPosition
        compass.setInitial(cameraPosition.bearing, cameraPosition.tilt)

        // Keep tilt locked while editing
        mMapStatesManager.lockTilt()
    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {
        mTopInset.setViewHeight(top)
        mBottomInset.setViewHeight(bottom)
    }

    /**
     * The menu collapses even when the marker is null. The editor sees the click first. Label
     * markers still return false even if the editor handled them, markers the editor handled
     * return true, and all other markers go to the superclass.
     */
    override fun onMapMarkerClick(marker: Marker?): Boolean {
        mMore.forceCollapse()
        marker ?: return false
        val result = fieldEditor?.onMarkerClick(marker) ?: false
        val tag = marker.tag
        if(tag is MapMeasuresAdapterLabeled.LabelTag) {
            return false
        } else if (result) {
            return true
        }
        return super.onMapMarkerClick(marker)
    }

    override fun onMapClicked(point: LatLng): Boolean {
        mMore.forceCollapse()
        fieldEditor?.onMapClicked(point)
        // Map clicks are always consumed here.
        return true
    }

    override fun onMapCameraMoved(): Boolean {
        fieldEditor?.onCameraIdle()
        val cameraPosition = mMapStatesManager.getMap().cameraPosition
        // This guard is needed because camera callbacks can arrive before onAttach has assigned
        // compass.
        if(::compass.isInitialized) {
            compass.onCameraChanged(cameraPosition.bearing, cameraPosition.tilt)
        }
        return super.onMapCameraMoved()
    }

    override fun onMapCameraMoveStartedFromUser(): Boolean {
        mMore.forceCollapse()
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun mapZoomedByUserGesture() {
        getUIAnalyticsLog(UIAnalytics.MapFieldEditState.ZOOM_MAP_GESTURE)
    }

    override fun onMapMotionEvent(event: MotionEvent): Boolean {
        // The touch is forwarded to the editor but not consumed; the superclass decides the return
        // value.
        fieldEditor?.onTouch(event)
        return super.onMapMotionEvent(event)
    }

    override fun onEditLocationClicked() {}

    override fun onMapPolygonClick(polygon: Polygon): Boolean {
        mMore.forceCollapse()
        var selectedHole: FieldHolePolygonModel? = null
        var selectedIndex = -1

        // Each hole overlay's model identifier is compared with the clicked polygon's tag. The
        // loop does not stop early, so if several overlays match, the last index wins. A click on
        // a polygon whose tag is not a hole model matches nothing.
        mHolePolygons.forEachIndexed { index, holePolygonMeasure ->
            val polyMeasureModel = holePolygonMeasure.mMapModel as FieldHolePolygonModel
            val polyNavigationModel = polygon.tag as? FieldHolePolygonModel

            if(polyNavigationModel != null && TextUtils.equals(polyMeasureModel.identifier, polyNavigationModel.identifier)) {
                selectedHole = polyNavigationModel
                selectedIndex = index
            }
        }

        selectedHole?.let {
            getUIAnalyticsLog(UIAnalytics.MapFieldEditState.HOLE_CLICK)
            mMapStatesManager.navigateTo(
                MapStateType.FIELD_HOLE_EDIT_STATE,
                FieldHoleEditState.bundleArguments(
                    mMeasure,
                    selectedIndex,
                    fieldEditor?.mHistory?.defaultState
                )
            )
        }

        // The superclass is called whether or not a hole was found.
        return super.onMapPolygonClick(polygon)
    }


    override fun onRemoveMarkerClicked() {
        getUIAnalyticsLog(UIAnalytics.MapFieldEditState.REMOVE_POINT_CLICK)
        fieldEditor?.removeSelectedPoint()
    }

    override fun onNextHoleClicked() {
    }

    override fun onNextMarkerClicked() {
        getUIAnalyticsLog(UIAnalytics.MapFieldEditState.NEXT_POINT_CLICK)
        fieldEditor?.selectNextMarker()
    }

    override fun onPreviousHoleClicked() {
    }

    override fun onPreviousMarkerClicked() {
        getUIAnalyticsLog(UIAnalytics.MapFieldEditState.PREVIOUS_POINT_CLICK)
        fieldEditor?.selectPreviousMarker()
    }

    override fun onAddMarkerClicked() {
        getUIAnalyticsLog(UIAnalytics.MapFieldEditState.ADD_POINT_CLICK)
        fieldEditor?.convertSelectedMidMarkerToMainMarker()
    }

    override fun onUndoClicked() {
        getUIAnalyticsLog(UIAnalytics.MapFieldEditState.UNDO_CLICK)
        fieldEditor?.undo()
    }

    override fun onRedoClicked() {
        getUIAnalyticsLog(UIAnalytics.MapFieldEditState.REDO_CLICK)
        fieldEditor?.redo()
    }

    /**
     * The guard is needed because updates can arrive before onAttach has set mMeasure.
     */
    override fun onUpdate(added: Map<String, MapModelInterface>, updated: Map<String, MapModelInterface>, removed: Map<String, MapModelInterface>) {
        super.onUpdate(added, updated, removed)
        if(::mMeasure.isInitialized.not()) {
            return
        }
        val newFieldVersion = added[mMeasure.idKey]
        val updatedFieldVersion = updated[mMeasure.idKey]
        // When this field's stored version is added or updated, and the map shows it as a
        // PolygonMeasure, the editor is rebuilt around that measure. Editing ends and both old
        // polygons are removed first. The stored boundary and holes are kept as previous. The
        // coordinates being edited are copied across to the new model, initForEditing runs, and
        // then previous overwrites the history default state.
        if(newFieldVersion != null || updatedFieldVersion != null) {
            (mMapStatesManager.getDisplayedMeasure(mMeasure) as? PolygonMeasure)?.let { selectedMeasure ->
                fieldEditor?.endEditing()
                fieldEditor?.mMeasure?.removeFromMap()
                tempPoly.removeFromMap()
                val previous = PolygonHistoryItem(selectedMeasure.mMapModel.boundryCoordinates.toMutableList(), selectedMeasure.mMapModel.holes.toMutableList())
                // This must be read before mMeasure is reassigned on the next line.
                val coordinates = mMeasure.field.coordinates
                mMeasure = selectedMeasure.mMapModel as FieldWithGroup
                mMeasure.field.coordinates = coordinates // keep the coordinates being edited
                initForEditing()
                fieldEditor?.mHistory?.defaultState = previous
            }
        }

        val removedField = removed[mMeasure.idKey]
        // If this field is removed, a toast with the delete label and the field name is shown, and
        // the state returns to the idle map.
        if(removedField != null) {
            Toast.makeText(mContext, mContext.getString(R.string.g_delete_btn) + " ${mMeasure.field.name.orEmpty()}", Toast.LENGTH_SHORT).show()
            mMapStatesManager.navigateTo(MapStateType.IDLE_MAP_STATE, null)
        }
    }

    override fun onShapeChanged() {
        mMore.forceCollapse()
        // The metrics are recalculated from the current coordinates. The result arrives through
        // the onAreaUpdate callback set in initForEditing.
        metricsUpdater.pushNewSet(mMeasure.field.coordinates)
    }

    override fun onMarkerSelectionChange(marker: Marker, mainMarker: Boolean, collectionIndex: Int, selected: Boolean) {
        // The bottom bar has three states: main marker selected, mid marker selected, or nothing
        // selected.
        if(selected) {
            if(mainMarker) {
                mMeassuringMenu.currentState = FieldManualBottomBarView.MeasuringState.STATE_MAIN_MARKER_SELECTED
            } else {
                mMeassuringMenu.currentState = FieldManualBottomBarView.MeasuringState.STATE_MID_MARKER_SELECTED
            }
        } else {
            mMeassuringMenu.currentState = FieldManualBottomBarView.MeasuringState.STATE_NOTHING_SELECTED
        }
        mMeassuringMenu.validateButtonResources()
        // While a marker is selected, only the coordinate entry and snap buttons are shown. The
        // menu, focus and location buttons come back once the selection is cleared.
        mMapUiEnterLocation.isVisible = selected
        mapUiSnapLocation.isVisible = selected
        mMore.isVisible = !selected
        mMapUiCenterMeasures.isVisible = !selected
        mMapUiLocation.isVisible = !selected
    }

    override fun onHistoryChanged(undoCount: Int, redoCount: Int) {
        // Each button is enabled when its count is above zero.
        mMeassuringMenu.setUndoAvailable(undoCount > 0)
        mMeassuringMenu.setRedoAvailable(redoCount > 0)

        // An empty boundary shows the drawing instruction in place of the area label and hides the
        // metric values.
        if(mMeasure.boundryCoordinates.size == 0) {
            mArea.text = mContext.getString(R.string.map_create_field_instruction)
            mAreaValue.isVisible = false
            mPerimeter.isVisible = false
            mPerimeterValue.isVisible = false
        } else {
            mArea.text = mContext.getString(R.string.area_colon)
            mAreaValue.isVisible = true
            mPerimeter.isVisible = true
            mPerimeterValue.isVisible = true
        }
    }

    override fun onMarkerMoved(marker: Marker, mainMarker: Boolean, collectionIndex: Int) {}

    /**
     * This reverses what onAttach and initForEditing set up. The area callback is cleared so the
     * updater stops writing into detached views.
     */
    override fun onPreDetachFromView() {
        mMapStatesManager.changeFieldsActiveState(true)
        metricsUpdater.onAreaUpdate = null
        // Only an unsaved field's polygon is removed from the map. A saved field's polygon stays
        // displayed after editing ends.
        if(mMeasure.field.id == 0L) {  // a new field's polygon is removed from the map
            fieldEditor?.mMeasure?.removeFromMap()
        }
        fieldEditor?.endEditing()

        clearHolePolygons()

        mMapUiLocation.detachFromCameraManager(mCameraManager)

        // This stops the unit collectors, the ruler work and any cut or check still running.
        scope.coroutineContext.cancelChildren()

        tempPoly.removeFromMap()

        mMapStatesManager.unlockTilt()
    }

    override fun onBackPressed(): Boolean {
        // The back press always counts as handled, and it follows the same confirmation rules as
        // the cancel button.
        onCancelClicked()
        return true
    }

    override fun onColorThemeChanged(nightModeEnabled: Boolean) {}

    /**
     * Needs sceneArgument to be non-null, the views bound and mMeasure set. onAttach calls it, and
     * so does onUpdate when the stored field changes.
     */
    fun initForEditing() {
        val arguments = sceneArgument!!
        formDirtyFromExternalCauses = arguments.getBoolean(EXTRA_FIELD_FORCE_DIRTY)
        clearHolePolygons()
        // Each hole gets a transparent model whose first argument is the field id, a space and the
        // hole index. For example, the second hole of field 12 gives "12 1".
        displayHolePolygons(mMeasure.holes.mapIndexed { index, holePolygon ->
            FieldHolePolygonModel(mMeasure.field.id.toString() + " " + index, holePolygon.toMutableList(), ColorModel.initializeTransparent())
        })

        mMapStatesManager.let { mapStateManager ->
            creatingNew = mMeasure.boundryCoordinates.size == 0
            if(creatingNew) {
                mArea.text = mContext.getString(R.string.map_create_field_instruction)
                mAreaValue.isVisible = false
                mPerimeter.isVisible = false
                mPerimeterValue.isVisible = false
            } else {
                mArea.text = mContext.getString(R.string.g_area_label)
                mAreaValue.isVisible = true
                mPerimeter.isVisible = true
                mPerimeterValue.isVisible = true
            }

            // A field with id 0 or less is unsaved, so the button reads "Next"; otherwise it reads
            // "Save".
            if(mMeasure.field.id <= 0) {
                mDoneOrNext.text = mContext.getString(R.string.g_next_btn)
            } else {
                mDoneOrNext.text = mContext.getString(R.string.save)
            }
            val googleMap = mapStateManager.getMap()
            // If the map already shows this field, its model replaces mMeasure and the editor
            // works on that on-map measure. Otherwise it works on tempPoly.
            val displayedFieldMeasure = mapStateManager.getDisplayedMeasure(mMeasure)
            displayedFieldMeasure?.let {
                mMeasure = displayedFieldMeasure.mMapModel as FieldWithGroup
            }
            val helper = MarkerMovingFacade(googleMap)
            helper.mMapScroller = CenterLocationBasedMapScroller(
                mapStateManager.getMap(),
                helper.mCalculationsHelper
            )
            // tempPoly is built after the possible reassignment, so it always wraps the current
            // mMeasure.
            tempPoly = PolygonMeasure(mMeasure)

            fieldEditor = MapPolygonEditorRulered(
                displayedFieldMeasure as? PolygonMeasure ?: tempPoly,
                googleMap,
                helper,
                mRulerRenderer
            )

            // New points are allowed only when the boundary started empty.
            fieldEditor?.allowNewPoints = creatingNew
            fieldEditor?.mMeasure?.render(googleMap, true)
            fieldEditor?.actionsListener = this
            fieldEditor?.startEditing()

            // If the arguments carry a history item, it becomes the editor's original state.
            // Otherwise the field's current boundary and holes become the original.
            val cachedForFieldHistoryItem = arguments.getParcelable<PolygonHistoryItemParcelable>(
                EXTRA_FIELD_HISTORY
            )

            fieldEditor?.mHistory?.let {
                if(cachedForFieldHistoryItem != null) {
                    it.setOriginal(cachedForFieldHistoryItem.toPolygonHistoryItem())
                } else {
                    it.setOriginal(
                        PolygonHistoryItem(mMeasure.boundryCoordinates, mMeasure.holes))
                }
            }


            // The fill is hidden while the shape is being changed.
            fieldEditor?.hideFillWhenChangingShape = true
            mMeassuringMenu.currentState = FieldManualBottomBarView.MeasuringState.STATE_NOTHING_SELECTED
            mMeassuringMenu.validateButtonResources()
            mMeassuringMenu.manualStateListener = this

            mMapUiEnterLocation.setOnClickListener {
                getUIAnalyticsLog(UIAnalytics.MapFieldEditState.EDIT_COORDINATE_CLICK)
                // Nothing happens unless a marker is selected. After the marker moves to the typed
                // coordinates, the camera fits all boundary points if the new point is off screen
                // and the boundary is not empty.
                fieldEditor?.getSelectedMarkerLocation()?.let { location ->
                    coordinatesEnterDialog.initialCoordinates = location
                    coordinatesEnterDialog.onCoordinatesChanged = { coordinates ->
                        fieldEditor?.moveSelectedMarkerToLocation(coordinates)
                        val visibleRegion = googleMap.projection.visibleRegion
                        if(visibleRegion.latLngBounds.contains(coordinates).not()) {
                            val points = fieldEditor?.mMeasure?.mMapModel?.boundryCoordinates
                            if(points?.isNotEmpty() == true) {
                                mCameraManager.focusCoordinateBounds(points)
                            }
                        }
                    }
                    coordinatesEnterDialog.show()
                }
            }

            mapUiSnapLocation.setOnClickListener {
                // Moves the selected marker to the last known device location. The camera pans to
                // that point only if it lies outside the visible region.
                mLocationProvider.getLastLocation {
                    val pointFromLocation = LatLng(it.latitude, it.longitude)
                    fieldEditor?.moveSelectedMarkerToLocation(pointFromLocation)

                    val visibleRegion = googleMap.projection.visibleRegion
                    if(visibleRegion.latLngBounds.contains(pointFromLocation).not()) {
                        mCameraManager.focusCoordinates(pointFromLocation)
                    }
                }
            }

            // Perimeter is given in meters and area in square meters, with the "#.##" pattern. The
            // renderers' value listeners set in onAttach then write the label text.
            metricsUpdater.onAreaUpdate = {
                mDistanceVariableRenderer.value = UnitVariable(it.perimeter, units.METER, "#.##")
                mAreaVariableRenderer.value = UnitVariable(it.area, units.SQUARE_METERS, "#.##")
            }

            // This first push fills the labels before any edit is made.
            metricsUpdater.pushNewSet(mMeasure.field.coordinates)
        }
    }

    /**
     * Removes each hole overlay from the map, then empties the list.
     */
    fun clearHolePolygons() {
        mHolePolygons.toMutableList().forEach {
            it.removeFromMap()
        }
        mHolePolygons.clear()
    }

    /**
     * The list is cleared first, so calling this again replaces the overlays instead of adding
     * duplicates. The index is not used.
     */
    fun displayHolePolygons(holesPolygons : List<FieldHolePolygonModel>) {
        clearHolePolygons()
        val googleMap = mMapStatesManager.getMap()
        holesPolygons.mapIndexed { index, holePolygon ->
            val polygonMeasure = PolygonMeasure(holePolygon)
            polygonMeasure.render(googleMap, true)
            mHolePolygons.add(polygonMeasure)
        }
    }

    fun onCancelClicked() {
        val redoCount = fieldEditor?.mHistory?.redoList?.size ?: 0
        val undoCount = fieldEditor?.mHistory?.undoList?.size ?: 0
        // Confirmation is asked when there are undo entries, redo entries, or a forced dirty flag.
        // For example, after one change is undone, undo is 0 and redo is 1, so the dialog still
        // appears. With no history and no flag, the state ends at once.
        if (undoCount > 0 || redoCount > 0 || formDirtyFromExternalCauses) {
            cancelConfirmationDialog.dialogTitle = mContext.getString(R.string.end_measure_without_saving)
            cancelConfirmationDialog.onYesClicked = {
                fieldEditor?.cancelEditing()
                mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
            }
            cancelConfirmationDialog.show()
        } else {
            fieldEditor?.cancelEditing()
            mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
        }
    }

    fun showToast(text: String) {
        // Cancelling the previous toast first keeps rapid messages from queueing up.
        toast?.cancel()
        toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT)
        toast?.show()
    }

    fun cutFieldToSurroundings() {
        (fieldEditor?.mMeasure?.mMapModel as? FieldWithGroup)?.clone()?.apply {
            updateBounds()
        }?.let { selectedField ->
            selectedField.bounds?.let { areaToCheck ->
                scope.launch(Dispatchers.IO) {
                    val surroundingAreas = mutableListOf<FieldEntity>()
                    // Takes the repository's first emission of all fields. Fields whose outer
                    // boundary has fewer than 3 points are skipped; for example, a 2-point
                    // boundary never counts. A field is kept only if its bounding box intersects
                    // the selected field's box and its id differs, so the field never cuts itself.
                    // The bounding-box test is only a first filter, and the exact overlap is left
                    // to subtractFromPolygon.
                    fieldsRepository.getAllFields().first().forEach {
                        val list = it.coordinates.getOuterBoundary().takeIf { it.size > 2 } ?: return@forEach
                        val bounds =
                            LatLngBounds.Builder()
                                .apply {
                                    list.forEach {
                                        include(it)
                                    }
                                }
                                .build()
                        if(MyGeoUtils.boundingBoxesIntersect(areaToCheck, bounds)) {
                            if(it.id != selectedField.field.id) {
                                surroundingAreas.add(it)
                            }
                        }
                    }
                    // The subtraction runs on the IO dispatcher. Both the result and the failure
                    // handling go to the main dispatcher as child coroutines, so cancelChildren
                    // also stops them.
                    try {
                        val differentPoly = mMyPolygonDifference.subtractFromPolygon(selectedField.field, surroundingAreas)
                        launch(Dispatchers.Main) {
                            applyCutField(differentPoly)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        launch(Dispatchers.Main) {
                            showCutFieldFailure()
                        }
                    }

                }

            }

        }
    }

    /**
     * Collects the surrounding fields in the same way as cutFieldToSurroundings, but only asks
     * whether subtraction is possible. ApplyCutToSurroundingsState then receives that answer.
     */
    fun validateIfFieldIsCutableToSurroundings() {
        (fieldEditor?.mMeasure?.mMapModel as? FieldWithGroup)?.clone()?.apply {
            updateBounds()
        }?.let { selectedField ->
            selectedField.bounds?.let { areaToCheck ->
                scope.launch(Dispatchers.IO) {
                    val surroundingAreas = mutableListOf<FieldEntity>()
                    fieldsRepository.getAllFields().first().forEach {
                        val list = it.coordinates.getOuterBoundary().takeIf { it.size > 2 } ?: return@forEach
                        val bounds =
                            LatLngBounds.Builder()
                                .apply {
                                    list.forEach {
                                        include(it)
                                    }
                                }
                                .build()
                        if(MyGeoUtils.boundingBoxesIntersect(areaToCheck, bounds)) {
                            if(it.id != selectedField.field.id) {
                                surroundingAreas.add(it)
                            }
                        }
                    }
                    try {
                        val differentPoly = mMyPolygonDifference.isSubtractionAvailable(selectedField.field, surroundingAreas)
                        launch(Dispatchers.Main) {
                            with(ApplyCutToSurroundingsState(differentPoly, this@FieldEditState)) { invoke() }
                        }
                    } catch (e: Exception) {
                        // If the check throws, the error is printed and ShowTrimmingErrorToast
                        // runs on the main dispatcher.
                        e.printStackTrace()
                        launch(Dispatchers.Main) {
                            with(ShowTrimmingErrorToast(this@FieldEditState)) { invoke() }
                        }
                    }

                }

            }

        }
    }

    /**
     * Carries the editor's history baseline through a Bundle. It writes the boundary count and its
     * points, then the hole count, and for each hole its count and points; createFromParcel reads
     * back in the same order. For example, a 4-point boundary with one 3-point hole writes 4, four
     * points, 1, 3 and three points.
     */
    class PolygonHistoryItemParcelable(
        val boundry: List<LatLng>,
        val holes: List<List<LatLng>>
    ) : Parcelable {

        companion object {
            fun fromPolygonHistoryItem(history: PolygonHistoryItem): PolygonHistoryItemParcelable {
                return PolygonHistoryItemParcelable(history.boundry, history.holes)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<PolygonHistoryItemParcelable> {
                // readParcelable returns a nullable value, so the lists are cast to non-null types
                // here.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): PolygonHistoryItemParcelable {
                    val boundrySize = parcel.readInt()
                    val boundry = List(boundrySize) {
                        parcel.readParcelable<LatLng>(PolygonHistoryItemParcelable::class.java.classLoader)
                    }

                    val holesSize = parcel.readInt()
                    val holes = List(holesSize) {
                        val holeSize = parcel.readInt()
                        List(holeSize) {
                            parcel.readParcelable<LatLng>(PolygonHistoryItemParcelable::class.java.classLoader)
                        }
                    }

                    return PolygonHistoryItemParcelable(boundry as List<LatLng>, holes as List<List<LatLng>>)
                }

                override fun newArray(size: Int): Array<PolygonHistoryItemParcelable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        fun toPolygonHistoryItem(): PolygonHistoryItem {
            return PolygonHistoryItem(boundry, holes)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(boundry.size)
                boundry.forEach { writeParcelable(it, flags) }

                writeInt(holes.size)
                holes.forEach { hole ->
                    writeInt(hole.size)
                    hole.forEach { writeParcelable(it, flags) }
                }
            }
        }
    }

    /**
     * Argument keys shared by bundleArguments and initForEditing.
     */
    companion object {
        const val EXTRA_FIELD = "extra_field"
        const val EXTRA_FIELD_HISTORY = "extra_field_history"
        const val EXTRA_FIELD_FORCE_DIRTY = "extra_field_force_dirty"

        /**
         * The history key is written only when defaultState is non-null. Without it,
         * initForEditing uses the field's own boundary and holes as the original.
         */
        fun bundleArguments(measure: FieldWithGroup, defaultState: PolygonHistoryItem?, forceDirty: Boolean = false): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_FIELD, measure)
                putBoolean(EXTRA_FIELD_FORCE_DIRTY, forceDirty)
                defaultState?.let {
                    putParcelable(
                        EXTRA_FIELD_HISTORY, PolygonHistoryItemParcelable.fromPolygonHistoryItem(it)
                    )
                }
            }
        }
    }
}
