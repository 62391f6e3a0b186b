/*
 * A map state for splitting one field: the user draws a line across the field's polygon, previews
 * the resulting pieces, then saves them. onAttach reads the field from the bundle, highlights its
 * polygon and, on the main thread, wraps an empty AB-curve way line in a PolylineMeasure and
 * MapPolylineEditor. Editor events reach this class through OnEditorActionsListener, and
 * bottom-bar buttons reach it through OnManualBottomBarSelectionListener. The next button has two
 * phases driven by listOfSplits: null means it validates the line and draws a colored preview,
 * non-null means it saves the split and goes idle. Every shape or history change throws the
 * preview away, and onPreDetachFromView undoes what onAttach set up on the map.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.CenterLocationBasedMapScroller
import lt.aldeto.libraries.map.measure.measures.edit.MapPolylineEditor
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.FieldMergeSplitManager
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog
import lt.bratero.fieldnavigator.ui.dialog.ProgressDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.models.AbPolylineWayLine
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.map.views.FieldManualBottomBarView
import lt.bratero.fieldnavigator.ui.main.map.views.LockedTiltMyLocationButton
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.fieldnavigator.utils.coordinates.MyPolygonSplitter
import lt.bratero.fieldnavigator.utils.system.getParcelableCompat
import lt.bratero.gpsfarmguide.dialogs.rounded.YesNoDialog

/**
 * The constructor is empty, so every dependency arrives by field injection; the lateinit view
 * fields are only usable after onAttach has bound them.
 */
class FieldSplitState @Inject constructor(
) : MapState(), FieldManualBottomBarView.OnManualBottomBarSelectionListener, MapPolylineEditor.OnEditorActionsListener {
    override fun getLayoutRes(): Int {
        return R.layout.map_state_field_split
    }

    override fun getMapStateType(): MapStateType {
        return MapStateType.FIELD_SPLIT_UP_STATE
    }

    companion object {
        /**
         * Packs the field under EXTRA_FIELD; onAttach reads it back with a non-null assertion, so
         * entering this state without the bundle throws.
         */
        fun bundleArguments(measure: FieldWithGroup): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_FIELD, measure)
            return bundle
        }

        const val EXTRA_FIELD = "extra_field"
    }


    @Inject
    lateinit var progressDialog: ProgressDialog

    @Inject
    lateinit var config: Configs

    /**
     * Read once from config on first use; preview piece i takes color i % size, so with four
     * colors the fifth piece reuses the first color.
     */
    val fieldColors: Array<String> by lazy {
        config.fieldColorOptions
    }

    @Inject
    lateinit var coordinatesEnterDialog: CoordinatesEnterDialog

    @Inject
    lateinit var mZoomHoldManager: ZoomHoldManager

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var preferenceManager: PreferencesManager

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    @Inject
    lateinit var mFieldMergeSplitManager: FieldMergeSplitManager

    /**
     * The field being split, restored from the scene argument in onAttach.
     */
    lateinit var mMeasure: FieldWithGroup
    lateinit var mPolygonMeasure: PolygonMeasure
    /**
     * Stays null until the main-thread block in onAttach builds it, so every null-safe editor call
     * before then does nothing.
     */
    var polylineEditor: MapPolylineEditor? = null
    var toast: Toast? = null
    /**
     * The line being drawn; its polylineCoordinates are the points that onNextButtonClicked
     * validates and passes to the splitter.
     */
    var mAbPolylineWayLine: AbPolylineWayLine? = null

    lateinit var backButton: AppCompatImageView
    lateinit var nextButton: MaterialButton

    /**
     * Runs on the main dispatcher with a SupervisorJob, so one failing child does not cancel the
     * others; onPreDetachFromView cancels only the children, and the scope itself is never
     * cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    lateinit var mapUiCenterMeasures: AppCompatImageView

    lateinit var compass: CompassButton

    lateinit var bottomBar: FieldManualBottomBarView

    lateinit var instructionTextView: MaterialTextView

    lateinit var infoCard: CardView

    override fun shouldStateBlockNavigation(): Boolean {
        return true
    }

    @Inject
    lateinit var mCameraManager: CameraManager

    @Inject
    lateinit var wayLinesRepository: WayLinesRepository

    /**
     * Each split is a list of rings, with the outer boundary first and any holes after it; a
     * non-null value means a preview is on screen and the next button will save.
     */
    var listOfSplits: List<List<List<LatLng>>>? = null
    /**
     * Map polygons drawn for the current preview; they are removed every time listOfSplits is
     * reset so that no stale shapes remain.
     */
    var listOfPolys: MutableList<Polygon> = ArrayList()
    lateinit var mapUiLocation: LockedTiltMyLocationButton
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView
    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiEnterLocation: AppCompatImageView
    lateinit var mapUiSnapToCurrentLocation: AppCompatImageView

    /**
     * Recomputed on each access from the current view sizes. Left and right are inset by the
     * center button's width, the top sits below the info card and its top margin, and the bottom
     * sits above the next button. For example, a 1080x1920 scene with a 200 px card, a 16 px
     * margin, a 48 px button and a 120 px next button gives Rect(48, 216, 1032, 1800).
     */
    val cameraSizeConstraint: Rect
        get() {
            val sceneHeight = scene.sceneRoot.height
            val sceneWidth = scene.sceneRoot.width
            val cardViewHeight = infoCard.height
            val cardViewMargin = (infoCard.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val cardViewTopOffset = cardViewHeight + cardViewMargin
            val margin = mapUiCenterMeasures.width
            return Rect(
                margin,
                cardViewTopOffset,
                sceneWidth - margin,
                sceneHeight - nextButton.height,
            )
        }

    override fun onAttach() {
        super.onAttach()
        infoCard = scene.sceneRoot.findViewById(R.id.infoCard)!!
        instructionTextView = scene.sceneRoot.findViewById(R.id.instructionTextView)!!
        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)!!

        mapUiCenterMeasures =
            scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)!!

        mapUiEnterLocation =
            scene.sceneRoot.findViewById(R.id.mapUiEnterLocation)!!
        mapUiSnapToCurrentLocation =
            scene.sceneRoot.findViewById(R.id.mapUiSnapToCurrentLocation)!!

        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)!!
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)!!
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)!!

        bottomBar = scene.sceneRoot.findViewById(R.id.bottomBar)!!

        nextButton = scene.sceneRoot.findViewById(R.id.nextButton)!!

        backButton = scene.sceneRoot.findViewById(R.id.backButton)!!
        compass = scene.sceneRoot.findViewById(R.id.compass)!!

        mZoomHoldManager.attachViews(
            mapUiZoomIn,
            mapUiZoomOut,
        )
        compass.compassClick = {
            mCameraManager.resetCompass()
        }
        mZoomHoldManager.onZoomInClick = {
            mMapStatesManager.zoomIn()
        }
        mZoomHoldManager.onZoomOutClick = {
            mMapStatesManager.zoomOut()
        }
        backButton.setOnClickListener {
            onBackPressed()
        }
        mapUiLocation.attachToCameraManager(mCameraManager)
        // Other fields are made inactive while splitting; onPreDetachFromView turns them back on.
        mMapStatesManager.changeFieldsActiveState(false)
        // The bounds cover both the field boundary and any drawn line points, so the whole line
        // stays in view even where it extends past the field.
        mapUiCenterMeasures.setOnClickListener {
            val startCoordinates = mMeasure.boundryCoordinates.toMutableList()
            val allCoordinates = polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates.orEmpty()
            startCoordinates.addAll(allCoordinates)
            mCameraManager.focusCoordinateBounds(cameraSizeConstraint, startCoordinates)
        }

        // Assigned after the click listeners are registered, which works because those listeners
        // read mMeasure only when clicked.
        mMeasure = sceneArgument!!.getParcelableCompat(EXTRA_FIELD, FieldWithGroup::class)!!
        // The cast throws if the displayed measure for this field is not a PolygonMeasure.
        mPolygonMeasure = mMapStatesManager.getDisplayedMeasure(mMeasure) as PolygonMeasure
        mPolygonMeasure.isSelected = true
        mPolygonMeasure.setActive(true)
        mMapStatesManager.centerMeasure(mPolygonMeasure.mMapModel)
        // One facade is shared with the editor; the scroller moves the map based on the center
        // location while a marker is being dragged.
        val markerMovingFacade = MarkerMovingFacade(mMapStatesManager.getMap())
        markerMovingFacade.mMapScroller = CenterLocationBasedMapScroller(
            mMapStatesManager.getMap(),
            markerMovingFacade.mCalculationsHelper
        )
        // Stays hidden until the line has at least two points, as decided in onShapeChanged and
        // onHistoryChanged.
        nextButton.isGone = true

        // Reads the first emitted user preferences off the main thread, then switches back to
        // Main, because the map objects below must be created on the UI thread.
        scope.launch(Dispatchers.IO) {
            val user = preferenceManager.generalUserData.data.first()
            val timeFormat24h = user.language.timeFormat

            async(Dispatchers.Main) {
                // An empty AB-curve way line tied to the field id; its points start empty and grow
                // as the user taps the map.
                mAbPolylineWayLine = AbPolylineWayLine(
                    WayLineEntity.createEmptyByMode(
                        mMeasure.field.id,
                        WayLineEntity.TYPE_AB_CURVE
                    )
                )
                val polylineMeasure = PolylineMeasure(mAbPolylineWayLine!!)
                polylineEditor = MapPolylineEditor(
                    polylineMeasure,
                    mMapStatesManager.getMap(),
                    markerMovingFacade
                )

                bottomBar.currentState = FieldManualBottomBarView.MeasuringState.STATE_NOTHING_SELECTED
                bottomBar.validateButtonResources()
                // Set here rather than earlier in onAttach, so bottom-bar events cannot reach this
                // state before the editor exists.
                bottomBar.manualStateListener = this@FieldSplitState

                // Editing starts before the listener is attached, so any callback raised inside
                // startEditing is not delivered here.
                polylineEditor?.startEditing()
                polylineEditor?.actionsListener = this@FieldSplitState
            }
        }

        if (isLocationPermissionGiven()) {
            mMapStatesManager.locationPermissionGiven()
            try {
                // A failure to start location updates is only printed, so the rest of onAttach
                // still runs.
                mLocationProvider.startFree()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            mMapStatesManager.defaultMapLocationEnable(true)
        } else {
            requestLocationPermission()
        }

        nextButton.setOnClickListener {
            onNextButtonClicked()
        }

        // Both buttons stay hidden until a marker is selected; onMarkerSelectionChange toggles
        // their visibility.
        mapUiEnterLocation.isVisible = false
        mapUiSnapToCurrentLocation.isVisible = false
        // Does nothing unless a marker is selected. The dialog opens with that marker's position,
        // and a confirmed value moves the marker, reports the move to the editor and refits the
        // camera to the whole line.
        mapUiEnterLocation.setOnClickListener {
            polylineEditor?.mMarkerMovingFacade?.selectedMarker?.let { selectedMarker ->
                coordinatesEnterDialog.initialCoordinates = selectedMarker.position
                coordinatesEnterDialog.onCoordinatesChanged = { coordinates ->
                    selectedMarker.position = coordinates
                    polylineEditor?.onMarkerMoved(selectedMarker)

                    polylineEditor?.let { editor ->
                        val lastCoordinates = editor.mMeasure?.mMapModel?.polylineCoordinates
                        if (!lastCoordinates.isNullOrEmpty()) {
                            mCameraManager.focusCoordinateBounds(cameraSizeConstraint, lastCoordinates)
                        }
                    }
                }
                coordinatesEnterDialog.show()
            }
        }

        // Moves the selected marker to the last known location; if there is no location, nothing
        // changes.
        mapUiSnapToCurrentLocation.setOnClickListener {
            polylineEditor?.mMarkerMovingFacade?.selectedMarker?.let { selectedMarker ->
                mLocationProvider.getLastLocationOrNull { location ->
                    if (location != null) {
                        selectedMarker.position = LatLng(location.latitude, location.longitude)
                        polylineEditor?.onMarkerMoved(selectedMarker)

                        polylineEditor?.let { editor ->
                            val lastCoordinates = editor.mMeasure?.mMapModel?.polylineCoordinates
                            if (!lastCoordinates.isNullOrEmpty()) {
                                mCameraManager.focusCoordinateBounds(cameraSizeConstraint, lastCoordinates)
                            }
                        }
                    }
                }
            }
        }

        val currentPosition = mMapStatesManager.getMap().cameraPosition
        // Seeds the compass with the current bearing and tilt; later updates come through
        // onMapCameraMoved.
        compass.setInitial(currentPosition.bearing, currentPosition.tilt)
        // listOfSplits is still null here, so the button starts with the split label.
        invalidateState()
        mMapStatesManager.lockTilt()
    }

    /**
     * The label shows which phase the next button is in: save when a preview exists, split
     * otherwise.
     */
    fun invalidateState() {
        if (listOfSplits != null) {
            nextButton.text = mContext.getString(R.string.g_save_btn)
        } else {
            nextButton.text =  mContext.getString(R.string.g_split)
        }
    }

    /**
     * The first back press discards a shown preview and the next one leaves the state; it always
     * returns true, so the event is always consumed.
     */
    override fun onBackPressed(): Boolean {
        if (listOfSplits != null) {
            listOfPolys.forEach { it.remove() }
            listOfPolys.clear()
            listOfSplits = null
            invalidateState()
        } else {
            onCancelClicked()
        }
        return true
    }

    /**
     * With no points drawn, this returns to the field-selected state at once. Otherwise it asks
     * for confirmation, and choosing yes switches to FIELD_EDIT_STATE instead.
     */
    fun onCancelClicked() {
        val markerCount = polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates?.size ?: 0
        if (markerCount == 0) {
            mMapStatesManager.changeStateTo(
                MapStateType.FIELD_SELECTED_STATE,
                FieldSelectedState.bundleArguments(mMeasure)
            )
            return
        }
        val context = scene.sceneRoot.context!!
        YesNoDialog(context).apply {
            positiveClicked = {
                mMapStatesManager.changeStateTo(
                    MapStateType.FIELD_EDIT_STATE,
                    FieldEditState.bundleArguments(mMeasure, null, true)
                )
            }
        }.prepareAndShow(
            context.getString(R.string.dialog_cancel_confirm_description),
            "",
            context.getString(R.string.g_yes_btn),
            context.getString(R.string.g_no_btn),
        )
    }

    override fun onColorThemeChanged(nightModeEnabled: Boolean) {
    }

    override fun onEditLocationClicked() {
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        // The map padding at both top and bottom equals the info card height, so map controls and
        // centering avoid the card.
        mMapStatesManager.getMap().setPadding(0, infoCard.height, 0, infoCard.height)
    }

    /**
     * Any undo or redo step throws away the preview. The next button is hidden for zero or one
     * point and shown from two points on.
     */
    override fun onHistoryChanged(undoCount: Int, redoCount: Int) {
        bottomBar.setUndoAvailable(undoCount > 0)
        bottomBar.setRedoAvailable(redoCount > 0)
        listOfPolys.forEach { it.remove() }
        listOfPolys.clear()
        listOfSplits = null
        invalidateState()
        val markerCount = polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates?.size ?: 0
        nextButton.isGone = markerCount <= 1
    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun onMapCameraMoveStartedFromUser(): Boolean {
        // A user pan stops camera following so that the camera does not snap back.
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onMapCameraMoved(): Boolean {
        val currentPosition = mMapStatesManager.getMap().cameraPosition
        // The camera can move before onAttach binds the compass, so the guard avoids touching an
        // uninitialized lateinit.
        if (this::compass.isInitialized) {
            compass.onCameraChanged(currentPosition.bearing, currentPosition.tilt)
        }
        return super.onMapCameraMoved()
    }

    override fun onMapClicked(point: LatLng): Boolean {
        // Taps are forwarded to the editor and always consumed, so map taps never reach other
        // handlers while this state is active.
        polylineEditor?.onMapClicked(point)
        return true
    }

    override fun mapZoomedByUserGesture() {
    }

    override fun onMapMarkerClick(marker: Marker?): Boolean {
        if (marker == null) {
            return false
        }
        // Null markers are not handled; otherwise the editor decides, and the result is false
        // while the editor is not yet built.
        return polylineEditor?.onMarkerClick(marker) ?: false
    }

    override fun onMapMotionEvent(event: MotionEvent): Boolean {
        // Touches go to the editor for marker dragging and are then still passed to the base
        // handling.
        polylineEditor?.onTouch(event)
        return super.onMapMotionEvent(event)
    }

    override fun onMarkerMoved(marker: Marker, mainMarker: Boolean, collectionIndex: Int) {

    }

    /**
     * Maps the selection to a bottom-bar mode: a main marker, a mid marker, or nothing. The
     * location-entry and snap buttons are shown only while some marker is selected.
     */
    override fun onMarkerSelectionChange(marker: Marker, mainMarker: Boolean, selected: Boolean) {
        if (selected) {
            if (mainMarker) {
                bottomBar.currentState = FieldManualBottomBarView.MeasuringState.STATE_MAIN_MARKER_SELECTED
            } else {
                bottomBar.currentState = FieldManualBottomBarView.MeasuringState.STATE_MID_MARKER_SELECTED
            }
        } else {
            bottomBar.currentState = FieldManualBottomBarView.MeasuringState.STATE_NOTHING_SELECTED

        }
        bottomBar.validateButtonResources()
        mapUiSnapToCurrentLocation.isVisible = selected
        mapUiEnterLocation.isVisible = selected
    }

    fun onNextButtonClicked() {
        if (listOfSplits != null) {
            // Save phase: the split runs on IO behind a progress dialog, and the dismiss and the
            // state change run back on Main. listOfSplits is read on the IO thread, which relies
            // on nothing clearing it in between.
            progressDialog.dialogTitle = mContext.getString(R.string.g_please_wait_label)
            progressDialog.show()
            scope.launch(Dispatchers.IO) {
                mFieldMergeSplitManager.splitFields(mMeasure.field, listOfSplits!!)
                launch(Dispatchers.Main) {
                    progressDialog.dismiss()
                    mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE, null)
                }
            }
        } else {
            // Preview phase. A null line skips drawing, but invalidateState still runs at the end.
            val markers = mAbPolylineWayLine?.polylineCoordinates
            if (markers != null) {
                // An empty line and a one-point line both show the same error and leave the state
                // unchanged.
                if (markers.isEmpty()) {
                    showToast(mContext.getString(R.string.toast_field_split_error))
                    return
                } else {
                    if (markers.size < 2) {
                        showToast(mContext.getString(R.string.toast_field_split_error))
                        return
                    }

                    // both ends of the split line must lie outside the field boundary
                    val contains = MyGeoUtils.isPointInsidePolygon(
                        markers.first(),
                        mPolygonMeasure.mMapModel.boundryCoordinates
                    )
                    // Each early return skips invalidateState, so the label stays on split.
                    if (contains) {
                        showToast(mContext.getString(R.string.toast_field_split_error))
                        return
                    }

                    val contains2 = MyGeoUtils.isPointInsidePolygon(
                        markers.last(),
                        mPolygonMeasure.mMapModel.boundryCoordinates
                    )
                    if (contains2) {
                        showToast(mContext.getString(R.string.toast_field_split_error))
                        return
                    }

                }


                // Clears any earlier preview before computing a new one.
                listOfPolys.forEach { it.remove() }
                listOfPolys.clear()

                // The outer boundary comes first and the field's holes follow, matching the ring
                // order that each split result also uses.
                val rings = mutableListOf(
                    mPolygonMeasure.mMapModel.boundryCoordinates
                )
                rings.addAll(
                    mPolygonMeasure.mMapModel.holes
                )
                val splits = MyPolygonSplitter().splitPolygon2(
                    markers,
                    rings
                )

                // A result with fewer than two pieces is rejected, and listOfSplits stays null.
                if (splits.size < 2) {
                    showToast(mContext.getString(R.string.toast_field_split_error))
                    return
                }

                // Set before drawing, so the next click saves exactly these rings.
                listOfSplits = splits
                splits.forEachIndexed { index, split ->
                    val color = ColorModel.initializeColorModel(Color.parseColor(fieldColors[index % fieldColors.size]))
                    val options = PolygonOptions().apply {
                        // Ring 0 becomes the outline and the remaining rings become holes, so
                        // pieces keep the field's holes.
                        addAll(split.first())
                        if (split.size > 1) {
                            split.subList(1, split.size).forEach { hole ->
                                addHole(hole)
                            }
                        }

                        fillColor(color.fill)
                        strokeColor(color.stroke)
                        // A fixed z-index of 800 stacks the preview above map shapes that have a
                        // lower z-index.
                        zIndex(800f)
                    }
                    val polygon = mMapStatesManager.getMap().addPolygon(options)
                    listOfPolys.add(polygon)
                }
            }
            // Reached only after a successful preview or a null line, and it switches the label to
            // save when splits exist.
            invalidateState()
        }
    }

    override fun onNextHoleClicked() {
        // nothing
    }

    override fun onNextMarkerClicked() {
        // Marker stepping is delegated to the editor, which owns the selection.
        polylineEditor?.selectNextMarker()
    }

    /**
     * Undoes what onAttach did: deselects the field, ends editing, removes the preview and the
     * drawn line, detaches the location button, cancels running coroutines, and restores field
     * activity and tilt.
     */
    override fun onPreDetachFromView() {
        this.mPolygonMeasure.isSelected = false
        polylineEditor?.endEditing()
        listOfPolys.forEach { it.remove() }
        listOfPolys.clear()
        polylineEditor?.mMeasure?.removeFromMap()
        mapUiLocation.detachFromCameraManager(mCameraManager)
        scope.coroutineContext.cancelChildren()
        mMapStatesManager.changeFieldsActiveState(true)
        mMapStatesManager.unlockTilt()
    }

    override fun onPreviousHoleClicked() {
        // nothing
    }

    override fun onPreviousMarkerClicked() {
        polylineEditor?.selectPreviousMarker()
    }

    override fun onRedoClicked() {
        // Undo and redo go through the editor's history, which then calls onHistoryChanged to
        // refresh the buttons and drop the preview.
        polylineEditor?.redo()
    }

    override fun onRemoveMarkerClicked() {
        // Deletes the selected point, and turning a mid marker into a main marker inserts a real
        // point; both change the line's shape.
        polylineEditor?.removeSelectedPoint()
    }

    override fun onAddMarkerClicked() {
        polylineEditor?.convertSelectedMidMarkerToMainMarker()
    }

    /**
     * Same reset as after a history change: the preview is cleared and the next button shows only
     * once the line has at least two points.
     */
    override fun onShapeChanged() {
        listOfPolys.forEach { it.remove() }
        listOfPolys.clear()
        listOfSplits = null
        invalidateState()
        val markerCount = polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates?.size ?: 0
        nextButton.isGone = markerCount <= 1
    }

    override fun onSystemBackClicked(): Boolean {
        return super.onSystemBackClicked()
    }

    override fun onUndoClicked() {
        polylineEditor?.undo()
    }

    fun showToast(text: String) {
        // Cancelling the previous toast keeps rapid repeated errors from queuing up behind one
        // another.
        toast?.cancel()
        toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
