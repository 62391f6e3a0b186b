/*
 * Shows a rounded dialog, built from the playstore layout, with two buttons. Each button plays the
 * dismiss animation, calls its own caller-set callback and then closes the dialog. If a callback
 * is unset, it is skipped. Callers should assign the callbacks before the user can click. Tapping
 * outside the dialog does not close it.
 */
package lt.bratero.fieldnavigator.ui.dialog.rate_app

import android.content.Context
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class GoodReviewRateAppDialog(context: Context) : AbsRoundedDialog(context) {

    /**
     * Each callback is invoked inside the block passed to dismissAnimation, ahead of dismiss().
     */
    var onNoThanksClicked: (()->Unit)? = null
    var onPlayStoreClicked: (()->Unit)? = null


    lateinit var rateContent: ConstraintLayout
    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView

    override fun getLayout(): Int = R.layout.dialog_rate_app_state_playstore

    /**
     * Views are looked up here, once the dialog's layout exists. Every non-null assertion throws
     * if the layout lacks that id.
     */
    override fun onDialogCreated() {
        super.onDialogCreated()
        rateContent = findViewById(R.id.rateContent)!!
        dialogTitleTextView = findViewById(R.id.dialogTitleTextView)!!
        buttonsBottomBar = findViewById(R.id.buttonsBottomBar)!!
        cancel = findViewById(R.id.cancel)!!
        cancelTxtView = findViewById(R.id.cancelTxtView)!!
        doneButton = findViewById(R.id.doneButton)!!
        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!

        cancel.setOnClickListener {
            dismissAnimation {
                onNoThanksClicked?.invoke()
                dismiss()
            }
        }
        doneButton.setOnClickListener {
            dismissAnimation {
                onPlayStoreClicked?.invoke()
                dismiss()
            }
        }

    }

    override fun onStart() {
        // The platform flag and the base class's own dismissOnTouchOutside flag are both cleared
        // before super.onStart().
        setCanceledOnTouchOutside(false)
        dismissOnTouchOutside = false
        super.onStart()
    }
}
