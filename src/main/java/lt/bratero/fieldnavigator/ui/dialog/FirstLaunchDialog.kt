/*
 * Shows a first-launch dialog that cannot be cancelled, whose done button runs an optional caller
 * callback and then dismisses the dialog.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class FirstLaunchDialog(context: Context, val analytics: UIAnalytics) : AbsRoundedDialog(context) {
    lateinit var illustration: AppCompatImageView

    lateinit var purchaseTitle: MaterialTextView
    lateinit var limitInfo: MaterialTextView
    lateinit var done: MaterialButton

    /**
     * Set by the caller; when it is null, the done button only dismisses the dialog.
     */
    var onDoneClicked: (() -> Unit)? = null


    override fun getLayout(): Int {
        return R.layout.dialog_first_launch
    }

    override fun onDialogCreated() {
        super.onDialogCreated()

        // All three switches are off, so back presses and outside touches cannot close the dialog,
        // which leaves done as the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        dismissOnTouchOutside = false

        // The !! makes a layout that lacks this id fail here with a NullPointerException.
        illustration = findViewById(R.id.illustration)!!
        purchaseTitle = findViewById(R.id.purchaseTitle)!!
        limitInfo = findViewById(R.id.limitInfo)!!
        done = findViewById(R.id.done)!!

        done.setOnClickListener {
            // Inside the block handed to dismissAnimation, the caller's callback runs before
            // dismiss().
            dismissAnimation {
                onDoneClicked?.invoke()
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
