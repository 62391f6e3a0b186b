/*
 * Runs the map screen state for drawing a new cut-out hole inside a field polygon or reshaping an
 * existing one. onAttach reads the field, the hole index and an optional field history from the
 * scene arguments, binds the views and unit renderers, then calls editMeasure, which wraps the
 * displayed polygon in a MapPolygonEditorRulered and either opens the chosen hole or adds a new
 * one. The editor reports back through the OnEditorActionsListener callbacks, which keep the
 * bottom bar, the labels and the area and perimeter metrics in step, while bottom bar taps are
 * forwarded to the editor. Switching holes, finishing or cancelling all navigate to a new state
 * with arguments built by bundleArguments, and onPreDetachFromView undoes what onAttach set up.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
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
import lt.bratero.fieldnavigator.core.feature.metrics.PolygonMetricsUpdater
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.models.FieldHolePolygonModel
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.map.views.HoleManualBottomBarView
import lt.bratero.fieldnavigator.ui.main.map.views.LockedTiltMyLocationButton
import lt.bratero.gpsfarmguide.utils.CustomHeightView

class FieldHoleEditState @Inject constructor() : MapState(), MapPolygonEditorRulered.OnEditorActionsListener,
    HoleManualBottomBarView.OnManualBottomBarSelectionListener {

    /**
     * Main dispatcher plus SupervisorJob, so one failing child coroutine does not cancel its
     * siblings; onPreDetachFromView cancels only the children, so the scope itself stays active.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main+ SupervisorJob())

    @Inject lateinit var mLocationProvider: AppLocationProvider
    @Inject lateinit var mPreferencesManager: PreferencesManager
    @Inject lateinit var metricsUpdater: PolygonMetricsUpdater
    @Inject lateinit var units: Units
    @Inject lateinit var cancelConfirmationDialog: YesNoDialog
    @Inject lateinit var coordinatesEnterDialog: CoordinatesEnterDialog
    @Inject lateinit var mCameraManager: CameraManager
    @Inject lateinit var unitsRenderersFactory: UnitsRenderersFactory
    @Inject lateinit var mZoomHoldManager: ZoomHoldManager
    @Inject lateinit var mRulerRenderer: RulerRenderer

    /**
     * Null until editMeasure runs, and replaced on every editMeasure call, including the restart
     * done from onUpdate.
     */
    var holeEditor: MapPolygonEditorRulered? = null
    lateinit var mMeasure: FieldWithGroup
    /**
     * Searched by onMapPolygonClick to turn a tapped polygon into a hole index; clearHolePolygons
     * takes each entry off the map before emptying the list.
     */
    var mHolePolygons: MutableList<PolygonMeasure> = mutableListOf()
    /**
     * Position of the edited hole in mMeasure.holes; a value equal to holes.size stands for a hole
     * not yet in the list, which every more-than-three-points check below treats as not savable.
     */
    var mHoleIndex: Int = 0
    lateinit var mDistanceVariableRenderer: UnitVariableRenderer
    lateinit var mAreaVariableRenderer: UnitVariableRenderer

    lateinit var stateToolbar: LinearLayout
    lateinit var topInset: CustomHeightView
    lateinit var bottomInset: CustomHeightView
    lateinit var buttonCancel: AppCompatImageView
    lateinit var buttonDone: LinearLayout
    lateinit var areaPerimeterLayout: LinearLayout
    lateinit var mArea: TextView
    lateinit var mAreaValue: TextView
    lateinit var mPerimeter: TextView
    lateinit var mPerimeterValue: TextView
    lateinit var mapUiLocation: LockedTiltMyLocationButton
    lateinit var mapUiCenterMeasures: AppCompatImageView
    lateinit var mMeasuringMenu: HoleManualBottomBarView
    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView
    lateinit var mMapUiEnterLocation: AppCompatImageView
    lateinit var compass: CompassButton


    override fun onAttach() {
        super.onAttach()

        // Both the scene arguments and the field are required; if either is missing, the !! throws
        // here.
        val args = sceneArgument!!
        args.getParcelable<FieldWithGroup>(EXTRA_FIELD)!!.let {
            mMeasure = it
        }

        // A missing index defaults to -1 and is replaced by holes.size, so for a field with two
        // holes the state starts at index 2 and editMeasure adds a new hole instead of opening an
        // existing one.
        mHoleIndex = args.getInt(EXTRA_HOLE_INDEX, -1)
        if (mHoleIndex < 0) {
            mHoleIndex = mMeasure.holes.size
        }

        stateToolbar = scene.sceneRoot.findViewById(R.id.stateToolbar)
        topInset = scene.sceneRoot.findViewById(R.id.topInset)
        buttonCancel = scene.sceneRoot.findViewById(R.id.buttonCancel)
        buttonDone = scene.sceneRoot.findViewById(R.id.buttonDone)
        areaPerimeterLayout = scene.sceneRoot.findViewById(R.id.areaPerimeterLayout)
        mArea = scene.sceneRoot.findViewById(R.id.area)
        mAreaValue = scene.sceneRoot.findViewById(R.id.areaValue)
        mPerimeter = scene.sceneRoot.findViewById(R.id.perimeter)
        mPerimeterValue = scene.sceneRoot.findViewById(R.id.perimeterValue)
        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)
        mapUiCenterMeasures = scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)
        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)
        mMapUiEnterLocation = scene.sceneRoot.findViewById(R.id.mapUiEnterLocation)
        mMeasuringMenu = scene.sceneRoot.findViewById(R.id.measuringMenu)
        bottomInset = scene.sceneRoot.findViewById(R.id.bottomInset)
        compass = scene.sceneRoot.findViewById(R.id.compass)

        // The zoom buttons go through the hold manager, and each click is passed on to the states
        // manager.
        mZoomHoldManager.attachViews(mapUiZoomIn, mapUiZoomOut)
        mZoomHoldManager.onZoomInClick = {
            mMapStatesManager.zoomIn()
        }
        mZoomHoldManager.onZoomOutClick = {
            mMapStatesManager.zoomOut()
        }
        compass.compassClick = {
            mCameraManager.resetCompass()
        }

        // Perimeter and area use separate renderers, so each can follow its own unit preference;
        // every value change rewrites its label as the rounded value followed by the unit string.
        mDistanceVariableRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()
        mAreaVariableRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()
        mDistanceVariableRenderer.valueChangedListener = {
            mPerimeterValue.text = "${it.roundedValue} ${it.unitString}"
        }
        mAreaVariableRenderer.valueChangedListener = {
            mAreaValue.text = "${it.roundedValue} ${it.unitString}"
        }

        // Unit preferences are collected on the IO dispatcher inside this state's scope, so
        // collection stops when onPreDetachFromView cancels the scope's children.
        scope.launch(Dispatchers.IO) {
            mPreferencesManager.getDistanceUnits().collect(FieldHoleEditStateDistanceUnitsCollector(this@FieldHoleEditState))
        }
        scope.launch(Dispatchers.IO) {
            mPreferencesManager.getAreaUnits().collect(FieldHoleEditStateAreaUnitsCollector(this@FieldHoleEditState))
        }

        // The ruler renderer is handed the same scope as the unit collectors.
        mRulerRenderer.attach(scope)

        // Other fields are set inactive for the duration of the edit, and onPreDetachFromView sets
        // them active again.
        mMapStatesManager.changeFieldsActiveState(false)

        // Done leaves only when the current hole exists and has more than three points. A hole
        // with 3 points shows the toast; a hole with 4 returns to FIELD_EDIT_STATE with the field
        // and the history item this state was opened with.
        buttonDone.setOnClickListener {
            if (mHoleIndex < mMeasure.holes.size &&
                mMeasure.holes[mHoleIndex].size > 3) {
                mMapStatesManager.navigateTo(MapStateType.FIELD_EDIT_STATE,
                    FieldEditState.bundleArguments(mMeasure, sceneArgument!!.getParcelable<FieldEditState.PolygonHistoryItemParcelable>(EXTRA_FIELD_HISTORY)?.toPolygonHistoryItem())
                )
            } else {
                Toast.makeText(scene.sceneRoot.context,
                    scene.sceneRoot.context.getString(R.string.not_enough_points_to_save),Toast.LENGTH_SHORT).show()
            }
        }

        buttonCancel.setOnClickListener {
            onCancelClicked()
        }

        mapUiCenterMeasures.setOnClickListener {
            // Reads the hole from the editor's model. An index past the list gives null and the
            // tap does nothing; an empty hole shows a toast instead of moving the camera.
            val field = this.holeEditor?.mMeasure?.mMapModel?.holes?.getOrNull(mHoleIndex)
            if (field != null) {
                if (field.size > 0) {
                    mCameraManager.focusCoordinateBounds(field)
                } else {
                    Toast.makeText(scene.sceneRoot.context,
                        scene.sceneRoot.context.getString(R.string.not_enough_points_to_focus),Toast.LENGTH_SHORT).show()
                }
            }
        }

        mapUiLocation.attachToCameraManager(mCameraManager)

        if (isLocationPermissionGiven()) {
            mMapStatesManager.locationPermissionGiven()
            // Failures to start location updates are printed and ignored, so editing still opens.
            // Without permission, the permission is requested and editing starts anyway.
            try {
                mLocationProvider.startFree()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            mMapStatesManager.defaultMapLocationEnable(true)
        } else {
            requestLocationPermission()
        }
        // Called only after every view and renderer above is bound, because editMeasure writes to
        // mArea, mMeasuringMenu and the metrics callback.
        editMeasure(mMeasure, mHoleIndex)
        // Tilt is locked before the compass reads its starting bearing and tilt;
        // onPreDetachFromView unlocks it.
        mMapStatesManager.lockTilt()
        val camPos = mMapStatesManager.getMap().cameraPosition
        compass.setInitial(camPos.bearing, camPos.tilt)
    }

    override fun getLayoutRes(): Int = R.layout.map_state_hole_manual

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun shouldStateBlockNavigation(): Boolean = true

    /**
     * Teardown mirrors onAttach: fields active again, metrics callback cleared, editing ended,
     * location button detached, coroutines cancelled and tilt unlocked.
     */
    override fun onPreDetachFromView() {
        mMapStatesManager.changeFieldsActiveState(true)
        metricsUpdater.onAreaUpdate = null
        holeEditor?.endEditing()
        // For a field whose id is 0, the edited polygon is also removed from the map, on top of
        // ending the edit.
        if (mMeasure.field.id == 0L) {
            holeEditor?.mMeasure?.removeFromMap()
        }
        mapUiLocation.detachFromCameraManager(mCameraManager)

        scope.coroutineContext.cancelChildren()

        mMapStatesManager.unlockTilt()
    }

    /**
     * Any undo or redo entry means the hole was changed, so a confirmation dialog guards the exit;
     * with an empty history the state leaves at once. Both paths return to FIELD_EDIT_STATE with
     * the original history item and true as the third argument, which the Done button does not
     * pass.
     */
    fun onCancelClicked() {
        val redoSize = holeEditor?.mHistory?.redoList?.size ?: 0
        val undoSize = holeEditor?.mHistory?.undoList?.size ?: 0
        if (undoSize > 0 || redoSize > 0) {
            cancelConfirmationDialog.dialogTitle = mContext.getString(R.string.cancel_hole_creation)
            cancelConfirmationDialog.onYesClicked = {
                mMapStatesManager.navigateTo(MapStateType.FIELD_EDIT_STATE,
                    FieldEditState.bundleArguments(mMeasure, getArgsPolygonHistoryItem(), true)
                )
            }
            cancelConfirmationDialog.show()
        } else {
            mMapStatesManager.navigateTo(MapStateType.FIELD_EDIT_STATE,
                FieldEditState.bundleArguments(mMeasure, getArgsPolygonHistoryItem(), true)
            )
        }
    }



    /**
     * Returns null when the arguments hold no history, which is the case when bundleArguments
     * received a null item.
     */
    fun getArgsPolygonHistoryItem(): PolygonHistoryItem? {
        return sceneArgument!!.getParcelable<FieldEditState.PolygonHistoryItemParcelable>(EXTRA_FIELD_HISTORY)?.toPolygonHistoryItem()
    }



    fun clearHolePolygons() {
        for (holePolygon in mHolePolygons) {
            holePolygon?.removeFromMap()
        }
        mHolePolygons.clear()
    }

    /**
     * Wraps either the displayed measure, when it is a PolygonMeasure, or a new PolygonMeasure
     * built from the field in a ruler editor, then renders it and starts editing. The parameter
     * shadows the field of the same name, so this method works only on the value passed in.
     */
    fun editMeasure(
        mMeasure: FieldWithGroup,
        holeindex: Int,
    ) {
        val map = mMapStatesManager.getMap()
        val editingMeasure = mMapStatesManager.getDisplayedMeasure(mMeasure)

        // Marker dragging goes through a facade whose map scroller is built from the same map and
        // mCalculationsHelper.
        val moveFacade = MarkerMovingFacade(map).apply {
            mMapScroller = CenterLocationBasedMapScroller(mMapStatesManager.getMap(), mCalculationsHelper)
        }

        holeEditor = MapPolygonEditorRulered(
            (editingMeasure as? PolygonMeasure?) ?: PolygonMeasure(mMeasure),
            map,
            moveFacade,
            mRulerRenderer
        )

        holeEditor?.mMeasure?.render(map, true)
        holeEditor?.actionsListener = this
        holeEditor?.startEditing()
        holeEditor?.hideFillWhenChangingShape = true
        // An index inside the list opens that hole and shows the metric labels. Otherwise a new
        // hole is added, the area label shows the cut instruction and the values are hidden, the
        // same rule onHistoryChanged applies later.
        if (mMeasure.holes.size > holeindex) {
            holeEditor?.editHole(holeindex)
            mArea.text = mContext.getString(R.string.area_colon)
            mAreaValue.visibility = View.VISIBLE
            mPerimeter.visibility = View.VISIBLE
            mPerimeterValue.visibility = View.VISIBLE
        } else {
            holeEditor?.addHole()
            mArea.text = mContext.getString(R.string.map_cut_hole_instruction)
            mAreaValue.visibility = View.GONE
            mPerimeter.visibility = View.GONE
            mPerimeterValue.visibility = View.GONE
        }

        mMeasuringMenu.currentState = HoleManualBottomBarView.MeasuringState.STATE_NOTHING_SELECTED
        mMeasuringMenu.validateButtonResources()
        mMeasuringMenu.manualStateListener = this

        // Metrics arrive in metres and square metres and are passed to the renderers with a #.##
        // pattern; the renderers' listeners then update the labels.
        metricsUpdater.onAreaUpdate = {
            mDistanceVariableRenderer.value = UnitVariable(it.perimeter, units.METER, "#.##")
            mAreaVariableRenderer.value = UnitVariable(it.area, units.SQUARE_METERS, "#.##")
        }
        // For an existing hole, metrics are computed right away from a one-ring model of that
        // hole; a new hole gets them only after onShapeChanged.
        if (mMeasure.holes.size > holeindex) {
            metricsUpdater.pushNewSet(
                PolygonWktModel(mutableListOf<MutableList<LatLng>>().also {
                    it.add(mMeasure.holes[holeindex].toMutableList())
                })
            )
        }
        // Acts only while a marker is selected, since no location is returned otherwise. After the
        // marker is moved to the typed coordinates, the camera refocuses on the field boundary if
        // the new point lies outside the visible region and the boundary is not empty.
        mMapUiEnterLocation.setOnClickListener {
            (holeEditor?.getSelectedMarkerLocation())?.also { it ->
                coordinatesEnterDialog.initialCoordinates = it
                coordinatesEnterDialog.onCoordinatesChanged = {
                    holeEditor?.moveSelectedMarkerToLocation(it)
                    if (!map.projection.visibleRegion.latLngBounds.contains(it)) {
                        holeEditor?.mMeasure?.mMapModel?.boundryCoordinates?.also {
                            if (it.isNotEmpty())
                                mCameraManager.focusCoordinateBounds(it)
                        }
                    }
                }
                coordinatesEnterDialog.show()
            }
        }
    }

    override fun onUpdate(
        added: Map<String, MapModelInterface>,
        updated: Map<String, MapModelInterface>,
        removed: Map<String, MapModelInterface>
    ) {
        super.onUpdate(added, updated, removed)

        // Map updates are ignored until onAttach has set mMeasure.
        if (!this::mMeasure.isInitialized) return
        if (added[mMeasure.idKey] !=null || updated[mMeasure.idKey] !=null) {
            // update includes the edited measure
            val editingMeasure = mMapStatesManager.getDisplayedMeasure(mMeasure)
            if (editingMeasure is PolygonMeasure) {
                // get model info
                val perimeter = mMeasure.field.coordinates
                // stop current edit
                holeEditor?.endEditing()
                holeEditor?.mMeasure?.removeFromMap()
                // The newly displayed model takes over from the old one, but the outer coordinates
                // saved just before are written back onto it, so the field outline stays as it was
                // before the update.
                mMeasure = editingMeasure.mMapModel as FieldWithGroup
                mMeasure.field.coordinates = perimeter
                // restart edit
                editMeasure(mMeasure, mHoleIndex)
            }
        }

        // When the field is deleted elsewhere, the edit ends: a toast names the field (blank if
        // the name is null) and the map returns to the idle state.
        if (removed[mMeasure.idKey] !=null) {
            Toast.makeText(mContext, "${mContext.getString(R.string.g_delete_btn)} ${mMeasure.field.name ?: ""}", Toast.LENGTH_SHORT).show()
            mMapStatesManager.navigateTo(MapStateType.IDLE_MAP_STATE, null)
        }
    }

    /**
     * Switching to another hole is allowed only when the current hole is savable under the same
     * more-than-three-points rule as Done; the chosen index reopens this state with the same field
     * and history.
     */
    fun onHoleClicked(index: Int) {

        if (mHoleIndex < mMeasure.holes.size &&
            mMeasure.holes[mHoleIndex].size > 3) {
            mMapStatesManager.navigateTo(MapStateType.FIELD_HOLE_EDIT_STATE,
                bundleArguments(mMeasure, index, getArgsPolygonHistoryItem()))
        } else {
            Toast.makeText(scene.sceneRoot.context,
                scene.sceneRoot.context.getString(R.string.not_enough_points_to_save),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With at least two holes, index 0 wraps to the last hole, so index 0 of 3 opens index 2. With
     * a single hole nothing happens, and a hole that is too small shows the toast.
     */
    override fun onPreviousHoleClicked() {
        if (mHoleIndex < mMeasure.holes.size &&
            mMeasure.holes[mHoleIndex].size > 3) {
            if (mMeasure.holes.size > 1) {
                if ((mHoleIndex - 1) < 0) {
                    mMapStatesManager.navigateTo(MapStateType.FIELD_HOLE_EDIT_STATE,
                        bundleArguments(mMeasure, mMeasure.holes.size-1, getArgsPolygonHistoryItem()))
                } else {
                    mMapStatesManager.navigateTo(MapStateType.FIELD_HOLE_EDIT_STATE,
                        bundleArguments(mMeasure, mHoleIndex-1, getArgsPolygonHistoryItem()))
                }
            }
        } else {
            Toast.makeText(scene.sceneRoot.context,
                scene.sceneRoot.context.getString(R.string.not_enough_points_to_save),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The last index wraps to the first, so index 2 of 3 opens index 0; with a single hole nothing
     * happens.
     */
    override fun onNextHoleClicked() {
        if (mHoleIndex < mMeasure.holes.size &&
            mMeasure.holes[mHoleIndex].size > 3) {
            if (mMeasure.holes.size > 1) {
                if ((mHoleIndex + 1) < mMeasure.holes.size) {
                    mMapStatesManager.navigateTo(MapStateType.FIELD_HOLE_EDIT_STATE,
                        bundleArguments(mMeasure, mHoleIndex+1, getArgsPolygonHistoryItem()))
                } else {
                    mMapStatesManager.navigateTo(MapStateType.FIELD_HOLE_EDIT_STATE,
                        bundleArguments(mMeasure, 0, getArgsPolygonHistoryItem()))
                }
            }
        } else {
            Toast.makeText(scene.sceneRoot.context,
                scene.sceneRoot.context.getString(R.string.not_enough_points_to_save),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A hole not yet in the list has nothing to remove, so the state returns to field editing with
     * true as the third argument. Otherwise the hole is removed from a copy of the list, and the
     * copy is assigned back to the field.
     */
    override fun onDeleteCurrentHoleClicked() {
        if (mHoleIndex >= mMeasure.holes.size) {
            mMapStatesManager.navigateTo(MapStateType.FIELD_EDIT_STATE, FieldEditState.bundleArguments(mMeasure, getArgsPolygonHistoryItem(), true))
        } else {
            mMeasure.holes = mMeasure.holes.toMutableList().apply { removeAt(mHoleIndex) }

            // With more than one hole left, the next index is mHoleIndex+1 counted in the
            // shortened list, wrapping to 0. For example, deleting index 0 of [A, B, C] leaves [B,
            // C] and opens index 1, which is C. With one hole or none left, the state returns to
            // field editing without the third argument.
            if (mMeasure.holes.size > 1) {
                if ((mHoleIndex + 1) < mMeasure.holes.size) {
                    mMapStatesManager.navigateTo(MapStateType.FIELD_HOLE_EDIT_STATE,
                        bundleArguments(mMeasure, mHoleIndex+1, getArgsPolygonHistoryItem()))
                } else {
                    mMapStatesManager.navigateTo(MapStateType.FIELD_HOLE_EDIT_STATE,
                        bundleArguments(mMeasure, 0, getArgsPolygonHistoryItem()))
                }
            } else {
                mMapStatesManager.navigateTo(MapStateType.FIELD_EDIT_STATE, FieldEditState.bundleArguments(mMeasure, getArgsPolygonHistoryItem()))
            }
        }
    }


    override fun onHistoryChanged(undoCount: Int, redoCount: Int) {
        // Undo and redo buttons are enabled only while their history lists are non-empty.
        mMeasuringMenu.setUndoAvailable(undoCount > 0)
        mMeasuringMenu.setRedoAvailable(redoCount > 0)
        val holeIndex = mHoleIndex
        val holes = mMeasure.holes
        // The hole is read from mMeasure.holes at the current index. A missing hole counts as
        // empty, so a newly added hole shows the instruction text until it has points.
        val hole = holes.getOrNull(holeIndex)
        if ((hole?.size ?: 0) == 0) {
            mArea.text = mContext.getString(R.string.map_cut_hole_instruction)
            mAreaValue.visibility = View.GONE
            mPerimeter.visibility = View.GONE
            mPerimeterValue.visibility = View.GONE
        } else {
            mArea.text = mContext.getString(R.string.area_colon)
            mAreaValue.visibility = View.VISIBLE
            mPerimeter.visibility = View.VISIBLE
            mPerimeterValue.visibility = View.VISIBLE
        }
    }

    override fun onMarkerMoved(marker: Marker, isMainMarker: Boolean, markerIndex: Int) {
    }

    override fun onMarkerSelectionChange(
        marker: Marker,
        isMainMarker: Boolean,
        markerIndex: Int,
        selected: Boolean
    ) {

        // The bottom bar mode follows the kind of marker selected. The typed-coordinates button is
        // shown only while a marker is selected, and the centering and my-location buttons only
        // while none is.
        if (selected) {
            if (isMainMarker) {
                mMeasuringMenu.currentState = HoleManualBottomBarView.MeasuringState.STATE_MAIN_MARKER_SELECTED
            } else {
                mMeasuringMenu.currentState = HoleManualBottomBarView.MeasuringState.STATE_MID_MARKER_SELECTED
            }
        } else {
            mMeasuringMenu.currentState = HoleManualBottomBarView.MeasuringState.STATE_NOTHING_SELECTED
        }
        mMeasuringMenu.validateButtonResources()
        mMapUiEnterLocation.visibility = if (selected) View.VISIBLE else View.GONE
        mapUiCenterMeasures.visibility = if (!selected) View.VISIBLE else View.GONE
        mapUiLocation.visibility = if (selected) View.GONE else View.VISIBLE
    }

    override fun onAddMarkerClicked() {
        holeEditor?.convertSelectedMidMarkerToMainMarker()
    }

    override fun onRedoClicked() {
        holeEditor?.redo()
    }

    override fun onUndoClicked() {
        holeEditor?.undo()
    }

    override fun onNextMarkerClicked() {
        holeEditor?.selectNextMarker()
    }

    override fun onPreviousMarkerClicked() {
        holeEditor?.selectPreviousMarker()
    }

    override fun onRemoveMarkerClicked() {
        holeEditor?.removeSelectedPoint()
    }

    override fun mapZoomedByUserGesture() {
    }

    /**
     * Recomputes metrics from the hole as stored in mMeasure at the current index; nothing is
     * pushed while that index is past the end of the list.
     */
    override fun onShapeChanged() {
        if (mHoleIndex < mMeasure.holes.size) {
            val model = PolygonWktModel(mutableListOf<MutableList<LatLng>>().also {
                it.add(mMeasure.holes[mHoleIndex].toMutableList()
                )
            })
            metricsUpdater.pushNewSet(model)
        }
    }

    override fun onMapClicked(first: LatLng): Boolean {
        holeEditor?.onMapClicked(first)
        // Always true, so in this state map taps go only to the editor.
        return true
    }

    override fun onMapMotionEvent(motionEvent: MotionEvent): Boolean {
        // Touches reach the editor first, while the return value still comes from the base state.
        holeEditor?.onTouch(motionEvent)
        return super.onMapMotionEvent(motionEvent)
    }

    override fun onMapCameraMoved(): Boolean {
        holeEditor?.onCameraIdle()

        val camPos = mMapStatesManager.getMap().cameraPosition
        // The isInitialized check skips the compass update until onAttach has bound the view.
        if (this::compass.isInitialized) {
            compass.onCameraChanged(camPos.bearing, camPos.tilt)
        }

        return super.onMapCameraMoved()
    }

    override fun onMapPolygonClick(holePolygon: Polygon): Boolean {
        // Finds the tapped polygon in mHolePolygons by the identifier of its FieldHolePolygonModel
        // tag. A tag of another type, or no match, returns false.
        val lookingFor = holePolygon.tag as? FieldHolePolygonModel
        var foundIndex = -1
        if (lookingFor != null) {
            for ((index, hole) in mHolePolygons.withIndex()) {
                // the last matching hole wins
                if (TextUtils.equals((hole.mMapModel as? FieldHolePolygonModel)?.identifier, lookingFor.identifier)) {
                    foundIndex = index
                }
            }
        }
        if (foundIndex >= 0) {
            onHoleClicked(foundIndex)
            return true
        }
        return false
    }

    override fun onMapMarkerClick(marker: Marker?): Boolean {
        if (marker != null) {
            // The editor gets the first chance at a marker tap; the base state handles it only
            // when the editor does not claim it.
            if (holeEditor?.onMarkerClick(marker) == true) return true
        }

        return super.onMapMarkerClick(marker)
    }

    override fun onMapCameraMoveStartedFromUser(): Boolean {
        // Any camera move started by the user stops camera following.
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onColorThemeChanged(isNightModeEnabled: Boolean) {

    }

    override fun getMapStateType(): MapStateType = MapStateType.FIELD_HOLE_EDIT_STATE


    companion object {
        const val EXTRA_FIELD = "extra_field"
        const val EXTRA_FIELD_HISTORY = "extra_field_history"
        const val EXTRA_HOLE_INDEX = "extra_current_hole_index"

        /**
         * Builds the arguments that onAttach reads. The history item is converted to its
         * parcelable form, and the key is left out entirely when the item is null.
         */
        fun bundleArguments(measure: FieldWithGroup, holeindex:Int, fieldInitState: PolygonHistoryItem?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_FIELD, measure)
            bundle.putInt(EXTRA_HOLE_INDEX, holeindex)
            if (fieldInitState != null) {
                val parcleableState = FieldEditState.PolygonHistoryItemParcelable.fromPolygonHistoryItem(fieldInitState)
                bundle.putParcelable(EXTRA_FIELD_HISTORY, parcleableState)
            }
            return bundle
        }
    }
}
