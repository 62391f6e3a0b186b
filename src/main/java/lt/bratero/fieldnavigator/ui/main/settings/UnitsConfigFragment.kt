/*
 * Builds the units settings screen, covering area, distance, speed, navigation and equipment-width
 * units, each wired the same way. The view model's LiveData for a category sets the summary of its
 * preference item and hands the current preference to that category's injected dialog. A click on
 * the item shows the dialog, and the dialog's listener passes the chosen units back to the
 * matching view model method. The view model is initialised before any observer is attached.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject
import javax.inject.Named
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentSettingsUnitsConfigBinding
import lt.bratero.fieldnavigator.data.preferences.listUnitPerUnit
import lt.bratero.fieldnavigator.data.preferences.listUnits
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.SingleUnitSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.SpeedUnitSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.UnitSelectionDialog
import lt.bratero.fieldnavigator.viewmodel.settings.UnitsSettingsViewModel

/**
 * The generated Hilt_ base class performs field injection when the fragment is attached, so every
 * lateinit dialog is set before onCreateView runs.
 */
@AndroidEntryPoint(Fragment::class)
class UnitsConfigFragment : Hilt_UnitsConfigFragment() {
	/**
	 * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var mViewBinding: FragmentSettingsUnitsConfigBinding

	// Shared with the other screens of the main navigation graph
	val mViewModel by hiltNavGraphViewModels<UnitsSettingsViewModel>(R.id.main_navigation)

	/**
	 * Three dialogs share the UnitSelectionDialog type, so only the name qualifier decides which
	 * binding each field receives.
	 */
	@Inject
	@Named("navigationUnits")
	lateinit var navigationUnitsSelectionDialog: UnitSelectionDialog

	@Inject
	@Named("areaUnits")
	lateinit var areaUnitsSelectionDialog: UnitSelectionDialog

	@Inject
	@Named("distanceUnits")
	lateinit var distanceUnitsSelectionDialog: UnitSelectionDialog

	@Inject
	@Named("speedUnits")
	lateinit var speedUnitsSelectionDialog: SpeedUnitSelectionDialog

	@Inject
	@Named("equipmentWidthUnits")
	lateinit var equipmentWidthSelectionDialog: SingleUnitSelectionDialog

	@Inject
	lateinit var unitVariableRenderer : UnitsRenderersFactory

	@Inject
	lateinit var units : Units

	@Inject
	@Named("fixedLocaleFixedDecimalSeparator")
	lateinit var fixedDecimalSymbolFormat : DecimalFormat

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Passes false so the inflated view is not attached to container; the fragment manager
		// adds it itself.
		mViewBinding = FragmentSettingsUnitsConfigBinding.inflate(inflater, container, false)

		return mViewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Runs on every view creation, including a return to this screen from the back stack.
		mViewModel.init()

		mViewBinding.toolbar.setNavigationOnClickListener{
			findNavController().popBackStack()
		}

		// Observing with viewLifecycleOwner detaches the observer when the view is destroyed. An
		// already-set value is delivered at once, so summaries and dialog preferences are filled
		// before the user can click.
		mViewModel.areaUnitsLiveData.observe(viewLifecycleOwner) {
			mViewBinding.areaUnitsPreferenceItem.setSummary(it.listUnits(","))
			areaUnitsSelectionDialog.unitsPreference = it
		}

		mViewModel.distanceUnitsLiveData.observe(viewLifecycleOwner) {
			mViewBinding.distanceUnitsPreferenceItem.setSummary(it.listUnits(","))
			distanceUnitsSelectionDialog.unitsPreference = it
		}

		mViewModel.speedUnitsLiveData.observe(viewLifecycleOwner) {
			// Speed is summarised with listUnitPerUnit rather than listUnits, still joined by
			// commas.
			mViewBinding.speedUnitsPreferenceItem.setSummary(it.listUnitPerUnit(","))
			speedUnitsSelectionDialog.unitsPreference = it
		}

		mViewModel.navigationUnitsLiveData.observe(viewLifecycleOwner) {
			mViewBinding.navigationUnitsPreferenceItem.setSummary(it.listUnits(","))
			navigationUnitsSelectionDialog.unitsPreference = it
		}

		mViewModel.equipmentWidthUnitsLiveData.observe(viewLifecycleOwner) {
			mViewBinding.implementUnitPreferenceItem.setSummary(it.listUnits(","))
			equipmentWidthSelectionDialog.unitsPreference = it
		}

		mViewBinding.areaUnitsPreferenceItem.setOnClickListener {
			areaUnitsSelectionDialog.show()
		}

		mViewBinding.distanceUnitsPreferenceItem.setOnClickListener {
			distanceUnitsSelectionDialog.show()
		}

		mViewBinding.speedUnitsPreferenceItem.setOnClickListener {
			speedUnitsSelectionDialog.show()
		}

		mViewBinding.navigationUnitsPreferenceItem.setOnClickListener {
			navigationUnitsSelectionDialog.show()
		}

		mViewBinding.implementUnitPreferenceItem.setOnClickListener {
			equipmentWidthSelectionDialog.show()
		}

		// The dialogs never touch the summaries. A new choice appears on screen only once the
		// corresponding LiveData emits it to the observers above.
		areaUnitsSelectionDialog.unitsSelectedListener = {
			mViewModel.newAreaUnitsSelected(it)}

		distanceUnitsSelectionDialog.unitsSelectedListener = {
			mViewModel.newDistanceUnitsSelected(it)
		}

		speedUnitsSelectionDialog.unitsSelectedListener = {
			mViewModel.newSpeedUnitsSelected(it)
		}

		navigationUnitsSelectionDialog.unitsSelectedListener = {
			mViewModel.newNavigationUnitsSelected(it)
		}

		equipmentWidthSelectionDialog.unitsSelectedListener = {
			mViewModel.newEquipmentWidthUnitsSelected(it)
		}
	}
}
