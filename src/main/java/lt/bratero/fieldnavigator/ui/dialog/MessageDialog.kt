/*
 * Shows a rounded dialog with a title, an optional message and a single done button, using the
 * dialog_message layout. Views are bound in onDialogCreated and the text fields are copied into
 * them in onStart, so callers set dialogTitle, dialogMessage and dialogDoneOverride before the
 * dialog starts.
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

class MessageDialog(context: Context) : AbsRoundedDialog(context) {

    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var dialogMessageTextView: AppCompatTextView
    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView

    var onOkClicked: (() -> Unit)? = null

    var dialogTitle: String = ""
    var dialogMessage: String = ""
    var dialogDoneOverride: String = ""

    override fun getLayout(): Int {
        return R.layout.dialog_message
    }

    /**
     * Must run before onStart, which reads these lateinit views; any id missing from the layout
     * makes the !! throw.
     */
    override fun onDialogCreated() {
        super.onDialogCreated()
        dialogTitleTextView = findViewById(R.id.dialogTitleTextView)!!
        dialogMessageTextView = findViewById(R.id.dialogMessageTextView)!!
        buttonsBottomBar = findViewById(R.id.buttonsBottomBar)!!

        doneButton = findViewById(R.id.doneButton)!!
        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!
        doneButton.setOnClickListener {
            // onOkClicked runs inside the block given to dismissAnimation, before dismiss() closes
            // the dialog.
            dismissAnimation {
                onOkClicked?.invoke()
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialogTitleTextView.text = dialogTitle
        // An empty message sets the view to GONE, so it takes no space.
        if ( TextUtils.isEmpty(dialogMessage) ) {
            dialogMessageTextView.visibility = View.GONE;
        } else {
            dialogMessageTextView.visibility = View.VISIBLE;
            dialogMessageTextView.text = dialogMessage
        }
        // An empty override falls back to the g_ok_btn string; for example, "Save" shows Save.
        doneButtonTxtView.text = if(TextUtils.isEmpty(dialogDoneOverride)) context.getString(R.string.g_ok_btn) else dialogDoneOverride
    }
}
