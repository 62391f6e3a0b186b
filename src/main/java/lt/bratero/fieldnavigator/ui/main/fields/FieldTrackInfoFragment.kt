/*
 * Shows one recorded track on a map of its field, together with its area, distance, implement
 * width, way line name and start/end times. It also offers toolbar actions to share, rename or
 * delete the track, and a button that starts navigation. onCreateView inflates the binding and
 * wires the share UI. onViewCreated creates the unit renderers, subscribes to unit and language
 * settings and registers menu handlers, then waits for the map. Only once the map is ready does it
 * observe the track, area and distance for arguments.track.id, and it is there that `track` is
 * assigned and the map is drawn. The view model is scoped to the main navigation graph, so other
 * destinations in that graph share it.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentFieldTrackInfoBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.data.database.embedds.TrackFullInfo
import lt.bratero.fieldnavigator.data.preferences.toLocale
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragmentDirections
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackJTSDisplayManager
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider
import lt.bratero.fieldnavigator.ui.main.share.TracksShareUi
import lt.bratero.fieldnavigator.utils.DurationRenderer
import lt.bratero.fieldnavigator.viewmodel.field.TrackInfoViewModel
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedNavigationManager

@AndroidEntryPoint(Fragment::class)
class FieldTrackInfoFragment @Inject constructor() : Hilt_FieldTrackInfoFragment() {
    /**
     * Scoped to the main_navigation graph, so state stored here, such as tracksToShare, is the
     * same instance seen by other fragments in that graph.
     */
    val mViewModel: TrackInfoViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    lateinit var mViewBinding: FragmentFieldTrackInfoBinding
    /**
     * Assigned only by the track observer, which runs after the map is ready. Menu actions and
     * launchNavigation check isInitialized before reading it, while focusMeasure is reachable only
     * from a click listener that the observer sets after assigning it.
     */
    lateinit var track: TrackFullInfo

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var mTracksDisplayer: PathTilesTrackJTSDisplayManager

    @Inject
    lateinit var mTracksShareUi: TracksShareUi

    @Inject
    lateinit var approvalDialog: YesNoDialog

    /**
     * Set only in the getMapAsync callback, so the layer selection listener and focusMeasure rely
     * on the map being ready before they run.
     */
    lateinit var googleMap: GoogleMap

    @Inject
    lateinit var units: Units

    @Inject
    lateinit var unitRendererFactory: UnitsRenderersFactory

    /**
     * The three renderers are recreated on every view creation. Each gets its units from one view
     * model observer and its value from another, and writes "rounded unit" text into its info
     * line.
     */
    lateinit var areaUnitRenderer: UnitVariableRenderer
    lateinit var distanceUnitRenderer: UnitVariableRenderer
    lateinit var trackWidthRenderer: UnitVariableRenderer

    @Inject
    lateinit var navigationLinesRenderer: TiledCurvedNavigationManager

    @Inject
    lateinit var trackTitleEditDialog: TitleInputDialog

    @Inject
    lateinit var shareErrorDialog: MessageDialog

    @Inject
    lateinit var layersListProvider: MapLayersListProvider

    @Inject
    lateinit var durationRenderer: DurationRenderer

    @Inject
    lateinit var mTrackLimitWarringDialog: TrackLimitWarringDialog

    @Inject
    lateinit var mTrackLimitReachedErrorDialog: TrackLimitReachedErrorDialog

    @Inject
    lateinit var mFreeRidesPromoDialog: FreeRidesPromoDialog

    val arguments: FieldTrackInfoFragmentArgs by navArgs()

    /**
     * Fills the layers button from the provider with selectedMapKey preselected. Only a selection
     * that becomes visible in group "1" changes the map type, so deselecting an entry leaves the
     * current base map in place.
     */
    fun initializeLayersButton(selectedMapKey: String) {
        mViewBinding.layersButton.setLayersList(
            layersListProvider.provideList(
                requireContext(),
                selectedMapKey
            )
        )
        mViewBinding.layersButton.onLayerButtonClicked = {
            mUIAnalytics.logUiEvent(UIAnalytics.TrackInfo.LAYER_CLICK, null)
        }
        mViewBinding.layersButton.layerSelectChangeListener = object :
            LayersButton.OnLayerSelectionChangeListener {
            override fun layerVisibilityChangedByUser(item: LayersButton.LayerItem, visible: Boolean) {
                // Radio group "1" selects the base map type
                if (item.radioGroup?.groupKey == "1" && visible) {
                    googleMap.mapType = layersListProvider.keyToMapType(item.key)
                    val bundle = Bundle()
                    // The analytics event carries the selected layer key under "type".
                    bundle.putString("type", item.key)
                    mUIAnalytics.logUiEvent(UIAnalytics.TrackInfo.LAYER_CHANGE, bundle)
                }
            }
        }
    }

    /**
     * Clears the whole map first, so anything previously added to googleMap is removed before the
     * field polygon is drawn again.
     */
    fun displayFieldPolygon(polygonOptions: PolygonOptions, googleMap: GoogleMap) {
        googleMap.clear()
        // With no boundary points the map stays cleared and only a toast is shown. This also keeps
        // LatLngBounds.Builder.build from being called with nothing included.
        if (polygonOptions.points.isEmpty()) {
            val message = this.getString(R.string.base_error) + ": FIELD NO COORDINATES"
            Toast.makeText(this.context, message, Toast.LENGTH_LONG).show()
            return
        }
        val builder = LatLngBounds.Builder()
        for (latLng in polygonOptions.points) {
            builder.include(latLng)
        }
        try {
            // Fits all boundary points with 30 px padding. newLatLngBounds fails if the map has
            // not been laid out yet, and in that case the camera falls back to zoom 20 on the
            // first boundary point.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30))
        } catch (throwable: Throwable){
            polygonOptions.points.firstOrNull()?.let {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 20f))
            }
        }
        // The polygon is added after the camera move, so it is drawn even when the fallback path
        // was taken.
        googleMap.addPolygon(polygonOptions)
    }

    /**
     * Animates to the field's stored bounds with the same 30 px padding, and does nothing when
     * those bounds are null.
     */
    fun focusMeasure() {
        track.field.bounds?.let {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    it,
                    30
                )
            )
        }
    }

    fun onNavigateClickWithoutTrack() {
        // The three flows are read one after another, each suspending until it emits its first
        // value. The result is then handed to the main dispatcher for the UI call, inside a child
        // coroutine that is cancelled with the lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) {
            val ridesLeft = mViewModel.availableFreeTracks.first()
            val active = mViewModel.nextFreeTracksIn.first()
            val iab = mViewModel.getProducts().first()
            launch(Dispatchers.Main) {
                this@FieldTrackInfoFragment.navigateClickWithoutTrack(ridesLeft, iab, active)
            }
        }
    }

    fun launchNavigation() {
        // Without a loaded track no navigation request is made.
        if (!this::track.isInitialized) return
        findNavController().navigate(
            FieldTrackInfoFragmentDirections.actionGlobalMap().also {
                // A new random UUID is generated on every call, so two launches never carry the
                // same request id.
                it.setRequestUUID(UUID.randomUUID().toString())
                it.field = track.field.field.id
                it.request = MainMapFragment.RequestType.NAVIGATE
                it.wayLine = track.wayline
                it.track = track.track
            }
        )
    }

    fun showFreeRidesPromo() {
        // The dialog is injected and shared, so both listeners are reassigned on each call and
        // replace the previous ones.
        mFreeRidesPromoDialog.purchaseClick = {
            findNavController()
                .navigate(MainMapFragmentDirections.actionGlobalBilling())
        }
        mFreeRidesPromoDialog.setOnDismissListener {
            // When the dialog closes without opening a purchase, the free-ride check runs again
            // and re-reads the counters.
            if (!mFreeRidesPromoDialog.openPurchase) {
                onNavigateClickWithoutTrack()
            }
        }
        mFreeRidesPromoDialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mViewBinding = FragmentFieldTrackInfoBinding.inflate(inflater, container, false)
        // The share UI receives the fragment and view model before the view exists; its coroutine
        // scope is attached later in onViewCreated.
        mTracksShareUi.onCreate(this, mViewModel)
        // Message rules: an empty message gives "<error text>: code"; a code of 0 or more gives
        // "code message" (404 and "Not found" give "404 Not found"); a negative code such as -1
        // shows the message alone.
        mTracksShareUi.errorListener = { code: Int, message: String ->
            shareErrorDialog.dialogTitle = getString(R.string.error)
            if (TextUtils.isEmpty(message)) {
                shareErrorDialog.dialogMessage = getString(R.string.error) + ": " + code
            } else {
                if (code > -1) {
                    shareErrorDialog.dialogMessage = "$code $message"
                } else {
                    shareErrorDialog.dialogMessage = message
                }
            }
            shareErrorDialog.show()
        }
        // After a successful export the share selection is cleared and the saved file name is
        // shown in a toast.
        mTracksShareUi.shareSuccessListener = { filename: String ->
            mViewModel.clearShareSelections()
            Toast.makeText(
                context,
                getString(R.string.file_saved) + " " + filename,
                Toast.LENGTH_LONG
            ).show()
        }
        return mViewBinding.root
    }

    override fun onDestroyView() {
        // onDestroyView can run without onCreateView having bound the view, so the map view is
        // touched only if the binding exists.
        if (this::mViewBinding.isInitialized) {
            mViewBinding.fieldMapView.onDestroy()
        }
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // MapView requires its host to forward lifecycle events, and these overrides pass each one
        // on to fieldMapView after calling super.
        mViewBinding.fieldMapView.onLowMemory()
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
        // Each field gets a separate renderer instance, so area, distance and width keep
        // independent units and values.
        areaUnitRenderer = unitRendererFactory.newInstanceOfUnitRenderer()
        distanceUnitRenderer = unitRendererFactory.newInstanceOfUnitRenderer()
        trackWidthRenderer = unitRendererFactory.newInstanceOfUnitRenderer()
        mUIAnalytics.logUiEvent(UIAnalytics.TrackInfo.TRACK_INFO_OPENED, null)
        mTracksShareUi.attachScope(lifecycleScope)
        // This listener is replaced further down in this method by one that also logs BACK_CLICK,
        // because the toolbar holds a single navigation listener.
        mViewBinding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        areaUnitRenderer.valueChangedListener = {
            mViewBinding.areaLine.setValue("${it.roundedValue} ${it.unitString}")
        }
        distanceUnitRenderer.valueChangedListener = {
            mViewBinding.distanceLine.setValue("${it.roundedValue} ${it.unitString}")
        }
        trackWidthRenderer.valueChangedListener = {
            mViewBinding.equipmentWidthLine.setValue("${it.roundedValue} ${it.unitString}")
        }

        // Both dates are compared in calendars built for the user's locale. If they fall on the
        // same year and day of year, one line shows the full start and the end in the hours
        // pattern, and the second line is hidden. Otherwise, for example day 120 to day 121, each
        // date is shown in full on its own line.
        durationRenderer.listener = { userLanguage, startDate, endDate ->
            val start = Calendar.getInstance(userLanguage.toLocale()).also {
                it.time = startDate
            }
            val end = Calendar.getInstance(userLanguage.toLocale()).also {
                it.time = endDate
            }
            if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
                && start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR)) {
                mViewBinding.dateLine.setValue("${SimpleDateFormat(userLanguage.timeFormat.full, userLanguage.toLocale()).format(startDate)} - ${SimpleDateFormat(userLanguage.timeFormat.hours, userLanguage.toLocale()).format(endDate)}")
                mViewBinding.dateLine2.setValue("")
                mViewBinding.dateLine2.visibility = View.GONE
            } else {
                mViewBinding.dateLine.setValue("${SimpleDateFormat(userLanguage.timeFormat.full, userLanguage.toLocale()).format(startDate)}")
                mViewBinding.dateLine2.setValue("${SimpleDateFormat(userLanguage.timeFormat.full, userLanguage.toLocale()).format(endDate)}")
                mViewBinding.dateLine2.visibility = View.VISIBLE
            }
        }
        // The promo flag is pushed into both track limit dialogs so they agree.
        mViewModel.promoAvailable.observe(viewLifecycleOwner) {
            mTrackLimitWarringDialog.promoEnabled = it
            mTrackLimitReachedErrorDialog.promoEnabled = it
        }

        mViewModel.areaUnits.observe(viewLifecycleOwner) { units ->
            areaUnitRenderer.units = units.units
        }

        mViewModel.distanceUnits.observe(viewLifecycleOwner) { units ->
            distanceUnitRenderer.units = units.units
        }

        mViewModel.navigationUnits.observe(viewLifecycleOwner) { units ->
            trackWidthRenderer.units = units.units
        }

        // value1 carries the language, while the track observer fills value2 and value3 with the
        // start and end times.
        mViewModel.userLanguage.observe(viewLifecycleOwner) {
            durationRenderer.value1 = it
        }

        mViewBinding.toolbar.setNavigationIcon(R.drawable.ict_arrow_back)
        mViewBinding.toolbar.inflateMenu(R.menu.track_info_menu)
        mViewBinding.toolbar.setNavigationOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.TrackInfo.BACK_CLICK, null)
            findNavController().popBackStack()
        }
        mViewBinding.navigateButton.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.TrackInfo.CONTINUE_CLICK, null)
            onNavigateClickWithoutTrack()
        }
        // Returns true for the three handled menu ids and false for anything else, so unhandled
        // items fall through.
        mViewBinding.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.shareTracks -> {
                    if (this@FieldTrackInfoFragment::track.isInitialized) {
                        // The single track is stored on the shared view model before the share
                        // request is made.
                        mViewModel.tracksToShare = listOf(track.toTrackWithWayLines())
                        mTracksShareUi.requestShareFields()
                        mUIAnalytics.logUiEvent(UIAnalytics.TrackInfo.SHARE_CLICK, null)
                    }
                    true
                }
                R.id.editTrack -> {
                    if (this@FieldTrackInfoFragment::track.isInitialized) {
                        val repository = mViewModel.tracksRepository
                        mUIAnalytics.logUiEvent(UIAnalytics.TrackInfo.EDIT_CLICK, null)
                        trackTitleEditDialog.dialogTitle = getString(R.string.edit_track)
                        trackTitleEditDialog.apply {
                            // Titles must be 2 to 80 letters, and the field is prefilled with the
                            // current name.
                            maxLetterCount = 80
                            minLetterCount = 2
                            currentlySelectedTitle = track.track.name
                        }
                        trackTitleEditDialog.onTitleSelected = {
                            mViewModel.changeTrackName(track, it)
                        }
                        trackTitleEditDialog.show()
                    }
                    true
                }
                R.id.deleteTracks -> {
                    // The isInitialized check happens when Yes is pressed, not when the menu item
                    // is tapped, so a track that loads while the dialog is open can still be
                    // deleted.
                    approvalDialog.dialogTitle = getString(R.string.delete_job_confirmation)
                    approvalDialog.onYesClicked = {
                        if (this@FieldTrackInfoFragment::track.isInitialized) {
                            mViewModel.deleteTrack(track)
                        }
                    }
                    approvalDialog.show()
                    mUIAnalytics.logUiEvent(UIAnalytics.TrackInfo.DELETE_CLICK, null)
                    true
                }
                else -> false
            }
        }
        // MapView needs onCreate with the saved state before getMapAsync is called.
        mViewBinding.fieldMapView.onCreate(savedInstanceState)

        mViewBinding.fieldMapView.getMapAsync { googleMap ->
            this@FieldTrackInfoFragment.googleMap = googleMap
            // Both renderers are bound to the fragment's lifecycle scope and to this map instance.
            mTracksDisplayer.attachCoroutinesContextMenu(lifecycleScope, googleMap)
            navigationLinesRenderer.attachCoroutinesContextMenu(lifecycleScope, googleMap)

            lifecycleScope.launch {
                updateMapType()
            }

            // These observers are registered only inside the map-ready callback, so googleMap is
            // always set when they draw.
            val activityTracksLiveData = mViewModel.observeActivityTracks(arguments.track.id)
            activityTracksLiveData.observe(viewLifecycleOwner) {
                // A null emission means there is no track to show, and the screen is popped.
                if (it == null) {
                    findNavController().popBackStack()
                    return@observe
                }
                // track is first set here; menu actions check isInitialized before reading it.
                track = it
                durationRenderer.value2 = it.track.startedAt
                durationRenderer.value3 = it.track.endedAt
                mViewBinding.trackName.setText(it.track.name)
                // Without a way line, the line shows the "missing" string and no navigation lines
                // are drawn.
                if (it.wayline != null) {
                    mViewBinding.wayLineLine.setValue(it.wayline!!.name)
                } else {
                    mViewBinding.wayLineLine.setValue(getString(R.string.missing))
                }
                // Implement width is stored in meters, and the "#.##" pattern keeps at most two
                // decimals, so 3.456 renders as 3.46 before any unit conversion by the renderer.
                trackWidthRenderer.value = UnitVariable(
                        it.track.implementWidth,
                        units.METER,
                        "#.##"
                    )
                if (it.wayline != null) {
                    navigationLinesRenderer.replaceNavigation(
                        it.wayline!!.getBaseLine(),
                        it.wayline!!.wayLine.points,
                        it.field.polygonGeometryCoordinates,
                        it.track.implementWidth,
                        null,
                        null
                    )
                }
                // The polygon is built from the field's boundary, colours, stroke width and every
                // hole.
                val options = PolygonOptions()
                options.addAll(it.field.boundryCoordinates)
                options.fillColor(it.field.fillColor)
                options.strokeColor(it.field.strokeColor)
                options.strokeWidth(it.field.strokeWidth)
                for (hole in it.field.holes) {
                    options.addHole(hole)
                }
                displayFieldPolygon(options, googleMap)
                // This runs after displayFieldPolygon, so the map clear inside that call happens
                // before the tracks are handed to the displayer.
                mTracksDisplayer.displayTracks(it.field, it.toTrackWithWayLines())
                // The click listener is set again on every emission, replacing the previous one
                // and enabling focusMeasure only after track is assigned.
                mViewBinding.zoomToMeasure.setOnClickListener {
                    focusMeasure()
                    mUIAnalytics.logUiEvent(UIAnalytics.TrackInfo.FOCUS_CLICK, null)
                }
            }

            // Area arrives in square meters and is formatted with up to two decimals; the non-null
            // assertion throws if a null value is emitted.
            val areaLiveData = mViewModel.observeTrackArea(arguments.track.id)
            areaLiveData.observe(viewLifecycleOwner) { measurement ->
                areaUnitRenderer.value = UnitVariable(
                        measurement!!,
                        units.SQUARE_METERS,
                        "#.##"
                    )
            }

            // Distance arrives in meters and is handled the same way as the area value.
            val measurementLiveData = mViewModel.observeTrackDistance(arguments.track.id)
            measurementLiveData.observe(viewLifecycleOwner) { measurement ->
                distanceUnitRenderer.value = UnitVariable(
                        measurement!!,
                        units.METER,
                        "#.##"
                    )
            }
        }
    }
}
