/*
 * Shows a rounded yes/no confirmation dialog whose "yes" button only works after a checkbox is
 * ticked. The caller sets the text fields and callbacks before showing it. onDialogCreated binds
 * the views and click listeners once, and onStart copies the text into the views and resets the
 * checkbox each time the dialog starts. Each button plays the dismiss animation, then runs its
 * callback, then calls dismiss().
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.color.MaterialColors
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class YesNoValidationDialog(context: Context) : AbsRoundedDialog(context) {
    override fun getLayout(): Int {
        return R.layout.dialog_yes_no_validation
    }

    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var dialogMessageTextView: AppCompatTextView
    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView
    lateinit var checkBox: AppCompatCheckBox
    /**
     * Both callbacks run inside the dismiss animation's completion block, before dismiss().
     * Leaving one null makes that button just close the dialog.
     */
    var onNoClicked: (() -> Unit)? = null
    var onYesClicked: (() -> Unit)? = null

    /**
     * These values are read only in onStart, so they must be set before the dialog is shown. An
     * empty message hides the message view entirely.
     */
    var dialogTitle = ""
    var dialogMessage = ""
    /**
     * An empty override falls back to the g_yes_btn or g_no_btn string resource in onStart.
     */
    var dialogYesOverride: String = ""
    var dialogNoOverride: String = ""
    var minLetterCount: Int = 1
    var maxLetterCount: Int = 80

    override fun onDialogCreated() {
        super.onDialogCreated()
        // Each !! makes creation throw if the layout lacks any of these ids.
        dialogTitleTextView = findViewById(R.id.dialogTitleTextView)!!
        dialogMessageTextView = findViewById(R.id.dialogMessageTextView)!!
        buttonsBottomBar = findViewById(R.id.buttonsBottomBar)!!
        cancel = findViewById(R.id.cancel)!!
        cancelTxtView = findViewById(R.id.cancelTxtView)!!
        doneButton = findViewById(R.id.doneButton)!!
        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!
        checkBox = findViewById(R.id.checkBox)!!
        // Ticking the box clears any error colour. Unticking leaves the current colour as it is.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checkBox.setBackgroundColor(
                MaterialColors.getColor(
                    checkBox,
                    R.attr.colorSurface
                )
            )
        }
        cancel.setOnClickListener {
            dismissAnimation {
                onNoClicked?.invoke()
                dismiss()
            }
        }
        // "Yes" only proceeds once the confirmation box is ticked; otherwise the box is highlighted
        doneButton.setOnClickListener {
            if (checkBox.isChecked) {
                checkBox.setBackgroundColor(
                    MaterialColors.getColor(
                        checkBox,
                        R.attr.colorSurface
                    )
                )
                dismissAnimation {
                    onYesClicked?.invoke()
                    dismiss()
                }
            } else {
                // An unticked box is tinted colorError, and the dialog stays open without invoking
                // onYesClicked.
                checkBox.setBackgroundColor(
                    MaterialColors.getColor(
                        checkBox,
                        R.attr.colorError
                    )
                )
            }
        }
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
        // This reset runs on every start, so a reopened dialog begins unticked with no leftover
        // error highlight.
        checkBox.setBackgroundColor(MaterialColors.getColor(checkBox, R.attr.colorSurface))
        checkBox.isChecked = false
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
