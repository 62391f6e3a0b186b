/*
 * Shows a rounded dialog that asks for a track title and offers save, cancel and don't-save
 * actions. onDialogCreated binds the layout's views and wires the three click handlers, and
 * onStart copies the public configuration fields into those views each time the dialog starts.
 * Callers must therefore set titles, limits and overrides before the dialog is shown.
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

class TrackSaveDialog(context: Context) : AbsRoundedDialog(context) {

    /**
     * For cancel and don't-save, the dialog is dismissed before the callback runs. For save,
     * onTitleSelected runs before dismiss.
     */
    var onTitleSelected: ((String) -> Unit)? = null
    var onCancelled: (() -> Unit)? = null
    var onDeleteClicked: (() -> Unit)? = null

    /**
     * Null keeps the layout's own label text.
     */
    var cancelTextOverride: String? = null
    var saveTextOverride: String? = null

    override fun getLayout(): Int {
        return R.layout.dialog_save_track
    }

    var dialogTitle: String = ""
    var dialogHint: String = ""
    /**
     * The default of 1 means an empty title is rejected.
     */
    var minLetterCount: Int = 1
    var maxLetterCount: Int = 80
    /**
     * Written into the input on every onStart, so reopening the dialog discards text typed
     * earlier.
     */
    var currentlySelectedTitle: String = ""

    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var titleInputLayout: TextInputLayout
    lateinit var titleInputEditText: TextInputEditText
    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView
    lateinit var dontSave: LinearLayout
    lateinit var dontSaveTxtView: AppCompatTextView

    override fun onDialogCreated() {
        super.onDialogCreated()

        // Each !! throws if the layout lacks that id.
        dialogTitleTextView = findViewById(R.id.dialogTitle)!!
        titleInputLayout = findViewById(R.id.titleInputLayout)!!
        titleInputEditText = findViewById(R.id.titleInputEditText)!!
        buttonsBottomBar = findViewById(R.id.buttonsBottomBar)!!
        cancel = findViewById(R.id.cancel)!!
        cancelTxtView = findViewById(R.id.cancelTxtView)!!
        doneButton = findViewById(R.id.doneButton)!!
        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!
        dontSave = findViewById(R.id.dontSave)!!
        dontSaveTxtView = findViewById(R.id.dontSaveTxtView)!!

        cancel.setOnClickListener {
            dismissAnimation {
                dismiss()
                onCancelled?.invoke()
            }
        }

        dontSave.setOnClickListener {
            dismissAnimation {
                dismiss()
                onDeleteClicked?.invoke()
            }
        }

        doneButton.setOnClickListener {
            // Null text counts as empty, so it fails the minimum check whenever minLetterCount is
            // at least 1.
            val titleString: String = titleInputEditText.text?.toString() ?: ""

            // With the defaults 1 and 80, "" (length 0) shows the too-short error and an
            // 81-character title shows the too-long error. In both cases the dialog stays open.
            if (titleString.length < minLetterCount) {
                titleInputLayout.error = context.getString(R.string.error_input_too_short)
            } else if (titleString.length > maxLetterCount) {
                titleInputLayout.error = context.getString(R.string.error_input_too_long)
            } else {
                // Clears any error left by an earlier failed attempt.
                titleInputLayout.error = null
                dismissAnimation {
                    onTitleSelected?.invoke(titleString)
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset on each start because an earlier empty override may have set the label to GONE.
        cancelTxtView.visibility = View.VISIBLE
        titleInputLayout.error = null
        // Keeps the on-screen counter limit equal to the length the save check enforces.
        titleInputLayout.counterMaxLength = maxLetterCount
        dialogTitleTextView.text = dialogTitle
        titleInputLayout.hint = dialogHint
        titleInputEditText.setText(currentlySelectedTitle)

        // An empty override hides the cancel label entirely
        if (cancelTextOverride != null) {
            cancelTxtView.text = cancelTextOverride
            if (cancelTextOverride!!.isEmpty()) {
                cancelTxtView.visibility = View.GONE
            }
        }

        // Unlike the cancel label, an empty save override only blanks the text and never hides it.
        if (saveTextOverride != null) {
            doneButtonTxtView.text = saveTextOverride
        }
    }
}
