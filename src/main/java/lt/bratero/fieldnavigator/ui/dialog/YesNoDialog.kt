/*
 * A rounded confirmation dialog with a title, an optional message and two buttons. onDialogCreated
 * looks up the views from R.layout.dialog_yes_no and wires the buttons. onStart then copies the
 * text fields into those views each time the dialog starts, so callers set the texts and the
 * onYesClicked or onNoClicked callbacks before showing it. Each button runs its callback inside
 * the block passed to dismissAnimation and then dismisses the dialog.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class YesNoDialog(context: Context) : AbsRoundedDialog(context) {

    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var dialogMessageTextView: AppCompatTextView
    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView

    var onNoClicked: (() -> Unit)? = null
    var onYesClicked: (() -> Unit)? = null

    var dialogTitle = ""
    var dialogMessage = ""
    var dialogYesOverride = ""
    var dialogNoOverride = ""

    var minLetterCount = 1
    var maxLetterCount = 80


    override fun getLayout(): Int {
        return R.layout.dialog_yes_no
    }

    override fun onDialogCreated() {
        super.onDialogCreated()

        // Each lookup is asserted non-null, so onDialogCreated throws if the layout lacks any of
        // these ids.
        dialogTitleTextView = findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!
        dialogMessageTextView = findViewById<AppCompatTextView>(R.id.dialogMessageTextView)!!
        buttonsBottomBar = findViewById<LinearLayoutCompat>(R.id.buttonsBottomBar)!!
        cancel = findViewById<LinearLayout>(R.id.cancel)!!
        cancelTxtView = findViewById<AppCompatTextView>(R.id.cancelTxtView)!!
        doneButton = findViewById<LinearLayout>(R.id.doneButton)!!
        doneButtonTxtView = findViewById<AppCompatTextView>(R.id.doneButtonTxtView)!!

        cancel.setOnClickListener {
            // A null callback is skipped, but the dialog still dismisses.
            dismissAnimation {
                onNoClicked?.invoke()
                dismiss()
            }
        }

        doneButton.setOnClickListener {
            dismissAnimation {
                onYesClicked?.invoke()
                dismiss()
            }
        }

    }

    override fun onStart() {
        super.onStart()
        dialogTitleTextView.text = dialogTitle
        // An empty message hides the view entirely with GONE. VISIBLE is restored in the other
        // branch because onStart can run again after dialogMessage changes.
        if (TextUtils.isEmpty(dialogMessage)) {
            dialogMessageTextView.visibility = View.GONE
        } else {
            dialogMessageTextView.visibility = View.VISIBLE
            dialogMessageTextView.text = dialogMessage
        }

        // An empty override falls back to the localized string. For example, dialogNoOverride = ""
        // shows R.string.g_no_btn.
        cancelTxtView.text = if (TextUtils.isEmpty(dialogNoOverride)) {
            context.getString(R.string.g_no_btn)
        } else {
            dialogNoOverride
        }

        doneButtonTxtView.text = if (TextUtils.isEmpty(dialogYesOverride)) {
            context.getString(R.string.g_yes_btn)
        } else {
            dialogYesOverride
        }
    }
}
