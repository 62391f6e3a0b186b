/*
 * Shows a dialog for entering one distance. The value is kept in a base unit and edited in a
 * display unit. The caller sets currentlySelectedDistance, currentlySelectedDisplayUnit and
 * onNewValueSelected, then calls show(). show() converts the stored value into displayedDistance,
 * and onStart() writes it into the text field. The step buttons and typing change
 * displayedDistance. Next converts the value back to baseUnit and reports it only if it changed.
 * Subclasses set the title, image and message, and keep the message in step through
 * refreshMessageText().
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import kotlin.math.abs

import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

abstract class BaseDecimalInputDialog(context: Context,
                                        val decimalFormat: DecimalFormat,
                                        val baseUnit:Unit) :
        AbsRoundedDialog(context) {


    override fun getLayout(): Int {
        return R.layout.dialog_select_decimal_value_base
    }
    lateinit var closeBtn:AppCompatImageView
    lateinit var title: AppCompatTextView
    lateinit var illustration: AppCompatImageView
    lateinit var message: AppCompatTextView

    lateinit var barrier1:Barrier
    lateinit var widthLayout: LinearLayoutCompat
    lateinit var widthDecrease: AppCompatImageView
    lateinit var widthTextInput: TextInputEditText
    lateinit var widthIncrease: AppCompatImageView
    lateinit var next:MaterialButton

    /**
     * Each lookup uses !!, so a layout without one of these ids throws here.
     */
    override fun onDialogCreated() {
        super.onDialogCreated()
        closeBtn = findViewById(R.id.closeBtn)!!
        title = findViewById(R.id.title)!!
        illustration = findViewById(R.id.illustration)!!
        message = findViewById(R.id.message)!!

        barrier1 = findViewById(R.id.barrier1)!!
        widthLayout = findViewById(R.id.widthLayout)!!
        widthDecrease = findViewById(R.id.widthDecrease)!!
        widthTextInput = findViewById(R.id.widthTextInput)!!
        widthIncrease = findViewById(R.id.widthIncrease)!!
        next = findViewById(R.id.next)!!


        // Steps in the display unit, e.g. 1.25 becomes 1.15. setText in refreshNumberInput then
        // fires the TextWatcher, which reparses the formatted text into the value.
        widthDecrease.setOnClickListener {
            displayedDistance.value -= 0.1
            refreshNumberInput()
        }
        widthIncrease.setOnClickListener {
            displayedDistance.value += 0.1
            refreshNumberInput()
        }
        closeBtn.setOnClickListener {
            dismissAnimation {
                dismiss()
            }
        }
        widthTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Empty or unparsable text sets the value to 0.0 instead of keeping the previous one.
            // The next button rejects such text separately.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val value = s?.toString()?.toDoubleOrNull()
                displayedDistance.value = value ?: 0.0
            }
        })

        next.setOnClickListener {
            // Validation reads the raw field text, not displayedDistance, because the watcher has
            // already turned bad input into 0.0.
            if (widthTextInput.text.toString().toDoubleOrNull() == null) {
                widthTextInput.error = context.getString(R.string.error_basic_invalid_number_description)
                return@setOnClickListener
            }
            widthTextInput.error = null
            dismissAnimation {
                val convertedBaseValueDistance = displayedDistance.convertTo(baseUnit).value
                // Notify only when the value actually differs from the current one
                if (abs((currentlySelectedDistance ?: 0.0) - convertedBaseValueDistance) > 0.000001){
                 onNewValueSelected?.invoke(displayedDistance.convertTo(baseUnit).value)
                }
                dismiss()

            }
        }
    }

    /**
     * Refreshes on every start, so the field shows the value that show() prepared and any leftover
     * error is cleared.
     */
    override fun onStart() {
        super.onStart()
        widthTextInput.error = null
        refreshNumberInput()
    }


    lateinit var displayedSelectedDisplayUnit: Unit
    /**
     * Held in baseUnit. show() needs both this and currentlySelectedDisplayUnit to be set.
     */
    var currentlySelectedDistance: Double? = null
    var currentlySelectedDisplayUnit: Unit? = null
    lateinit var displayedDistance:UnitVariable

    var onNewValueSelected:((Double) -> kotlin.Unit)? = null

    abstract fun refreshMessageText()


    /**
     * Skips the refresh until onDialogCreated has bound the text field.
     */
    protected fun refreshNumberInput() {
        if (this::widthTextInput.isInitialized) {
            widthTextInput.setText(decimalFormat.format(displayedDistance.value))
            refreshMessageText()
        }
    }


    /**
     * Returns without showing anything if either selection is null. displayedDistance is rebuilt
     * from the stored value each time, so edits that were never confirmed are discarded.
     */
    override fun show() {
        currentlySelectedDistance?.let { distance ->
            currentlySelectedDisplayUnit?.let {
                displayedSelectedDisplayUnit = it
                displayedDistance = UnitVariable(distance, baseUnit, "#.##")
                    .convertTo(displayedSelectedDisplayUnit)
                super.show()
            }
        }
    }


}
