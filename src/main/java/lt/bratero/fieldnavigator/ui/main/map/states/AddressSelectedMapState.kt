/*
 * Shows one search result on the map. onAttach reads a SearchEntity from the scene arguments,
 * places a marker at its point, moves the camera there and fills a details card with its
 * description and rounded coordinates. onAttach also binds the views and wires the zoom, compass,
 * location, layer and navigation controls, so it must run before any handler that touches those
 * lateinit views. onPreDetachFromView removes the marker and unhooks the location button. A field
 * label or field polygon click switches to the field-selected state, while the close button and
 * back both return to the idle state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.textview.MaterialTextView

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider
import lt.bratero.fieldnavigator.utils.coordinates.round
import lt.bratero.fieldnavigator.utils.system.getParcelableCompat
import lt.bratero.fieldnavigator.viewmodel.map.state.IdleStateViewModel

/**
 * Collaborators are field-injected lateinit properties, so reading any of them before injection
 * throws UninitializedPropertyAccessException.
 */
class AddressSelectedMapState @Inject constructor() : MapState() {

    @Inject
    lateinit var mViewModel: IdleStateViewModel

    @Inject
    lateinit var mZoomHoldManager: ZoomHoldManager

    @Inject
    lateinit var mCameraManager: CameraManager

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    @Inject
    lateinit var mShapeHelpDialog: MessageDialog

    @Inject
    lateinit var configs: Configs

    @Inject
    lateinit var navigateWarning: YesNoDialog

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var layersListProvider: MapLayersListProvider

    /**
     * View references are assigned only in onAttach from the scene root, so callbacks that can
     * fire earlier must check isInitialized, as onMapCameraMoved does for compass.
     */
    lateinit var addressDetails: CardView
    lateinit var closeBtn: AppCompatImageView
    lateinit var addressDetailsCoordinates: MaterialTextView
    lateinit var addressDetailsText: MaterialTextView
    lateinit var fieldInfoNavigationButton: AppCompatImageView
    lateinit var mapUiLocation: BasicMyLocationButton
    lateinit var mapUiCenterMeasures: AppCompatImageView
    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView
    lateinit var layersButton: LayersButton
    lateinit var compass: CompassButton
    /**
     * Read from the scene arguments in onAttach; its location or point may be null, in which case
     * no marker, camera focus or coordinates text is set.
     */
    lateinit var searchEntity: SearchEntity
    /**
     * Current search marker, null until addSearchMarker adds one; the navigation button does
     * nothing while it is null.
     */
    var marker: Marker? = null

    /**
     * Main-thread scope whose SupervisorJob keeps one failing child from cancelling the others;
     * onPreDetachFromView cancels only its children, so the scope itself stays usable.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getLayoutRes(): Int {
        return R.layout.map_state_addres
    }


    /**
     * Only logs an analytics event; the gesture itself is handled by the map.
     */
    override fun mapZoomedByUserGesture() {
        mUIAnalytics.logUiEvent(UIAnalytics.MapAddressSelectedState.ZOOM_MAP_GESTURE, null)
    }

    override fun onAttach() {
        super.onAttach()
        addressDetails = scene.sceneRoot.findViewById(R.id.addressDetails)
        closeBtn = scene.sceneRoot.findViewById(R.id.closeBtn)
        addressDetailsText = scene.sceneRoot.findViewById(R.id.addressDetailsText)
        fieldInfoNavigationButton = scene.sceneRoot.findViewById(R.id.fieldInfoNavigationButton)
        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)
        mapUiCenterMeasures = scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)
        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)
        layersButton = scene.sceneRoot.findViewById(R.id.layersButton)
        compass = scene.sceneRoot.findViewById(R.id.compass)
        addressDetailsCoordinates = scene.sceneRoot.findViewById(R.id.addressDetailsCoordinates)

        // The hold manager owns the zoom buttons' touch handling and calls the onZoomInClick and
        // onZoomOutClick lambdas set below.
        mZoomHoldManager.attachViews(
            zoomIn = mapUiZoomIn,
            zoomOut = mapUiZoomOut
        )
        compass.compassClick = {
            mCameraManager.resetCompass()
        }
        mZoomHoldManager.onZoomInClick = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapAddressSelectedState.ZOOM_IN_OUT_CLICK, null)
            mMapStatesManager.zoomIn()
        }
        mZoomHoldManager.onZoomOutClick = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapAddressSelectedState.ZOOM_IN_OUT_CLICK, null)
            mMapStatesManager.zoomOut()
        }
        // Both non-null assertions throw if this state is entered without a bundle built by
        // bundleArguments.
        searchEntity = sceneArgument!!.getParcelableCompat(EXTRA_SEARCH_OPTION, SearchEntity::class)!!
        mapUiLocation.attachToCameraManager(mCameraManager)
        // The dispatcher returns whether permission is already granted; when it is not, it
        // requests permission and returns false.
        mapUiLocation.onMyLocationClickDispatcher = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapAddressSelectedState.MAP_GPS_FOCUS_CLICK, null)
            val given = isLocationPermissionGiven()
            if (!given) {
                requestLocationPermission()
            }
            given
        }
        // A failure in startFree is printed and swallowed, so locationPermissionGiven is still
        // reported to the states manager.
        if (isLocationPermissionGiven()) {
            try {
                mLocationProvider.startFree()
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            mMapStatesManager.locationPermissionGiven()
        } else {
            requestLocationPermission()
        }

        // Following is cancelled first so location follow mode does not pull the camera away from
        // the result again.
        mapUiCenterMeasures.setOnClickListener {
            mCameraManager.cancelFollowing()
            searchEntity.location?.point?.let { latLong ->
                mCameraManager.focusCoordinates(latLong)
            }
            mUIAnalytics.logUiEvent(UIAnalytics.MapAddressSelectedState.MAP_FOCUS_CLICK, null)
        }

        fieldInfoNavigationButton.setOnClickListener {
            try {
                // Returns early when no marker exists, for example when the search entity has no
                // point.
                val position = marker?.position ?: return@setOnClickListener
                // Builds a directions URI with the marker as destination, e.g.
                // daddr=54.6872,25.2797; if no app handles ACTION_VIEW, the catch below shows a
                // toast instead.
                val uri =
                    Uri.parse("http://maps.google.com/maps?daddr=" + position.latitude + "," + position.longitude)
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
                mContext.startActivity(intent)
            } catch (activityNotFound: ActivityNotFoundException) {
                Toast.makeText(
                    mContext,
                    R.string.error_google_map_not_exist,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        val latLng = searchEntity.location?.point
        if (latLng != null)  {
            // The text is the label string followed by latitude and longitude, each passed through
            // round(6); tapping it copies the same numbers without the label.
            addressDetailsCoordinates.text =
                mContext.getString(
                    R.string.latlng
                ) + "" + latLng.latitude.round(6) + ", " + latLng.longitude.round(6)
            addressDetailsCoordinates.setOnClickListener {
                copyCoordinatesToClipboard(latLng)
            }
        }

        closeBtn.setOnClickListener {
            mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE)
        }

        // Seeds the layers list with the key of the map's current type, so the shown selection
        // matches the map.
        initializeLayersButton(layersListProvider.mapTypeToKey(mMapStatesManager.getMapType()))

        // The marker is added before the camera moves; both steps are skipped when there is no
        // point.
        searchEntity.location?.point?.let { point ->
            addSearchMarker(point)
            mCameraManager.focusCoordinates(point)
        }
        addressDetailsText.text = searchEntity.description
        // Seeds the compass with the current bearing and tilt so it is correct before the first
        // camera move.
        mMapStatesManager.getMap().cameraPosition.let { cameraPosition ->
            compass.setInitial(cameraPosition.bearing, cameraPosition.tilt)
        }
    }


    /**
     * Any previous marker is removed first, so repeated calls leave a single search marker; a null
     * argument throws at the assertion below.
     */
    fun addSearchMarker(coordinates: LatLng?) {
        marker?.remove()
        val markerOpts = MarkerOptions().apply {
            position(coordinates!!)
            icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    mContext.resources,
                    R.drawable.ic_search_marker
                )
            ))
            // onMapMarkerClick compares the snippet with this exact value to recognise the search
            // marker, so the two must stay in sync.
            snippet("NONE") // Marks the search marker
        }
        marker = mMapStatesManager.getMap().addMarker(markerOpts)
    }

    /**
     * Copies "lat, lng" with the same rounding as the card; if the clipboard service is
     * unavailable, nothing is copied and no toast appears.
     */
    fun copyCoordinatesToClipboard(latLng: LatLng) {
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("label", "${latLng.latitude.round(6)}, ${latLng.longitude.round(6)}")
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            Toast.makeText(mContext, R.string.toast_copied_to_clipboard, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDetachedFromView() {

    }

    override fun getMapStateType(): MapStateType {
        return MapStateType.ADDRESS_SELECTED_STATE
    }

    /**
     * This state never prevents navigation away from the map.
     */
    override fun shouldStateBlockNavigation(): Boolean = false

    /**
     * Switches to the idle state before calling super and returns true, so the back press is
     * always consumed here.
     */
    override fun onBackPressed(): Boolean {
        mMapStatesManager.changeStateTo(MapStateType.IDLE_MAP_STATE)
        super.onBackPressed()
        return true
    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {

    }

    override fun onSelectionChanged(selectedMeasure: List<MapMeasure<*>>) {

    }

    /**
     * Sets the top map padding to the card's height so the camera and map controls sit below the
     * card; it is recalculated on each global layout.
     */
    override fun onGlobalLayout() {
        super.onGlobalLayout()
        mMapStatesManager.getMap().setPadding(
            0,
            addressDetails.height,
            0,
            0
        )
    }

    override fun onInstanceStateRestored(savedInstanceState: Bundle?) {
        super.onInstanceStateRestored(savedInstanceState)
    }

    override fun onMapCameraMoved(): Boolean {
        val position = mMapStatesManager.getMap().cameraPosition
        // The camera can move before onAttach has assigned compass, hence the isInitialized guard.
        if (this::compass.isInitialized) {
            compass.onCameraChanged(position.bearing, position.tilt)
        }
        return super.onMapCameraMoved()
    }

    /**
     * A user drag stops location following so the gesture is not overridden by follow updates.
     */
    override fun onMapCameraMoveStartedFromUser(): Boolean {
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onColorThemeChanged(nightModeEnabled: Boolean) {

    }

    /**
     * Here the manager is notified before startFree, the reverse of onAttach, and startFree is
     * called without a try block.
     */
    override fun onLocationPermissionsResult(given: Boolean) {
        super.onLocationPermissionsResult(given)
        if (given) {
            mMapStatesManager.locationPermissionGiven()
            mLocationProvider.startFree()
        }
    }

    override fun onMapMarkerClick(clickedMarker: Marker?): Boolean {

        // The search marker is checked first, so its clicks never reach the tag handling or super.
        if (clickedMarker?.snippet == "NONE") {
            // Clicks on the search marker are consumed
            return true
        }

        // For a labelled measure tag the click is consumed even when the measure is not a
        // FieldWithGroup and no state change happens.
        when (val tag = clickedMarker?.tag) {
            is MapMeasuresAdapterLabeled.LabelTag -> {
                (tag.measure as? FieldWithGroup)?.let { field ->
                    mMapStatesManager.changeStateTo(MapStateType.FIELD_SELECTED_STATE, FieldSelectedState.Companion.bundleArguments(field))
                }
                return true
            }
            else -> {
                return super.onMapMarkerClick(clickedMarker)
            }
        }
    }

    /**
     * Returns true whenever the polygon belongs to the adapter, so non-field measures are consumed
     * without a state change.
     */
    override fun onMapPolygonClick(polygon: Polygon): Boolean {
        val measure = mMapStatesManager.getMapMeasureFromAdapter(polygon)
        (measure?.mMapModel as? FieldWithGroup)?.let { field ->
            mUIAnalytics.logUiEvent(UIAnalytics.MapAddressSelectedState.MAP_FIELD_CLICK, null)
            mMapStatesManager.changeStateTo(MapStateType.FIELD_SELECTED_STATE, FieldSelectedState.Companion.bundleArguments(field))
        }
        return measure != null
    }

    /**
     * Consumes the click only when the polyline belongs to the measures adapter; no other action
     * is taken.
     */
    override fun onMapPolylineClick(polyline: Polyline): Boolean {
        if (mMapStatesManager.getMapMeasureFromAdapter(polyline) == null) {
            return false
        }
        return  true
    }

    /**
     * Cleanup mirrors onAttach by removing the marker, detaching the location button from the
     * camera manager and cancelling running coroutines.
     */
    override fun onPreDetachFromView() {
        marker?.remove()
        mapUiLocation.detachFromCameraManager(mCameraManager)
        scope.coroutineContext.cancelChildren()
    }

    override fun onSaveInstanceState(outState: Bundle?): Boolean {
        return super.onSaveInstanceState(outState)
    }

    /**
     * Called from onAttach and again when the map type changes outside the button; each call
     * replaces the list and both listeners.
     */
    private fun initializeLayersButton(selected: String) {
        layersButton.setLayersList(layersListProvider.provideList(scene.sceneRoot.context, selected))
        layersButton.onLayerButtonClicked = {
            mUIAnalytics.logUiEvent(UIAnalytics.MapAddressSelectedState.MAP_LAYER_CLICK, null)
        }
        layersButton.layerSelectChangeListener = object : LayersButton.OnLayerSelectionChangeListener {
            override fun layerVisibilityChangedByUser(
                item: LayersButton.LayerItem,
                visible: Boolean
            ) {
                // Only a layer in radio group "1" that becomes visible changes the map type; its
                // key is logged under "type".
                if (item.radioGroup?.groupKey == "1" && visible) {
                    mMapStatesManager.setMapType(layersListProvider.keyToMapType(item.key))
                    val bundle = Bundle()
                    bundle.putString("type", item.key)
                    mUIAnalytics.logUiEvent(UIAnalytics.MapAddressSelectedState.MAP_LAYER_CHANGE, bundle)
                }
            }
        }
    }

    /**
     * Rebuilds the layers list so its selection follows the new map type.
     */
    override fun onMapTypeChangedFromDeveloper(type: Int) {
        super.onMapTypeChangedFromDeveloper(type)
        initializeLayersButton(layersListProvider.mapTypeToKey(type))
    }

    companion object {
        const val EXTRA_SEARCH_OPTION = "extra_search_opt"
        /**
         * Pairs with onAttach, which reads the entity back under EXTRA_SEARCH_OPTION and fails if
         * it is missing.
         */
        fun bundleArguments(searchEntity: SearchEntity): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_SEARCH_OPTION, searchEntity)
            return bundle
        }
    }
}
