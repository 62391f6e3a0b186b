/*
 * Lets the user edit way lines over a field on the map and, when the next button is pressed,
 * passes the first line's points to MyPolygonSplitter.splitPolygon2 and draws each returned
 * polygon in its own color. onAttach binds the views and, once the first preferences value has
 * loaded, creates two AB-curve way lines, each with a MapPolylineEditor; both editors share one
 * MarkerMovingFacade, and the next button stays hidden until they exist. Map clicks, marker
 * clicks, touches and bottom-bar actions all go to activeEditor. onPreDetachFromView reverses
 * onAttach: it ends editing, removes overlays and measures, cancels pending coroutines and unlocks
 * tilt.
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
import androidx.core.view.isVisible

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.CenterLocationBasedMapScroller
import lt.aldeto.libraries.map.measure.measures.edit.MapPolylineEditor
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.models.AbPolylineWayLine
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.map.views.FieldManualBottomBarView
import lt.bratero.fieldnavigator.ui.main.map.views.LockedTiltMyLocationButton
import lt.bratero.fieldnavigator.utils.coordinates.MyPolygonMerger
import lt.bratero.fieldnavigator.utils.coordinates.MyPolygonSplitter
import lt.bratero.fieldnavigator.utils.system.getParcelableArrayCompat
import lt.bratero.gpsfarmguide.dialogs.rounded.YesNoDialog

/**
 * Map state that edits two polylines over a field and draws the polygons produced from the first
 * one. It reuses the split layout and reports FIELD_MERGE_STATE as its type.
 */
class FieldMergeState @Inject constructor() : MapState(), FieldManualBottomBarView.OnManualBottomBarSelectionListener {
    /**
     * Main-thread scope with a SupervisorJob, so one failing child does not cancel the others.
     * onPreDetachFromView cancels only its children, so the scope itself can still launch work if
     * the state is attached again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getLayoutRes(): Int {
        return R.layout.map_state_field_split
    }

    override fun getMapStateType(): MapStateType {
        return MapStateType.FIELD_MERGE_STATE
    }

    @Inject
    lateinit var mZoomHoldManager: ZoomHoldManager

    /**
     * These views are lateinit and are looked up from the scene root in onAttach, so reading any
     * of them before that throws.
     */
    lateinit var infoCard: CardView
    lateinit var instructionTextView: MaterialTextView

    lateinit var mapUiLocation: LockedTiltMyLocationButton
    lateinit var mapUiCenterMeasures: AppCompatImageView

    lateinit var mapUiEnterLocation: AppCompatImageView
    lateinit var mapUiSnapToCurrentLocation: AppCompatImageView

    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView
    lateinit var compass: CompassButton

    lateinit var nextButton: MaterialButton
    lateinit var bottomBar: FieldManualBottomBarView

    /**
     * Each editor is created in onAttach's main-thread block and wraps one of mergerLine1 or
     * mergerLine2. Until that block runs, both are null and every editor call below is skipped by
     * the safe calls.
     */
    var polyline1Editor: MapPolylineEditor? = null
    var polyline2Editor: MapPolylineEditor? = null

    /**
     * Receives every touch, click, undo, redo and marker action. onAttach sets it to
     * polyline1Editor.
     */
    var activeEditor: MapPolylineEditor? = null

    lateinit var mMeasure: FieldWithGroup

    /**
     * Overlays drawn by onNextButtonClicked. They are removed and cleared before each redraw and
     * on detach, so the map never holds stale pieces.
     */
    var listOfPolys: MutableList<Polygon> = mutableListOf()

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    /**
     * The way line models that the editors change in place. onNextButtonClicked reads the points
     * from mergerLine1.
     */
    var mergerLine1: AbPolylineWayLine? = null
    var mergerLine2: AbPolylineWayLine? = null
    @Inject
    lateinit var mCameraManager: CameraManager

    @Inject
    lateinit var coordinatesEnterDialog: CoordinatesEnterDialog

    @Inject
    lateinit var wayLinesRepository: WayLinesRepository

    /**
     * Editing ends before the measures are removed from the map. Tilt is unlocked here to pair
     * with lockTilt in onAttach.
     */
    override fun onPreDetachFromView() {
        polyline1Editor?.endEditing()
        polyline2Editor?.endEditing()
        listOfPolys.forEach { it.remove() }
        listOfPolys.clear()

        polyline1Editor?.mMeasure?.removeFromMap()
        polyline2Editor?.mMeasure?.removeFromMap()
        mapUiLocation.detachFromCameraManager(mCameraManager)
        // Cancels the preferences coroutine and its main-thread child. A detach before they finish
        // therefore creates no editors on a map the state no longer owns.
        scope.coroutineContext.cancelChildren()
        mMapStatesManager.unlockTilt()
    }

    @Inject
    lateinit var preferenceManager: PreferencesManager
    override fun onAttach() {
        super.onAttach()

        infoCard = scene.sceneRoot.findViewById(R.id.infoCard)
        instructionTextView = scene.sceneRoot.findViewById(R.id.instructionTextView)

        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)
        mapUiCenterMeasures = scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)

        mapUiEnterLocation = scene.sceneRoot.findViewById(R.id.mapUiEnterLocation)
        mapUiSnapToCurrentLocation = scene.sceneRoot.findViewById(R.id.mapUiSnapToCurrentLocation)

        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)

        bottomBar = scene.sceneRoot.findViewById(R.id.bottomBar)

        nextButton = scene.sceneRoot.findViewById(R.id.nextButton)

        compass = scene.sceneRoot.findViewById(R.id.compass)

        mZoomHoldManager.attachViews(mapUiZoomIn, mapUiZoomOut)
        compass.compassClick = { mCameraManager.resetCompass() }
        mZoomHoldManager.onZoomInClick = { mMapStatesManager.zoomIn() }
        mZoomHoldManager.onZoomOutClick = { mMapStatesManager.zoomOut() }
        mapUiLocation.attachToCameraManager(mCameraManager)

        // Frames the field boundary together with the active editor's polyline. If no editor
        // exists yet, only the boundary is used. mMeasure is lateinit and must be assigned before
        // this click.
        mapUiCenterMeasures.setOnClickListener {
            val pointsAllFields = mutableListOf<LatLng>().apply {
                addAll(mMeasure.boundryCoordinates)
            }
            val splitEditorPoints = activeEditor?.mMeasure?.mMapModel?.polylineCoordinates ?: emptyList()
            pointsAllFields.addAll(splitEditorPoints)
            mCameraManager.focusCoordinateBounds(getCameraSizeConstraint(), pointsAllFields)
        }

        // The !! throws when the state is started without arguments. The fields come from the list
        // stored under EXTRA_FIELDS by bundleArguments.
        selectedMeasures = sceneArgument!!.getParcelableArrayCompat(EXTRA_FIELDS, FieldWithGroup::class) ?: emptyList()

        //in-map editing configuration
        val mapModificationFacade = MarkerMovingFacade(mMapStatesManager.getMap())
        // Both editors get the same facade and scroller, so marker dragging and auto-scrolling
        // behave the same whichever editor is active.
        val mapScroller = CenterLocationBasedMapScroller(mMapStatesManager.getMap(), mapModificationFacade.mCalculationsHelper)
        mapModificationFacade.mMapScroller = mapScroller


        //actions stripes
        nextButton.isVisible = false



        // Runs on IO so that waiting for the first preferences value does not block the main
        // thread.
        scope.launch(Dispatchers.IO) {

            //region Previous state
            val preferences = preferenceManager.generalUserData.data.first()
            preferences.language.timeFormat
            //endregion
            async(Dispatchers.Main) {
                // Each way line starts empty as an AB curve for mMeasure's field. Views and map
                // objects are touched here, which is why this block is switched back to Main.
                mergerLine1 = AbPolylineWayLine(WayLineEntity.createEmptyByMode(mMeasure.field.id, WayLineEntity.TYPE_AB_CURVE))
                mergerLine2 = AbPolylineWayLine(WayLineEntity.createEmptyByMode(mMeasure.field.id, WayLineEntity.TYPE_AB_CURVE))
                polyline1Editor = MapPolylineEditor(PolylineMeasure(mergerLine1!!), mMapStatesManager.getMap(), mapModificationFacade)
                polyline2Editor = MapPolylineEditor(PolylineMeasure(mergerLine2!!), mMapStatesManager.getMap(), mapModificationFacade)
                activeEditor = polyline1Editor

                // The bottom bar is reset and its listener registered only now, so its callbacks
                // always find an editor.
                bottomBar.currentState = FieldManualBottomBarView.MeasuringState.STATE_NOTHING_SELECTED
                bottomBar.validateButtonResources()
                bottomBar.manualStateListener = this@FieldMergeState
                nextButton.isVisible = true
            }
        }

        // If the permission is missing, location is not started here. The request flow then
        // decides what happens.
        if (isLocationPermissionGiven()) {
            mMapStatesManager.locationPermissionGiven()
            try {
                // Any failure from startFree is caught and printed, so the rest of onAttach still
                // runs.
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


        // Both buttons start hidden. Their click handlers below still return at once when the
        // active editor has no selected marker.
        mapUiEnterLocation.isVisible = false
        mapUiSnapToCurrentLocation.isVisible = false

        mapUiEnterLocation.setOnClickListener {
            val marker = activeEditor?.mMarkerMovingFacade?.selectedMarker ?: return@setOnClickListener
            coordinatesEnterDialog.initialCoordinates = marker.position
            // After the dialog returns, the marker is moved and the editor is told about the move,
            // so its model follows. The camera is then refit to the polyline if it has points.
            coordinatesEnterDialog.onCoordinatesChanged = setOnCoordinatesChanged@{ result ->
                marker.position = result
                activeEditor?.onMarkerMoved(marker)
                val mPolylineModel = activeEditor?.mMeasure?.mMapModel ?: return@setOnCoordinatesChanged
                val allPoints = mPolylineModel.polylineCoordinates
                if (allPoints?.isNotEmpty() == true) {
                    mCameraManager.focusCoordinateBounds(getCameraSizeConstraint(), allPoints)
                }
            }
            coordinatesEnterDialog.show()
        }

        mapUiSnapToCurrentLocation.setOnClickListener {
            val marker = activeEditor?.mMarkerMovingFacade?.selectedMarker ?: return@setOnClickListener
            // A null location is ignored, so the marker stays where it is when no last fix is
            // known.
            mLocationProvider.getLastLocationOrNull { location ->
                location?.let {
                    marker.position = LatLng(location.latitude, location.longitude)
                    activeEditor?.onMarkerMoved(marker)
                    val mPolylineModel = activeEditor?.mMeasure?.mMapModel ?: return@let
                    val allPoints = mPolylineModel.polylineCoordinates
                    if (allPoints?.isNotEmpty() == true) {
                        mCameraManager.focusCoordinateBounds(getCameraSizeConstraint(), allPoints)
                    }
                }

            }
        }


        // Locked for the whole time the state is attached and unlocked in onPreDetachFromView.
        mMapStatesManager.lockTilt()

        mMapStatesManager.getMap().cameraPosition.let {
            compass.setInitial(it.bearing, it.tilt)
        }
    }

    override fun mapZoomedByUserGesture() {

    }

    /**
     * With no marker or no editor, this returns false and the map handles the click as usual.
     * Otherwise the editor decides whether it consumed the event.
     */
    override fun onMapMarkerClick(marker: Marker?): Boolean {
        val marker = marker ?: return false
        var eventHandled = false
        activeEditor?.let {
            eventHandled = it.onMarkerClick(marker)
        }

        return eventHandled
    }

    override fun onMapCameraMoveStartedFromUser(): Boolean {
        // Stops camera following so a user pan is not pulled back to the tracked location.
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onMapCameraMoved(): Boolean {
        val cameraPosition = mMapStatesManager.getMap().cameraPosition
        // the camera may move before the views are bound in onAttach
        if (::compass.isInitialized) {
            compass.onCameraChanged(cameraPosition.bearing, cameraPosition.tilt)
        }
        return super.onMapCameraMoved()
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()

        // Top and bottom padding both equal the info card height, which keeps the padded map
        // centre at the screen's vertical middle. For example, a 200 px card gives padding (0,
        // 200, 0, 200).
        val bottomPadding = infoCard.height
        val topPadding = infoCard.height
        mMapStatesManager.getMap().setPadding(0, topPadding, 0, bottomPadding)
    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {

    }

    override fun onColorThemeChanged(isNightModeEnabled: Boolean) {

    }

    override fun onSystemBackClicked(): Boolean {
        return super.onSystemBackClicked()
    }

    override fun onUndoClicked() {
        activeEditor?.undo()
    }

    override fun onRedoClicked() {
        activeEditor?.redo()
    }

    /**
     * The back press is always consumed. Leaving happens only through the confirmation dialog in
     * onCancelClicked.
     */
    override fun onBackPressed(): Boolean {
        onCancelClicked()
        return true
    }

    fun onCancelClicked() {
        val context = scene.sceneRoot.context
        val mDialog = YesNoDialog(context)
        // Only the positive answer leaves the state. The negative answer just closes the dialog
        // and editing continues.
        mDialog.positiveClicked = {
            mMapStatesManager.backAwayFromRequest()
        }
        val title = context.getString(R.string.dialog_cancel_confirm_description)
        val positive = context.getString(R.string.g_yes_btn)
        val negative = context.getString(R.string.g_no_btn)
        mDialog.prepareAndShow(title, dialogPositive = positive, dialogNegative = negative)
    }

    /**
     * Every map click is consumed, so with an editor present it adds or edits points instead of
     * triggering any default map action.
     */
    override fun onMapClicked(point: LatLng): Boolean {
        activeEditor?.onMapClicked(point)
        return true
    }

    override fun shouldStateBlockNavigation() = true

    override fun onMapMotionEvent(motionEvent: MotionEvent): Boolean {
        // The editor sees every motion event, but the result still comes from the base class, so
        // gestures are not blocked here.
        activeEditor?.onTouch(motionEvent)
        return super.onMapMotionEvent(motionEvent)
    }

    var toast: Toast? = null
    fun showToast(message: String) {
        // Cancels the previous toast so rapid calls replace the message instead of queuing
        // several.
        toast?.cancel()
        toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    var selectedMeasures: List<FieldWithGroup> = mutableListOf()

    fun onNextButtonClicked() {

        val splitter = MyPolygonMerger()

        // Returns silently while mergerLine1 is null, that is, before the editors are created.
        val splitPoints = mergerLine1?.polylineCoordinates ?: return
        if (splitPoints.isEmpty()) {
            showToast("Split-line not selected.")
            return
        }

        // Empty input is already handled above, so this branch catches exactly one point.
        if (splitPoints.size < 2) {
            showToast("Split-line has to be a line not a point. Please select another point")
            return
        }
        // Drops the previous result first, so pressing next again replaces the drawn pieces
        // instead of stacking them.
        listOfPolys.forEach { it.remove() }
        listOfPolys.clear()
        val freeRings: ArrayList<java.util.ArrayList<LatLng>> = arrayListOf()
        // Each element of the result is one polygon given as a list of rings. freeRings is passed
        // in as an empty list.
        val fieldRings: List<List<List<LatLng>>>  = MyPolygonSplitter().splitPolygon2(splitPoints, freeRings)

        val colors = arrayListOf<Int>()

        colors.add(Color.RED)
        colors.add(Color.YELLOW)
        colors.add(Color.BLUE)
        colors.add(Color.BLACK)
        colors.add(Color.DKGRAY)
        colors.add(Color.MAGENTA)
        colors.add(Color.GREEN)

        // Colors cycle through the seven entries. For example, the eighth polygon (index 7) gets 7
        // % 7 = 0, which is red again.
        fieldRings.forEachIndexed { index, singlePolygonCoordinateArray ->
            // first ring is the outer boundary, the rest are holes
            val rect1: PolygonOptions = PolygonOptions()
            rect1.addAll(singlePolygonCoordinateArray.first())
            if (singlePolygonCoordinateArray.size > 1) {
                singlePolygonCoordinateArray.subList(1, singlePolygonCoordinateArray.size).forEach {
                    rect1.addHole(it)
                }
            }
            rect1.fillColor(colors.get(index % colors.size))
            rect1.strokeColor(colors.get(index % colors.size))
            // A high z-index draws the pieces above overlays that have a lower z-index.
            rect1.zIndex(800f)
            listOfPolys.add(mMapStatesManager.getMap().addPolygon(rect1))
        }

    }

    override fun onNextMarkerClicked() {
        activeEditor?.selectNextMarker()
    }

    override fun onPreviousMarkerClicked() {
        activeEditor?.selectPreviousMarker()
    }

    override fun onNextHoleClicked() {
    }

    override fun onPreviousHoleClicked() {
    }

    override fun onRemoveMarkerClicked() {
        activeEditor?.removeSelectedPoint()
    }

    override fun onAddMarkerClicked() {
        activeEditor?.convertSelectedMidMarkerToMainMarker()
    }

    override fun onEditLocationClicked() {

    }

    /**
     * Builds the screen rectangle left free by the overlaid controls, used to fit coordinates into
     * view. With a 1080x1920 root, a 120 px centre button, a 200 px card with a 16 px top margin
     * and a 150 px next button, the result is Rect(120, 216, 960, 1770).
     */
    fun getCameraSizeConstraint(): Rect {
        val parentHeight = scene.sceneRoot.height
        val parentWidth = scene.sceneRoot.width
        // When the card's layout params carry no margins, the top margin counts as 0.
        val infoCardMarginTopSize: Int = infoCard.height + ((infoCard.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        val mapUiLocationRightSize: Int = mapUiCenterMeasures.width
        val mapUiLocationLeftSize: Int = mapUiCenterMeasures.width
        val nextButtonMarginBottomSize: Int = nextButton.height
        val left = mapUiLocationRightSize
        val right = parentWidth - mapUiLocationLeftSize
        val top = infoCardMarginTopSize
        val bottom = parentHeight - nextButtonMarginBottomSize

        return Rect(
            left,
            top,
            right,
            bottom,
        )
    }

    companion object {
        const val EXTRA_FIELDS = "extra_fields"
        /**
         * Copies the list into an ArrayList because putParcelableArrayList requires one. onAttach
         * reads it back under the same key.
         */
        fun bundleArguments(measure: List<FieldWithGroup>): Bundle {
            val ret = Bundle()
            val fieldsList = ArrayList<FieldWithGroup>()
            fieldsList.addAll(measure)
            ret.putParcelableArrayList(EXTRA_FIELDS, fieldsList)
            return ret
        }
    }
}
