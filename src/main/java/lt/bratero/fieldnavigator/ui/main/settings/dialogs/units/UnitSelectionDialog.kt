/*
 * Presents a dialog for choosing units from one measurement system at a time, using one selectable
 * list adapter per key of availableUnits. Callers must set unitsPreference before calling show,
 * which snapshots it into showingPreferences. onStart uses that snapshot to reselect saved units
 * and to check a toggle button, whose listener attaches the matching adapter to the list. Done
 * gathers the current adapter's selection, sorts it by value and passes it to
 * unitsSelectedListener inside the dismiss animation. dismiss clears every adapter's selection.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.units

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

/**
 * Keys of availableUnits are looked up with selectedMeasurementSystem, so they should use the same
 * codes: 1 for metric and 2 for imperial.
 */
class UnitSelectionDialog(
    context: Context,
    val configs: Configs,
    val availableUnits: Map<Int, List<Unit>>,
    val titleRes: Int,
) : AbsRoundedDialog(context) {

    lateinit var title: AppCompatTextView
    lateinit var errorMessageLayout: LinearLayoutCompat
    lateinit var message: AppCompatTextView
    lateinit var imperialMetricSwitch: MaterialButtonToggleGroup
    lateinit var metricToggleButton: MaterialButton
    lateinit var imperialToggleButton: MaterialButton
    lateinit var unitsRecyclerview: RecyclerView
    lateinit var doneButton: LinearLayout
    lateinit var cancel: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView
    lateinit var cancelTxtView: AppCompatTextView

    // 1 = metric, 2 = imperial
    var selectedMeasurementSystem: Int = 1

    /**
     * Set only by show and read in onStart, so the restore uses the preference that was current
     * when the dialog opened.
     */
    private var showingPreferences: UnitsPreference<Unit>? = null

    /**
     * Must be non-null when show is called, otherwise the dialog is not displayed.
     */
    var unitsPreference: UnitsPreference<Unit>? = null
    var cancelClickedListener: (() -> kotlin.Unit)? = null
    var unitsSelectedListener: ((units: UnitsPreference<Unit>) -> kotlin.Unit)? = null

    /**
     * The list has no adapter until the toggle listener puts one of these on it.
     */
    private var adapters: MutableMap<Int, UnitRecyclerAdapter> = mutableMapOf()

    init {

        availableUnits.keys.forEach { type ->
            val adapter = UnitRecyclerAdapter(configs).apply {
                // The !! cannot fail here because type comes from the map's own keys.
                setNewDataset(availableUnits[type]!!)
                selectionMode = true
            }

            // Selecting any unit hides the error that Done shows when nothing is selected. This
            // relies on errorMessageLayout having been bound in onDialogCreated.
            adapter.onItemSelectedListener = { unit, selected ->
                if (selected) errorMessageLayout.visibility = View.GONE
            }

            adapters[type] = adapter
        }

    }

    override fun getLayout(): Int = R.layout.dialog_choose_units

    override fun onDialogCreated() {
        super.onDialogCreated()
        // Each !! makes the layout's ids mandatory; a missing view throws a NullPointerException
        // when the dialog is created.
        title                   = findViewById<AppCompatTextView>(R.id.title)!!
        errorMessageLayout      = findViewById<LinearLayoutCompat>(R.id.errorMessageLayout)!!
        message                 = findViewById<AppCompatTextView>(R.id.message)!!
        imperialMetricSwitch    = findViewById<MaterialButtonToggleGroup>(R.id.imperialMetricSwitch)!!
        metricToggleButton      = findViewById<MaterialButton>(R.id.metricToggleButton)!!
        imperialToggleButton    = findViewById<MaterialButton>(R.id.imperialToggleButton)!!
        unitsRecyclerview       = findViewById<RecyclerView>(R.id.unitsRecyclerview)!!
        doneButton              = findViewById<LinearLayout>(R.id.doneButton)!!
        doneButtonTxtView       = findViewById<AppCompatTextView>(R.id.doneButtonTxtView)!!
        cancel                  = findViewById<LinearLayout>(R.id.cancel)!!
        cancelTxtView           = findViewById<AppCompatTextView>(R.id.cancelTxtView)!!

        title.setText(titleRes)

        errorMessageLayout.visibility = View.GONE
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        unitsRecyclerview.apply {
            setHasFixedSize(false)
            setLayoutManager(layoutManager)
        }

        // Runs for both checked and unchecked events. Only checked events change the system, but
        // the adapter is reassigned every time.
        imperialMetricSwitch.addOnButtonCheckedListener(object : MaterialButtonToggleGroup.OnButtonCheckedListener {
            override fun onButtonChecked(
                group: MaterialButtonToggleGroup?,
                checkedId: Int,
                isChecked: Boolean
            ) {
                if (checkedId == metricToggleButton.id && isChecked) selectedMeasurementSystem = 1
                if (checkedId == imperialToggleButton.id && isChecked) selectedMeasurementSystem = 2

                unitsRecyclerview.adapter = adapters[selectedMeasurementSystem]
            }
        })

        cancel.setOnClickListener {
            dismissAnimation {
                dismiss()
                cancelClickedListener?.invoke()
            }
        }

        doneButton.setOnClickListener {
            // The !! throws if availableUnits has no entry for the chosen system. The sort is
            // ascending, so values 10, 1, 5 become 1, 5, 10.
            val units = adapters[selectedMeasurementSystem]!!.getSelectedItemsList().toMutableList()
            units.sortWith { lhs, rhs ->
                when {
                    lhs.value > rhs.value -> 1
                    lhs.value < rhs.value -> -1
                    else -> 0
                }
            }

            // Captures the system at click time for use in the deferred animation callback.
            val measurementSystem = selectedMeasurementSystem

            if (units.isEmpty()) {
                errorMessageLayout.visibility = View.VISIBLE
                message.text = context.getString(R.string.nothing_is_selected)
            } else {
                // The listener receives a new list built by toMutableList, so the deselection done
                // in dismiss does not empty it.
                dismissAnimation {
                    unitsSelectedListener?.invoke(UnitsPreference(measurementSystem, units))
                    dismiss()
                }
            }
        }


    }

    override fun onStart() {
        super.onStart()

        if (showingPreferences != null) {
            val preferences = showingPreferences!!

            selectedMeasurementSystem = preferences.measurementSystem

            // Only the saved system's adapter is preselected. If that adapter does not exist,
            // nothing is selected.
            adapters[selectedMeasurementSystem]?.let { adapter ->
                preferences.units.forEach{ unit ->
                    adapter.selectOrEnsureSelected(unit)
                }
            }

            // Checking the button fires the toggle listener, which is what attaches the restored
            // adapter to the list.
            imperialMetricSwitch.check(if (selectedMeasurementSystem == 2) R.id.imperialToggleButton else R.id.metricToggleButton)
        }
    }

    override fun dismiss() {
        // Clears every selection so the next show starts only from the saved preference.
        adapters.keys.forEach {
            adapters[it]?.deselectAll()
        }
        super.dismiss()
    }


    override fun show() {
        if (unitsPreference == null) return
        showingPreferences = unitsPreference
        super.show()
    }

}
