/*
 * Collects a title and an optional e-mail in a rounded dialog, checks them, and passes them to
 * caller-supplied callbacks. onDialogCreated binds the views and wires both buttons. The done
 * button clears old errors and runs onSendClicked; only when that returns true does it play the
 * dismiss animation, call onSend and dismiss. Cancel plays the same animation, calls onCancel,
 * then dismisses.
 */
package lt.bratero.fieldnavigator.ui.dialog.rate_app

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class BadReviewRateAppDialog(context: Context) : AbsRoundedDialog(context) {



    /**
     * Receives the raw text of both fields, read after validation has passed; if it is null, the
     * dialog still dismisses.
     */
    var onSend: ((title: String, email: String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * These fields are assigned in onDialogCreated, and the !! there throws if the layout lacks an
     * id; reading them earlier throws.
     */
    lateinit var rateContent: ConstraintLayout
    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var titleInputLayout: TextInputLayout
    lateinit var titleInputEditText: TextInputEditText
    lateinit var emailInputLayout: TextInputLayout
    lateinit var emailInputEditText: TextInputEditText
    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView
    override fun getLayout(): Int = R.layout.dialog_rate_app_state_feedback

    override fun onDialogCreated() {
        super.onDialogCreated()
        rateContent = findViewById<ConstraintLayout>(R.id.rateContent)!!
        dialogTitleTextView = findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!
        titleInputLayout = findViewById<TextInputLayout>(R.id.titleInputLayout)!!
        titleInputEditText = findViewById<TextInputEditText>(R.id.titleInputEditText)!!
        emailInputLayout = findViewById<TextInputLayout>(R.id.emailInputLayout)!!
        emailInputEditText = findViewById<TextInputEditText>(R.id.emailInputEditText)!!
        buttonsBottomBar = findViewById<LinearLayoutCompat>(R.id.buttonsBottomBar)!!
        cancel = findViewById<LinearLayout>(R.id.cancel)!!
        cancelTxtView = findViewById<AppCompatTextView>(R.id.cancelTxtView)!!
        doneButton = findViewById<LinearLayout>(R.id.doneButton)!!
        doneButtonTxtView = findViewById<AppCompatTextView>(R.id.doneButtonTxtView)!!

        cancel.setOnClickListener {
            dismissAnimation {
                onCancel?.invoke()
                dismiss()
            }
        }
        doneButton.setOnClickListener {
            // Errors are cleared first so a message from an earlier failed attempt does not stay
            // after the input is corrected.
            titleInputEditText.error = null
            emailInputEditText.error = null
            if (onSendClicked()) {
                dismissAnimation {
                    onSend?.invoke(
                        titleInputEditText.text.toString(),
                        emailInputEditText.text.toString()
                    )
                    dismiss()
                }
            }
        }
    }

    /**
     * Checks stop at the first failure, so only one error shows at a time: a 2001-character title
     * with a bad e-mail marks only the title. A title of exactly 2000 characters passes.
     */
    fun onSendClicked(): Boolean {
        val titleStr = titleInputEditText.text.toString()
        val emailStr = emailInputEditText.text.toString()
        if (titleStr.length > 2000) {
            titleInputEditText.error = context.getString(R.string.error_input_too_long)
            return false
        }
        if (!validateEmail(emailStr)) {
            emailInputEditText.error = context.getString(R.string.error_email_not_valid)
            return false
        }
        return true
    }

    override fun onStart() {
        // Both the platform flag and the base class flag are set before super.onStart, so a touch
        // outside does not close the dialog.
        this.setCanceledOnTouchOutside(false)
        this.dismissOnTouchOutside = false
        super.onStart()
    }

    // An empty e-mail is accepted, since the field is optional
    fun validateEmail(email: String): Boolean {
        // Non-empty input must fully match Patterns.EMAIL_ADDRESS, so "user@" is rejected.
        return if (TextUtils.isEmpty(email))
            true
        else
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
