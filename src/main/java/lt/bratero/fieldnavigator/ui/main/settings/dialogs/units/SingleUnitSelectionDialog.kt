/*
 * Shows a rounded dialog where the user picks one or more units within the metric or imperial
 * system and reports the choice as a UnitsPreference. One adapter per system key is built up front
 * from availableUnits. The toggle group swaps which adapter the list shows and records the system
 * in selectedMeasurementSystem. Callers set unitsPreference before show(), which copies it into
 * showingPreferences so onStart can preselect its units and check the matching toggle. Done
 * returns the sorted selection of the current system's adapter, and dismiss clears every adapter's
 * selection.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.units

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import lt.aldeto.libraries.unitslibrary.Unit as UnitModel
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class SingleUnitSelectionDialog(
    context: Context,
    val configs: Configs,
    val availableUnits: Map<Int, List<UnitModel>>,
    @StringRes val titleRes: Int
) : AbsRoundedDialog(context) {

    /**
     * Keyed by the same system numbers as availableUnits, so adapters[1] or adapters[2] exists
     * only when availableUnits has that key.
     */
    private val adapters = mutableMapOf<Int, SingleUnitSelectionRecyclerAdapter>()
    lateinit var title: AppCompatTextView
    lateinit var message: AppCompatTextView
    lateinit var errorMessageLayout: LinearLayoutCompat
    lateinit var imperialMetricSwitch: MaterialButtonToggleGroup
    lateinit var metricToggleButton: MaterialButton
    lateinit var imperialToggleButton: MaterialButton
    lateinit var unitsRecyclerview: RecyclerView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView

    /**
     * Copy of unitsPreference taken in show() and read in onStart to restore the saved choice.
     */
    private var showingPreferences: UnitsPreference<UnitModel>? = null

    var unitsPreference: UnitsPreference<UnitModel>? = null
    var unitsSelectedListener: ((UnitsPreference<UnitModel>) -> Unit)? = null
    var cancelClickedListener: (() -> Unit)? = null

    // 1 = metric, 2 = imperial
    var selectedMeasurementSystem = 1

    init {
        availableUnits.keys.forEach { system ->
            val adapter =
                SingleUnitSelectionRecyclerAdapter(configs).apply {
                    // The !! holds here because system comes from availableUnits' own keys.
                    setNewDataset(availableUnits[system]!!)
                    selectionMode = true
                }
            adapters[system] = adapter

            // Hides the nothing-selected error as soon as any item becomes selected;
            // errorMessageLayout is only assigned in onDialogCreated, so this relies on selections
            // happening after the views are bound.
            adapter.onItemSelectedListener = { _, isSelected ->
                if (isSelected) {
                    errorMessageLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun getLayout() = R.layout.dialog_choose_units

    override fun dismiss() {
        // Clears selections in every system so the next showing starts only from
        // showingPreferences, not from earlier ticks.
        adapters.keys.forEach { system ->
            adapters[system]?.deselectAll()
        }
        super.dismiss()
    }

    override fun onDialogCreated() {
        super.onDialogCreated()

        title = findViewById(androidx.media.R.id.title)!!
        errorMessageLayout = findViewById(R.id.errorMessageLayout)!!
        message = findViewById(com.airbnb.lottie.R.id.message)!!
        imperialMetricSwitch = findViewById(R.id.imperialMetricSwitch)!!
        metricToggleButton = findViewById(R.id.metricToggleButton)!!
        imperialToggleButton = findViewById(R.id.imperialToggleButton)!!
        unitsRecyclerview = findViewById(R.id.unitsRecyclerview)!!
        doneButton = findViewById(R.id.doneButton)!!
        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!
        cancel = findViewById(R.id.cancel)!!
        cancelTxtView = findViewById(R.id.cancelTxtView)!!

        this.title.setText(titleRes)
        errorMessageLayout.visibility = View.GONE
        unitsRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Only a checked event changes the system, and an uncheck leaves it as it was; the adapter
        // for that number, or null if none exists, is attached in either case.
        imperialMetricSwitch.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (checkedId == metricToggleButton.id && isChecked) {
                selectedMeasurementSystem = 1
            }
            if (checkedId == imperialToggleButton.id && isChecked) {
                selectedMeasurementSystem = 2
            }
            unitsRecyclerview.adapter = adapters[selectedMeasurementSystem]
        }

        cancel.setOnClickListener {
            // Cancel dismisses before notifying, which is the reverse of the order Done uses.
            dismissAnimation { dismiss(); cancelClickedListener?.invoke() }
        }

        doneButton.setOnClickListener {
            // toMutableList copies the selection, so the list handed out stays apart from the
            // adapter whose selection dismiss clears; the !! assumes an adapter exists for the
            // current system.
            val selected = adapters[selectedMeasurementSystem]!!.getSelectedItemsList().toMutableList()
            selected.sortBy { it.value }
            // Captured at click time so the lambda passed to dismissAnimation reports this system
            // even if the field changes later.
            val selectedSystem = selectedMeasurementSystem

            // For example, pressing Done with nothing ticked shows the error message and keeps the
            // dialog open.
            if (selected.isEmpty()) {
                errorMessageLayout.visibility = View.VISIBLE
                message.text = context.getString(R.string.nothing_is_selected)
            } else {
                dismissAnimation {
                    unitsSelectedListener?.invoke(UnitsPreference(selectedSystem, selected))
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        showingPreferences?.let { preference ->
            selectedMeasurementSystem = preference.measurementSystem
            // Only the adapter for the saved system gets preselected units; if that system has no
            // adapter, nothing is preselected.
            adapters[selectedMeasurementSystem]?.let { adapter ->
                preference.units.forEach {
                    adapter.selectOrEnsureSelected(it)
                }
            }

            // Checking the button goes through the checked listener above, which attaches the
            // matching adapter to the list.
            imperialMetricSwitch.check(
                if (selectedMeasurementSystem == 2) R.id.imperialToggleButton else R.id.metricToggleButton
            )
        }
    }

    override fun show() {
        // With unitsPreference null, show does nothing and the dialog is never displayed.
        unitsPreference?.let {
            showingPreferences = it
            super.show()
        }
    }
}
