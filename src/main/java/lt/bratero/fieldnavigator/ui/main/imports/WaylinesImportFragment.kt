/*
 * Lets the user pick waylines from a chosen file and import them into one field, previewing any
 * single wayline on an embedded map. The shared view model loads waylines from the file URI into
 * the adapter's list, filtered by the search query. User selection toggles go to the view model,
 * and its selectionChange events drive the adapter, toolbar title, select-all icon and import
 * button. Focusing a wayline shows the map with the field polygon and the rendered wayline, and
 * moves the camera once the map has been laid out. Cancel and back both go through a confirmation
 * dialog, while import saves the selection and leaves the screen.
 */
package lt.bratero.fieldnavigator.ui.main.imports

import androidx.fragment.app.Fragment
import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentWaylineImportListBinding
import lt.bratero.fieldnavigator.core.format.waylines.WaylineSingle
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.imports.adapters.ImportWaylinesRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider
import lt.bratero.fieldnavigator.viewmodel.imports.WaylinesImportListViewModel
import lt.bratero.fieldnavigator.viewmodel.imports.WaylinesImportListViewModel.FieldSelectionAction
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedNavigationManager
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView

@AndroidEntryPoint(Fragment::class)
class WaylinesImportFragment @Inject constructor() : Hilt_WaylinesImportFragment() {

    /**
     * Scoped to the main_navigation graph, so the view model and its selection outlive this
     * fragment's view while that graph stays on the back stack; setupSelectionMode re-applies that
     * selection to a fresh adapter.
     */
    val mViewModel: WaylinesImportListViewModel by hiltNavGraphViewModels(R.id.main_navigation)
    /**
     * Both field and fileUri are force-unwrapped below, so navigation to this screen must supply
     * them or it throws.
     */
    val args: WaylinesImportFragmentArgs by navArgs()
    lateinit var mViewBinding: FragmentWaylineImportListBinding
    lateinit var fieldsRecyclerLinearLayoutManager: LinearLayoutManager
    /**
     * Assigned from args.field in onViewCreated; the map polygon, the wayline rendering and both
     * camera moves read it, so it must be set before a wayline is focused.
     */
    lateinit var mMeasure: FieldWithGroup
    lateinit var menuItemSelectAll: MenuItem
    lateinit var actionSearch: MenuItem

    var focusedWayLine: WaylineSingle? = null
        set(value) {
            // The map key is cleared and the previous item refreshed before the new value is
            // stored, so the old row redraws without its map highlight.
            adapter.mapSelectedKey = null
            field?.let { adapter.notifyItemSelected(it) }
            field = value
            // A non-null value shows the map controls and hands the wayline's base line and
            // points, together with the field polygon, to the renderer.
            if (value != null) {
                mViewBinding.layersButton.visibility = View.VISIBLE
                mViewBinding.zoomToMeasure.visibility = View.VISIBLE
                mViewBinding.fieldMapView.visibility = View.VISIBLE
                navigationLinesRenderer.replaceNavigation(value.getBaseLine(), value.points, mMeasure.polygonGeometryCoordinates, 10.0, null, null)
                // The map was GONE until now and has no height yet, so the camera fit waits for a
                // layout pass; removing the listener first stops repeated focusing from stacking
                // duplicate listeners.
                mViewBinding.fieldMapView.viewTreeObserver.removeOnGlobalLayoutListener(cameraFocusRequest)
                mViewBinding.fieldMapView.viewTreeObserver.addOnGlobalLayoutListener(cameraFocusRequest)

                // The adapter marks only the newly focused row as the one shown on the map.
                adapter.mapSelectedKey = adapter.getItemKey(value)
                adapter.notifyItemSelected(value)
            } else {
                // Dropping a pending camera request keeps a hidden map from moving later.
                mViewBinding.fieldMapView.viewTreeObserver.removeOnGlobalLayoutListener(cameraFocusRequest)
                mViewBinding.fieldMapView.visibility = View.GONE
                mViewBinding.layersButton.visibility = View.GONE
                mViewBinding.zoomToMeasure.visibility = View.GONE

                navigationLinesRenderer.removeNavigation()
            }

        }

    /**
     * Fires on every global layout of the map view until the view has a non-zero height, because a
     * bounds update with padding needs a laid-out map. It then unregisters itself, so each request
     * moves the camera once, with 30 px padding; a field without bounds leaves the camera
     * untouched.
     */
    var cameraFocusRequest: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            if (mViewBinding.fieldMapView.height > 0) {
                mViewBinding.fieldMapView.viewTreeObserver.removeOnGlobalLayoutListener(cameraFocusRequest)
                val bounds = mMeasure.bounds
                bounds?.let {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 30))
                }
            }
        }

    /**
     * Assigned only inside the getMapAsync callback, so code that uses it must run after the map
     * is ready.
     */
    lateinit var googleMap: GoogleMap


    @Inject
    lateinit var importManager: FieldsImportManager

    @Inject
    lateinit var mCancelApprovalDialog: YesNoDialog

    @Inject
    lateinit var mDeleteApprovalDialog: YesNoDialog

    @Inject
    lateinit var shareErrorDialog: MessageDialog

    @Inject
    lateinit var layersListProvider: MapLayersListProvider

    @Inject
    lateinit var units: Units

    @Inject
    lateinit var navigationLinesRenderer: TiledCurvedNavigationManager

    @Inject
    lateinit var adapter: ImportWaylinesRecyclerAdapter



    /**
     * Choosing another file clears the selection in both the adapter and the view model before the
     * new URI loads, so picks from the previous file do not carry over.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        importManager.onCreate(this, object : FieldsImportManager.OnFileSelectedListener {
            override fun onFileSelected(nullableUri: Uri) {
                adapter.deselectAll()
                mViewModel.clearSelection()
                // Loads the new file for the same field that was passed in the navigation
                // arguments.
                mViewModel.setNewUri(nullableUri, args.field!!)
                mViewBinding.fileName.text = getFileName(requireContext().contentResolver, nullableUri)
            }

            override fun onFileSelectionCancelled() {
            }
        })
        // Tied to the fragment's lifecycle; while the view exists, the callback added later in
        // onCreateView takes precedence, because the dispatcher runs only the most recently added
        // enabled callback.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            showCancelDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding =
            FragmentWaylineImportListBinding.inflate(
                inflater,
                container,
                false
            )

        // Tied to the view lifecycle, so this back handler is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            showCancelDialog()
        }
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before anything reads the field geometry, including the map callback
        // further down.
        mMeasure = args.field!!
        adapter.selectionMode = true
        // Runs the setter's null branch, which hides the map, layers and zoom controls and clears
        // any rendered wayline, giving each new view the same starting state.
        focusedWayLine = null
        // Title is the count followed by the localized word, for example "0 selected" before any
        // wayline is picked.
        mViewBinding.actionToolbar.title = "${adapter.getSelection().size} ${getString(R.string.selected)}"
        EmptyStateAnimateView.setup(mViewBinding.fieldRecyclerListEmptyState, EmptyStateAnimateView.EmptyStateType.IMPORT_WAYLINES)
        mViewBinding.fieldRecycler.animateView = mViewBinding.fieldRecyclerListEmptyState
        fieldsRecyclerLinearLayoutManager = LinearLayoutManager(requireContext())
        mViewBinding.fieldRecycler.layoutManager = fieldsRecyclerLinearLayoutManager
        mViewBinding.fieldRecycler.setAdapter(adapter)
        menuItemSelectAll = mViewBinding.actionToolbar.menu.findItem(R.id.bar_select_all)
        actionSearch = mViewBinding.actionToolbar.menu.findItem(R.id.bar_search)
        (actionSearch.actionView as SearchView).setOnQueryTextListener(searchViewListener)
        mViewBinding.importButton.visibility = View.GONE

        // Starts loading the waylines from the argument file for the argument field; the results
        // arrive through loadedWaylines.
        mViewModel.onFragmentCreated(args.fileUri!!, args.field!!)
        mViewBinding.fileName.text = getFileName(requireContext().contentResolver, args.fileUri!!)
        // MapView needs every lifecycle call forwarded to it; the overrides at the end of the
        // class pass on the rest.
        mViewBinding.fieldMapView.onCreate(savedInstanceState)
        mViewBinding.fieldMapView.getMapAsync { googleMap ->
            this.googleMap = googleMap
            navigationLinesRenderer.attachCoroutinesContextMenu(lifecycleScope, googleMap)

            // The stored map type is read from its flow on the IO dispatcher, then applied to the
            // map on the main thread, and only then is the layers button built with the matching
            // key preselected.
            lifecycleScope.launch {
                val mapType = withContext(Dispatchers.IO) {
                    mViewModel.mapType.first()
                }
                this@WaylinesImportFragment.googleMap.mapType = mapType
                val mapKey = layersListProvider.mapTypeToKey(mapType)
                initializeLayersButton(mapKey)
            }
            // The field outline is drawn with its own colours and stroke width, and each hole is
            // cut out of the polygon.
            val options = PolygonOptions()
            options.addAll(mMeasure.boundryCoordinates)
            options.fillColor(mMeasure.fillColor)
            options.strokeColor(mMeasure.strokeColor)
            options.strokeWidth(mMeasure.strokeWidth.toFloat())
            for (hole in mMeasure.holes) {
                options.addHole(hole)
            }
            displayFieldPolygon(options, this@WaylinesImportFragment.googleMap)
        }
        mViewBinding.fieldMapView.visibility = View.GONE
        mViewModel.loadedWaylines.observe(viewLifecycleOwner){
            adapter.setNewDataset(it)
        }
        mViewModel.activeSearch.observe(viewLifecycleOwner){
            adapter.applyNewFilter(it)
        }
        mViewBinding.actionToolbar.setNavigationOnClickListener {
            showCancelDialog()
        }
        mViewBinding.fileSelection.setOnClickListener{
            importManager.import()
        }
        mViewBinding.zoomToMeasure.setOnClickListener{
            focusMeasure()
        }
        // Only a non-null error opens the dialog, with a fixed title and an empty message.
        mViewModel.displayedError.observe(viewLifecycleOwner){
            if (it != null){
                shareErrorDialog.dialogTitle = getString(R.string.error_reading_file)
                shareErrorDialog.dialogMessage = ""
                shareErrorDialog.show()
            }
        }
        mViewBinding.actionToolbar.setOnMenuItemClickListener{
            onActionMenuItemClicked(it)
        }
        // Keeps the select-all icon in step when filtering changes which items are displayed.
        adapter.onDisplayableItemsChanged = {
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
        }
        // Tapping the map button of the wayline already shown hides the map, and tapping another
        // one switches the preview to it.
        adapter.onShowMapClicked = {
            focusedWayLine = if (focusedWayLine == it) null else it
        }
        adapter.onNonApplicableItemClicked = {
            shareErrorDialog.dialogTitle = getString(R.string.error)
            shareErrorDialog.dialogMessage = getString(R.string.wayline_not_applicable_to_field)
            shareErrorDialog.show()
        }

        setupSelectionMode()
    }
    /**
     * Adapter checks are first rebuilt from the view model's retained selection, and later changes
     * arrive as selectionChange events. CLEAR refreshes the whole list, ADD and REMOVE refresh
     * only the listed items, and any other action only updates the toolbar state below.
     */
    fun setupSelectionMode(){
        mViewModel.selectedFieldsList.forEach {
            adapter.selectOrEnsureSelected(it)
        }
        mViewModel.selectionChange.observe(viewLifecycleOwner) {
            when(it.action){
                FieldSelectionAction.CLEAR -> {
                    adapter.deselectAll()
                    adapter.notifyDataSetChanged()
                }
                FieldSelectionAction.ADD -> {
                    it.fields.forEach {
                        adapter.selectOrEnsureSelected(it)
                        adapter.notifyItemSelected(it)
                    }
                }
                FieldSelectionAction.REMOVE -> {
                    it.fields.forEach {
                        adapter.deselectOrEnsureDeselected(it)
                        adapter.notifyItemSelected(it)
                    }
                }

                else -> {

                }
            }
            // After every event the title, the select-all icon and the import button follow the
            // adapter's selection, and the button stays hidden while nothing is selected.
            val selected = adapter.getSelection()
            mViewBinding.actionToolbar.title = "${selected.size} ${getString(R.string.selected)}"
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
            mViewBinding.importButton.visibility = if (selected.isNotEmpty()) View.VISIBLE else View.GONE
            mViewBinding.importButton.text = getString(R.string.waylines_import_with_amount_btn, selected.size)
        }
        // User toggles are forwarded to the view model instead of being kept only in the adapter.
        adapter.onItemSelectedListener = { field, selected ->
            mViewModel.selectWayline(field, selected)
        }
        mViewBinding.importButton.setOnClickListener {
            // Saves only when something is selected. After saving, the screen is popped, and if
            // nothing is left to pop it navigates to the map with a fresh random request id.
            validateFieldsSelectionCount({
                mViewModel.saveSelectedWaylines(args.field!!) {
                    if (!findNavController().popBackStack()){
                        findNavController().navigate(
                            FieldImportListFragmentDirections.actionGlobalMap().also { action ->
                                action.setRequestUUID(UUID.randomUUID().toString())
                            }
                        )
                    }
                }
            })
        }
    }
    /**
     * Confirming pops this screen, and if the back stack has nothing to pop the whole activity
     * finishes; declining only closes the dialog.
     */
    fun showCancelDialog(){
        val message = getString(R.string.cancel_waylines_import_confimration)
        mCancelApprovalDialog.dialogTitle = message
        mCancelApprovalDialog.dialogYesOverride = getString(R.string.g_yes_btn)
        mCancelApprovalDialog.dialogNoOverride = getString(R.string.g_no_btn)

        mCancelApprovalDialog.onYesClicked = {
            if (!findNavController().popBackStack()){
                requireActivity().finish()
            }
        }
        mCancelApprovalDialog.show()
    }
    /**
     * If every displayed item is already selected, the whole selection in the view model is
     * cleared; otherwise every item the adapter holds is force-selected. Returns true only for the
     * select-all item.
     */
    fun onActionMenuItemClicked(item: MenuItem): Boolean {
        var handled = false
        if (item.itemId == R.id.bar_select_all) {
            handled = true

            if (adapter.isAllDisplayedSelected()) {
                mViewModel.clearSelection()
            } else {
                mViewModel.forceSelectMultiple(adapter.getAllItems())
            }
        }
        return handled
    }
    /**
     * The valid callback runs when the view model holds at least one selection. Otherwise the
     * invalid callback decides: returning false suppresses the default "nothing selected" dialog,
     * while true or no callback shows it.
     */
    fun validateFieldsSelectionCount(
        valid: (() -> Unit)? = null,
        invalid: (() -> Boolean)? = null
    ) {
        if (mViewModel.selectedFieldsList.isNotEmpty()) {
            valid?.invoke()
        } else {
            if (invalid == null || invalid.invoke()) {
                val errorMsg: String = getString(R.string.nothing_is_selected)
                shareErrorDialog.dialogTitle = errorMsg
                shareErrorDialog.dialogMessage = ""
                shareErrorDialog.show()
            }
        }
    }
    /**
     * The icon follows the adapter's current state, not the argument, and the argument is returned
     * unchanged.
     */
    fun changeActionMenuSelectAllState(allSelected: Boolean): Boolean {
        if (adapter.isAllDisplayedSelected()) {
            menuItemSelectAll.setIcon(R.drawable.ict_deselect_all)
        } else {
            menuItemSelectAll.setIcon(R.drawable.ict_select_all)
        }
        return allSelected
    }

    val searchViewListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            // Submitting always applies the query, with null treated as empty; returning false
            // leaves SearchView's default submit handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                mViewModel.setNewSearch(query ?: "")
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Skips text equal to the active search, so restoring the same query does not
                // re-trigger filtering through the activeSearch observer.
                if (newText != mViewModel.activeSearch.value) {
                    mViewModel.setNewSearch(newText ?: "")
                }
                return false
            }
        }

    /**
     * Builds the layer list with the current map type's key preselected; toggling a layer outside
     * that group has no effect on the map here.
     */
    internal fun initializeLayersButton(selected: String) {
        mViewBinding.layersButton.setLayersList(layersListProvider.provideList(requireContext(), selected))
        mViewBinding.layersButton.layerSelectChangeListener = object : LayersButton.OnLayerSelectionChangeListener{

            override fun layerVisibilityChangedByUser(item: LayersButton.LayerItem, visible: Boolean) {
                val group = item.radioGroup
                // radio group "1" holds the base map types
                if (group?.groupKey == "1" && visible) {
                    googleMap.mapType = layersListProvider.keyToMapType(item.key)
                }
            }

        }
    }
    /**
     * Clears everything already on the map before drawing the field. A field with no points gets a
     * long toast instead of a polygon.
     */
    fun displayFieldPolygon(polygonOptions: PolygonOptions, googleMap: GoogleMap) {
        googleMap.clear()

        if (polygonOptions.getPoints().isEmpty()) {
            val error = (getString(R.string.base_error) + ": "
                    + "FIELD NO COORDINATES")
            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        } else {
            val builder = LatLngBounds.Builder()
            for (point in polygonOptions.getPoints()) {
                builder.include(point)
            }
            googleMap.addPolygon(polygonOptions)
        }
    }
    /**
     * Does nothing while the map is hidden or not yet laid out; unlike the first automatic fit,
     * this animates the camera.
     */
    fun focusMeasure() {
        if (mViewBinding.fieldMapView.visibility == View.VISIBLE && mViewBinding.fieldMapView.height > 0)
            run {
                val bounds = mMeasure.bounds
                bounds?.let {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 30))
                }
            }
    }

    /**
     * Reads the display name column of the first row; a missing column gives "", and a null cursor
     * leaves the result null. An empty or null result falls back to "N/A." plus the extension for
     * the URI's MIME type, and when no type is known this gives "N/A.null".
     */
    private fun getFileName(contentResolver: ContentResolver, uri: Uri): String? {
        var result: String? = null
        val cursor = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null, null)
        cursor?.use {cursor ->
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            result = if (columnIndex >= 0) {
                cursor.getString(columnIndex)
            } else {
                ""
            }

        }
        if (TextUtils.isEmpty(result)){
            result = "N/A." + contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        }
        return result
    }

    /**
     * The next overrides pass each lifecycle step to the MapView, which does not follow the
     * fragment by itself.
     */
    override fun onStart() {
        super.onStart()
        mViewBinding.fieldMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mViewBinding.fieldMapView.onStop()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.fieldMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.fieldMapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mViewBinding.fieldMapView.onLowMemory()
    }

    override fun onDestroyView() {
        // Destroyed before super.onDestroyView, while the binding and its map view are still in
        // place.
        mViewBinding.fieldMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The renderer is released when the fragment itself is destroyed.
        navigationLinesRenderer.onDestroy()
    }

}
