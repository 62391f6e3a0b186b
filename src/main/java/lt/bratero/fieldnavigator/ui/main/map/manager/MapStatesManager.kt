/*
 * Keeps a single current map state inside a host ViewGroup, routes map and measure-adapter events
 * to it while it is attached, and passes every request a state makes on to the host interface.
 * Navigation calls go to the host interface, and onStateChanged is the entry point that builds the
 * destination state. startStateTransaction inflates that state's scene and runs a transition whose
 * exit and enter actions detach the old state and attach the new one. Cached insets, a pending
 * activity result and the night-mode flag are shared across these transitions.
 * attachMapStateHostInterface must run before any forwarding call, and a host view must be set
 * before any transaction.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapter
import lt.aldeto.libraries.map.measure.measures.CircleMeasure
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.measures.POIMeasure
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.ui.main.map.models.ActivityResult
import lt.bratero.fieldnavigator.ui.main.map.states.MapEventListener
import lt.bratero.fieldnavigator.ui.main.map.states.MapState
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateHostInterface
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateType

/**
 * Implements the map event and adapter update listener interfaces, so the map and the measures
 * adapter can report straight to this manager.
 */
class MapStatesManager @Inject constructor(): LifecycleObserver, MapEventListener, MapMeasuresAdapter.OnAdapterUpdateListener {

	companion object{
		/**
		 * The saved value is a MapStateType constant name and is read back with valueOf, so
		 * renaming a constant makes restoring an old bundle throw IllegalArgumentException.
		 */
		private const val CURRENT_STATE_BUNDLE_KEY = "currentMapState"
	}


	/**
	 * Set by onUiModeChanged; it is stored even when no state is attached at that moment.
	 */
	var nightMode = false

	/**
	 * Whether free-ride promotions may be offered; the map fragment keeps it current.
	 */
	var promoAvailable = false

	@Inject
	lateinit var transition: TransitionSet
	@Inject
	lateinit var mapStatesFactory: MapStatesFactory
	@Inject
	lateinit var uiAnalytics: UIAnalytics
	/**
	 * Used by initializeMapStatesManager only when the saved bundle has no state name.
	 */
	var defaultMapState: MapStateType = MapStateType.IDLE_MAP_STATE
	/**
	 * lateinit, so every forwarding method throws UninitializedPropertyAccessException until
	 * attachMapStateHostInterface has been called.
	 */
	private lateinit var mMapStateHostInterface: MapStateHostInterface
	private var mHostView: ViewGroup? = null
	private var currentMapState: MapState? = null
	/**
	 * The last insets are cached so a state attached later receives them in its scene enter
	 * action.
	 */
	private var mLeft: Int = 0
	private var mTop: Int = 0
	private var mRight: Int = 0
	private var mBottom: Int = 0
	private val lock = AtomicBoolean(false)


	/**
	 * Pending result is only cached when currentMapState is null or is "unattached"; it is cleared
	 * once delivered to the newly attached state.
	 *
	 * This shouldn't be used for operation execution! for that matter you need "attachedState()"
	 */
	private var pendingActivityResult: ActivityResult? = null

	/**
	 * True once either initializeMapStatesManager overload has run, because mHostView is only ever
	 * assigned a non-null view in this class.
	 */
	val isHostViewAttached: Boolean
		get() = mHostView != null

	fun attachMapStateHostInterface(hostInterface: MapStateHostInterface){
		mMapStateHostInterface = hostInterface
	}

	/**
	 * Gives the current state only while its isAttachedToHost flag is true. A state that is
	 * created but whose enter action has not run yet, or one that is detaching, gets no events.
	 */
	fun attachedState(): MapState?{
		val currentMapState = this.currentMapState
		if(currentMapState?.isAttachedToHost == true){
			return currentMapState
		}
		return null
	}

	fun initializeMapStatesManager(hostView: ViewGroup){
		mHostView = hostView
	}

	/**
	 * With a saved type name, the whole bundle goes to the restored state as its arguments so it
	 * can read its own saved values. With no bundle, or no key because onSaveInstanceState skipped
	 * it, defaultMapState starts with null arguments.
	 */
	fun initializeMapStatesManager(hostView: ViewGroup, savedInstanceState: Bundle?){
		mHostView = hostView


		val savedState = savedInstanceState?.getString(CURRENT_STATE_BUNDLE_KEY)

		if(savedState != null){
			navigateTo(MapStateType.valueOf(savedState), savedInstanceState)
		}else{
			navigateTo(defaultMapState, null)
		}
	}

	/**
	 * Only onDetach runs here, not the pre-detach and detached-from-view steps that onDestroy
	 * runs. The callback fires after the field is cleared, so attachedState returns null inside
	 * it.
	 */
	fun dismissCurrentState(mapStateDismissed: () -> Unit) {
		currentMapState?.onDetach()
		mHostView?.removeAllViews()
		currentMapState = null
		mapStateDismissed()
	}

	//STATE MANGER TOOLS
	fun locationPermissionGiven(){
		mMapStateHostInterface.locationPermissionGiven()
	}

	fun checkPermissions(array: Array<String>): Map<String, Boolean>{
		return mMapStateHostInterface.checkPermissions(array)
	}

	fun changeStateTo(destination: MapStateType, argument: Bundle? = null){
		navigateTo(destination, argument)
	}

	fun navigateTo(destination: MapStateType, arguments: Bundle?) {
		mMapStateHostInterface.changeStateTo(destination, arguments)
	}

	fun requestNavigationLinesSelection(field: FieldWithGroup){
		mMapStateHostInterface.requestNavigationLinesSelection(field)
	}

	fun requestShowFreeTrackCoolDownDialog(field: FieldWithGroup){
		mMapStateHostInterface.requestShowFreeTrackCoolDownDialog(field)
	}

	fun requestShowNavLinesSelection(field: FieldWithGroup, track: ActivityTrackEntity){
		mMapStateHostInterface.requestShowNavLinesSelection(field, track)
	}

	fun requestShowFieldInfo(field: FieldWithGroup) {
		mMapStateHostInterface.requestShowFieldInfo(field)
	}

	fun requestEditFieldInfo(field: FieldWithGroup) {
		mMapStateHostInterface.requestEditFieldInfo(field)
	}

	fun requestStartNavigation(
		field: FieldWithGroup, activityTrack: ActivityTrackEntity?, navigationLine: WayLineEntity?,
		waylineMode: Int) {
		mMapStateHostInterface.requestStartNavigation(field, activityTrack, navigationLine, waylineMode)
	}

	fun requestShowFieldsList() {
		mMapStateHostInterface.requestShowFieldsList()
	}

	fun getViewModelStoreOwner(): ViewModelStoreOwner{
		return mMapStateHostInterface.viewModelStoreOwner
	}

	fun requestShareFields(fields: List<FieldWithGroup>) {
		// toMutableList builds a new list because the host interface takes a mutable one, so the
		// caller's list is never handed over.
		mMapStateHostInterface.requestShareFields(fields.toMutableList())
	}

	fun requestImportFields() {
		mMapStateHostInterface.requestImportFields()
	}


	//region MAP STATE LISTENERS ROUTER
	override fun mapZoomedByUserGesture() {
		// Each router below delivers only to attachedState(). The Boolean ones return false when
		// no state is attached, so the event is reported as unhandled.
		attachedState()?.mapZoomedByUserGesture()
	}

	override fun onMapCameraIdle(): Boolean {
		// The host is told about camera idle even when no state is attached. Only the return value
		// depends on the state.
		mMapStateHostInterface.onCameraIdle()
		return attachedState()?.onMapCameraIdle() ?: false
	}

	override fun onMapCameraMoveStartedFromUser(): Boolean {
		return attachedState()?.onMapCameraMoveStartedFromUser() ?: false
	}

	override fun onMapCameraMoveStartedFromDeveloper(): Boolean {
		return attachedState()?.onMapCameraMoveStartedFromDeveloper() ?: false
	}

	override fun onMapCameraMoved(): Boolean {
		return attachedState()?.onMapCameraMoved() ?: false
	}

	override fun onMapLongClick(latLng: LatLng): Boolean {
		return attachedState()?.onMapLongClick(latLng) ?: false
	}


	override fun onMapCircleClick(circle: Circle): Boolean {
		return attachedState()?.onMapCircleClick(circle) ?: false
	}

	override fun onMapClicked(latLng: LatLng): Boolean {
		return attachedState()?.onMapClicked(latLng) ?: false
	}

	override fun onMapMarkerClick(marker: Marker?): Boolean {
		return attachedState()?.onMapMarkerClick(marker) ?: false
	}

	override fun onMapPolygonClick(polygon: Polygon): Boolean {
		return attachedState()?.onMapPolygonClick(polygon) ?: false
	}

	override fun onMapPolylineClick(polyline: Polyline): Boolean {
		return attachedState()?.onMapPolylineClick(polyline) ?: false
	}

	override fun onMapClusterClicked(clusterBounds: LatLngBounds): Boolean {
		return attachedState()?.onMapClusterClicked(clusterBounds) ?: false
	}

	override fun onMapClusterItemClicked(clusterItem: MapMeasure<out MapModelInterface>): Boolean {
		return attachedState()?.onMapClusterItemClicked(clusterItem) ?: false
	}

	override fun onMapMotionEvent(motionEvent: MotionEvent): Boolean {
		return attachedState()?.onMapMotionEvent(motionEvent) ?: false
	}

	override fun onMapCameraMoveCanceled(): Boolean {
		return attachedState()?.onMapCameraMoveCanceled() ?: false
	}

	override fun onMapTypeChangedFromDeveloper(newMapType: Int) {
		attachedState()?.onMapTypeChangedFromDeveloper(newMapType)
	}


	override fun onSelectionChanged(selectedMeasure: List<MapMeasure<out MapModelInterface>>) {
		attachedState()?.onSelectionChanged(selectedMeasure)
	}

	override fun onUpdate(
		added: Map<String, MapModelInterface>,
		updated: Map<String, MapModelInterface>,
		removed: Map<String, MapModelInterface>
	) {
		attachedState()?.onUpdate(added, updated, removed)
	}


	fun onBackPressed(): Boolean{
		// With no attached state, back is reported as unhandled.
		return attachedState()?.onBackPressed() ?: false
	}

	fun onDrawerMenuIconClicked() {
		mMapStateHostInterface.onDrawerMenuIconClicked()
	}
	//endregion


	//region MAP STATE REQUEST TABLE
	fun changeFieldsActiveState(active: Boolean) {
		mMapStateHostInterface.changeFieldsActiveState(active)
	}

	fun defaultMapLocationEnable(enable: Boolean) {
		mMapStateHostInterface.defaultMapLocationEnable(enable)
	}


	fun getDisplayedMeasure(measure: MapModelInterface): MapMeasure<*>? {
		return mMapStateHostInterface.getDisplayedMeasure(measure)
	}

	fun centerMeasure(field: MapModelInterface) {
		mMapStateHostInterface.centerMeasure(field)
	}

	fun centerBounds(builder: LatLngBounds) {
		mMapStateHostInterface.centerBounds(builder)
	}

	fun centerAllMeasures() {
		mMapStateHostInterface.centerAllMeasures()
	}

	fun zoomIn() {
		mMapStateHostInterface.zoomIn()
	}

	fun zoomOut() {
		mMapStateHostInterface.zoomOut()
	}

	fun getMapType(): Int {
		return mMapStateHostInterface.getMapType()
	}


	fun setMapType(mapType: Int) {
		mMapStateHostInterface.setMapType(mapType)
	}

	fun lockTilt() {
		mMapStateHostInterface.lockTilt()
	}

	fun unlockTilt() {
		mMapStateHostInterface.unLockTilt()
	}

	fun navigationDrawerLocked(lock: Boolean) {
		mMapStateHostInterface.navigationDrawerLocked(lock)
	}

	fun backAwayFromRequest() {
		mMapStateHostInterface.backAwayFromRequest()
	}

	fun quitApplication() {
		mMapStateHostInterface.quitApplication()
	}

	fun getMap(): GoogleMap {
		return mMapStateHostInterface.map
	}

	fun requestPermission(array: Array<String>) {
		return mMapStateHostInterface.requestPermission(array)
	}

	fun requestCompleted(classRef: String, argument: Bundle) {
		mMapStateHostInterface.requestCompleted(classRef, argument)
	}

	fun requestShowExternalGpsSettings(isBluetooth: Boolean) {
		mMapStateHostInterface.requestShowExternalGpsSettings(isBluetooth)
	}

	fun attemptToConnectExternalGPSReceiver() {
		mMapStateHostInterface.attemptToConnectExternalGPSReceiver()
	}

	fun forgetExternalGpsReceiver() {
		mMapStateHostInterface.forgetExternalGpsReceiver()
	}

	fun requestKeepScreenOn(enable: Boolean) {
		mMapStateHostInterface.requestKeepScreenOn(enable)
	}

	fun getMapMeasureFromAdapter(circle: Circle): CircleMeasure? {
		return mMapStateHostInterface.getMapMeasureFromAdapter(circle)
	}

	fun getMapMeasureFromAdapter(marker: Marker): POIMeasure? {
		return mMapStateHostInterface.getMapMeasureFromAdapter(marker)
	}

	fun getMapMeasureFromAdapter(polygon: Polygon): PolygonMeasure? {
		return mMapStateHostInterface.getMapMeasureFromAdapter(polygon)
	}

	fun getMapMeasureFromAdapter(polyline: Polyline): PolylineMeasure? {
		return mMapStateHostInterface.getMapMeasureFromAdapter(polyline)
	}
	//endregion


	protected fun startStateTransaction(destination: MapStateType, argument: Bundle?){
		Log.e("SCENE-TEST", destination.name + " - request")

		// The old state is captured in a local so the exit lambda still refers to it after the
		// field is reassigned to the new state further down.
		val currentMapState = this.currentMapState

		// An attached outgoing state gets the manager again and onPreDetachFromView before the new
		// scene is inflated, so it can tidy up while its views are still shown.
		if(currentMapState?.isAttachedToHost == true){
			currentMapState.setMapStateManager(this)
			currentMapState.onPreDetachFromView()
		}

		// Deferred: TransitionManager.go runs the current scene's exit action before entering the
		// new scene, so onDetachedFromView and then onDetach happen during the switch. With no
		// previous state there is nothing to exit.
		currentMapState?.scene?.setExitAction {
			//it will be triggered on scene listener
			if (currentMapState != null) {
				currentMapState.onDetachedFromView()
				currentMapState.onDetach()
			}
		}

		val mapState = mapStatesFactory.create(destination, argument)
		// checkNotNull throws IllegalStateException if no host view was given through
		// initializeMapStatesManager.
		mapState.inflateScene(checkNotNull(this.mHostView))

		// The field points at the new state before its enter action runs. onInsetsSet can reach it
		// directly in the meantime, while the event routers depend on its isAttachedToHost flag.
		this.currentMapState = mapState

		// The drawer lock follows the new state at once, before the transition has even started.
		mMapStateHostInterface.navigationDrawerLocked(mapState.shouldStateBlockNavigation())

		// The order is manager first, then onAttach, then the cached insets. Last, any result
		// cached while no state was attached is delivered once and cleared.
		mapState.scene.setEnterAction {
			mapState.setMapStateManager(this@MapStatesManager)
			mapState.onAttach()
			mapState.onInsetsSet(mLeft,mTop,mRight,mBottom)

			pendingActivityResult?.let {
				mapState.onActivityResult(it)
				pendingActivityResult = null
			}
		}

		// All three transitions last 100 ms, because a TransitionSet also applies its duration to
		// transitions added after setDuration is called.
		val transition = androidx.transition.TransitionSet().addTransition(ChangeBounds()).
			addTransition(ChangeTransform()).setDuration(100).addTransition(Fade())

		// Switches the host view to the new scene. This runs the old scene's exit action and the
		// new scene's enter action defined above.
		TransitionManager.go(mapState.scene, transition)

	}

	fun onSaveInstanceState(outState: Bundle?) {

		val currentMapState = this.currentMapState

		if(currentMapState != null){
			// The state decides whether it can be restored. The type name is written only if it
			// returns true and a bundle exists, and otherwise the next start falls back to
			// defaultMapState.
			val savedState = currentMapState.onSaveInstanceState(outState)

			if(savedState == true && outState != null){
				outState.putString(
					CURRENT_STATE_BUNDLE_KEY,
					currentMapState.getMapStateType().name)
			}
		}

	}

	fun onPermissionResult(results: Map<String, Boolean>) {
		attachedState()?.onPermissionResult(results)
	}

	fun onActivityResult(result: ActivityResult){
		// A result that arrives while no state is attached is kept for the next enter action. Only
		// the latest is kept, so a second detached result replaces the first.
		val currentMapState = this.currentMapState
		if(currentMapState?.isAttachedToHost == true){
			currentMapState.onActivityResult(result)
		}else{
			//cache results until map state is resumed
			pendingActivityResult = result
		}
	}


	/**
	 * This is the point where a requested state is actually built and shown; navigateTo only hands
	 * the destination to the host.
	 */
	fun onStateChanged(destination: MapStateType, argument: Bundle?){
		startStateTransaction(destination, argument)
	}


	fun onUiModeChanged(nightMode: Boolean) {
		this.nightMode = nightMode
		// Only an attached state is told about the change. A later state has to read nightMode
		// itself.
		attachedState()?.onColorThemeChanged(nightMode)
	}


	//clean up current state and host view
	fun onDestroy(){

		// The full three-step detach runs only for an attached state. One still waiting for its
		// enter action is simply dropped when the field is cleared below.
		val currentMapState = this.currentMapState

		if(currentMapState?.isAttachedToHost == true){
			currentMapState.onPreDetachFromView()
			currentMapState.onDetachedFromView()
			currentMapState.onDetach()
		}

		// Ends any running scene transition before the views are removed. A NullPointerException
		// from this is logged to analytics and printed rather than rethrown.
		try {
			TransitionManager.endTransitions(mHostView)
		}catch (nul: NullPointerException){
			uiAnalytics.logUiEvent(UIAnalytics.ErrorLogs.MapStateTransitionNull, null)
			nul.printStackTrace()
		}

		mHostView?.removeAllViews()
		this.currentMapState = null
	}

	fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {
		// Cached first so that a state attached later gets these values in its enter action. A
		// state that already exists also gets them at once, whether or not it is attached yet.
		mLeft = left
		mTop = top
		mRight = right
		mBottom = bottom

		currentMapState?.onInsetsSet(left,top,right,bottom)
	}

}
