/*
 * Shows one stored field: its name, description, group, area and perimeter, and its outline drawn
 * on an embedded MapView. Data arrives from the view model's observeField LiveData. Each emission
 * sets mMeasure, fills the texts, feeds raw values into two unit renderers, and rebuilds and draws
 * the polygon. The field observer is registered only inside the getMapAsync callback, so the map
 * exists before anything is drawn. Toolbar, map and button clicks log an analytics event and then
 * navigate, open the edit, share or delete dialogs, or start the navigation checks.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentFieldInfoBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragmentDirections
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi
import lt.bratero.fieldnavigator.viewmodel.field.FieldInfoFragmentViewModel
import lt.bratero.gpsfarmguide.utils.DebounceClickListener

@AndroidEntryPoint(Fragment::class)
class FieldInfoFragment @Inject constructor() : Hilt_FieldInfoFragment() {

    /**
     * Scoped to the main_navigation graph, so other destinations in that graph share this instance
     * and it lives while the graph is on the back stack; shareUi is handed the same instance.
     */
    val mViewModel: FieldInfoFragmentViewModel by hiltNavGraphViewModels(R.id.main_navigation)
    /**
     * Assigned in onCreateView; onDestroyView and onLowMemory check isInitialized, while the other
     * lifecycle callbacks assume the view exists.
     */
    lateinit var mViewBinding: FragmentFieldInfoBinding
    /**
     * Assigned only by the field observer once a non-null field arrives. The map click, share,
     * edit and new-navigation actions check isInitialized before reading it.
     */
    lateinit var mMeasure: FieldWithGroup

    /**
     * Set only in the getMapAsync callback, so code that reads it (layer changes, focusMeasure)
     * must run after the map is ready.
     */
    lateinit var googleMap: GoogleMap
    lateinit var navController: NavController
    /**
     * Read lazily from the fragment arguments; fieldId selects which field the view model
     * observes.
     */
    val arguments by navArgs<FieldInfoFragmentArgs>()

    /**
     * Two separate renderer instances are created in onViewCreated so area and perimeter keep
     * their own units and listeners.
     */
    lateinit var areaUnitsRenderer: UnitVariableRenderer
    lateinit var perimeterUnitsRenderer: UnitVariableRenderer

    @Inject
    lateinit var units: Units

    @Inject
    lateinit var unitsRenderersFactory: UnitsRenderersFactory

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    /**
     * Fills the layers button from the provider with `selected` marked, logs each button click and
     * switches the base map on selection changes. It reads googleMap, so the map must be ready
     * before a layer is picked.
     */
    fun initializeLayersButton(selected: String) {
        mViewBinding.layersButton.setLayersList(layersListProvider.provideList(requireContext(), selected))

        mViewBinding.layersButton.onLayerButtonClicked = {
            mUIAnalytics.logUiEvent(
                UIAnalytics.FieldInfo.LAYER_CLICK,
                null
            )

        }

        mViewBinding.layersButton.layerSelectChangeListener = object : LayersButton.OnLayerSelectionChangeListener {
            // Events for other groups and events with visible false are ignored, so unchecking a
            // map type leaves the map unchanged.
            override fun layerVisibilityChangedByUser(item: LayersButton.LayerItem, visible: Boolean) {
                // Only the map type radio group switches the base map
                if (item.radioGroup?.groupKey == "1" && visible) {
                    // The provider turns the item's key into a GoogleMap map type value.
                    googleMap.mapType = layersListProvider.keyToMapType(item.key)
                    mUIAnalytics.logUiEvent(
                        UIAnalytics.FieldInfo.LAYER_CHANGE,
                        null
                    )

                }
            }
        }
    }


    /**
     * clear removes the previously drawn outline, so repeated observer emissions replace the
     * polygon instead of stacking copies; the camera fits all outline points with 30 pixels of
     * padding.
     */
    fun displayFieldPolygon(polygonOptions: PolygonOptions, map: GoogleMap) {
        map.clear()
        val bounds = LatLngBounds.Builder()
        for (i in polygonOptions.points) bounds.include(i)
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included. An
        // empty outline therefore lands in the catch, and because addPolygon comes after the
        // camera move, nothing is drawn.
        try {
            map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds.build(),
                    30
                )
            )
            map.addPolygon(polygonOptions)

        } catch (e: IllegalStateException) {
            Toast.makeText(context, getString(R.string.base_error) + ": FIELD NO COORDINATES", Toast.LENGTH_LONG).show()
        }


    }

    /**
     * Animates to the stored bounds and does nothing when they are null. It reads mMeasure without
     * a check, which holds only because the zoom button listener is attached inside the field
     * observer after mMeasure is set.
     */
    fun focusMeasure() {
        val bounds = mMeasure.bounds
        if (bounds != null) {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    30
                )
            )
        }
    }

    @Inject lateinit var shareUi: FieldsShareUi
    @Inject lateinit var shareErrorDialog: MessageDialog

    /**
     * Only inflates the binding; all wiring happens in onViewCreated once the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentFieldInfoBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * MapView needs every lifecycle event forwarded by hand; it is destroyed before super so the
     * view is still attached.
     */
    override fun onDestroyView() {
        if (this::mViewBinding.isInitialized) {
            mViewBinding.fieldMapView.onDestroy()
        }
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (this::mViewBinding.isInitialized) {
            mViewBinding.fieldMapView.onLowMemory()
        }
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.fieldMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.fieldMapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mViewBinding.fieldMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mViewBinding.fieldMapView.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        shareUi.onCreate(this@FieldInfoFragment, mViewModel)
        shareUi.attachScope(lifecycleScope)
        // The message is chosen in three cases. An empty message gives "<error>: code". A code
        // above -1 gives "code message", e.g. 3 and "denied" give "3 denied". Otherwise, as with
        // -1 and "denied", only "denied" is shown.
        shareUi.errorListener = { errorCode, errorMessage ->
            shareErrorDialog.dialogTitle = getString(R.string.error)
            if (TextUtils.isEmpty(errorMessage)) {
                shareErrorDialog.dialogMessage = getString(R.string.error) + ": $errorCode"
            } else {
                if (errorCode > -1) {
                    shareErrorDialog.dialogMessage = "$errorCode $errorMessage"
                } else {
                    shareErrorDialog.dialogMessage = errorMessage
                }
            }
            shareErrorDialog.show()
        }
        // Appends the listener's argument after the file_saved text.
        shareUi.shareSuccessListener = {
            Toast.makeText(context, getString(R.string.file_saved) + " " + it, Toast.LENGTH_LONG)
                .show()
        }

        // The renderers must exist before the units observers below run, because those observers
        // assign renderer.units.
        areaUnitsRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()
        perimeterUnitsRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()

        // The renderer calls this whenever it reports a new value, so the text follows both value
        // and unit changes.
        areaUnitsRenderer.valueChangedListener = {
            mViewBinding.fieldArea.text = "${it.roundedValue} ${it.unit.name}"
        }
        perimeterUnitsRenderer.valueChangedListener = {
            mViewBinding.fieldPerimeter.text = "${it.roundedValue} ${it.unit.name}"
        }

        // Only the units property of each emitted item is used.
        mViewModel.areaUnits.observe(viewLifecycleOwner){
            areaUnitsRenderer.units = it.units
        }

        mViewModel.perimeterUnits.observe(viewLifecycleOwner){
            perimeterUnitsRenderer.units = it.units
        }

        // One promo flag is pushed into both track limit dialogs so they always agree.
        mViewModel.promoAvailable.observe(viewLifecycleOwner){
            mTrackLimitWarringDialog.promoEnabled = it
            mTrackLimitReachedErrorDialog.promoEnabled = it
        }

        // MapView.onCreate must precede getMapAsync, and it receives the saved state for restoring
        // the map.
        mViewBinding.fieldMapView.onCreate(savedInstanceState)
        mViewBinding.fieldMapView.getMapAsync { map ->
            googleMap = map
            map.setOnMapClickListener {
                mUIAnalytics.logUiEvent(
                    UIAnalytics.FieldInfo.MAP_CLICK,
                    null
                )

                // Tapping the map opens the main map focused on this field, but only when the
                // field is loaded and has bounds; otherwise a toast is shown.
                if (!this::mMeasure.isInitialized || mMeasure.bounds == null) {
                    Toast.makeText(context, getString(R.string.base_error) + ": FIELD NO COORDINATES", Toast.LENGTH_LONG).show()
                } else {
                    val action =
                        FieldInfoFragmentDirections.fieldInfoFragmentToMainMapFragmentEditField()
                    action.setField(mMeasure.field.id)
                    // A fresh random UUID goes with every navigation, so repeated requests carry
                    // distinct ids.
                    action.setRequestUUID(UUID.randomUUID().toString())
                    action.setRequest(MainMapFragment.RequestType.FOCUS_FIELD)
                    navController.navigate(action)
                }
            }
            // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch {
                MapTypeUpdater(map, this@FieldInfoFragment).update()
            }

            // A null emission means the field is no longer available, so the screen pops itself
            // and skips all drawing.
            mViewModel.observeField(arguments.fieldId).observe(viewLifecycleOwner){

                if (it == null) {
                    navController.popBackStack()
                    return@observe
                }

                // Reassigned on every emission, so dialogs and click handlers always read the
                // latest copy.
                mMeasure = it


                mViewBinding.fieldName.text = it.field.name
                mViewBinding.fieldDescription.text = it.field.description

                mViewBinding.fieldGroupDescription.text = it.group?.name ?: getString(R.string.no_group)

                // Raw values go in as square meters and meters with the "#.##" pattern; the
                // displayed text comes from the renderers' listeners.
                areaUnitsRenderer.value = UnitVariable(it.field.area, units.SQUARE_METERS, "#.##")
                perimeterUnitsRenderer.value = UnitVariable(it.field.perimeter, units.METER, "#.##")


                // A new PolygonOptions is built for each emission with the outline points, colors,
                // stroke width and one hole per entry in holes.
                val polygonOptions = PolygonOptions()
                it.boundryCoordinates.let {
                    polygonOptions.addAll(it)
                }
                polygonOptions.fillColor(it.fillColor)
                polygonOptions.strokeColor(it.strokeColor)
                polygonOptions.strokeWidth(it.strokeWidth)

               for (hole in it.holes) {
                   polygonOptions.addHole(hole)
               }


                displayFieldPolygon(polygonOptions, map)
                // Re-registered on each emission; the new listener replaces the previous one.
                mViewBinding.zoomToMeasure.setOnClickListener {
                    mUIAnalytics.logUiEvent(
                        UIAnalytics.FieldInfo.FOCUS_CLICK,
                        null
                    )

                    focusMeasure()
                }

            }
        }

        mViewBinding.toolbar.setNavigationIcon(R.drawable.ict_arrow_back)
        mViewBinding.toolbar.inflateMenu(R.menu.field_info_bar)
        mViewBinding.toolbar.setNavigationOnClickListener {
            mUIAnalytics.logUiEvent(
                UIAnalytics.FieldInfo.BACK_CLICK,
                null
            )

            // Back pops this destination, the same as the system back action.
            findNavController().popBackStack()
        }
        mViewBinding.toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.fieldEditButton -> {
                    mUIAnalytics.logUiEvent(
                        UIAnalytics.FieldInfo.EDIT_CLICK,
                        null
                    )

                    showEditDialog()
                    true
                }
                R.id.fieldShareButton -> {
                    // Sharing needs a loaded field. The single-element list is set on the shared
                    // view model before the share request starts.
                    if (this::mMeasure.isInitialized) {
                        mUIAnalytics.logUiEvent(
                            UIAnalytics.FieldInfo.SHARE_CLICK,
                            null
                        )

                        mViewModel.fieldsToShare = listOf(mMeasure)
                        shareUi.requestShareFields()
                    } else {
                        Toast.makeText(context, getString(R.string.base_error) + ": FIELD FAILED TO LOAD", Toast.LENGTH_LONG).show()
                    }
                    true
                }

                else -> false
            }
        }
        // Clicks within 500 ms of each other are debounced, so one tap cannot start two navigation
        // checks.
        mViewBinding.createNewAndNavigateButton.setOnClickListener(DebounceClickListener({
            mUIAnalytics.logUiEvent(
                UIAnalytics.FieldInfo.NEW_NAVIGATION_CLICK,
                null
            )
            if (!this::mMeasure.isInitialized || mMeasure.bounds == null) {
                Toast.makeText(context, getString(R.string.base_error) + ": FIELD NO COORDINATES", Toast.LENGTH_LONG).show()
            } else {
                requestStartNavigation(mMeasure)
            }
        }, 500L))

        // The result is received but not acted upon here
        setFragmentResultListener("CREATE_FIELD"){ _, _->
        }

    }

    /**
     * Takes the first value of each of the three flows off the main thread, then shows the dialogs
     * on Main because they touch views. The parameter shadows the field, so the field captured at
     * click time is used.
     */
    fun requestStartNavigation(mMeasure: FieldWithGroup) {
        lifecycleScope.launch(Dispatchers.IO) {
            val availableFreeTracks = mViewModel.availableFreeTracks.first()
            val nextFreeTracksInSeconds = mViewModel.nextFreeTracksIn.first()
            val products = mViewModel.getProducts().first()
            // A child of the IO coroutine, so it is cancelled along with lifecycleScope.
            launch(Dispatchers.Main){
                showStartNavigationDialogs(
                    availableFreeTracks,
                    products,
                    nextFreeTracksInSeconds,
                    mMeasure
                )
            }
        }
    }


    @Inject lateinit var mDeleteApprovalDialog: YesNoDialog

    /**
     * The yes handler reads mMeasure when it is clicked, not when the dialog opens.
     */
    fun showDeleteConfirmationDialog() {
        mDeleteApprovalDialog.dialogTitle = getString(R.string.delete_measure)
        mDeleteApprovalDialog.onYesClicked = {
            mViewModel.deleteField(mMeasure)
        }
        mDeleteApprovalDialog.show()
    }

    @Inject lateinit var mFieldEditDialog: MultiOptionalDialog
    @Inject lateinit var layersListProvider: MapLayersListProvider
    /**
     * Does nothing until a field has loaded, and the option list is rebuilt on every call. A field
     * with null bounds gets only the delete option; one with bounds gets edit details, edit shape
     * and then delete.
     */
    fun showEditDialog() {

        if (!this::mMeasure.isInitialized) return
        mFieldEditDialog.dialogTitle = getString(R.string.edit)
        val list = mutableListOf<MultiOptionalDialog.OptionItem>()
        if (mMeasure!!.bounds != null) {
            list.add(
                MultiOptionalDialog.OptionItem(
                    getString(R.string.edit_measure_information),
                    R.drawable.ict_edit,
                    onClicked = {
                        val action =
                            FieldInfoFragmentDirections.fieldInfoFragmentToFieldInfoEdit(mMeasure)
                        mUIAnalytics.logUiEvent(
                            UIAnalytics.FieldEditOption.EDIT_DETAILS_CLICK,
                            null
                        )
                        navController.navigate(action)
                    }
                )
            )
            // Opens the main map in EDIT_FIELD mode with the field id and a new request UUID, the
            // same way the map click uses FOCUS_FIELD.
            list.add(
                MultiOptionalDialog.OptionItem(
                    getString(R.string.edit_measure_form),
                    R.drawable.ict_action_manual,
                    onClicked = {
                        val action =
                            FieldInfoFragmentDirections.fieldInfoFragmentToMainMapFragmentEditField()
                        action.setField(mMeasure!!.field.id)
                        action.setRequestUUID(UUID.randomUUID().toString())
                        action.setRequest(MainMapFragment.RequestType.EDIT_FIELD)
                        mUIAnalytics.logUiEvent(
                            UIAnalytics.FieldEditOption.EDIT_SHAPE_CLICK,
                            null
                        )
                        navController.navigate(action)
                    }
                )
            )
        }

        // Delete is always offered and is flagged with delete = true; the actual removal waits for
        // the confirmation dialog.
        list.add(
            MultiOptionalDialog.OptionItem(
                getString(R.string.g_delete_btn),
                R.drawable.ict_delete_outline,
                delete = true,
                onClicked = {
                    mUIAnalytics.logUiEvent(
                        UIAnalytics.FieldEditOption.DELETE_CLICK,
                        null
                    )
                    showDeleteConfirmationDialog()
                }
            )
        )

        mFieldEditDialog.optionsList = list
        mUIAnalytics.logUiEvent(UIAnalytics.FieldEditOption.SHOWN, null)
        mFieldEditDialog.show()

    }


    @Inject
    lateinit var mTrackLimitWarringDialog: TrackLimitWarringDialog
    @Inject
    lateinit var mTrackLimitReachedErrorDialog: TrackLimitReachedErrorDialog
    @Inject
    lateinit var mFreeRidesPromoDialog: FreeRidesPromoDialog
    /**
     * Purchase opens billing. If the dialog is dismissed without openPurchase set, the navigation
     * checks run again for the same field.
     */
    fun showFreeRidesPromo(mMeasure: FieldWithGroup) {
        mFreeRidesPromoDialog.purchaseClick = {
            findNavController().navigate(MainMapFragmentDirections.actionGlobalBilling())
        }
        mFreeRidesPromoDialog.setOnDismissListener {
            if (!mFreeRidesPromoDialog.openPurchase)
                requestStartNavigation(mMeasure)
        }

        mFreeRidesPromoDialog.show()
    }

}
