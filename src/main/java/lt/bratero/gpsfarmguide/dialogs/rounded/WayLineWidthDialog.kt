/*
 * Lets the user pick a way-line width in a chosen display unit and returns it in the base unit.
 * Callers set currentlySelectedDistance and currentlySelectedDisplayUnit before show(), which
 * converts the distance into displayedDistance. The step buttons and the text field both write
 * into displayedDistance, and refreshNumberInput writes it back to the field. On next, a parseable
 * field leads to the value being converted to baseUnit and passed to onModeAndWidthSelected after
 * the dismiss animation.
 */
package lt.bratero.gpsfarmguide.dialogs.rounded

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import java.text.DecimalFormat
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.DialogChooseWaylineWidthBinding

class WayLineWidthDialog(context: Context, val  decimalFormat: DecimalFormat, val baseUnit: Unit) :
    AbsRoundedDialog(context) {

    lateinit var binding: DialogChooseWaylineWidthBinding
    /**
     * Receives the width already converted to baseUnit, and only after the field text parses as a
     * number.
     */
    var onModeAndWidthSelected: ((Double) -> kotlin.Unit)? = null

    lateinit var displayedSelectedDisplayUnit: Unit
    lateinit var displayedDistance: UnitVariable

    /**
     * Given in baseUnit; show() does nothing while this or currentlySelectedDisplayUnit is null.
     */
    var currentlySelectedDistance: Double? = null
    var currentlySelectedDisplayUnit: Unit? = null


    override fun getLayout(): Int = R.layout.dialog_choose_wayline_width

    override fun onDialogCreated() {
        super.onDialogCreated()
        binding = DialogChooseWaylineWidthBinding.bind(contentLayout as View)

        binding.widthDecrease.setOnClickListener {
                // Steps are in the display unit, so 2.5 becomes 2.4; the refresh then sets the
                // text, which fires onTextChanged and reparses the formatted value into
                // displayedDistance.
                displayedDistance.value -= 0.1
                refreshNumberInput()
        }

        binding.widthIncrease.setOnClickListener {
                displayedDistance.value += 0.1
                refreshNumberInput()
        }

        binding.widthTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that does not parse, including an empty field, sets the value to 0.0, while
                // next still rejects it.
                displayedDistance.value = text?.toString()?.toDoubleOrNull() ?: 0.0
                binding.widthTextInput.error = null
            }
        })

        binding.next.setOnClickListener {
            val n = binding.widthTextInput.text.toString().toDoubleOrNull()
            if (n == null) {
                binding.widthTextInput.error = context.getString(R.string.error_basic_invalid_number_description)
            } else {
                binding.widthTextInput.error = null
                dismissAnimation {
                    onModeAndWidthSelected?.invoke(displayedDistance.convertTo(baseUnit).value)
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        binding.widthTextInput.error = null

        refreshNumberInput()
    }


    private fun refreshNumberInput() {
        // Skips calls made before onDialogCreated has bound the layout.
        if(::binding.isInitialized) {
            binding.widthTextInput.setText(decimalFormat.format(displayedDistance.value))

            binding.unitlabel.text = displayedDistance.unitString
        }
    }

    override fun show() {
        // The dialog is only shown once both the distance and its display unit are set
        val distance = currentlySelectedDistance
        if (distance != null) {
            val displayUnit = currentlySelectedDisplayUnit
            if (displayUnit != null) {
                displayedSelectedDisplayUnit = displayUnit
                // Built in baseUnit and then converted, so the display-unit value is what the
                // field shows.
                displayedDistance = UnitVariable(distance, baseUnit, "#.##")
                    .convertTo(displayedSelectedDisplayUnit)
                super.show()
            }
        }
    }
}
