/*
 * Shows one field's way lines as a selectable list next to a map of the field outline, and draws
 * the focused line's navigation on that map. In onCreate the fragment wires up the import and
 * share helpers. Once the map is ready, onViewCreated observes the field named by the navigation
 * argument, draws its polygon and subscribes to that field's way line list. The list observer
 * fills the adapter and picks a focused line. The focusedWayLine setter then shows or hides the
 * navigate button, asks the renderer to draw or clear lines, and schedules the camera fit.
 * googleMap and mMeasure are set only after map readiness and the first field emission, so several
 * handlers check isInitialized before using them.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentWayLinesBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.fields.adapters.WayLinesRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportManager
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragmentDirections
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider
import lt.bratero.fieldnavigator.ui.main.share.WayLinesShareUi
import lt.bratero.fieldnavigator.utils.system.QueryTextListener
import lt.bratero.fieldnavigator.viewmodel.field.FieldWayLinesFragmentViewModel
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView

@AndroidEntryPoint(Fragment::class)
open class FieldWayLinesFragment : Hilt_FieldWayLinesFragment(), WaylinesImportManager.OnFileSelectedListener {

    /**
     * Scoped to the main_navigation graph, so the same view model instance is shared with other
     * destinations in that graph and outlives this fragment's view.
     */
    val mViewModel: FieldWayLinesFragmentViewModel by hiltNavGraphViewModels(R.id.main_navigation)
    /**
     * Supplies fieldId, the only input used to look up which field to show.
     */
    private val arguments: FieldWayLinesFragmentArgs by navArgs()
    /**
     * Assigned inside the getMapAsync callback, so it is unavailable until the map finishes
     * loading.
     */
    lateinit var googleMap: GoogleMap
    /**
     * Assigned on the first non-null field emission, which only happens after googleMap is set,
     * because field observation starts inside the map callback.
     */
    lateinit var mMeasure: FieldWithGroup

    @Inject
    lateinit var adapter: WayLinesRecyclerAdapter
    @Inject
    lateinit var mWaylinesImportManager: WaylinesImportManager
    /**
     * The list subscription for the current field; it is swapped every time the field emits, so it
     * must be unsubscribed before being replaced.
     */
    var waylines: LiveData<List<WayLineWithUsage>>? = null

    @Inject
    lateinit var deleteConfirmationDialog: YesNoDialog

    @Inject
    lateinit var shareErrorDialog: MessageDialog

    @Inject
    lateinit var layersListProvider: MapLayersListProvider

    @Inject
    lateinit var mWayLinesShareUi: WayLinesShareUi

    @Inject
    lateinit var wayLineRenameDialog: TitleInputDialog

    @Inject
    lateinit var navigationLinesRenderer: TiledCurvedTramNavigationManager

    @Inject
    lateinit var mTrackLimitWarringDialog: TrackLimitWarringDialog
    @Inject
    lateinit var mFreeRidesPromoDialog: FreeRidesPromoDialog
    @Inject
    lateinit var mTrackLimitReachedErrorDialog: TrackLimitReachedErrorDialog

    /**
     * Recreated on every onCreateView; the previous instance is kept only long enough to destroy
     * its map view.
     */
    lateinit var mViewBinding: FragmentWayLinesBinding

    /**
     * Only its presence is checked, as a gate for the navigate button; the value itself is not
     * read.
     */
    var language: GeneralUserData.Language? = null

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the import manager's OnFileSelectedListener, which leads to
        // onFileSelected or onFileSelectionCancelled below.
        mWaylinesImportManager.onCreate(this, this)
        mWayLinesShareUi.onCreate(this, mViewModel)
        // Builds the error text in three cases: an empty message gives "<error>: code", a
        // non-negative code gives "code msg" (for example 404 and "Not found" become "404 Not
        // found"), and otherwise only msg is shown (for example -1 and "Oops" become "Oops").
        mWayLinesShareUi.errorListener = { code, msg ->
            shareErrorDialog.dialogTitle = getString(R.string.error)
            when {
                msg.isEmpty() -> {
                    shareErrorDialog.dialogMessage = getString(R.string.error) + ": $code"
                }
                code > -1 -> {
                    shareErrorDialog.dialogMessage = "$code $msg"
                }
                else -> {
                    shareErrorDialog.dialogMessage = msg
                }
            }
            shareErrorDialog.show()
        }
        // Clears the share selections so the next share starts from nothing, then reports the
        // saved file name.
        mWayLinesShareUi.shareSuccessListener = { name ->
            mViewModel.clearShareSelections()
            Toast.makeText(
                context,
                getString(R.string.file_saved) + " $name",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the fragment returns from the back stack it keeps its old binding, so the previous
        // MapView is destroyed here before a new view replaces it.
        if (this::mViewBinding.isInitialized) {
            mViewBinding.fieldMapView.onDestroy()
        }
        mViewBinding = FragmentWayLinesBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * newLatLngBounds with padding fails on a map that has no size yet, so the camera fit (30 px
     * padding) waits for a layout pass with a non-zero height. While registered, this listener
     * refits the camera on every layout.
     */
    var cameraFocusRequest = ViewTreeObserver.OnGlobalLayoutListener {
        if (mViewBinding.fieldMapView.height > 0) {
            mMeasure.bounds?.let { bounds: LatLngBounds ->
                if (this::googleMap.isInitialized) {
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds, 30
                        )
                    )
                }
            }
        }
    }

    /**
     * Fills the layers button using the given selected key. Only items in radio group "1" that
     * become visible change the map type, so turning items off or toggling other groups leaves the
     * map type unchanged.
     */
    fun initializeLayersButton(selected: String) {
        mViewBinding.layersButton.setLayersList(layersListProvider.provideList(requireContext(), selected))
        mViewBinding.layersButton.onLayerButtonClicked = {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.LAYER_CLICK, null)
        }
        mViewBinding.layersButton.layerSelectChangeListener = object : LayersButton.OnLayerSelectionChangeListener {
            override fun layerVisibilityChangedByUser(item: LayersButton.LayerItem, visible: Boolean) {
                if (item.radioGroup?.groupKey == "1" && visible) {
                    googleMap.setMapType(layersListProvider.keyToMapType(item.key))
                    mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.LAYER_CHANGE, null)
                }
            }
        }
    }

    /**
     * Setting a non-null line on a field with bounds does three things: it shows the navigate
     * button, replaces the rendered navigation with that line's base line, points and trampline
     * clipped to the field polygon, and re-arms the camera fit. Anything else clears all three.
     * Because of the short-circuit, mMeasure is never read when the value is null, so null can be
     * set before the field loads.
     */
    open var focusedWayLine: WayLineWithUsage? = null
        set(value) {
            field = value
            if (value != null && mMeasure.bounds != null) {
                mViewBinding.navigateButton.visibility = View.VISIBLE
                navigationLinesRenderer.replaceNavigation(
                    value.wayline.getBaseLine(),
                    value.wayline.wayLine.points,
                    mMeasure.polygonGeometryCoordinates,
                    10.0,
                    null,
                    value.wayline.trampline
                )
                // Removing before adding keeps exactly one registration, even when focus moves
                // between lines.
                mViewBinding.fieldMapView.viewTreeObserver.removeOnGlobalLayoutListener(cameraFocusRequest)
                mViewBinding.fieldMapView.viewTreeObserver.addOnGlobalLayoutListener(cameraFocusRequest)
            } else {
                mViewBinding.fieldMapView.viewTreeObserver.removeOnGlobalLayoutListener(cameraFocusRequest)
                mViewBinding.navigateButton.visibility = View.GONE
                navigationLinesRenderer.removeNavigation()
            }
        }

    /**
     * When nothing is selected, selects and focuses the first line, or clears focus when the list
     * is empty. Otherwise it keeps focus on the first selected item, so the user's choice survives
     * list updates. An empty list hides the map controls and the map, while the create button
     * stays visible in both branches.
     */
    var observer: Observer<List<WayLineWithUsage>> = Observer { list ->
        adapter.setNewDataset(list)
        if (adapter.getSelectedItemsList().isEmpty()) {
            list.firstOrNull()?.let {
                adapter.selectOrEnsureSelected(it)
            }
            focusedWayLine = list.firstOrNull()
        }else{
            focusedWayLine = adapter.getSelectedItemsList().first()
        }
        if (list.isEmpty()) {
            mViewBinding.layersButton.visibility = View.GONE
            mViewBinding.zoomToMeasure.visibility = View.GONE
            mViewBinding.fieldMapView.visibility = View.GONE
            mViewBinding.createWayLine.visibility = View.VISIBLE
        } else {
            mViewBinding.layersButton.visibility = View.VISIBLE
            mViewBinding.zoomToMeasure.visibility = View.VISIBLE
            mViewBinding.fieldMapView.visibility = View.VISIBLE
            mViewBinding.createWayLine.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets visibility for the new view before any list data arrives.
        mViewBinding.layersButton.visibility = View.VISIBLE
        mViewBinding.zoomToMeasure.visibility = View.VISIBLE
        mViewBinding.fieldMapView.visibility = View.VISIBLE
        mViewBinding.createWayLine.visibility = View.VISIBLE
        // Clears any navigation drawn for a previous view; mMeasure is not touched on this path.
        focusedWayLine = null
        mWayLinesShareUi.attachScope(lifecycleScope)
        mViewBinding.waylinesList.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.waylinesList.adapter = adapter
        EmptyStateAnimateView.setup(mViewBinding.waylinesListEmptyState, EmptyStateAnimateView.EmptyStateType.WAYLINES)
        mViewBinding.waylinesList.setAnimateView(mViewBinding.waylinesListEmptyState)
        // With selection mode on, row taps go through onItemSelectedListener and drive
        // focusedWayLine.
        adapter.selectionMode = true
        // MapView needs onCreate with the saved state before getMapAsync; the lifecycle callbacks
        // further down forward the rest.
        mViewBinding.fieldMapView.onCreate(savedInstanceState)
        mViewBinding.fieldMapView.forceLayout()
        mViewBinding.fieldMapView.getMapAsync { googleMap ->
            this.googleMap = googleMap
            navigationLinesRenderer.attachCoroutinesContextMenu(lifecycleScope, googleMap)
            lifecycleScope.launch { loadMapType() }
            // Null emissions are ignored, so mMeasure keeps its last loaded value.
            mViewModel.observeField(arguments.fieldId).observe(viewLifecycleOwner, { dbMeasure: FieldWithGroup? ->
                if (dbMeasure == null) return@observe
                mMeasure = dbMeasure
                val polygon = PolygonOptions()
                polygon.addAll(mMeasure.boundryCoordinates)
                polygon.fillColor(mMeasure.fillColor)
                polygon.strokeColor(mMeasure.strokeColor)
                polygon.strokeWidth(mMeasure.strokeWidth)
                for (hole in mMeasure.holes) {
                    polygon.addHole(hole)
                }
                // Draws the outline; displayFieldPolygon clears the map first, so each field
                // emission redraws from scratch.
                displayFieldPolygon(polygon, this.googleMap)
                // Fits the camera right away only if the map view already has a size; otherwise
                // the fit waits for cameraFocusRequest once a line is focused.
                dbMeasure.bounds?.let { bounds ->
                    if (mViewBinding.fieldMapView.height > 0 && mViewBinding.fieldMapView.width > 0) {
                        googleMap.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                30
                            )
                        )
                    }
                }
                // Drops the old list subscription so only the current field's list feeds the
                // adapter and observer.
                waylines?.removeObservers(viewLifecycleOwner)
                waylines = mViewModel.observeWayLines(dbMeasure)
                waylines?.observe(viewLifecycleOwner, observer)
            })
        }

        // A format change affects every row's date, so the whole list is rebound.
        mViewModel.dateFormat.observe(viewLifecycleOwner) { newFormat: SimpleDateFormat? ->
            adapter.timeFormat = newFormat
            adapter.notifyDataSetChanged()
        }
        // Both limit dialogs share the same promo flag.
        mViewModel.promoAvailable.observe(viewLifecycleOwner) {
            mTrackLimitWarringDialog.promoEnabled = it
            mTrackLimitReachedErrorDialog.promoEnabled = it
        }
        mViewModel.language.observe(viewLifecycleOwner) {
            language = it
        }
        // The empty body only keeps this LiveData actively observed while the view exists.
        mViewModel.observeDistanceUnits().observe(viewLifecycleOwner) { }
        mViewBinding.navigateButton.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.NAVIGATE_CLICK, null)
            // The action runs only when a line is focused and a language has been received.
            doubleLet(focusedWayLine, language) { curr, lang ->
                onNavigateClickWithoutTrack(curr)
            }
        }
        mViewBinding.createWayLine.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.CREATE_WAYLINE_CLICK, null)
            // Clicks made before the field loads are ignored.
            if (!this::mMeasure.isInitialized) return@setOnClickListener
            if (mMeasure.bounds != null) {
                // Opens the map in create-navigation-line mode for this field. A fresh random UUID
                // identifies each request.
                val action = FieldWayLinesFragmentDirections.actionGlobalMap()
                action.setRequestUUID(UUID.randomUUID().toString())
                action.setField(mMeasure.field.id)
                action.setRequest(MainMapFragment.RequestType.CREATE_NAVLINE)
                findNavController().navigate(action)
            } else {
                Toast.makeText(
                    context, getString(R.string.base_error) + ": FIELD NO COORDINATES",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        mViewBinding.zoomToMeasure.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.FOCUS_CLICK, null)
            focusMeasure()
        }
        adapter.onDeleteClicked = { wayline ->
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.WAYLINE_DELETE_CLICK, null)
            onDeleteClicked(
                wayline
            )
        }
        // The rename dialog accepts 2 to 80 letters. The completion callback passed to the view
        // model does nothing.
        adapter.onEditClicked = { wayline ->
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.WAYLINE_EDIT_CLICK, null)
            wayLineRenameDialog.dialogTitle = getString(R.string.edit_track)
            wayLineRenameDialog.currentlySelectedTitle = wayline.wayline.name
            wayLineRenameDialog.minLetterCount = 2
            wayLineRenameDialog.maxLetterCount = 80
            wayLineRenameDialog.onTitleSelected = { name ->
                mViewModel.changeWaylineTitle(
                    wayline.wayline,
                    name
                ) { }
            }
            wayLineRenameDialog.show()
        }
        // Sharing from a row always shares just that single line.
        adapter.onShareClicked = { wayline ->
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.WAYLINE_SHARE_CLICK, null)
            mViewModel.setToBeSharedWaylines(listOf(wayline.wayline))
            mWayLinesShareUi.requestShareFields()
        }
        // Deselecting a row clears focus, which removes its rendered navigation.
        adapter.onItemSelectedListener = { wayline, selected ->
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.WAYLINE_CLICK, null)
            focusedWayLine = if (selected) wayline else null
        }
        mViewBinding.toolbar.inflateMenu(R.menu.field_waylines_bar)
        // Returning false leaves the click unconsumed, so the default menu handling, such as
        // expanding the search view, still runs.
        mViewBinding.toolbar.menu.findItem(R.id.bar_search).setOnMenuItemClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.SEARCH_CLICK, null)
            false
        }
        val searchView = mViewBinding.toolbar.menu.findItem(R.id.bar_search).actionView as SearchView
        // Every text change replaces the adapter filter with one built from the current query.
        searchView.setOnQueryTextListener(QueryTextListener {
            adapter.applyFilter(FieldWayLinesFragmentFilter(it))
        })
        mViewBinding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
            mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.BACK_CLICK, null)
        }
        mViewBinding.toolbar.setOnMenuItemClickListener { onBarMenuItemClicked(it) }
    }

    /**
     * Only the import item is handled; any other id returns false so other handlers may act.
     */
    fun onBarMenuItemClicked(it: MenuItem): Boolean {
        return when (it.itemId) {
            R.id.importWayLines -> {
                mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.IMPORT_CLICK, null)
                mWaylinesImportManager.import()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * After a deletion, focus is cleared only if the line passed back by the view model is the
     * focused one, so the renderer stops drawing a line that no longer exists.
     */
    fun onDeleteClicked(wayline: WayLineWithUsage) {
        deleteConfirmationDialog.dialogTitle = getString(R.string.delete_track_confirmation)
        deleteConfirmationDialog.onYesClicked = {
            mViewModel.deleteWayLine(wayline) {
                if(focusedWayLine?.wayline?.id == it.wayline.id){
                    focusedWayLine = null
                }
            }
        }
        deleteConfirmationDialog.dialogYesOverride = getString(R.string.g_yes_btn)
        deleteConfirmationDialog.dialogNoOverride = getString(R.string.g_no_btn)
        deleteConfirmationDialog.show()
    }

    /**
     * Animated version of the fit, guarded against a zero-height view, an unloaded field or a map
     * that is not ready.
     */
    fun focusMeasure() {
        if (mViewBinding.fieldMapView.height > 0 && this::mMeasure.isInitialized && this::googleMap.isInitialized) {
            mMeasure.bounds?.let { bounds: LatLngBounds ->
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        30
                    )
                )
            }
        }
    }

    /**
     * map.clear removes every shape on the map, including any drawn by other code using the same
     * map. An empty point list is turned into an IllegalStateException, which leads to the toast
     * and leaves the map empty.
     */
    fun displayFieldPolygon(polygonOptions: PolygonOptions, map: GoogleMap) {
        map.clear()
        try {
            if (polygonOptions.points.isNotEmpty()) {
                val builder: LatLngBounds.Builder = LatLngBounds.Builder()
                for (latLng in polygonOptions.points) {
                    builder.include(latLng)
                }
            } else {
                throw IllegalStateException("List<LatLng> cannot be empty")
            }
            map.addPolygon(polygonOptions)
        } catch (exception: IllegalStateException) {
            Toast.makeText(
                context, getString(R.string.base_error) + ": FIELD NO COORDINATES",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    // Runs the block only when both values are present
    fun <T, B> doubleLet(a: T?, b: B?, c: (T, B) -> Unit) {
        if (a != null && b != null) {
            c(a, b)
        }
    }

    /**
     * MapView must receive the host's lifecycle calls, so this and the following overrides forward
     * them.
     */
    override fun onStart() {
        super.onStart()
        mViewBinding.fieldMapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.fieldMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.fieldMapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mViewBinding.fieldMapView.onStop()
    }

    /**
     * The renderer is released together with the fragment. The map view is destroyed only if a
     * view was ever inflated.
     */
    override fun onDestroy() {
        super.onDestroy()
        navigationLinesRenderer.onDestroy()
        if (this::mViewBinding.isInitialized) {
            mViewBinding.fieldMapView.onDestroy()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mViewBinding.fieldMapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Opens the import screen with the loaded field and the chosen file; a selection made before
     * the field loads is dropped.
     */
    override fun onFileSelected(nullableUri: Uri) {
        if (!this::mMeasure.isInitialized) return
        findNavController().navigate(
            FieldWayLinesFragmentDirections.actionFieldWayLinesFragmentToWaylinesImportFragment(
                mMeasure, nullableUri
            )
        )
    }

    override fun onFileSelectionCancelled() {
    }

    /**
     * Reads the current value of three view model flows off the main thread, then hands them with
     * the line to navigateClickWithoutTrack on the main thread. Both coroutines belong to
     * lifecycleScope and are cancelled with it.
     */
    open fun onNavigateClickWithoutTrack(waylineWithUsage: WayLineWithUsage) {
        lifecycleScope.launch(Dispatchers.IO) {
            val nextTrackAvailableAt = mViewModel.availableFreeTracks.first()
            val nextTrackAvailableIn = mViewModel.nextFreeTracksIn.first()
            val products = mViewModel.products.first()
            launch(Dispatchers.Main) {
                navigateClickWithoutTrack(nextTrackAvailableAt, products, nextTrackAvailableIn, waylineWithUsage)
            }
        }
    }

    /**
     * If the dialog is dismissed without choosing purchase, the navigate flow restarts and rereads
     * the free-track values. Choosing purchase opens billing instead.
     */
    fun showFreeRidesPromo(waylineWithUsage: WayLineWithUsage) {
        mFreeRidesPromoDialog.setOnDismissListener { dialog ->
            if (!mFreeRidesPromoDialog.openPurchase) {
                onNavigateClickWithoutTrack(waylineWithUsage)
            }
        }
        mFreeRidesPromoDialog.purchaseClick = {
            findNavController().navigate(MainMapFragmentDirections.actionGlobalBilling())
        }
        mFreeRidesPromoDialog.show()
    }

}
