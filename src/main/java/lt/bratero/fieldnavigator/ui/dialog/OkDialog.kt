/*
 * Shows a rounded dialog with a title, an optional message and one confirm button. Callers set
 * dialogTitle, dialogMessage, dialogOkOverride and onOkClicked as plain properties.
 * onDialogCreated binds the views and wires the button, and onStart then copies the properties
 * into those views, so values must be set before the dialog starts.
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

class OkDialog(context: Context) : AbsRoundedDialog(context) {

    override fun getLayout(): Int {
        return R.layout.dialog_yes_no
    }

    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var dialogMessageTextView: AppCompatTextView

    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView

    var onOkClicked: (() -> Unit)? = null
    var dialogTitle: String = ""
    var dialogMessage: String = ""
    var dialogOkOverride: String = ""

    override fun onDialogCreated() {
        super.onDialogCreated()

        // Each lookup uses !!, so a layout that lacks one of these ids throws a
        // NullPointerException here, at creation.
        dialogTitleTextView = findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!
        dialogMessageTextView = findViewById<AppCompatTextView>(R.id.dialogMessageTextView)!!

        buttonsBottomBar = findViewById<LinearLayoutCompat>(R.id.buttonsBottomBar)!!
        doneButton = findViewById<LinearLayout>(R.id.doneButton)!!
        doneButtonTxtView = findViewById<AppCompatTextView>(R.id.doneButtonTxtView)!!

        // A click only starts the dismiss animation; the callback and dismiss() run inside the
        // block handed to dismissAnimation, and a null onOkClicked just closes the dialog.
        doneButton.setOnClickListener {
            dismissAnimation {
                onOkClicked?.invoke()
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialogTitleTextView.text = dialogTitle

        // An empty message hides the text view instead of leaving a blank gap under the title.
        if (TextUtils.isEmpty(dialogMessage)) {
            dialogMessageTextView.visibility = View.GONE
        } else {
            dialogMessageTextView.visibility = View.VISIBLE
            dialogMessageTextView.text = dialogMessage
        }

        doneButtonTxtView.text = if (TextUtils.isEmpty(dialogOkOverride)) context.getString(R.string.g_ok_btn) else dialogOkOverride
    }
}
