/*
 * A screen for creating or editing one equipment record, made of a name and a positive width in a
 * chosen unit. The current width lives in selectedWidth and selectedUnit. These are filled from
 * the navigation argument and converted when the view model's unit list emits. Typing or the ±0.1
 * buttons change them, and programmatic changes write the text back through changeInput. On save
 * the width is converted to meters and saved as an EquipmentEntity. Success posts a fragment
 * result and pops the back stack, while back and toolbar navigation first ask for confirmation.
 */
package lt.bratero.fieldnavigator.ui.main.equipment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResult
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentEquipmentEditBinding
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.utils.SystemErrorString
import lt.bratero.fieldnavigator.utils.text.TextWatcherKt
import lt.bratero.fieldnavigator.utils.text.changeTextSilent
import lt.bratero.fieldnavigator.viewmodel.equipment.EquipmentInfoEditViewModel

@AndroidEntryPoint(Fragment::class)
class EquipmentEditFragment : Hilt_EquipmentEditFragment() {

    @Inject lateinit var units: Units

    @Inject lateinit var configs: Configs

    @Inject
    lateinit var mCancelEditing: YesNoDialog

    /**
     * Scoped to the main_navigation graph, so the instance is shared with other fragments inside
     * that graph rather than owned by this screen.
     */
    val mViewModel : EquipmentInfoEditViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    lateinit var mViewBinding: FragmentEquipmentEditBinding

    /**
     * Null means the field does not hold a positive number, and save then refuses to proceed.
     */
    var selectedWidth: Double? = null
    var selectedUnit: Unit? = null

    lateinit var widthInputTextWatcher: TextWatcherKt

    val args : EquipmentEditFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = FragmentEquipmentEditBinding.inflate(inflater, container, false)

        val transition: Transition = ChangeBounds()
        transition.duration = 200
        sharedElementEnterTransition = transition

        return mViewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle and enabled from the start, so every back press opens
        // the confirmation dialog instead of leaving directly.
        requireActivity().onBackPressedDispatcher.addCallback(this, true){
            showCancelConfirmDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Typed text is read in the current selectedUnit. Non-numbers and values of zero or less
        // clear selectedWidth and show an error, and only positive values are kept.
        widthInputTextWatcher = TextWatcherKt { text ->
            val width = text.toDoubleOrNull()
            if(width == null){
                selectedWidth = null
                mViewBinding.widthTextInput.error = getString(R.string.validation_error_not_number)
            } else if(width <= 0){
                selectedWidth = null
                mViewBinding.widthTextInput.error = getString(R.string.error_input_number_out_of_bounds_title)
            }else{
                selectedWidth = width
                mViewBinding.widthTextInput.error = null
            }
        }
        mViewBinding.widthTextInput.addTextChangedListener(widthInputTextWatcher)
        //If user select existing equipment to edit
        mViewBinding.measureName.setText(args.equipment?.name ?: "")
        // The stored width is treated as meters, matching save, which always converts back to
        // units.METER.
        args.equipment?.let { e ->
            selectedUnit = units.METER
            selectedWidth = e.width
            changeInput(UnitVariable(selectedWidth!!, selectedUnit!!, "#.##"))
            mViewBinding.unitlabel.text = selectedUnit?.name ?: ""
        }
        // Each emission takes the first unit as primary and converts any current width into it, so
        // the field always shows the primary unit. A unit is only assigned here when none was set
        // yet.
        mViewModel.observeEquipmentUnits().observe(viewLifecycleOwner, { units ->
            val primaryUnit = units.units.first()
            if(selectedUnit != null && selectedWidth != null){
                changeInput(UnitVariable(selectedWidth!!, selectedUnit!!, "#.##").convertTo(primaryUnit))
            }
            if(selectedUnit == null){
                selectedUnit = primaryUnit
            }
            mViewBinding.unitlabel.setText(selectedUnit?.name ?: "")
        })

        mViewBinding.widthIncrease.setOnClickListener { changeWidth(0.1) }
        mViewBinding.widthDecrease.setOnClickListener { changeWidth(-0.1) }

        mViewBinding.toolbar.setNavigationOnClickListener { showCancelConfirmDialog() }
        mViewBinding.toolbar.menu.findItem(R.id.bar_save)
            .setOnMenuItemClickListener {
                save()
                true
            }

    }

    fun changeInput(equipmentWidth: UnitVariable){
        selectedUnit = equipmentWidth.unit
        selectedWidth = equipmentWidth.value
        // The field shows roundedValue from the "#.##" pattern, so at most two decimals are
        // visible while selectedWidth keeps the full value.
        mViewBinding.widthTextInput.changeTextSilent(listOf(widthInputTextWatcher), equipmentWidth.roundedValue)
        mViewBinding.widthTextInput.error = null
        if(selectedWidth!! <= 0.0){
            mViewBinding.widthTextInput.error = getString(R.string.error_input_number_out_of_bounds_title)
        }
    }

    fun changeWidth(change: Double){
        selectedWidth = DecimalFormat("0.####", DecimalFormatSymbols(Locale.US)).format((selectedWidth ?: 0.0) + change).toDouble()
        selectedUnit?.let { unit ->
            changeInput(UnitVariable(selectedWidth!!, unit, "#.##"))
        }
    }

    fun save(){
        val name = mViewBinding.measureName.text?.toString() ?: ""
        var isDataAllRight = true
        // Without a unit the width cannot be converted, so the screen reports a system error and
        // closes.
        if(selectedUnit == null){
            //Something gone wrong. Should never happen.
            SystemErrorString.toast(requireActivity(), SystemErrorString.ERROR_EQUIPMENT_WIDTH_UNIT_NULL)
            findNavController().popBackStack()
            isDataAllRight = false
        }
        // The watcher has already shown the field's error, so only the flag is cleared here.
        if(selectedWidth == null){
            isDataAllRight = false
        }
        if(TextUtils.isEmpty(name)){
            mViewBinding.measureNameInputLayout.error = getString(R.string.validation_error_empty)
            isDataAllRight = false
        }else{
            mViewBinding.measureNameInputLayout.error = null
        }
        if(isDataAllRight){
            // Id 0 is used for a new record. An existing record keeps its id and timestamps, while
            // a new one gets the current time for both.
            val equipment = EquipmentEntity(
                    args.equipment?.id ?: 0,
                    name,
                    UnitVariable(selectedWidth!!, selectedUnit!!, "#.##").convertTo(units.METER).value,
                    args.equipment?.createdAt ?: Date(),
                    args.equipment?.lastUsedAt ?: Date(),
                    null
            )
            // The result is posted and the screen closed only when the view model reports success;
            // otherwise the user stays on the form.
            if(mViewModel.saveEquipment(equipment)){
                setFragmentResult(REQUEST_CREATE_EDIT_EQUIPMENT, Bundle.EMPTY)
                findNavController().popBackStack()
            }
        }
    }

    fun showCancelConfirmDialog(){
        mCancelEditing.dialogTitle = getString(R.string.close_without_saving)
        // The callback is reassigned on each call because the dialog is an injected instance whose
        // handler must pop this fragment's controller.
        mCancelEditing.onYesClicked = { findNavController().popBackStack() }
        mCancelEditing.show()
    }

    companion object{
        /**
         * Listeners receive an empty bundle under this key, so it only signals that equipment was
         * created or changed.
         */
        const val REQUEST_CREATE_EDIT_EQUIPMENT = "request_create_edit_equipment"
    }
}
