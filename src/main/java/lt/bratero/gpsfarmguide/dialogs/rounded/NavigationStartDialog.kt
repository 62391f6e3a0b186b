/*
 * Shows a rounded dialog where the user sets a width and picks an AB-line mode, then returns both
 * through onModeAndWidthSelected. show() builds displayedDistance by converting
 * currentlySelectedDistance from baseUnit into currentlySelectedDisplayUnit, so both fields must
 * be set before show(). The plus and minus buttons and typing all edit displayedDistance, and
 * refreshNumberInput writes it back into the field with decimalFormat. On next, a parsable entry
 * is converted back to baseUnit and passed on with the selector index once the dismiss animation
 * finishes.
 */
package lt.bratero.gpsfarmguide.dialogs.rounded

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import java.text.DecimalFormat
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.widgets.abmode.ModeSelectorView

class NavigationStartDialog(context : Context, val decimalFormat: DecimalFormat, val baseUnit: Unit) : AbsRoundedDialog(context) {

    lateinit var title : TextView
    lateinit var dialogContent : TextView
    lateinit var implementWidthIllustration : AppCompatImageView
    lateinit var widthDecrease : AppCompatImageView
    lateinit var widthTextInput : TextInputEditText
    lateinit var unitlabel : MaterialTextView
    lateinit var widthIncrease : AppCompatImageView
    lateinit var barrier1 : Barrier
    lateinit var abLinesLabel : MaterialTextView
    lateinit var modeSelector : ModeSelectorView
    lateinit var next : MaterialButton

    /**
     * Containing distance for ABLine navigation mode
     * */
    var currentlySelectedDistance : Double? = null

    /**
     * Containing the measurementUnit to display the distance in, this, along with [currentlySelectedDistance]
     * is used to restore the state of this dialog in [UnitVariable] so that it can be properly displayed to the user
     * */
    var currentlySelectedDisplayUnit : Unit? = null
    /**
     * Holds the width in the display unit; it is assigned only in show(), so every handler that
     * reads it relies on show() having run.
     */
    lateinit var displayedDistance: UnitVariable
    lateinit var displayedSelectedDisplayUnit: Unit

    /**
     * Receives the width converted back to baseUnit and the index from modeSelector.getSelected().
     */
    var onModeAndWidthSelected: ((selectedWidthInBaseUnit: Double, selectedAbLinesMode : Int) -> kotlin.Unit)? = null

    override fun getLayout(): Int {
        return R.layout.dialog_navigation_start
    }

    override fun onDialogCreated() {
        super.onDialogCreated()

        title = findViewById(R.id.title)!!
        dialogContent = findViewById(R.id.dialogContent)!!
        implementWidthIllustration = findViewById(R.id.implementWidthIllustration)!!
        widthDecrease = findViewById(R.id.widthDecrease)!!
        widthTextInput = findViewById(R.id.widthTextInput)!!
        unitlabel = findViewById(R.id.unitlabel)!!
        widthIncrease = findViewById(R.id.widthIncrease)!!
        barrier1 = findViewById(R.id.barrier1)!!
        abLinesLabel = findViewById(R.id.abLinesLabel)!!
        modeSelector = findViewById(R.id.modeSelector)!!
        next = findViewById(R.id.next)!!

        // Selecting mode two by default
        modeSelector.select(1)

        widthDecrease.setOnClickListener {
            // The step is 0.1 in the display unit, not the base unit, so 2.5 becomes 2.4 of
            // whatever unit is shown.
            displayedDistance.value -= 0.1
            // setText inside refreshNumberInput fires the text watcher, which reads the value back
            // from the formatted text.
            refreshNumberInput()
        }

        widthIncrease.setOnClickListener {
            displayedDistance.value += 0.1
            refreshNumberInput()
        }


        widthTextInput.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Empty or unparsable text stores 0.0, so the field can hold text that
                // displayedDistance does not match until next checks it.
                displayedDistance.value = s?.toString()?.toDoubleOrNull() ?: 0.0

                // removing error if any
                widthTextInput.error = null
            }
        })

        next.setOnClickListener {

            // we will make sure that user entered number
            if(widthTextInput.text.toString().toDoubleOrNull() != null){
                widthTextInput.error = null
                // The callback and dismiss run only after the animation ends, so the caller
                // receives values from the moment the animation completes.
                dismissAnimation {
                    // Converts back so the caller always gets the width in baseUnit, whatever unit
                    // was shown.
                    onModeAndWidthSelected?.invoke(
                            displayedDistance.convertTo(baseUnit).value,
                            modeSelector.getSelected())
                    this@NavigationStartDialog.dismiss()
                }
            }else{
                // The dialog stays open, and the error clears on the next keystroke.
                widthTextInput.error = context.getString(R.string.error_basic_invalid_number_description)
            }

        }
    }

    override fun onStart() {
        super.onStart()

        // Refreshing visual to reflect current state(ie some previous input might be present)
        widthTextInput.error = null
        // Runs after show() has set displayedDistance, so a value kept from an earlier showing is
        // shown again.
        refreshNumberInput()
    }

    override fun show() {
        // If either the unit or the distance is null, nothing is built and the dialog silently
        // stays hidden.
        this.currentlySelectedDisplayUnit?.let { unit ->
            this.currentlySelectedDistance?.let {
                this.displayedSelectedDisplayUnit = unit
                this.displayedDistance = UnitVariable(it, baseUnit, "#.##").convertTo(displayedSelectedDisplayUnit)
                super.show()
            }
        }
    }

    /**
     * Refreshing the text and unit values on the TextInput...
     * */
    private fun refreshNumberInput(){
        // to make sure view has been initialized...
        if(::widthTextInput.isInitialized){
            // Also reached from onStart, after show() has set displayedDistance.
            this.widthTextInput.setText(decimalFormat.format(displayedDistance.value))
            this.unitlabel.text = displayedDistance.unitString
        }
    }
}
