/*
 * Shows one equipment item's name and width, with edit and delete actions in the toolbar.
 * onCreateView inflates the binding, and onViewCreated wires the menu listeners, creates a width
 * renderer and subscribes to two view model streams. One stream sets the renderer's units. The
 * other stores the current equipment and passes its width to the renderer, whose change listener
 * writes the width text. A null equipment pops the screen, and the view model is scoped to the
 * main_navigation graph.
 */
package lt.bratero.fieldnavigator.ui.main.equipment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentEquipmentInfoBinding
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.utils.SystemErrorString
import lt.bratero.fieldnavigator.viewmodel.equipment.EquipmentInfoViewModel

@AndroidEntryPoint(Fragment::class)
class EquipmentInfoFragment : Hilt_EquipmentInfoFragment() {

    val arguments: EquipmentInfoFragmentArgs by navArgs()
    val mViewModel: EquipmentInfoViewModel by hiltNavGraphViewModels(R.id.main_navigation)
    lateinit var mViewBinding: FragmentEquipmentInfoBinding

    @Inject lateinit var mDeleteApprovalDialog: YesNoDialog

    lateinit var equipmentWidthRenderer: UnitVariableRenderer

    @Inject
    lateinit var renderersFactory: UnitsRenderersFactory

    @Inject
    lateinit var units: Units

    /**
     * Last equipment received from the view model. It stays null until the first emission, and
     * while it is null the edit action shows an error toast instead of navigating.
     */
    var relevantEquipment: EquipmentEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        mViewBinding = FragmentEquipmentInfoBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before the listener and observers below, which all use it. A fresh renderer is
        // built each time the view is recreated.
        equipmentWidthRenderer = renderersFactory.newInstanceOfUnitRenderer()

        mViewBinding.toolbar.menu.findItem(R.id.equipmentEditButton)?.setOnMenuItemClickListener {
            relevantEquipment?.let {
                val action = EquipmentInfoFragmentDirections.actionEquipmentInfoFragmentToEquipmentEditFragment().also { action ->
                    action.setEquipment(it)
                }

                // Shares the width illustration with the edit screen under the transition name
                // "secondTransitionName", so the destination view must use the same name for the
                // transition to connect.
                val extras = FragmentNavigatorExtras(
                    mViewBinding.equipmentWidthIllustration to "secondTransitionName"
                )

                findNavController().navigate(action, extras)
            } ?: SystemErrorString.toast(requireActivity(), SystemErrorString.ERROR_EQUIPMENT_FAILED_TO_LOAD)

            true
        }

        mViewBinding.toolbar.menu.findItem(R.id.equipmentDeleteButton)?.setOnMenuItemClickListener {
            showDeleteConfirmationDialog()
            true
        }

        // Observed with viewLifecycleOwner, so unit updates stop when the view is destroyed and
        // resume on a new view.
        mViewModel.observeEquipmentUnits().observe(viewLifecycleOwner) {
            equipmentWidthRenderer.units = it.units
        }

        // Any value change on the renderer rewrites the width field as its rounded value, a space
        // and its unit string.
        equipmentWidthRenderer.valueChangedListener = { unitVariable ->
            mViewBinding.equipmentWidth.setText("${unitVariable.roundedValue} ${unitVariable.unitString}")
        }

        mViewModel.observerEquipment(arguments.equipment).observe(viewLifecycleOwner) {
            // No equipment to show, close the screen
            if (it == null) {
                findNavController().popBackStack()
                return@observe
            }

            relevantEquipment = it

            // The stored width is treated as meters and given the pattern "#.##", which the
            // renderer uses for the rounded value.
            equipmentWidthRenderer.value = UnitVariable(it.width, units.METER, "#.##")
            mViewBinding.equipmentName.setText(it.name)
        }

        mViewBinding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

    }

    fun showDeleteConfirmationDialog() {
        // The title and yes-callback are set on every call, right before the dialog is shown.
        mDeleteApprovalDialog.dialogTitle = getString(R.string.delete_equipment)
        mDeleteApprovalDialog.onYesClicked = {
            mViewModel.deleteEquipment(arguments.equipment)
        }
        mDeleteApprovalDialog.show()
    }

}
