/*
 * Shows a rounded dialog where the user turns headland guidance and its sound on or off and sets a
 * headland width, which is shown in a display unit and returned in baseUnit. show() opens the
 * dialog only when both currentlySelectedDistance and currentlySelectedDisplayUnit are set, and it
 * first converts the distance into the display unit. onDialogCreated binds the views and
 * listeners, and onStart copies the stored state into the widgets each time the dialog opens.
 * Typing and the step buttons both write to displayedDistance. Next converts that value back to
 * baseUnit and sends it, with both toggle states, to onNewValueSelected.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import java.text.DecimalFormat
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class HeadlandSelectionDialog(context: Context, val analytics: UIAnalytics, val decimalFormat: DecimalFormat, val baseUnit: Unit) : AbsRoundedDialog(context) {

    /**
     * Width in baseUnit. It must be set together with the display unit before show(), otherwise
     * the dialog does not open.
     */
    var currentlySelectedDistance : Double? = null
    var currentlySelectedDisplayUnit : Unit? = null

    /**
     * Assigned only in show(), so these must not be read before the dialog has been shown once.
     */
    lateinit var displayedSelectedDisplayUnit : Unit
    lateinit var displayedDistance : UnitVariable

    lateinit var closeBtn : AppCompatImageView

    lateinit var dialogTitleTextView : AppCompatTextView
    lateinit var headlandToggle : SwitchMaterial
    lateinit var headlandText : MaterialTextView

    lateinit var soundToggle : SwitchMaterial
    lateinit var soundText : MaterialTextView

    lateinit var limitInfo : MaterialTextView

    lateinit var widthLayout : LinearLayoutCompat
    lateinit var widthDecrease : AppCompatImageView
    lateinit var widthTextInput : TextInputEditText
    lateinit var widthIncrease : AppCompatImageView

    lateinit var next : MaterialButton

    /**
     * Receives the width converted back to baseUnit, not the display unit.
     */
    var onNewValueSelected : ((distance: Double, headlandEnabled : Boolean, headlandSoundEnabled : Boolean) -> kotlin.Unit)? = null

    override fun getLayout(): Int { return R.layout.dialog_headland_settings }

    override fun onDialogCreated() {
        super.onDialogCreated()

        closeBtn = findViewById(R.id.closeBtn)!!
        dialogTitleTextView = findViewById(R.id.dialogTitleTextView)!!

        headlandToggle = findViewById(R.id.headlandToggle)!!
        headlandText = findViewById(R.id.headlandText)!!

        soundToggle = findViewById(R.id.soundToggle)!!
        soundText = findViewById(R.id.soundText)!!

        limitInfo = findViewById(R.id.limitInfo)!!

        widthLayout = findViewById(R.id.widthLayout)!!
        widthDecrease = findViewById(R.id.widthDecrease)!!
        widthTextInput = findViewById(R.id.widthTextInput)!!
        widthIncrease = findViewById(R.id.widthIncrease)!!

        next = findViewById(R.id.next)!!

        // Each tap moves the width by 0.1 in the display unit, for example 3.0 to 3.1.
        // refreshNumberInput then rewrites the text, which fires onTextChanged and parses the
        // formatted text back into displayedDistance.
        widthDecrease.setOnClickListener { displayedDistance.value -= 0.1; refreshNumberInput() }
        widthIncrease.setOnClickListener { displayedDistance.value += 0.1; refreshNumberInput() }

        closeBtn.setOnClickListener { dismissAnimation { dismiss() } }

        // Mirrors the enable and alpha logic in onStart, so the width and sound controls follow
        // the headland switch while the dialog is open.
        headlandToggle.setOnCheckedChangeListener { _, checked ->
            soundToggle.isEnabled = checked
            widthTextInput.isEnabled = checked
            widthIncrease.isEnabled = checked
            widthDecrease.isEnabled = checked

            widthTextInput.alpha = if(headlandToggle.isChecked) 1F else 0.5F
            widthIncrease.alpha = if(headlandToggle.isChecked) 1F else 0.5F
            widthDecrease.alpha = if(headlandToggle.isChecked) 1F else 0.5F

            headlandText.text = if (headlandToggle.isChecked) context.getString(R.string.headland_on_label) else context.getString(R.string.headland_off_label)
        }

        widthTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {   }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {   }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or unparseable text becomes 0.0 here, so Next must check the raw text
                // itself.
                displayedDistance.value = text?.toString()?.toDoubleOrNull() ?: 0.0
            }
        })

        next.setOnClickListener {

            // Keeps the dialog open and shows an error instead of returning the 0.0 fallback for
            // bad input.
            if(widthTextInput.text.toString().toDoubleOrNull() == null) {
                widthTextInput.error = context.getString(R.string.error_basic_invalid_number_description)
                return@setOnClickListener
            }

            widthTextInput.error = null

            // The callback runs once the dismiss animation ends, before the dialog is dismissed.
            dismissAnimation {
                onNewValueSelected?.invoke(displayedDistance.convertTo(baseUnit).value, headlandToggle.isChecked, soundToggle.isChecked)
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Clears any error left over from an earlier showing.
        widthTextInput.error = null

        refreshNumberInput()

        // Setting isChecked fires the listener only when the state changes, so the explicit
        // updates below cover the case where it stays the same.
        headlandToggle.isChecked = currentlyHeadlandEnabled
        soundToggle.isChecked = currentlyHeadlandSoundEnabled

        // Falls back to an empty unit name when no display unit is set.
        limitInfo.text = context.getString(R.string.headland_width_with_unit, currentlySelectedDisplayUnit?.name ?: "")

        soundToggle.isEnabled = headlandToggle.isChecked
        widthTextInput.isEnabled = headlandToggle.isChecked
        widthIncrease.isEnabled = headlandToggle.isChecked
        widthDecrease.isEnabled = headlandToggle.isChecked

        widthTextInput.alpha = if(headlandToggle.isChecked) 1F else 0.5F
        widthIncrease.alpha = if(headlandToggle.isChecked) 1F else 0.5F
        widthDecrease.alpha = if(headlandToggle.isChecked) 1F else 0.5F

        headlandText.text = if (headlandToggle.isChecked) context.getString(R.string.headland_on_label) else context.getString(R.string.headland_off_label)
    }

    /**
     * Set by the caller before showing. The dialog never writes back to them and reports its
     * choices only through onNewValueSelected.
     */
    var currentlyHeadlandEnabled = false
    var currentlyHeadlandSoundEnabled = false

    /**
     * Helper functions
     */
    fun refreshMessageText() {

    }

    protected fun refreshNumberInput(){
        // Guards against calls made before onDialogCreated has bound the views.
        if(::widthTextInput.isInitialized) {
            widthTextInput.setText(decimalFormat.format(displayedDistance.value))
            refreshMessageText()
        }
    }

    /**
     * If either value is null, nothing is assigned and super.show() is never called, so the dialog
     * silently stays hidden.
     */
    override fun show() {
        currentlySelectedDistance?.let {
            currentlySelectedDisplayUnit?.let { unit ->
                displayedSelectedDisplayUnit = unit
                displayedDistance = UnitVariable(it.toDouble(), baseUnit, "#.##").convertTo(displayedSelectedDisplayUnit)
                super.show()
            }
        }
    }
}
