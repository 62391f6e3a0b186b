/*
 * Shows a rating dialog that reports a star rating only after the user stops changing it. Each
 * rating-bar change removes the pending runnable from a main-looper handler and posts a new one
 * 1500 ms later. When that runnable runs, the dialog closes only if the change came from the user
 * and the rating is above zero. In that case it plays the dismiss animation, passes the rating to
 * onRated and dismisses. Tapping outside the dialog does not close it.
 */
package lt.bratero.fieldnavigator.ui.dialog.rate_app

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class InitialRateAppDialog(context: Context) : AbsRoundedDialog(context) {

    var onRated: ((Float)->Unit)? = null

    lateinit var rateContent: ConstraintLayout
    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var ratingBar: AppCompatRatingBar
    lateinit var buttonsBottomBar: LinearLayoutCompat
    lateinit var later: LinearLayout
    lateinit var laterTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView

    /**
     * Holds the last posted runnable, so the next rating change can remove it from the handler
     * before it fires.
     */
    var runnable: RatingRunnable? = null

    var counterShown: Int = 1
    val handler = Handler(Looper.getMainLooper())

    override fun getLayout(): Int = R.layout.dialog_rate_app_state_rate

    override fun onDialogCreated() {
        super.onDialogCreated()
        rateContent = findViewById(R.id.rateContent)!!
        dialogTitleTextView = findViewById(R.id.dialogTitleTextView)!!
        ratingBar = findViewById(R.id.ratingBar)!!
        buttonsBottomBar = findViewById(R.id.buttonsBottomBar)!!
        later = findViewById(R.id.later)!!
        laterTxtView = findViewById(R.id.laterTxtView)!!
        doneButton = findViewById(R.id.doneButton)!!
        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!

        // Each rating change restarts the delay; the dialog closes only once the rating settles
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            runnable?.let { handler.removeCallbacks(it) }
            runnable = object : RatingRunnable(rating, fromUser) {
                override fun run() {
                    // Programmatic changes and a zero rating still replace the earlier runnable,
                    // but they never close the dialog. Example: the user picks 3 and then 4 stars
                    // within 1.5 s, so only the runnable for 4 survives and onRated receives 4.0.
                    if (fromUser) {
                        if (rating > 0.0f) {
                            dismissAnimation {
                                onRated?.invoke(rating)
                                dismiss()
                            }
                        }
                    }
                }
            }
            // Every change inside the 1500 ms window pushes the close further out, since the
            // previous post was just removed.
            handler.postDelayed(runnable!!, 1500)
        }
    }

    /**
     * Carries the rating and its source alongside the Runnable. These values match what the run
     * body checks.
     */
    abstract class RatingRunnable(val rating: Float, val fromUser: Boolean) : Runnable

    /**
     * Outside taps are disabled here too, before super.onStart().
     */
    override fun onStart() {
        setCanceledOnTouchOutside(false)
        dismissOnTouchOutside = false
        super.onStart()
    }
}
