/*
 * Lets the user pick several fields on the map, merge their outlines into one polygon, preview it
 * and save it. onAttach binds the views, reads the main field and the preselected fields from the
 * scene arguments written by bundleArguments, and marks those fields selected. Polygon and
 * label-marker clicks add or remove fields in selectedMeasures and discard any earlier merge
 * result. The next button works in two steps: it first computes and previews the merge, then saves
 * it on a background thread and returns to the idle state. calculatedMerged decides the button
 * label, what back does and what the next press does.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.google.android.gms.maps.model.CameraPosition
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
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.edit.CenterLocationBasedMapScroller
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.FieldMergeSplitManager
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog
import lt.bratero.fieldnavigator.ui.dialog.ProgressDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.fieldnavigator.utils.coordinates.MyPolygonMerger
import lt.bratero.fieldnavigator.utils.system.getParcelableArrayCompat
import lt.bratero.fieldnavigator.utils.system.getParcelableCompat

class FieldMergeSelectionState @Inject constructor(
) : MapState() {

    companion object {
        const val EXTRA_FIELDS: String = "extra_fields"
        const val EXTRA_FIELD: String = "edit_field"
        /**
         * Copies the list into an ArrayList because putParcelableArrayList only accepts that type;
         * onAttach requires EXTRA_FIELD and throws without it, while a missing EXTRA_FIELDS
         * becomes an empty list.
         */
        fun bundleArguments(mainMeasure: FieldWithGroup, measure: List<FieldWithGroup>): Bundle {
            val args = Bundle()
            val fields = ArrayList<FieldWithGroup>()
            fields.addAll(measure)
            args.putParcelable(EXTRA_FIELD, mainMeasure)
            args.putParcelableArrayList(EXTRA_FIELDS, fields)
            return args
        }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and onPreDetachFromView
     * cancels only the children, so the scope itself stays active.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Inject lateinit var preferenceManager: PreferencesManager
    @Inject lateinit var config: Configs
    @Inject lateinit var wayLinesRepository: WayLinesRepository

    /**
     * Lazy because config is field-injected after construction; the shown code only reads index 0,
     * for the merge preview colour.
     */
    val fieldColors: Array<String> by lazy {
        config.fieldColorOptions
    }
    @Inject lateinit var mLocationProvider: AppLocationProvider
    @Inject lateinit var mCameraManager: CameraManager
    @Inject lateinit var mFieldMergeSplitManager: FieldMergeSplitManager
    @Inject lateinit var mUIAnalytics: UIAnalytics
    @Inject lateinit var mZoomHoldManager: ZoomHoldManager

    @Inject lateinit var progressDialog: ProgressDialog
    @Inject lateinit var coordinatesEnterDialog: CoordinatesEnterDialog
    lateinit var instructionTextView: MaterialTextView
    /**
     * Fields in the order they were selected; the toggle handlers use contains and remove, so they
     * depend on FieldWithGroup equality.
     */
    var selectedMeasures: MutableList<FieldWithGroup> = mutableListOf()
    var toast: Toast? = null
    lateinit var backButton: AppCompatImageView
    var mMyPolygonMerger: MyPolygonMerger = MyPolygonMerger()
    /**
     * Null while no merge is computed; otherwise holds the merged shape as rings, the first being
     * the outline and any further ones holes.
     */
    var calculatedMerged: List<List<LatLng>>? = null
    var polygon: Polygon? = null
    lateinit var nextButton: MaterialButton

    // UI buttons

    lateinit var compass: CompassButton

    // map layout controls
    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView
    lateinit var mapUiLocation: BasicMyLocationButton

    lateinit var mapUiCenterMeasures: AppCompatImageView
    lateinit var infoCard: CardView

    lateinit var mainMeasure: FieldWithGroup

    /*
    Helper functions
     */

    fun getCameraSizeConstraint(): Rect {
        // Gives the screen area the camera fits bounds into: below the info card and its top
        // margin, inset on both sides by the centre button width, and above the next button.
        // Example: a 1080x1920 scene, a 200 px card with a 16 px margin, a 120 px button and a 150
        // px next button give Rect(120, 216, 960, 1770).
        val sceneHeight = scene.sceneRoot.height
        val sceneWidth = scene.sceneRoot.width
        val top: Int = infoCard.height + ((infoCard.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        val left = mapUiCenterMeasures.width
        val right: Int = sceneWidth - mapUiCenterMeasures.width
        val bottom = sceneHeight - nextButton.height
        return Rect(
            left, // left
            top, // top
            right, // right
            bottom // bottom
        )
    }

    /*
    MapState lifecycle functions
     */

    override fun onAttach() {
        super.onAttach()
        infoCard = scene.sceneRoot.findViewById(R.id.infoCard)
        instructionTextView =
            scene.sceneRoot.findViewById(R.id.instructionTextView)
        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)
        mapUiCenterMeasures =
            scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)
        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)
        nextButton = scene.sceneRoot.findViewById(R.id.nextButton)
        backButton = scene.sceneRoot.findViewById(R.id.backButton)
        compass = scene.sceneRoot.findViewById(R.id.compass)
        compass.compassClick = {
            mCameraManager.resetCompass()
        }
        mZoomHoldManager.attachViews(mapUiZoomIn, mapUiZoomOut)
        mZoomHoldManager.onZoomInClick = { mMapStatesManager.zoomIn() }
        mZoomHoldManager.onZoomOutClick = { mMapStatesManager.zoomOut() }
        backButton.setOnClickListener {
            onBackPressed()
        }
        mapUiLocation.attachToCameraManager(mCameraManager)

        // Gathers every boundary point of all selected fields so the camera frames them all at
        // once inside the constraint rect.
        mapUiCenterMeasures.setOnClickListener {
            val points = mutableListOf<LatLng>()
            if (selectedMeasures.isNotEmpty()) {
                selectedMeasures.forEach {
                    points.addAll(it.boundryCoordinates)
                }
            }
            mCameraManager.focusCoordinateBounds(getCameraSizeConstraint(), points)
        }

        val movingFacade = MarkerMovingFacade(mMapStatesManager.getMap())
        movingFacade.mMapScroller =
            CenterLocationBasedMapScroller(
                mMapStatesManager.getMap(),
                movingFacade.mCalculationsHelper
            )
        // Hidden until the click handlers see more than one selected field.
        nextButton.visibility = View.GONE
        if (isLocationPermissionGiven()) {
            mMapStatesManager.locationPermissionGiven()
            // A failure starting location updates is only printed, so the rest of the state still
            // attaches.
            try {
                mLocationProvider.startFree()
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
            mMapStatesManager.defaultMapLocationEnable(true)
        } else {
            requestLocationPermission()
        }
        // Deactivates every field; selected fields are reactivated one by one, and
        // onPreDetachFromView restores the active state for all.
        mMapStatesManager.changeFieldsActiveState(false)
        // fill in other fields
        val otherFields: MutableList<FieldWithGroup> =
            sceneArgument?.getParcelableArrayCompat(EXTRA_FIELDS, FieldWithGroup::class) ?: ArrayList()

        // Both the arguments and the main field are required here; either being null throws.
        mainMeasure = sceneArgument!!.getParcelableCompat(EXTRA_FIELD, FieldWithGroup::class)!!

        // mark the displayed measures of the other fields as selected
        otherFields.forEach { field ->
            (mMapStatesManager.getDisplayedMeasure(field) as? PolygonMeasure)?.let {
                // Only fields currently shown as a PolygonMeasure get selected; any others are
                // skipped, so selectedMeasures can be shorter than the argument list.
                it.setSelected(true)
                it.setActive(true)
                selectedMeasures.add(field)
            }
        }

        nextButton.setOnClickListener { onNextButtonClicked() }

        val initialPosition = mMapStatesManager.getMap().cameraPosition
        // Seeds the compass from the current camera so it matches before the first camera-move
        // event.
        compass.setInitial(initialPosition.bearing, initialPosition.tilt)
        invalidateState()
    }

    override fun onPreDetachFromView() {
        // deselect the selected measures
        selectedMeasures.forEach {
            // Selection is cleared per field, while the active flag is reset for all fields by the
            // changeFieldsActiveState call below.
            val measure = (mMapStatesManager.getDisplayedMeasure(it))
            measure?.setSelected(false)
        }

        polygon?.remove()

        mapUiLocation.detachFromCameraManager(mCameraManager)

        // Stops a save still running from onNextButtonClicked, including its nested
        // dismiss-and-navigate step.
        scope.coroutineContext.cancelChildren()
        mMapStatesManager.changeFieldsActiveState(true)
    }

    override fun onBackPressed(): Boolean {
        // Back works in two steps: first it discards a computed merge and its preview, and only
        // when none exists does it leave for field editing. It always consumes the event.
        if (calculatedMerged != null) {
            calculatedMerged = null
            polygon?.remove()
            polygon = null
            invalidateState()
        } else {
            onCancelClicked()
        }
        return true
    }

    override fun shouldStateBlockNavigation(): Boolean {
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.map_state_field_merge_selection
    }

    override fun getMapStateType(): MapStateType {
        return MapStateType.FIELD_MERGE_SELECT_STATE
    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        // Pads the map at top and bottom by the info card height so map content and controls are
        // not drawn under the card.
        mMapStatesManager.getMap().setPadding(
            0,
            infoCard.height,
            0,
            infoCard.height
        )
    }

    /*
    Listeners
     */

    override fun onMapPolygonClick(clickedPolygon: Polygon): Boolean {
        // toggle selection of the clicked field

        val polygonMeasure = mMapStatesManager.getMapMeasureFromAdapter(clickedPolygon)
        (polygonMeasure?.mMapModel as? FieldWithGroup)?.let {
            // Only polygons whose model is a FieldWithGroup toggle; clicks on other polygons still
            // fall through to the reset below.
            if (selectedMeasures.contains(it)) {
                polygonMeasure.setSelected(false)
                polygonMeasure.setActive(false)
                selectedMeasures.remove(it)
            } else {
                polygonMeasure.setSelected(true)
                polygonMeasure.setActive(true)
                selectedMeasures.add(it)
            }
        }
        // Any change to the selection makes an earlier merge stale, so the result and its preview
        // are dropped and the button goes back to the merge label.
        calculatedMerged = null
        polygon?.remove()
        polygon = null
        invalidateState()
        nextButton.visibility =
            if (selectedMeasures.size > 1) View.VISIBLE else View.GONE
        // Reports the click as handled only when the polygon belongs to a displayed measure.
        return polygonMeasure != null
    }

    override fun onMapCameraMoveStartedFromUser(): Boolean {
        // A user drag stops the camera from following the location.
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onMapCameraMoved(): Boolean {
        val camera: CameraPosition = mMapStatesManager.getMap().cameraPosition
        // Camera events can arrive before onAttach has bound the compass.
        if (this::compass.isInitialized) {
            compass.onCameraChanged(camera.bearing, camera.tilt)
        }
        return super.onMapCameraMoved()
    }

    override fun onMapMarkerClick(marker: Marker?): Boolean {
        // Label markers toggle selection like polygon clicks. Here a field without a displayed
        // PolygonMeasure is still added to or removed from the list, only without highlighting.
        if (marker?.tag is MapMeasuresAdapterLabeled.LabelTag) {
            (marker.tag as MapMeasuresAdapterLabeled.LabelTag).measure.let {
                if (it is FieldWithGroup) {
                    val polygonMeasure =
                        mMapStatesManager.getDisplayedMeasure(it) as? PolygonMeasure
                    if (selectedMeasures.contains(it)) {
                        polygonMeasure?.setSelected(false)
                        polygonMeasure?.setActive(false)
                        selectedMeasures.remove(it)
                    } else {
                        polygonMeasure?.setSelected(true)
                        polygonMeasure?.setActive(true)
                        selectedMeasures.add(it)
                    }
                }
            }

            calculatedMerged = null
            polygon?.remove()
            polygon = null
            invalidateState()
            nextButton.visibility =
                if (selectedMeasures.size > 1) View.VISIBLE else View.GONE
            // Consumes every label-marker click, even when its measure is not a FieldWithGroup.
            return true
        }
        return super.onMapMarkerClick(marker)
    }

    override fun onSystemBackClicked(): Boolean {
        return super.onSystemBackClicked()
    }

    override fun onColorThemeChanged(nightModeEnabled: Boolean) {

    }

    /*
    Button listeners
     */

    fun onNextButtonClicked() {
        // Second step: a merge already exists, so it is saved instead of recomputed.
        if (calculatedMerged != null) {
            // save the merged field
            progressDialog.dialogTitle = mContext.getString(R.string.g_please_wait_label)
            progressDialog.show()

            scope.launch(Dispatchers.IO) {
                // Reduces each selected FieldWithGroup to its field entity, which is what
                // mergeFields takes.
                val allFieldEntities =
                    with(MyGeoUtils) { selectedMeasures.transform { it.field } }
                mFieldMergeSplitManager.mergeFields(
                    allFieldEntities,
                    calculatedMerged!!
                )
                // Dialog and state changes must run on the main thread; being a child of scope,
                // this step is also cancelled on detach.
                this.launch(Dispatchers.Main) {
                    progressDialog.dismiss()
                    mMapStatesManager.changeStateTo(
                        MapStateType.IDLE_MAP_STATE,
                        null
                    )
                }
            }
        } else if (selectedMeasures.size > 1) {
            // merge the selected polygons
            val merged = mMyPolygonMerger.mergePolygons(selectedMeasures)
            // If the merger returns more than one polygon, the selection is not stored and an
            // error toast shows; an empty result shows a generic toast.
            if (merged.size > 1) {
                showToast(mContext.getString(R.string.toast_field_merge_error))
            }
            else if (merged.size < 1) {
                showToast("Something went wrong")
            } else {
                // Takes the single result. Its first ring becomes the outline and the rest become
                // holes, so three rings give one outline with two holes.
                calculatedMerged = merged.first()
                // parseColor throws if the first configured colour string is not a valid colour.
                val color = ColorModel.initializeColorModel(Color.parseColor(fieldColors[0]))
                val fields = merged.first()
                val polygonOptions = PolygonOptions()
                polygonOptions.addAll(fields.first())

                if (fields.size > 1) {
                    var index = 1
                    fields.subList(index, fields.size).forEach { polygonOptions.addHole(it) }
                }

                polygonOptions.fillColor(color.fill)
                polygonOptions.strokeColor(color.stroke)
                // A high zIndex draws the preview above any polygons with a lower zIndex.
                polygonOptions.zIndex(800F)
                // Removes an earlier preview so only one merged polygon is on the map.
                polygon?.remove()
                polygon = mMapStatesManager.getMap().addPolygon(polygonOptions)
            }

            // change next button title
            invalidateState()
        }
    }

    fun invalidateState() {
        // Called after every change to calculatedMerged so the label matches what the next press
        // will do.
        if (calculatedMerged != null) { // merge calculated
            nextButton.text = mContext.getString(R.string.g_save_btn)
        } else { // merge not yet calculated
            nextButton.text = mContext.getString(R.string.g_merge)
        }
    }

    /*
    Navigation actions
     */

    fun onCancelClicked() {
        // Cancelling returns to editing the main field passed in the scene arguments.
        mMapStatesManager.changeStateTo(
            MapStateType.FIELD_EDIT_STATE,
            FieldEditState.bundleArguments(mainMeasure, null, true)
        )
    }

    /*
    User interaction
     */

    override fun mapZoomedByUserGesture() {
    }

    /*
    Utility functions
     */

    fun showToast(text: String) {
        // Cancelling the previous toast lets a new message replace it at once instead of queuing
        // behind it.
        toast?.cancel()
        toast = Toast.makeText(
            mContext,
            text,
            Toast.LENGTH_SHORT
        )
        toast?.show()
    }
}
