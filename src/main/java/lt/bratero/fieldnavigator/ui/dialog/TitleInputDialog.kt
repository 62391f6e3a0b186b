/*
 * Shows a rounded dialog that asks for one line of text, checks its length against a minimum and
 * maximum, and passes accepted text to a callback. Callers set the public title, hint, label
 * overrides, limits and starting text before showing it. onDialogCreated binds the views and click
 * handlers. onStart copies the settings into the views each time the dialog is shown. Both buttons
 * run the dismiss animation first, then fire their callback and dismiss.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class TitleInputDialog(context: Context): AbsRoundedDialog(context) {
    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var titleInputLayout: TextInputLayout
    lateinit var titleInputEditText: TextInputEditText

    lateinit var buttonsBottomBar: LinearLayoutCompat

    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView

    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView

    var onTitleSelected: ((String) -> Unit)? = null
    var onCancelled: (() -> Unit)? = null

    var dialogTitle: String = ""
    var dialogHint: String = ""
    var cancelTextOverride: String? = null
    var saveTextOverride: String? = null
    /**
     * Length is counted in chars, so with the default of 1 an empty entry is rejected.
     */
    var minLetterCount: Int = 1
    var maxLetterCount: Int = 80
    /**
     * This text is put into the field at each onStart and is not updated from what the user types.
     */
    var currentlySelectedTitle = ""

    override fun getLayout(): Int {
        return R.layout.dialog_input_title
    }

    override fun onDialogCreated() {
        super.onDialogCreated()

        dialogTitleTextView = findViewById(R.id.dialogTitle)!!
        titleInputLayout = findViewById(R.id.titleInputLayout)!!
        titleInputEditText = findViewById(R.id.titleInputEditText)!!

        buttonsBottomBar = findViewById(R.id.buttonsBottomBar)!!

        cancel = findViewById(R.id.cancel)!!
        cancelTxtView = findViewById(R.id.cancelTxtView)!!

        doneButton = findViewById(R.id.doneButton)!!
        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!

        cancel.setOnClickListener {
            dismissAnimation{
                onCancelled?.invoke()
                dismiss()
            }
        }

        doneButton.setOnClickListener {
            done()
        }
    }

    override fun onStart() {
        super.onStart()

        // Visibility is reset here because an empty cancel override from an earlier showing may
        // have hidden the label.
        cancelTxtView.visibility = View.VISIBLE
        titleInputLayout.error = null
        titleInputLayout.counterMaxLength = maxLetterCount

        dialogTitleTextView.text = dialogTitle
        titleInputLayout.hint = dialogHint
        titleInputEditText.setText(currentlySelectedTitle)

        // An empty override hides the cancel label
        cancelTextOverride?.let {
            cancelTxtView.text = it
            if (it.isEmpty()) {
                cancelTxtView.visibility = View.GONE
            }
        }
        // A null override leaves the label the view already shows.
        if (saveTextOverride != null) {
            doneButtonTxtView.text = saveTextOverride
        }
    }

    fun done() {
        // With the default limits of 1 to 80, an empty entry gets the too-short error and an
        // 81-char entry gets the too-long error. In both cases the dialog stays open.
        val text: String = titleInputEditText.text?.toString() ?: ""
        if (text.length < minLetterCount) {
            titleInputLayout.error = context.getString(R.string.error_input_too_short)
        } else if (text.length > maxLetterCount) {
            titleInputLayout.error = context.getString(R.string.error_input_too_long)
        } else {
            titleInputLayout.error = null
            // The callback runs inside the animation's completion block, before dismiss.
            dismissAnimation {
                onTitleSelected?.invoke(text)
                dismiss()
            }
        }
    }
}
