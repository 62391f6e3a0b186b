/*
 * A number-picker dialog for a whole number, with decrease and increase buttons on either side of
 * a text field. Each time the dialog is shown, show copies currentlySelected into displayed, and
 * onStart writes that value into the field. The buttons change displayed and rewrite the field,
 * and the text watcher parses the field back into displayed. Next checks that the field holds an
 * integer, passes displayed to onNewValueSelected and closes the dialog. Callers set
 * currentlySelected and onNewValueSelected before calling show.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class IntInputDialog(context: Context) : AbsRoundedDialog(context) {

    override fun getLayout(): Int {
        return R.layout.dialog_select_decimal_value_base
    }

    lateinit var closeBtn: AppCompatImageView
    lateinit var title: AppCompatTextView
    lateinit var illustration: AppCompatImageView
    lateinit var message: AppCompatTextView
    lateinit var barrier1: Barrier
    lateinit var widthLayout: LinearLayoutCompat
    lateinit var widthDecrease: AppCompatImageView
    lateinit var widthTextInput: TextInputEditText
    lateinit var widthIncrease: AppCompatImageView
    lateinit var next: MaterialButton

    /**
     * The starting value. It is copied into displayed on every show, and the dialog itself never
     * writes to it.
     */
    var currentlySelected = 0
    /**
     * The working value. Both the buttons and the text watcher change it, and Next reports it.
     */
    var displayed = 0

    /**
     * Called with the chosen value before the dialog dismisses itself.
     */
    var onNewValueSelected : ((newStandardValue: Int)->Unit)? = null
    override fun onDialogCreated() {
        super.onDialogCreated()

        // These lookups need the inflated layout, and the !! throws if the layout lacks any of
        // these ids.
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

        // TYPE_NULL asks for no soft-keyboard editing, so the buttons are the main way the value
        // changes.
        widthTextInput.inputType = InputType.TYPE_NULL
        widthDecrease.setOnClickListener {
            // There is no lower or upper bound, so a value of 0 becomes -1 here. At Int.MIN_VALUE
            // the decrement wraps around.
            displayed--
            refreshNumberInput()
        }

        widthIncrease.setOnClickListener {
            displayed++
            refreshNumberInput()
        }
        closeBtn.setOnClickListener { dismissAnimation { dismiss() } }
        // Each setText from refreshNumberInput also fires onTextChanged. That round trip leaves
        // displayed unchanged, but any text that is not an integer sets displayed to 0.
        widthTextInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                displayed = s?.toString()?.toIntOrNull() ?: 0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        next.setOnClickListener {
            val raw = widthTextInput.text.toString()
            val parsed = raw.toIntOrNull()
            // Text that does not parse shows an error and keeps the dialog open without calling
            // the callback.
            if (parsed == null){
                widthTextInput.error = context.getString(R.string.error_basic_invalid_number_description)
                return@setOnClickListener
            } else {
                widthTextInput.error = null
            }

            // The text watcher has already set displayed from this same text, so displayed equals
            // parsed here.
            onNewValueSelected?.invoke(displayed)

            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears any error left over from the last time the dialog was shown.
        widthTextInput.error = null
        refreshNumberInput()
    }

    protected fun refreshNumberInput(){
        // The views only exist after onDialogCreated, so a call made before then does nothing.
        if (this::widthTextInput.isInitialized) {
            widthTextInput.setText(displayed.toString())
        }
    }


    override fun show() {
        // Resets the value on every show, so edits the user did not confirm with Next are
        // discarded.
        displayed = currentlySelected
        super.show()
    }
}
