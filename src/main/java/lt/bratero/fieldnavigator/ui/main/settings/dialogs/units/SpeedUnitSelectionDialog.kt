/*
 * A rounded dialog where the user picks one or more unit-per-unit speed pairs under a metric or
 * imperial system and gets that choice back through a callback. Each key of availableUnits gets
 * its own selectable adapter at construction, and the toggle group swaps which adapter the list
 * shows. show() only opens the dialog when unitsPreference is set, copying it to
 * showingPreferences, which onStart then restores. Done sorts the chosen items and reports them
 * after the dismiss animation, while an empty choice shows an error instead.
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
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class SpeedUnitSelectionDialog(context: Context,
                               val config: Configs,
                               val availableUnits: Map<Int, List<UnitPerUnit>>,
                               val titleRes: Int) : AbsRoundedDialog(context) {
    lateinit var title : AppCompatTextView
    lateinit var errorMessageLayout: LinearLayoutCompat
    lateinit var message: AppCompatTextView
    lateinit var imperialMetricSwitch: MaterialButtonToggleGroup
    lateinit var metricToggleButton: MaterialButton
    lateinit var imperialToggleButton: MaterialButton
    lateinit var unitsRecyclerview : RecyclerView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView

    /**
     * Keyed like selectedMeasurementSystem (1 or 2), so a system missing from availableUnits has
     * no adapter and leaves the list empty.
     */
    private var adapters : MutableMap<Int, SpeedUnitRecyclerAdapter> = mutableMapOf()

    var unitsSelectedListener : ((UnitsPreference<UnitPerUnit>) -> Unit)? = null
    private var showingPreferences : UnitsPreference<UnitPerUnit>? = null
    var unitsPreference : UnitsPreference<UnitPerUnit>? = null

    // 1 = metric, 2 = imperial
    var selectedMeasurementSystem : Int = 1
    var cancelClickedListener : (() -> Unit)? = null

    init {
        for (system in availableUnits.keys) {
            adapters[system] = SpeedUnitRecyclerAdapter(config).apply {
                // The !! cannot fail here because system comes from iterating the same map's keys.
                this.setNewDataset(availableUnits[system]!!)
                this.selectionMode = true
            }.also {
                // Only a selection hides the error; deselecting leaves it as it is, and the empty
                // check happens again on Done.
                it.onItemSelectedListener = { unit, selected ->
                    if (selected) {
                        errorMessageLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Each adapter is cleared before closing, so the next opening shows only what onStart restores
     * from showingPreferences.
     */
    override fun dismiss() {
        for (key in adapters.keys) {
            adapters[key]?.deselectAll()
        }
        super.dismiss()
    }

    override fun getLayout(): Int = R.layout.dialog_choose_units

    override fun onDialogCreated() {
        super.onDialogCreated()
        title = findViewById(R.id.title)!!
        errorMessageLayout = findViewById(R.id.errorMessageLayout)!!
        message = findViewById(R.id.message)!!
        imperialMetricSwitch = findViewById(R.id.imperialMetricSwitch)!!
        metricToggleButton = findViewById(R.id.metricToggleButton)!!
        imperialToggleButton = findViewById(R.id.imperialToggleButton)!!
        unitsRecyclerview = findViewById(R.id.unitsRecyclerview)!!
        doneButton = findViewById(R.id.doneButton)!!
        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!
        cancel = findViewById(R.id.cancel)!!
        cancelTxtView = findViewById(R.id.cancelTxtView)!!

        title.setText(titleRes)
        errorMessageLayout.visibility = View.GONE

        unitsRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The list gets an adapter only inside this listener, so nothing is shown until a toggle
        // button is checked, for example by onStart's check call.
        imperialMetricSwitch.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (checkedId == metricToggleButton.id && isChecked) {
                selectedMeasurementSystem = 1
            }
            if (checkedId == imperialToggleButton.id && isChecked) {
                selectedMeasurementSystem = 2
            }
            unitsRecyclerview.adapter = adapters[selectedMeasurementSystem]
        }

        cancel.setOnClickListener {
            // dismiss runs before cancelClickedListener, so the callback sees a closed dialog.
            dismissAnimation {
                dismiss()
                cancelClickedListener?.invoke()
            }
        }

        doneButton.setOnClickListener {
            // Items are ordered by the product of the two unit values, ascending; a pair with
            // values 2 and 3 (product 6) comes before one with 4 and 2 (product 8). The !! throws
            // if the current system has no adapter.
            val selectedItems = adapters[selectedMeasurementSystem]!!.getSelectedItemsList().sortedWith { first, second ->
                val firstMultiplied = first.unit1.value * first.unit2.value
                val secondMultiplied = second.unit1.value * second.unit2.value

                return@sortedWith if (firstMultiplied > secondMultiplied) 1 else if (firstMultiplied < secondMultiplied) -1 else 0
            }
            // Read before the animation starts, so the reported system is the one active when Done
            // was pressed.
            val measurementSystem = selectedMeasurementSystem
            if (selectedItems.isEmpty()) {
                errorMessageLayout.visibility = View.VISIBLE
                message.text = context.getString(R.string.nothing_is_selected)
            } else {
                dismissAnimation {
                    // The listener fires before dismiss, which calls deselectAll on the adapters;
                    // selectedItems is the separate list that sortedWith returned.
                    unitsSelectedListener?.invoke(UnitsPreference(measurementSystem, selectedItems))
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        showingPreferences?.let {
            selectedMeasurementSystem = it.measurementSystem
            // Saved units are marked only in the adapter of the saved system.
            adapters[selectedMeasurementSystem]?.let { adapter ->
                for (selectedItem in it.units) {
                    adapter.selectOrEnsureSelected(selectedItem)
                }
            }
            // Checking a button makes the toggle listener attach the matching adapter to the list.
            imperialMetricSwitch.check(if (selectedMeasurementSystem == 2) R.id.imperialToggleButton else R.id.metricToggleButton)
        }
    }

    override fun show() {
        // With no unitsPreference, show() does nothing and the dialog stays hidden.
        unitsPreference?.let {
            showingPreferences = it
            super.show()
        }
    }
}
