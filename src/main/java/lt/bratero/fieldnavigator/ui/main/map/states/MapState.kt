/*
 * Base class for the map screen's states. inflateScene builds a transition Scene from the state's
 * layout, and onAttach and onDetach register and unregister the state as a global-layout listener
 * and as an external GPS status listener. An argument Bundle is carried across instance-state save
 * and restore. The permission and cluster helpers go through the MapStatesManager, so
 * setMapStateManager must run before them, and inflateScene must run before onAttach. Most map
 * callbacks are no-ops that return false; cluster item and cluster clicks center the map and
 * return true.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.transition.Scene

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline

import kotlin.Pair

import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.ExternalGPSThread
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.externalgps.transport.bluetooth.BluetoothDeviceConnection
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceConnection
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.bratero.fieldnavigator.ui.main.map.manager.MapStatesManager
import lt.bratero.fieldnavigator.ui.main.map.models.ActivityResult

abstract class MapState: MapStateInterface, ViewTreeObserver.OnGlobalLayoutListener, ExternalGPSThread.StatusListener {

    companion object {
        /**
         * Key under which onSaveInstanceState stores sceneArgument and onInstanceStateRestored
         * reads it back.
         */
        protected const val ARGUMENT_BUNDLE_KEY = "map_state_argument"
    }

    override val scene: Scene get() = mScene
    override val isAttachedToHost: Boolean get() = mIsAttached

    protected var sceneArgument: Bundle? = null

    private var mIsAttached: Boolean = false
    /**
     * Set only by inflateScene; onAttach, onDetach or scene used before it throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mScene: Scene
    lateinit var mContext: Context
    lateinit var mMapStatesManager: MapStatesManager

    /**
     * First element is the isBluetooth flag and second the last status, as written by
     * onExternalGpsStatusChanged; stays at this default until a status arrives with a Bluetooth or
     * USB connection.
     */
    var externalGPsState = Pair<Boolean, Status>(true, Status.INDETERMINE)

    override fun inflateScene(parent: ViewGroup) {
        mContext = parent.context
        mScene = Scene.getSceneForLayout(parent, getLayoutRes(), parent.context)
    }

    override fun onAttach() {
        mScene.sceneRoot.viewTreeObserver.addOnGlobalLayoutListener(this)
        mIsAttached = true
        ExternalGPS.instance.statusListeners.add(this)
        // Replays the current status right after registering, so a subclass sees the GPS state
        // without waiting for the next change.
        onStatusChanged(ExternalGPS.instance.externalGPSState)
    }

    override fun setMapStateManager(mapStateManager: MapStatesManager) {
        mMapStatesManager = mapStateManager
    }

    override fun onSystemBackClicked(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onGlobalLayout() {
    }

    override fun onDetach() {
        mScene.sceneRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
        mIsAttached = false
        ExternalGPS.instance.statusListeners.remove(this)
    }

    override fun onSaveInstanceState(outState: Bundle?): Boolean {
        // Nothing is written when there is no argument, so a later restore sets sceneArgument to
        // null.
        sceneArgument?.let { outState?.putBundle(ARGUMENT_BUNDLE_KEY, it) }
        return true
    }

    override fun onInstanceStateRestored(savedInstanceState: Bundle?) {
        sceneArgument = savedInstanceState?.getBundle(ARGUMENT_BUNDLE_KEY)
    }

    override fun setArgument(bundle: Bundle?) {
        sceneArgument = bundle
    }

    /**
     * Returns null if any of the permissions is missing from the results.
     */
    fun isAllPermissionsGivenInPermissionResults(permissions: Array<String>, result: Map<String, Boolean>): Boolean? {
        // Counts granted entries and compares with the array size, so an empty array gives true.
        // For example, {coarse=true, fine=false} gives 1 of 2 and returns false, while a map
        // lacking fine returns null before the count finishes.
        var checked: Int = 0
        permissions.forEach {
            val permissionGiven : Boolean = result[it] ?: return null
            if (permissionGiven) {
                checked = checked.inc()
            }
        }
        return checked == permissions.size
    }

    fun isLocationPermissionGiven(): Boolean {
        val permissions : Array<String> = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val permissionResults = mMapStatesManager.checkPermissions(permissions)
        // Relies on checkPermissions returning an entry for both permissions; a missing key yields
        // null and the !! throws.
        return isAllPermissionsGivenInPermissionResults(permissions, permissionResults)!!
    }

    fun requestLocationPermission() {
        val permissions : Array<String> = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        mMapStatesManager.requestPermission(permissions)
    }

    fun onPermissionResult(result: Map<String, Boolean>) {
        // Results that lack either location permission, such as a reply to some other permission
        // request, produce no callback.
        isAllPermissionsGivenInPermissionResults(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), result)?.let {
            onLocationPermissionsResult(it)
        }
    }

    /**
     * Only a grant is forwarded to the manager; subclasses can override this to react to a denial.
     */
    open fun onLocationPermissionsResult(given: Boolean) {
        if(given){
            mMapStatesManager.locationPermissionGiven()
        }
    }

    override fun onActivityResult(activityResult: ActivityResult) {
    }

    override fun onMapClusterItemClicked(measure: MapMeasure<*>): Boolean {
        // Centers on the clicked measure's model and returns true; cluster clicks below do the
        // same with the cluster bounds.
        mMapStatesManager.centerMeasure(measure.mMapModel)
        return true
    }

    override fun onMapCircleClick(circle: Circle): Boolean {
        return false
    }

    override fun onMapPolygonClick(polygon: Polygon): Boolean {
        return false
    }

    override fun onMapPolylineClick(polyline: Polyline): Boolean {
        return false
    }

    override fun onMapClusterClicked(bounds: LatLngBounds): Boolean {
        mMapStatesManager.centerBounds(bounds)
        return true
    }

    override fun onMapLongClick(point: LatLng): Boolean {
        return false
    }

    override fun onMapClicked(point: LatLng): Boolean {
        return false
    }

    override fun onMapMarkerClick(marker: Marker?): Boolean {
        return false
    }

    override fun onMapMotionEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onMapCameraIdle(): Boolean {
        return false
    }

    override fun onMapTypeChangedFromDeveloper(type: Int) {
    }

    override fun onMapCameraMoved(): Boolean {
        return false
    }

    override fun onMapCameraMoveStartedFromUser(): Boolean {
        return false
    }

    override fun onMapCameraMoveStartedFromDeveloper(): Boolean {
        return false
    }

    override fun onMapCameraMoveCanceled(): Boolean {
        return false
    }

    override fun onSelectionChanged(selectedMeasure: List<MapMeasure<*>>) {

    }

    override fun onUpdate(added: Map<String, MapModelInterface>, updated: Map<String, MapModelInterface>, removed: Map<String, MapModelInterface>) {

    }

    override fun onDetachedFromView() {

    }

    /**
     * Ignored when there is no GPS thread or its connection is neither Bluetooth nor USB, so
     * externalGPsState keeps its previous value.
     */
    override fun onStatusChanged(status: Status) {
        val thread = ExternalGPS.instance.gpsThread
        thread?.let {
            if(thread.deviceConnection is BluetoothDeviceConnection) {
                onExternalGpsStatusChanged(status, true)
            } else if(thread.deviceConnection is USBDeviceConnection) {
                onExternalGpsStatusChanged(status, false)
            }
        }
    }

    /**
     * Subclasses that override this must call super for externalGPsState to stay current.
     */
    open fun onExternalGpsStatusChanged(status: Status, isBluetooth: Boolean) {
        externalGPsState = Pair(isBluetooth, status)
    }
}
