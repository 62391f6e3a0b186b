/*
 * Lets the user choose an equipment working width and a navigation mode, then builds a track and
 * opens the map screen. The current choice is held in selectedWidth and selectedUnit. It can come
 * from LiveData in the graph-scoped view model (units, a held width, the last used width), from
 * typed text checked by widthInputTextWatcher, from tapping a saved equipment row, or from the +/-
 * buttons. Programmatic updates go through changeInput, which rewrites the text without firing the
 * watcher. Next converts the width to meters, saves it as the last width, and navigates by the
 * selected mode, sub-mode and the optional wayline argument.
 */
package lt.bratero.fieldnavigator.ui.main.navigation

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.BuildConfig
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentStartNavEquipmentBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.ui.dialog.LimitCurveDialog
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.equipment.EquipmentAdapter
import lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragmentDirections
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import lt.bratero.fieldnavigator.utils.SystemErrorString
import lt.bratero.fieldnavigator.utils.text.TextWatcherKt
import lt.bratero.fieldnavigator.utils.text.changeTextSilent
import lt.bratero.fieldnavigator.viewmodel.navigation.StartNavSelectEquipmentViewModel

@AndroidEntryPoint(Fragment::class)
class StartNavEquipmentFragment @Inject constructor() : Hilt_StartNavEquipmentFragment() {

    /**
     * Lists saved equipment; its filter, dataset and click callbacks are all set in onViewCreated.
     */
    @Inject
    lateinit var adapter: EquipmentAdapter

    @Inject
    @Named("fixedLocaleFixedDecimalSeparator")
    lateinit var fixedLocaleDecimalFormat: DecimalFormat

    @Inject
    lateinit var units: Units

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var errorDialog: MessageDialog

    @Inject
    lateinit var mDeleteApprovalDialog: YesNoDialog

    /**
     * Shown when curve mode is picked without a subscription; its purchase callbacks are set in
     * onViewCreated.
     */
    @Inject
    lateinit var mCurvePremiumErrorDialog: LimitCurveDialog

    lateinit var fieldsRecyclerLinearLayoutManager: LinearLayoutManager
    /**
     * Width in selectedUnit, not necessarily meters; null while the typed text is not a positive
     * number.
     */
    var selectedWidth: Double? = null
    var selectedUnit: Unit? = null
    /**
     * Mirror of mViewModel.isSubscribed that gates curve mode; it stays false until the LiveData
     * first emits.
     */
    var subscribed: Boolean = false
    /**
     * Kept as a field so changeTextSilent can skip it when text is set from code.
     */
    lateinit var widthInputTextWatcher: TextWatcherKt
    val args: StartNavEquipmentFragmentArgs by navArgs()
    var dateFormat: SimpleDateFormat? = null
    lateinit var mViewBinding: FragmentStartNavEquipmentBinding
    /**
     * Scoped to the main_navigation graph, so its state is shared with other screens of that graph
     * and outlives this fragment's view.
     */
    val mViewModel: StartNavSelectEquipmentViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentStartNavEquipmentBinding.inflate(inflater, container, false)
        // The callback is bound to the view's lifecycle and is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            findNavController().popBackStack()
        }
        return mViewBinding.root
    }

    /**
     * The soft input mode is set on the activity's window, so it is reset when this screen pauses.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onResume() {
        super.onResume()
        // Resize while this screen is visible so the keyboard does not cover the width input.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
            mUIAnalytics.logUiEvent(UIAnalytics.NavigationSetup.BACK_CLICK, null)
        }

        fieldsRecyclerLinearLayoutManager = LinearLayoutManager(requireContext())

        adapter.selectionMode = false

        widthInputTextWatcher = TextWatcherKt { str ->
            val width = str.toDoubleOrNull()
            when {
                width == null -> {
                    selectedWidth = null
                    mViewBinding.widthTextInput.error = getString(R.string.validation_error_not_number)
                }
                width <= 0.0 -> {
                    selectedWidth = null
                    mViewBinding.widthTextInput.error = getString(R.string.error_input_number_out_of_bounds_title)
                }
                else -> {
                    selectedWidth = width
                    // With no unit known yet, the width is kept only locally; the units observer
                    // pushes it to the view model once a unit arrives.
                    selectedUnit?.let { unit ->
                        mUIAnalytics.logUiEvent(UIAnalytics.NavigationSetup.VALUE_CHANGE, null)
                        mViewModel.selectUnitWidth(
                            UnitVariable(
                                width, unit, "#.##"
                            )
                        )
                    }
                    mViewBinding.widthTextInput.error = null
                }
            }
        }

        mViewBinding.widthTextInput.addTextChangedListener(widthInputTextWatcher)

        // Fires with the units list; the first entry is the preferred unit.
        mViewModel.equipmmentUnits.observe(viewLifecycleOwner) { unit ->
            adapter.equipmentUnits = unit.units

            // first() throws if the units list is empty.
            val prefferedUnit = unit.units.first()
            if (selectedUnit != null && selectedWidth != null) {
                // A width already chosen is re-expressed in the preferred unit; changeInput also
                // switches selectedUnit to it.
                val uvar = UnitVariable(selectedWidth!!, selectedUnit!!, "#.##").convertTo(prefferedUnit)
                changeInput(uvar)
            }
            // A unit is only defaulted here if none was chosen, so a later emission does not
            // override a unit set elsewhere.
            if (selectedUnit == null) {
                selectedUnit = prefferedUnit
            }
            if (selectedWidth != null) {
                mViewModel.selectUnitWidth(
                    UnitVariable(
                        selectedWidth!!, selectedUnit!!, "#.##"
                    )
                )
            }

            mViewBinding.chooseEqWidthDescription.text =
                getString(R.string.equipment_width_with_unit, (selectedUnit?.name ?: ""))
        }

        // Restores a width the view model holds; null means nothing is held.
        mViewModel.persistentWidth.observe(viewLifecycleOwner) { persistentWidth ->
            if (persistentWidth != null) {
                changeInput(persistentWidth)
            }
        }

        mViewModel.isSubscribed.observe(viewLifecycleOwner) { subscribed = it }

        mViewModel.fullDateFormatter.observe(viewLifecycleOwner) { dateFormat = it }

        // The last width is in meters. It fills the input only while nothing is chosen, converted
        // to the current unit if one is known.
        mViewModel.lastEquipmentWidth.observe(viewLifecycleOwner) { lastEquipmentWidth ->

            if (selectedWidth == null) {
                val width = UnitVariable(lastEquipmentWidth!!, units.METER, "#.##")

                changeInput(
                    if (selectedUnit != null) {
                        UnitVariable(
                            lastEquipmentWidth,
                            units.METER, "#.##"
                        ).convertTo(selectedUnit!!)
                    } else {
                        width
                    }
                )
            }
        }

        mViewModel.equipmentList.observe(viewLifecycleOwner) { result ->
            adapter.setNewDataset(result)
        }

        mViewModel.activeSearch.observe(viewLifecycleOwner) { searchQuery ->
            adapter.applyNewFilter(searchQuery)
        }

        // The payload is cast to purchase details; a null payload passes null promotion options to
        // the dialog.
        mViewModel.subscriptionProducts.observe(viewLifecycleOwner) { each ->
            val product = (each.payload as BillingManager.BillingDetailsForPurchase?)
            mCurvePremiumErrorDialog.promotionOptions = product
        }

        adapter.onEditClicked = { selectedEquipment ->
            StartNavEquipmentFragmentDirections.actionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment()
                .apply {
                    setEquipment(selectedEquipment)
                    findNavController().navigate(this)
                }
        }
        adapter.onDeleteClicked = { eq ->
            showDeleteConfirmationDialog(eq)
        }
        // A tapped row's width is taken as meters, and the unit switches to meters. The text is
        // set silently, so unlike typing, nothing is pushed to the view model here.
        adapter.onItemClickedListener = {
            val ivar = UnitVariable(it.width, units.METER, "#.##")
            selectedUnit = ivar.unit
            selectedWidth = ivar.value

            mViewBinding.widthTextInput.changeTextSilent(
                listOf(widthInputTextWatcher),
                ivar.roundedValue
            )
            mViewBinding.widthTextInput.error = null
            mViewBinding.chooseEqWidthDescription.text =
                getString(R.string.equipment_width_with_unit, (selectedUnit?.name ?: ""))
        }
        // Returning false leaves long clicks unconsumed.
        adapter.onItemLongClicked = { _ ->
            false
        }

        mViewBinding.apply {

            // Steps are 0.1 in whatever unit is selected.
            widthIncrease.setOnClickListener {
                mUIAnalytics.logUiEvent(UIAnalytics.NavigationSetup.VALUE_UP_DOWN_CLICK, null)
                changeWidth(0.1)
            }

            widthDecrease.setOnClickListener {
                mUIAnalytics.logUiEvent(UIAnalytics.NavigationSetup.VALUE_UP_DOWN_CLICK, null)
                changeWidth(-0.1)
            }
        }

        // Selectors are shown by default and hidden when a wayline was passed in, since Next then
        // skips mode selection.
        mViewBinding.modeSelector.visibility = View.VISIBLE
        mViewBinding.chooseWaylineDescription.visibility = View.VISIBLE
        mViewBinding.modeSubSelector.visibility = View.VISIBLE

        if (args.wayline != null) {
            mViewBinding.modeSelector.visibility = View.INVISIBLE
            mViewBinding.chooseWaylineDescription.visibility = View.INVISIBLE
            mViewBinding.modeSubSelector.visibility = View.INVISIBLE
        }

        mViewBinding.modeSelector.onModeChanged = {
            subModeVisibility(
                mViewBinding.modeSelector.getSelected(),
                args.wayline != null
            )
        }

        mCurvePremiumErrorDialog.purchaseOptionsClicked = {
            val action = FieldWayLinesFragmentDirections.actionGlobalBilling()
            findNavController().navigate(action)
        }

        // Null tags are passed on as an empty array.
        mCurvePremiumErrorDialog.purchaseClicked = { details, offerToken, tags ->
            mViewModel.mFeatureManager.billingManager.purchase(
                requireActivity(), details, offerToken, tags ?: emptyArray()
            )
        }

        // Without a subscription (and with BuildConfig.cheater off), choosing curve reverts the
        // sub-selector to option 1 and shows the premium dialog.
        mViewBinding.modeSubSelector.onABCurveClicked = {
            if (!subscribed && !BuildConfig.cheater) {
                mViewBinding.modeSubSelector.select(1)
                mCurvePremiumErrorDialog.show()
            }
        }

        mViewBinding.next.setOnClickListener {
            // Next does nothing until the date formatter LiveData has a value.
            mViewModel.fullDateFormatter.value ?: return@setOnClickListener

            if (args.wayline == null) {
                when (mViewBinding.modeSelector.getSelected()) {
                    // Mode 1 is logged as GPS and 2 as manual; sub-mode 1 as line and 2 as curve.
                    1 -> mUIAnalytics.logUiEvent(UIAnalytics.NavigationSetup.GPS_MODE_CLICK,null)
                    2 -> mUIAnalytics.logUiEvent(UIAnalytics.NavigationSetup.MANUAL_MODE_CLICK,null)
                }
                when (mViewBinding.modeSubSelector.getSelected()) {
                    1 -> mUIAnalytics.logUiEvent(UIAnalytics.NavigationSetup.LINE_MODE_CLICK,null)
                    2 -> mUIAnalytics.logUiEvent(UIAnalytics.NavigationSetup.CURVE_MODE_CLICK,null)
                }
            }

            mUIAnalytics.logUiEvent(UIAnalytics.NavigationSetup.NEXT_CLICK,null)
            // Next is ignored silently while the width is invalid; the check below also drops zero
            // and negatives.
            val width = selectedWidth ?: return@setOnClickListener
            if (width > 0.0) {
                if (selectedUnit != null) {
                    // Widths are stored and put on tracks in meters, e.g. a width in another unit
                    // is converted here before saving.
                    val uVar = UnitVariable(width, selectedUnit!!, "#.##").convertTo(units.METER)
                    mViewModel.setLastEquipment(uVar.value!!)

                    // A track passed in the arguments is reused; otherwise a new one is created
                    // for the field with the metric width.
                    val track = args.track ?: ActivityTrackEntity.createNew(args.field.field, null, uVar.value!!)

                    if (args.wayline == null) {
                        when (mViewBinding.modeSelector.getSelected()) {
                            1 -> {
                                when (mViewBinding.modeSubSelector.getSelected()) {
                                    1 -> {
                                        navigateGPSWayline(track, mViewBinding.modeSubSelector.getSelected())
                                    }
                                    // Curve navigation needs a subscription or the cheater flag;
                                    // line mode does not.
                                    2 -> {
                                        if (subscribed || BuildConfig.cheater) {
                                            navigateGPSWayline(track, mViewBinding.modeSubSelector.getSelected())
                                        } else {
                                            mCurvePremiumErrorDialog.show()
                                        }
                                    }
                                }
                            }
                            2 -> {
                                navigateManualWayline(track)
                            }
                        }
                    } else {
                        // With a wayline already given, this goes straight to map navigation on
                        // it, with no wayline mode.
                        val mapNavDirection =
                            StartNavWaylineFragmentDirections.actionGlobalMap().apply {
                                setRequestUUID(UUID.randomUUID().toString())
                                setField(args.field.field.id)
                                setWayLine(args.wayline)
                                this.track = track
                                setRequest(MainMapFragment.RequestType.NAVIGATE)
                            }

                        findNavController().navigate(mapNavDirection)
                    }
                } else {
                    // Reached only when a positive width exists but no unit was ever set.
                    SystemErrorString.toast(
                        requireContext(),
                        SystemErrorString.ERROR_EQUIPMENT_WIDTH_UNIT_NULL
                    )
                }
            }
        }
    }

    /**
     * Sets the width and unit together. It passes the watcher to changeTextSilent so the text
     * change does not re-run validation, analytics or selectUnitWidth. equipmentWidth.value is
     * assumed non-null.
     */
    fun changeInput(equipmentWidth: UnitVariable) {
        this.selectedUnit = equipmentWidth.unit
        this.selectedWidth = equipmentWidth.value
        mViewBinding.widthTextInput.changeTextSilent(
            listOf(widthInputTextWatcher),
            equipmentWidth.roundedValue
        )
        // The error is cleared first, then set again only for a non-positive width, e.g. after
        // stepping below zero.
        mViewBinding.widthTextInput.error = null

        if (selectedWidth!! <= 0.0) {
            mViewBinding.widthTextInput.error = getString(R.string.error_input_number_out_of_bounds_title)
        }
    }

    /**
     * Adds a step to the width, starting from 0.0 when none is set, so the first "-" gives -0.1,
     * which changeInput flags. Formatting and parsing back rounds to the digits the injected
     * format keeps, removing double noise such as 0.1 + 0.2 = 0.30000000000000004.
     */
    fun changeWidth(change: Double) {
        val current = (selectedWidth ?: 0.0)
        try {
            selectedWidth = fixedLocaleDecimalFormat.format(current + change).toDouble()

            // With no unit yet, selectedWidth changes but the text field is not updated.
            selectedUnit?.let { changeInput(UnitVariable(selectedWidth!!, it, "#.##")) }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Opens the map in NAVIGATE mode, passing the sub-selector value as the wayline mode. Each
     * call gets a fresh request UUID.
     */
    fun navigateGPSWayline(track: ActivityTrackEntity, subMode: Int) {
        val mapNavDirection = StartNavWaylineFragmentDirections.actionGlobalMap().apply {
            setRequestUUID(UUID.randomUUID().toString())
            setField(args.field.field.id)
            this.track = track
            setRequest(MainMapFragment.RequestType.NAVIGATE)
            setWaylineMode(subMode)
        }

        findNavController().navigate(mapNavDirection)
    }

    /**
     * Opens the map in CREATE_NAVLINE mode with no wayline mode and a fresh request UUID.
     */
    fun navigateManualWayline(track: ActivityTrackEntity) {
        val mapNavDirection = StartNavWaylineFragmentDirections.actionGlobalMap().apply {
            setRequestUUID(UUID.randomUUID().toString())
            setField(args.field.field.id)
            this.track = track
            setRequest(MainMapFragment.RequestType.CREATE_NAVLINE)
        }

        findNavController().navigate(mapNavDirection)
    }

    /**
     * Asks for confirmation and deletes the given equipment when approved.
     */
    fun showDeleteConfirmationDialog(it: EquipmentEntity) {
        // The dialog is shared, so its title and callback are replaced on every call; the
        // equipment from the latest call is the one deleted.
        mDeleteApprovalDialog.dialogTitle = getString(R.string.delete_equipment)
        mDeleteApprovalDialog.onYesClicked = {
            mViewModel.deleteEquipment(it)
        }
        mDeleteApprovalDialog.show()
    }

    /**
     * The sub-selector shows only for mode 1 when no wayline was given; any mode other than 1 or 2
     * leaves its visibility unchanged.
     */
    fun subModeVisibility(mode: Int, waylineNotNull: Boolean) {
        if (waylineNotNull) {
            mViewBinding.modeSubSelector.visibility = View.INVISIBLE
            return
        }
        when (mode) {
            1 -> mViewBinding.modeSubSelector.visibility = View.VISIBLE
            2 -> mViewBinding.modeSubSelector.visibility = View.INVISIBLE
        }
    }
}
