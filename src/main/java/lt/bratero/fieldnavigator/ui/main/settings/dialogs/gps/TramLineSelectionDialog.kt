/*
 * Lets the user pick a tramline count with plus and minus buttons, or clear it. Calling show()
 * seeds displayed from currentlySelected, and onStart() writes it into the read-only number field.
 * Each edit of that field parses the text back into displayed and enables next only above 1.
 * Choosing next or delete reports the result through onNewValueSelected and closes the dialog.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class TramLineSelectionDialog(context: Context) : AbsRoundedDialog(context) {
    lateinit var title: AppCompatTextView
    lateinit var closeBtn: AppCompatImageView
    lateinit var illustration:AppCompatImageView
    lateinit var message:AppCompatTextView
    lateinit var barrier1:Barrier
    lateinit var widthLayout:LinearLayoutCompat
    lateinit var widthDecrease: AppCompatImageView
    lateinit var widthTextInput: TextInputEditText
    lateinit var widthIncrease: AppCompatImageView
    lateinit var next:MaterialButton
    lateinit var deleteTramline: MaterialButton

    /**
     * Receives the confirmed count, or 0 when the tramline is deleted; a null callback is skipped.
     */
    var onNewValueSelected: ((Int)-> Unit)? = null

    /**
     * The value already in use: it sets the starting number and enables delete only when above 1.
     */
    var currentlySelected: Int = 0
    var displayed: Int = 0

    override fun getLayout(): Int = R.layout.dialog_select_tramline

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
        deleteTramline = findViewById(R.id.deleteTramline)!!
        // Typing is turned off, so the buttons are the only way to change the number.
        widthTextInput.inputType = EditorInfo.TYPE_NULL

        widthDecrease.setOnClickListener {
            // Setting the text fires onTextChanged, which parses it back into displayed and
            // updates next.
            displayed--
            refreshNumberInput()
        }
        widthIncrease.setOnClickListener {
            displayed++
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

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that is not a number becomes 0, which leaves next disabled. For example,
                // pressing decrease from 2 gives "1", so next is disabled.
                displayed = s.toString().toIntOrNull() ?: 0
                next.isEnabled = displayed>1
            }

        })

        deleteTramline.setOnClickListener {
            onNewValueSelected?.invoke(0)
            dismiss()
        }

        next.setOnClickListener {


            // The text is checked because displayed may hold 0 taken from text that failed to
            // parse.
            if( widthTextInput.text.toString().toIntOrNull() !=null ){
                widthTextInput.error = null
                onNewValueSelected?.invoke(displayed)
                dismiss()
            }else{
                widthTextInput.error = context.getString(R.string.error_basic_invalid_number_description)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        widthTextInput.error = null
        refreshNumberInput()
        deleteTramline.isEnabled = currentlySelected>1
    }

    protected fun refreshNumberInput(){
        // refreshNumberInput can run before onDialogCreated has bound the views, so it is skipped
        // until widthTextInput exists.
        if( ::widthTextInput.isInitialized )
            widthTextInput.setText(displayed.toString())
    }

    override fun show() {
        // Values below 2 start at 5. For example, currentlySelected 1 shows 5, and
        // currentlySelected 8 shows 8.
        if(currentlySelected<2){
            displayed = 5
        } else {
            displayed = currentlySelected
        }
        // displayed must be set before super.show(), because onStart reads it.
        super.show()
    }
}
