/*
 * Shows a rounded yes/no dialog from a fixed layout and reports the user's choice through two
 * optional callbacks. Views are bound in onDialogCreated, so the lateinit fields must not be read
 * before it runs. Each button passes a block to dismissAnimation that calls that button's callback
 * and then closes the dialog.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class ChangeTrackWidthWarningDialog(context: Context) : AbsRoundedDialog(context) {
    /**
     * Either callback may stay null, and the click then only closes the dialog without notifying
     * anyone.
     */
    var onYesClicked: (() -> Unit)? = null
    var onNoClicked: (() -> Unit)? = null

    override fun getLayout(): Int = R.layout.dialog_track_width_change

    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var dialogMessageTextView: AppCompatTextView
    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView

    var minLetterCount: Int = 1
    var maxLetterCount: Int = 80

    override fun onDialogCreated() {
        super.onDialogCreated()

        // The !! makes a view id missing from the layout fail here with an exception, not at a
        // later use.
        dialogTitleTextView = findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!
        dialogMessageTextView = findViewById<AppCompatTextView>(R.id.dialogMessageTextView)!!
        buttonsBottomBar = findViewById<LinearLayoutCompat>(R.id.buttonsBottomBar)!!

        cancel = findViewById<LinearLayout>(R.id.cancel)!!
        cancelTxtView = findViewById<AppCompatTextView>(R.id.cancelTxtView)!!
        doneButton = findViewById<LinearLayout>(R.id.doneButton)!!
        doneButtonTxtView = findViewById<AppCompatTextView>(R.id.doneButtonTxtView)!!


        // Inside the block handed to dismissAnimation, the callback is called before dismiss().
        cancel.setOnClickListener { dismissAnimation { onNoClicked?.invoke(); dismiss() } }
        doneButton.setOnClickListener { dismissAnimation { onYesClicked?.invoke(); dismiss() } }
    }

    override fun onStart() {
        super.onStart()
    }
}
