/*
 * Drives the map's search screen. On attach it finds its views, links the view model to a
 * main-thread coroutine scope, starts location updates if permission is granted and registers a
 * location source whose fixes are cached in lastKnownLocation. Text typed into the field, the
 * search button and an initial empty query all go to the view model together with that cached
 * position. Three LiveData streams are observed with observeForever from onAttach until
 * onPreDetachFromView, and the state stream moves the map to the address-selected or
 * field-selected state once a result is resolved. Taps on field markers and polygons open the
 * field-selected state directly.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.textview.MaterialTextView
import com.mcxiaoke.koi.ext.getInputMethodManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled.LabelTag
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.ui.main.map.adapters.SearchRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.utils.text.TextWatcheKtDelayed
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel.EndingFieldViewState
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel.EndingPlaceError
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel.EndingPlaceViewState
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel.ErrorSearchState
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel.IdleViewState
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel.SearchViewState
import lt.bratero.gpsfarmguide.utils.CustomHeightView
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView
import javax.inject.Inject

class SearchMapState @Inject constructor(): MapState() {
    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var mViewModel: SearchStateViewModel

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    @Inject
    lateinit var mLocationSource: AppLocationProvider.AppCustomLocationSource

    @Inject
    lateinit var mCameraManager: CameraManager

    @Inject
    lateinit var mSearchRecyclerAdapter: SearchRecyclerAdapter

    lateinit var toolbar: LinearLayoutCompat
    lateinit var bottomInsetSearch: CustomHeightView
    lateinit var aback: AppCompatImageView
    lateinit var searchInput: AppCompatEditText
    lateinit var searchBtn: AppCompatImageView
    lateinit var errorView: MaterialTextView
    lateinit var resultsItemsRecyclerView: EmptyStateRecyclerView

    override fun getMapStateType(): MapStateType {
        return MapStateType.SEARCH_STATE
    }

    override fun getLayoutRes(): Int {
        return R.layout.map_state_search
    }

    override fun shouldStateBlockNavigation() = false

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Only the children are
     * cancelled in onPreDetachFromView, so the scope stays usable if the state is attached again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() )

    override fun onAttach() {
        super.onAttach()

        // The lateinit view fields are assigned only here, so reading any of them before onAttach
        // throws UninitializedPropertyAccessException.
        toolbar = scene.sceneRoot.findViewById(R.id.toolbar)
        aback = scene.sceneRoot.findViewById(R.id.aback)
        searchInput = scene.sceneRoot.findViewById(R.id.searchInput)
        searchBtn = scene.sceneRoot.findViewById(R.id.searchBtn)
        resultsItemsRecyclerView = scene.sceneRoot.findViewById(R.id.resultsItemsRecyclerView)
        errorView = scene.sceneRoot.findViewById(R.id.errorView)
        bottomInsetSearch = scene.sceneRoot.findViewById(R.id.bottomInsetSearch)

        mViewModel.attachToView(scope)
        mViewModel.onAttach(sceneArgument)

        // Without permission, a request is made and its answer arrives in
        // onLocationPermissionsResult. With permission, a failure in startFree is printed and
        // swallowed so that the rest of the attach still runs.
        if (isLocationPermissionGiven()) {
            try {
                mLocationProvider.startFree()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            mMapStatesManager.locationPermissionGiven()
        } else {
            requestLocationPermission()
        }


        // LOADING RESULTS LIST
        resultsItemsRecyclerView.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mSearchRecyclerAdapter
        }
        // The key LOCATION_SOURCE is removed again in onPreDetachFromView. Attaching a second time
        // overwrites the same map entry rather than adding a new one.
        mLocationProvider.locationSources[LOCATION_SOURCE] = mLocationSource
        // The listener only caches the latest fix. Each search reads lastKnownLocation when it is
        // made, so the value stays null until the first fix arrives.
        val locationListener = LocationSource.OnLocationChangedListener { location: Location ->
            lastKnownLocation = LatLng(location.latitude, location.longitude)

        }
        mLocationSource.activate(locationListener)

        // Search is re-run after a short delay once the user stops typing
        searchInput.addTextChangedListener(
            TextWatcheKtDelayed(200,
                Handler(checkNotNull(Looper.myLooper())),
                {
                    mViewModel.setNewSearch(it, lastKnownLocation)
                })
        )
        // observeForever is not tied to any lifecycle. Each of these observers must be removed in
        // onPreDetachFromView, or it would keep updating views after the state is gone.
        mViewModel.resultsList.observeForever(resultsObserver)
        mViewModel.connection.observeForever(connectionObserver)
        mViewModel.stateLiveData.observeForever(stateObserver)
        mSearchRecyclerAdapter.simpleOnClickListener = {
            mViewModel.getData(it)
        }
        aback.setOnClickListener {
            mMapStatesManager.changeStateTo( MapStateType.IDLE_MAP_STATE, null )
        }
        searchBtn.setOnClickListener {
            mViewModel.setNewSearch(searchInput.text?.toString() ?: "", lastKnownLocation)
        }
        // Starts an empty search on entry, using whatever location has been cached by now, which
        // may be null.
        mViewModel.setNewSearch("", lastKnownLocation)
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        // The top padding equals the toolbar height, so map content and controls are not drawn
        // under the search toolbar.
        mMapStatesManager.getMap().setPadding(0, toolbar.height, 0,0)
    }

    /**
     * Replaces the whole adapter dataset and scrolls back to the first row, so each new result
     * list is shown from its top.
     */
    var resultsObserver: Observer<List<SearchEntity>> = Observer {
        mSearchRecyclerAdapter.setNewDataset( it )
        resultsItemsRecyclerView.smoothScrollToPosition(0)
    }
    /**
     * true hides the error view. false shows it with the network error text.
     */
    var connectionObserver: Observer<Boolean> = Observer {
        if ( it ) {
            errorView.visibility = View.GONE
        } else {
            errorView.visibility = View.VISIBLE
            errorView.setText( mContext.getString(R.string.error_network_io) )
        }
    }
   /**
    * Idle and error states are ignored. Each of the three end states calls consumeState before it
    * acts on the state.
    */
   var stateObserver: Observer<SearchViewState> = Observer {
        val state = it
        when {
            state is IdleViewState -> return@Observer
            state is ErrorSearchState -> return@Observer
            state is EndingPlaceError -> {
                mViewModel.consumeState()
                // The previous toast is cancelled first, so repeated failures show one message
                // instead of a queue of them.
                if (activeToast != null) {
                    activeToast!!.cancel()
                }
                activeToast = Toast.makeText(mContext, mContext.getString(R.string.error_network_io), Toast.LENGTH_SHORT)
                activeToast!!.show()
            }
            state is EndingPlaceViewState -> {
                mViewModel.consumeState()
                val place = state.searchEntity
                // The place is saved through the view model before the state change, and the same
                // entity is passed on as the new state's bundle arguments.
                mViewModel.saveEntityForLater( place )
                mMapStatesManager.changeStateTo(MapStateType.ADDRESS_SELECTED_STATE, AddressSelectedMapState.bundleArguments(place))
            }
            state is EndingFieldViewState -> {
                mViewModel.consumeState()
                // The camera is centered on the field before switching, so the field-selected
                // state opens with the field in view.
                mMapStatesManager.centerMeasure( state.field )
                mMapStatesManager.changeStateTo(
                    MapStateType.FIELD_SELECTED_STATE, FieldSelectedState.bundleArguments(state.field))
            }
        }
    }

    /**
     * Undoes onAttach step by step: stops the location source, removes its key, removes all three
     * forever-observers, cancels pending coroutines and hides the soft keyboard.
     */
    override fun onPreDetachFromView() {
        mLocationSource.deactivate()
        mLocationProvider.locationSources.remove(LOCATION_SOURCE)
        mViewModel.resultsList.removeObserver(resultsObserver)
        mViewModel.stateLiveData.removeObserver(stateObserver)
        mViewModel.connection.removeObserver(connectionObserver)
        scope.coroutineContext.cancelChildren()
        val inputMethodManager = mContext.getInputMethodManager()
        inputMethodManager.hideSoftInputFromWindow(scene.sceneRoot.windowToken, 0)
    }

    override fun onDetachedFromView() {

    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {

    }

    override fun mapZoomedByUserGesture() {
        mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.ZOOM_MAP_GESTURE, null )
    }

    /**
     * Back always returns to the idle map state. Returning true marks the press as handled,
     * whatever super does.
     */
    override fun onBackPressed(): Boolean {
        mMapStatesManager.changeStateTo( MapStateType.IDLE_MAP_STATE, null )
        super.onBackPressed()
        return true
    }

    /**
     * A camera move made by the user stops any camera following before the default handling runs.
     */
    override fun onMapCameraMoveStartedFromUser(): Boolean {
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onInstanceStateRestored(savedInstanceState: Bundle?) {
        super.onInstanceStateRestored(savedInstanceState)
    }

    override fun onMapMarkerClick(marker: Marker?): Boolean {
        val tag = marker?.tag
        // A marker tagged with LabelTag is always reported as handled, even when its measure is
        // not a FieldWithGroup and nothing changes. Untagged or null markers go to super.
        return if ( tag is LabelTag) {
            val measure: MapModelInterface = tag.measure
            if ( measure is FieldWithGroup ) {
                mMapStatesManager.changeStateTo(
                    MapStateType.FIELD_SELECTED_STATE, FieldSelectedState.bundleArguments(measure))
            }
            true
        } else {
            super.onMapMarkerClick(marker)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?): Boolean {
        return super.onSaveInstanceState(outState)
    }

    override fun onMapPolylineClick(polyline: Polyline): Boolean {
        // Lines belonging to a known measure are reported as handled but cause no navigation.
        return mMapStatesManager.getMapMeasureFromAdapter(polyline) != null
    }

    override fun onMapPolygonClick(polygon: Polygon): Boolean {
        // A polygon of a FieldWithGroup logs the tap and opens the field-selected state. Any
        // polygon known to the adapter counts as handled.
        val adapterLabeled = mMapStatesManager.getMapMeasureFromAdapter(polygon)
        val field = adapterLabeled?.mMapModel as? FieldWithGroup
        if ( field != null ) {
            mUIAnalytics.logUiEvent(UIAnalytics.MapIdleState.MAP_FIELD_CLICK, null )
            mMapStatesManager.changeStateTo(
                MapStateType.FIELD_SELECTED_STATE, FieldSelectedState.bundleArguments( field ))
        }
        return adapterLabeled != null
    }

    override fun onColorThemeChanged(nightModeEnabled: Boolean) {
    }

    override fun onLocationPermissionsResult(given: Boolean) {
        super.onLocationPermissionsResult(given)
        // Only a grant does anything here: the manager is told first and then location updates
        // start.
        if ( given ) {
            mMapStatesManager.locationPermissionGiven()
            mLocationProvider.startFree()
        }
    }

    companion object {
        /**
         * Key for this state's entry in the provider's locationSources map.
         */
        private const val LOCATION_SOURCE = "SearchLocationSource"

    }

    /**
     * Written only by the location listener and sent with every search request.
     */
    var lastKnownLocation: LatLng? = null
    /**
     * Kept so that the next network error can cancel the toast that is still showing.
     */
    var activeToast: Toast? = null
}
