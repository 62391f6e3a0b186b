/*
 * Shows a rounded dialog with a title, an optional message and up to two buttons, and it consumes
 * Back presses. The button callbacks decide the layout. onDialogCreated shows each button only
 * when its callback is set and hides the whole bottom bar when neither is, so onYesClicked and
 * onNoClicked must be assigned before the dialog is created. The text properties are applied
 * later, in onStart.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class ProgressDialog(context: Context) : AbsRoundedDialog(context) {

    override fun getLayout(): Int {
        return R.layout.dialog_progress
    }

    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var dialogMessageTextView: AppCompatTextView

    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView

    var onNoClicked: (() -> Unit)? = null
    var onYesClicked: (() -> Unit)? = null
    var dialogTitle: String = ""
    var dialogMessage: String = ""
    var dialogYesOverride: String = ""
    var dialogNoOverride: String = ""

    override fun onDialogCreated() {
        super.onDialogCreated()

        dialogTitleTextView = findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!
        dialogMessageTextView = findViewById<AppCompatTextView>(R.id.dialogMessageTextView)!!

        buttonsBottomBar = findViewById<LinearLayoutCompat>(R.id.buttonsBottomBar)!!
        cancel = findViewById<LinearLayout>(R.id.cancel)!!
        cancelTxtView = findViewById<AppCompatTextView>(R.id.cancelTxtView)!!
        doneButton = findViewById<LinearLayout>(R.id.doneButton)!!
        doneButtonTxtView = findViewById<AppCompatTextView>(R.id.doneButtonTxtView)!!

        // Visibility is decided once, at creation. A callback assigned afterwards still runs from
        // the click handler, but its button stays hidden.
        cancel.visibility = if (onNoClicked != null) View.VISIBLE else View.GONE
        // As with the done button, the callback and dismiss() run inside the block given to
        // dismissAnimation.
        cancel.setOnClickListener {
            dismissAnimation {
                onNoClicked?.invoke()
                dismiss()
            }
        }
        doneButton.visibility = if (onYesClicked != null) View.VISIBLE else View.GONE
        doneButton.setOnClickListener {
            dismissAnimation {
                onYesClicked?.invoke()
                dismiss()
            }
        }

        // With neither callback set, the dialog shows no button at all. Since Back is consumed
        // below, it then offers no button or Back route to close it.
        buttonsBottomBar.visibility = if (onYesClicked == null && onNoClicked == null) View.GONE else View.VISIBLE

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are consumed so the dialog stays open
            }
        })
    }

    override fun onStart() {
        super.onStart()
        dialogTitleTextView.text = dialogTitle

        if (TextUtils.isEmpty(dialogMessage)) {
            dialogMessageTextView.visibility = View.GONE
        } else {
            dialogMessageTextView.visibility = View.VISIBLE
            dialogMessageTextView.text = dialogMessage
        }

        // An empty override falls back to the shared yes/no strings. Labels are set even for a
        // button that is hidden.
        cancelTxtView.text = if (TextUtils.isEmpty(dialogNoOverride)) context.getString(R.string.g_no_btn) else dialogNoOverride
        doneButtonTxtView.text = if (TextUtils.isEmpty(dialogYesOverride)) context.getString(R.string.g_yes_btn) else dialogYesOverride
    }
}
